/*
 * Binds WithdrawVerificationActivity2's email label, code field, Next button and send-code label
 * from the layout. Clicks on both the button and the send label go to the same onViewClicked,
 * which tells them apart by view id. unbind clears every field and both listeners, and it may run
 * only once.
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

import com.ralrator.mewconnect.R;

public class WithdrawVerificationActivity2_ViewBinding implements Unbinder {
    private WithdrawVerificationActivity2 target;

    /**
     * Both clickable views are kept so that unbind can remove their listeners.
     */
    private View viewBtnWithdrawNext2;
    private View viewTvSendEmailCode;

    @UiThread
    public WithdrawVerificationActivity2_ViewBinding(final WithdrawVerificationActivity2 target, View source) {
        this.target = target;

        View view;
        target.tvWithdrawEmail = Utils.findRequiredViewAsType(source, R.id.tv_withdraw_email, "field 'tvWithdrawEmail'", TextView.class);
        target.etWithdrawEmailCode = Utils.findRequiredViewAsType(source, R.id.et_withdraw_email_code, "field 'etWithdrawEmailCode'", EditText.class);
        view = Utils.findRequiredView(source, R.id.btn_withdraw_next2, "field 'btnWithdrawNext2' and method 'onViewClicked'");
        target.btnWithdrawNext2 = Utils.castView(view, R.id.btn_withdraw_next2, "field 'btnWithdrawNext2'", Button.class);
        viewBtnWithdrawNext2 = view;
        // A rapid repeat tap is dropped by the debouncing listener, so a single tap sends one
        // verify request.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The description names both the field and the method, so the error for a missing view
        // says what it was needed for.
        view = Utils.findRequiredView(source, R.id.tv_send_email_code, "field 'tvSendEmailCode' and method 'onViewClicked'");
        target.tvSendEmailCode = Utils.castView(view, R.id.tv_send_email_code, "field 'tvSendEmailCode'", TextView.class);
        viewTvSendEmailCode = view;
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
        WithdrawVerificationActivity2 target = this.target;
        // Throws on a second call because the first call set target to null.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.tvWithdrawEmail = null;
        target.etWithdrawEmailCode = null;
        target.btnWithdrawNext2 = null;
        target.tvSendEmailCode = null;

        // Removing the listeners releases each anonymous listener's captured reference to the
        // activity.
        viewBtnWithdrawNext2.setOnClickListener(null);
        viewBtnWithdrawNext2 = null;
        viewTvSendEmailCode.setOnClickListener(null);
        viewTvSendEmailCode = null;
    }
}
