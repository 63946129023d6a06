/*
 * Attaches the payment-password input and withdraw button of the WithdrawVerificationActivity4
 * layout to its fields and sends debounced button clicks to onViewClicked. unbind releases them
 * once; a second call throws IllegalStateException.
 */
package com.ralvovel.xwallet.ui.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvovel.xwallet.R;
import com.ralvovel.xwallet.view.PayPsdInputView;

public class WithdrawVerificationActivity4_ViewBinding implements Unbinder {
    private WithdrawVerificationActivity4 target;

    /**
     * Held apart from target.btnWithdraw so unbind can still remove the listener after it has
     * nulled the activity's field.
     */
    private View viewBtnWithdraw;

    @UiThread
    public WithdrawVerificationActivity4_ViewBinding(final WithdrawVerificationActivity4 target, View source) {
        this.target = target;

        View view;
        // Throws at bind time, naming the field in the message, if the id is missing or the view
        // is not a PayPsdInputView.
        target.etWithdrawPaymentPw = Utils.findRequiredViewAsType(source, R.id.et_withdraw_payment_pw, "field 'etWithdrawPaymentPw'", PayPsdInputView.class);
        view = Utils.findRequiredView(source, R.id.btn_withdraw, "field 'btnWithdraw' and method 'onViewClicked'");
        target.btnWithdraw = Utils.castView(view, R.id.btn_withdraw, "field 'btnWithdraw'", Button.class);
        viewBtnWithdraw = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        WithdrawVerificationActivity4 target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etWithdrawPaymentPw = null;
        target.btnWithdraw = null;

        viewBtnWithdraw.setOnClickListener(null);
        viewBtnWithdraw = null;
    }
}
