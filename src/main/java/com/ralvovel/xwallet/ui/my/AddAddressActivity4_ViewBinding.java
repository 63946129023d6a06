/*
 * Binds AddAddressActivity4's password input and submit button from the inflated view, and routes
 * button clicks to onViewClicked. unbind reverses the binding, and the activity's two view fields
 * stay null until the constructor has run.
 */
package com.ralvovel.xwallet.ui.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrator.mewconnect.R;
import com.ralvovel.xwallet.view.PayPsdInputView;

public class AddAddressActivity4_ViewBinding implements Unbinder {
  private AddAddressActivity4 target;

  /**
   * Kept only so unbind can remove the click listener from the same view.
   */
  private View btnWithdrawView;

  @UiThread
  public AddAddressActivity4_ViewBinding(final AddAddressActivity4 target, View source) {
    this.target = target;

    View view;
    target.etWithdrawPaymentPw = Utils.findRequiredViewAsType(source, R.id.et_withdraw_paymentPw, "field 'etWithdrawPaymentPw'", PayPsdInputView.class);
    view = Utils.findRequiredView(source, R.id.btn_withdraw, "field 'btnWithdraw' and method 'onViewClicked'");
    target.btnWithdraw = Utils.castView(view, R.id.btn_withdraw, "field 'btnWithdraw'", Button.class);
    btnWithdrawView = view;
    // DebouncingOnClickListener ignores rapid repeat clicks, so a double tap triggers
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddAddressActivity4 target = this.target;
    // A second unbind throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etWithdrawPaymentPw = null;
    target.btnWithdraw = null;

    btnWithdrawView.setOnClickListener(null);
    btnWithdrawView = null;
  }
}
