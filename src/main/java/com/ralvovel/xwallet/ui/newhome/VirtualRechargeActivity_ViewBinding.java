/*
 * Connects VirtualRechargeActivity to its layout. The constructor looks up six required views by
 * id and assigns them to the activity's fields. The copy button is stored both as btnCopy and in
 * btnCopyView, and its click goes to clickView through a debouncing listener. unbind reverses
 * this: it nulls every field and removes the click listener. unbind may run only once, because
 * target is nulled first and a second call throws IllegalStateException.
 */
package com.ralvovel.xwallet.ui.newhome;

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

public class VirtualRechargeActivity_ViewBinding implements Unbinder {
  private VirtualRechargeActivity target;

  private View btnCopyView;

  @UiThread
  public VirtualRechargeActivity_ViewBinding(final VirtualRechargeActivity target, View source) {
    this.target = target;

    View view;
    target.qrCodeView = Utils.findRequiredViewAsType(source, R.id.qrCodeView, "field 'qrCodeView'", QrCodeView.class);
    target.ivCoin = Utils.findRequiredViewAsType(source, R.id.iv_coin, "field 'ivCoin'", ImageView.class);
    target.tvCoinName = Utils.findRequiredViewAsType(source, R.id.tv_coin_name, "field 'tvCoinName'", TextView.class);
    target.tvAdress = Utils.findRequiredViewAsType(source, R.id.tv_adress, "field 'tvAdress'", TextView.class);
    // The same view serves as a field and a click target, so it is looked up once, then cast and
    // kept for unbind.
    view = Utils.findRequiredView(source, R.id.btn_copy, "field 'btnCopy' and method 'clickView'");
    target.btnCopy = Utils.castView(view, R.id.btn_copy, "field 'btnCopy'", Button.class);
    btnCopyView = view;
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
    VirtualRechargeActivity target = this.target;
    // Guards against a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.qrCodeView = null;
    target.ivCoin = null;
    target.tvCoinName = null;
    target.tvAdress = null;
    target.btnCopy = null;
    target.tvCoinTitle = null;

    btnCopyView.setOnClickListener(null);
    btnCopyView = null;
  }
}
