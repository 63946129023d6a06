/*
 * Connects SetPasswordActivity to its layout using Butter Knife's helpers. Each required view is
 * found by id in source, cast, and stored in the activity's fields. Clicks on the complete button,
 * the agreement text and the privacy text go to onClickView through debouncing listeners. unbind
 * clears those fields, detaches the listeners, and throws if called a second time.
 */
package com.ralvovel.xwallet.ui.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvovel.xwallet.R;
import com.ralvovel.xwallet.view.ClearEditText;

public class SetPasswordActivity_ViewBinding implements Unbinder {
    private SetPasswordActivity target;
    /**
     * Holds the clickable views so unbind can remove their listeners.
     */
    private View viewCompleteRegistration;
    private View viewRegistrationAgreement;
    private View viewPrivacyPolicy;

    @UiThread
    public SetPasswordActivity_ViewBinding(final SetPasswordActivity target, View source) {
        this.target = target;

        View view;
        // Fails with an exception naming the field when the id is absent or the view has another
        // type.
        view = Utils.findRequiredView(source, R.id.btn_completeRegistration, "field 'btn_completeRegistration' and method 'onClickView'");
        target.btn_completeRegistration = Utils.castView(view, R.id.btn_completeRegistration, "field 'btn_completeRegistration'", Button.class);
        viewCompleteRegistration = view;
        // Rapid repeat taps are dropped by the debouncing listener, so a double tap starts the
        // next screen once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickView(v);
            }
        });
        // The two password fields are only assigned; their text watchers are added by the
        // activity.
        target.etRegisterPass = Utils.findRequiredViewAsType(source, R.id.et_registerPass, "field 'etRegisterPass'", ClearEditText.class);
        target.etRegisterPassAgain = Utils.findRequiredViewAsType(source, R.id.et_registerPassAgain, "field 'etRegisterPassAgain'", ClearEditText.class);
        view = Utils.findRequiredView(source, R.id.tv_registrationAgreement, "field 'tvRegistrationAgreement' and method 'onClickView'");
        target.tvRegistrationAgreement = Utils.castView(view, R.id.tv_registrationAgreement, "field 'tvRegistrationAgreement'", TextView.class);
        viewRegistrationAgreement = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickView(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_privacyPolicy, "field 'tvPrivacyPolicy' and method 'onClickView'");
        target.tvPrivacyPolicy = Utils.castView(view, R.id.tv_privacyPolicy, "field 'tvPrivacyPolicy'", TextView.class);
        viewPrivacyPolicy = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickView(v);
            }
        });
        target.cb = Utils.findRequiredViewAsType(source, R.id.cb, "field 'cb'", CheckBox.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SetPasswordActivity target = this.target;
        // Nulls target before clearing, so a second call throws instead of running again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.btn_completeRegistration = null;
        target.etRegisterPass = null;
        target.etRegisterPassAgain = null;
        target.tvRegistrationAgreement = null;
        target.tvPrivacyPolicy = null;
        target.cb = null;

        // Listeners are detached through the stored views, because the activity's fields are
        // already null.
        viewCompleteRegistration.setOnClickListener(null);
        viewCompleteRegistration = null;
        viewRegistrationAgreement.setOnClickListener(null);
        viewRegistrationAgreement = null;
        viewPrivacyPolicy.setOnClickListener(null);
        viewPrivacyPolicy = null;
    }
}
