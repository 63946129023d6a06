/*
 * Binds the views of ForgotPayPasswordActivity's layout onto the activity's fields and sends
 * clicks from five of them to its single onViewClicked handler. The constructor looks up each view
 * in source by resource id and assigns it to the matching target field. For the five clickable
 * views it also keeps a private reference, so unbind can later detach their listeners. unbind may
 * run only once after construction: it nulls the activity's view fields and the listeners, and a
 * second call throws.
 */
package com.ralvovel.xwallet.ui.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvovel.xwallet.R;

public class ForgotPayPasswordActivity_ViewBinding implements Unbinder {
    /**
     * Activity being bound; unbind sets it to null, which is how a repeated unbind is detected.
     */
    private ForgotPayPasswordActivity target;

    /**
     * Clickable views kept only so unbind can remove the listeners installed on them; the
     * activity's own fields are nulled separately.
     */
    private View sendSmsCodeView;
    private View sendPhoneCodeView;
    private View sendEmailCodeView;
    private View pasteView;
    private View confirmView;

    @UiThread
    public ForgotPayPasswordActivity_ViewBinding(ForgotPayPasswordActivity target, View source) {
        this.target = target;

        // Each required lookup throws if the id is absent from source, naming the described field
        // in the message, and the AsType form also checks the view's class, so the layout must
        // contain every id bound here.
        target.tvEmailTitle = Utils.findRequiredViewAsType(source, R.id.tv_email_title, "field 'tvEmailTitle'", TextView.class);
        target.tvPhoneInfo = Utils.findRequiredViewAsType(source, R.id.tv_phone_info, "field 'tvPhoneInfo'", TextView.class);
        // For a clickable view the raw View is fetched once, cast into the typed field, remembered
        // for unbind, then given a listener; the description names both the field and
        // onViewClicked, so a missing view reports both uses.
        View view = Utils.findRequiredView(source, R.id.tv_send_sms_code, "field 'tvSendSmsCode' and method 'onViewClicked'");
        target.tvSendSmsCode = Utils.castView(view, R.id.tv_send_sms_code, "field 'tvSendSmsCode'", TextView.class);
        sendSmsCodeView = view;
        // DebouncingOnClickListener drops further clicks that arrive before it re-enables itself
        // after one is handled, so a fast double tap does not reach onViewClicked twice; all five
        // views share that handler and pass it the clicked View.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.edSmsCode = Utils.findRequiredViewAsType(source, R.id.ed_sms_code, "field 'edSmsCode'", EditText.class);
        target.rlLayoutPhone = Utils.findRequiredViewAsType(source, R.id.rl_layout_phone, "field 'rlLayoutPhone'", RelativeLayout.class);
        // Plain View lookups need no cast and are assigned as View.
        target.vLayoutPhone = Utils.findRequiredView(source, R.id.v_layout_phone, "field 'vLayoutPhone'");
        view = Utils.findRequiredView(source, R.id.tv_send_phone_code, "field 'tvSendPhoneCode' and method 'onViewClicked'");
        target.tvSendPhoneCode = Utils.castView(view, R.id.tv_send_phone_code, "field 'tvSendPhoneCode'", TextView.class);
        sendPhoneCodeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvEmailInfo = Utils.findRequiredViewAsType(source, R.id.tv_email_info, "field 'tvEmailInfo'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_send_email_code, "field 'tvSendEmailCode' and method 'onViewClicked'");
        target.tvSendEmailCode = Utils.castView(view, R.id.tv_send_email_code, "field 'tvSendEmailCode'", TextView.class);
        sendEmailCodeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.edEmailCode = Utils.findRequiredViewAsType(source, R.id.ed_email_code, "field 'edEmailCode'", EditText.class);
        target.rlLayoutEmail = Utils.findRequiredViewAsType(source, R.id.rl_layout_email, "field 'rlLayoutEmail'", RelativeLayout.class);
        target.vLayoutEmail = Utils.findRequiredView(source, R.id.v_layout_email, "field 'vLayoutEmail'");
        target.tv2faInfo = Utils.findRequiredViewAsType(source, R.id.tv_info_2fa, "field 'tv2faInfo'", TextView.class);
        // The paste view follows the same pattern as the send-code views: typed field, stored
        // reference, debounced listener.
        view = Utils.findRequiredView(source, R.id.tv_paste, "field 'tvPaste' and method 'onViewClicked'");
        target.tvPaste = Utils.castView(view, R.id.tv_paste, "field 'tvPaste'", TextView.class);
        pasteView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.ed2faCode = Utils.findRequiredViewAsType(source, R.id.ed_code, "field 'ed2faCode'", EditText.class);
        target.rlLayout2faCode = Utils.findRequiredViewAsType(source, R.id.rl_layout_2fa, "field 'rlLayout2faCode'", RelativeLayout.class);
        target.vLayout2faCode = Utils.findRequiredView(source, R.id.v_layout_2fa, "field 'vLayout2faCode'");
        // The confirm button is cast to Button rather than TextView; a view of another class under
        // this id fails the cast.
        view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'onViewClicked'");
        target.btnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'btnConfirm'", Button.class);
        confirmView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.layoutLoading = Utils.findRequiredView(source, R.id.layout_loading, "field 'layoutLoading'");
        target.layoutNetworkErr = Utils.findRequiredView(source, R.id.layout_network_err, "field 'layoutNetworkErr'");
    }

    @Override
    @CallSuper
    public void unbind() {
        // Reads the target into a local before clearing the field, so its view fields can still be
        // nulled, while a second call sees null and throws.
        ForgotPayPasswordActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.tvEmailTitle = null;
        target.tvPhoneInfo = null;
        target.tvSendSmsCode = null;
        target.edSmsCode = null;
        target.rlLayoutPhone = null;
        target.vLayoutPhone = null;
        target.tvSendPhoneCode = null;
        target.tvEmailInfo = null;
        target.tvSendEmailCode = null;
        target.edEmailCode = null;
        target.rlLayoutEmail = null;
        target.vLayoutEmail = null;
        target.tv2faInfo = null;
        target.tvPaste = null;
        target.ed2faCode = null;
        target.rlLayout2faCode = null;
        target.vLayout2faCode = null;
        target.btnConfirm = null;
        target.layoutLoading = null;
        target.layoutNetworkErr = null;

        // The anonymous listeners hold the activity, so detaching them drops each view's reference
        // to it before the stored views are released.
        sendSmsCodeView.setOnClickListener(null);
        sendSmsCodeView = null;
        sendPhoneCodeView.setOnClickListener(null);
        sendPhoneCodeView = null;
        sendEmailCodeView.setOnClickListener(null);
        sendEmailCodeView = null;
        pasteView.setOnClickListener(null);
        pasteView = null;
        confirmView.setOnClickListener(null);
        confirmView = null;
    }
}
