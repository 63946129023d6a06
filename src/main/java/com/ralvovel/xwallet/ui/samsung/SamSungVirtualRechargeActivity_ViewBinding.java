/*
 * Binds the recharge screen's views into the activity's fields when constructed and sends clicks
 * on the copy button to clickView. The constructor looks up each view by ID in source, and each
 * lookup fails if the view is missing or has the wrong type. unbind reverses this by clearing the
 * fields and the listener, and it may run only once.
 */
package com.ralvovel.xwallet.ui.samsung;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvovel.xwallet.R;
import com.ralvovel.xwallet.ui.newhome.view.QrCodeView;

public class SamSungVirtualRechargeActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bindings are live; unbind sets it to null, so this field also marks whether
   * unbind has already run.
   */
  private SamSungVirtualRechargeActivity target;

  /**
   * Kept separately so unbind can still detach the listener after the activity's btnCopy field has
   * been cleared.
   */
  private View btnCopyView;

  @UiThread
  public SamSungVirtualRechargeActivity_ViewBinding(final SamSungVirtualRechargeActivity target,
      View source) {
    this.target = target;

    View view;
    target.qrCodeView = Utils.findRequiredViewAsType(source, R.id.qrCodeView, "field 'qrCodeView'", QrCodeView.class);
    target.ivCoin = Utils.findRequiredViewAsType(source, R.id.iv_coin, "field 'ivCoin'", ImageView.class);
    target.tvCoinName = Utils.findRequiredViewAsType(source, R.id.tv_coin_name, "field 'tvCoinName'", TextView.class);
    target.tvAdress = Utils.findRequiredViewAsType(source, R.id.tv_adress, "field 'tvAdress'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_copy, "field 'btnCopy' and method 'clickView'");
    target.btnCopy = Utils.castView(view, R.id.btn_copy, "field 'btnCopy'", Button.class);
    btnCopyView = view;
    // The ButterKnife debouncing listener filters out rapid repeated clicks before doClick
    // forwards the tap to the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    target.tvCoinTitle = Utils.findRequiredViewAsType(source, R.id.tv_coin_title, "field 'tvCoinTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SamSungVirtualRechargeActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.qrCodeView = null;
    target.ivCoin = null;
    target.tvCoinName = null;
    target.tvAdress = null;
    target.btnCopy = null;
    target.tvCoinTitle = null;

    // Removing the listener stops the button from keeping the anonymous class, and through it the
    // activity, reachable.
    btnCopyView.setOnClickListener(null);
    btnCopyView = null;
  }
}
