/*
 * Connects the email-verification layout's views to fields of ForgetPassEmailVerifyActivity and
 * forwards clicks on the send-code label and the next button to its onViewClicked. The constructor
 * fills four fields and attaches two debounced listeners. unbind nulls them and detaches the
 * listeners, and it throws on a second call.
 */
package com.ralvovel.xwallet.ui.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvovel.xwallet.R;
import com.ralvovel.xwallet.view.ClearEditText;

public class ForgetPassEmailVerifyActivity_ViewBinding implements Unbinder {
    /**
     * Nulled by unbind, which is how a repeated call is detected.
     */
    private ForgetPassEmailVerifyActivity target;

    /**
     * Kept so that unbind can remove the send-label listener after the activity field has been
     * cleared.
     */
    private View viewEmailVerifyTime;

    private View viewEmailVerifyNext;

    /**
     * Must run on the UI thread. Utils throws with the quoted field name if an id is missing or a
     * cast fails.
     */
    @UiThread
    public ForgetPassEmailVerifyActivity_ViewBinding(final ForgetPassEmailVerifyActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.tv_email_verify_time, "field 'tvEmailVerifyTime' and method 'onViewClicked'");
        target.tvEmailVerifyTime = Utils.castView(view, R.id.tv_email_verify_time, "field 'tvEmailVerifyTime'", TextView.class);
        viewEmailVerifyTime = view;
        // The debounce lets a fast double tap on the send label start only one email-code request.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.etEmailCode = Utils.findRequiredViewAsType(source, R.id.et_email_code, "field 'etEmailCode'", ClearEditText.class);
        view = Utils.findRequiredView(source, R.id.bt_email_verify_next, "field 'btEmailVerifyNext' and method 'onViewClicked'");
        target.btEmailVerifyNext = Utils.castView(view, R.id.bt_email_verify_next, "field 'btEmailVerifyNext'", Button.class);
        viewEmailVerifyNext = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvEmail = Utils.findRequiredViewAsType(source, R.id.tv_email, "field 'tvEmail'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ForgetPassEmailVerifyActivity target = this.target;
        // The target is cleared before anything else, so nothing is touched twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvEmailVerifyTime = null;
        target.etEmailCode = null;
        target.btEmailVerifyNext = null;
        target.tvEmail = null;

        viewEmailVerifyTime.setOnClickListener(null);
        viewEmailVerifyTime = null;
        viewEmailVerifyNext.setOnClickListener(null);
        viewEmailVerifyNext = null;
    }
}
