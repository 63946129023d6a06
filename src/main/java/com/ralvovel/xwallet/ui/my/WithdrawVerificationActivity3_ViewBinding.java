/*
 * Connects views of the WithdrawVerificationActivity3 layout to that activity's fields and routes
 * clicks on the next button and on the send-SMS-code text to its onViewClicked. The constructor
 * looks up and casts each view, then keeps the two clickable views so unbind can detach their
 * listeners. unbind must run once; after it the activity's view fields are null.
 */
package com.ralvovel.xwallet.ui.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvovel.xwallet.R;

public class WithdrawVerificationActivity3_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and cleared by unbind; null here marks the bindings as released, so a
     * second unbind throws.
     */
    private WithdrawVerificationActivity3 target;

    /**
     * Kept so unbind can remove the listeners. Both views share one handler, which tells them
     * apart by view id.
     */
    private View viewBtnWithdrawNext3;
    private View viewTvSendSmsCode;

    @UiThread
    public WithdrawVerificationActivity3_ViewBinding(final WithdrawVerificationActivity3 target, View source) {
        this.target = target;

        View view;
        target.tvWithdrawPhone = Utils.findRequiredViewAsType(source, R.id.tv_withdraw_phone, "field 'tvWithdrawPhone'", TextView.class);
        target.etWithdrawPhoneCode = Utils.findRequiredViewAsType(source, R.id.et_withdraw_phone_code, "field 'etWithdrawPhoneCode'", EditText.class);
        // findRequiredView throws, quoting this description, when the id is absent from source, so
        // a layout without this button fails at bind time.
        view = Utils.findRequiredView(source, R.id.btn_withdraw_next3, "field 'btnWithdrawNext3' and method 'onViewClicked'");
        target.btnWithdrawNext3 = Utils.castView(view, R.id.btn_withdraw_next3, "field 'btnWithdrawNext3'", Button.class);
        viewBtnWithdrawNext3 = view;
        // The debouncing listener drops a repeat click that arrives before the first is
        // dispatched.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_send_sms_code, "field 'tvSendSmsCode' and method 'onViewClicked'");
        target.tvSendSmsCode = Utils.castView(view, R.id.tv_send_sms_code, "field 'tvSendSmsCode'", TextView.class);
        viewTvSendSmsCode = view;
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
        WithdrawVerificationActivity3 target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvWithdrawPhone = null;
        target.etWithdrawPhoneCode = null;
        target.btnWithdrawNext3 = null;
        target.tvSendSmsCode = null;

        viewBtnWithdrawNext3.setOnClickListener(null);
        viewBtnWithdrawNext3 = null;
        viewTvSendSmsCode.setOnClickListener(null);
        viewTvSendSmsCode = null;
    }
}
