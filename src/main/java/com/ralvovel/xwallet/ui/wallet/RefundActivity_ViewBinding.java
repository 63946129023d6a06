/*
 * Connects a RefundActivity to its layout. The constructor fills the activity's five view fields
 * by id and routes taps on the refund confirm button to onViewClicked. unbind clears those fields
 * and removes the click listener.
 */
package com.ralvovel.xwallet.ui.wallet;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.ralvovel.xwallet.R;

public class RefundActivity_ViewBinding implements Unbinder {
  private RefundActivity target;

  /**
   * Kept so that unbind can detach the listener from the same button it was set on.
   */
  private View clickableView;

  @UiThread
  public RefundActivity_ViewBinding(final RefundActivity target, View source) {
    this.target = target;

    View view;
    // Ids need not match field names, as with ivLogo here. A missing view, or one of the wrong
    // type, throws during construction.
    target.ivLogo = Utils.findRequiredViewAsType(source, R.id.ivLogo_2, "field 'ivLogo'", ImageView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tvUserName, "field 'tvUserName'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tvMoney, "field 'tvMoney'", TextView.class);
    target.tvOrder = Utils.findRequiredViewAsType(source, R.id.tvOrder, "field 'tvOrder'", TextView.class);
    target.tv_debit_account = Utils.findRequiredViewAsType(source, R.id.tv_debit_account, "field 'tv_debit_account'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_confirm_refund, "method 'onViewClicked'");
    clickableView = view;
    // The debouncing listener ignores taps that follow too closely, so a quick double tap does not
    // open two confirmation dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RefundActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLogo = null;
    target.tvUserName = null;
    target.tvMoney = null;
    target.tvOrder = null;
    target.tv_debit_account = null;

    clickableView.setOnClickListener(null);
    clickableView = null;
  }
}
