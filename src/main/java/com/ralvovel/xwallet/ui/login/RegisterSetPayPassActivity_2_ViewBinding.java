/*
 * Connects RegisterSetPayPassActivity_2 to its layout using Butter Knife's helpers. The
 * constructor finds each required view by id in source, casts it, and assigns it to the activity's
 * fields. Clicks on the agreement, privacy and complete views are sent to onClickView through
 * debouncing listeners. unbind undoes this by clearing the fields and detaching the listeners, and
 * a second unbind throws.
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
import com.ralvovel.xwallet.view.PayPsdInputView;

public class RegisterSetPayPassActivity_2_ViewBinding implements Unbinder {
    private RegisterSetPayPassActivity_2 target;
    /**
     * Kept so that unbind can detach the click listeners after the activity's fields have been
     * cleared.
     */
    private View viewRegistrationAgreement;
    private View viewPrivacyPolicy;
    private View viewCompleteRegistration;

    @UiThread
    public RegisterSetPayPassActivity_2_ViewBinding(final RegisterSetPayPassActivity_2 target, View source) {
        this.target = target;

        View view;
        // Fails with an exception that names the field when the id is missing from source or the
        // view has another type.
        target.etRegisterPassAgain = Utils.findRequiredViewAsType(source, R.id.et_registerPassAgain, "field 'etRegisterPassAgain'", PayPsdInputView.class);
        target.cb = Utils.findRequiredViewAsType(source, R.id.cb, "field 'cb'", CheckBox.class);
        view = Utils.findRequiredView(source, R.id.tv_registrationAgreement, "field 'tvRegistrationAgreement' and method 'onClickView'");
        target.tvRegistrationAgreement = Utils.castView(view, R.id.tv_registrationAgreement, "field 'tvRegistrationAgreement'", TextView.class);
        viewRegistrationAgreement = view;
        // The debouncing listener drops clicks that arrive in quick succession, so a double tap
        // calls onClickView once.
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
        view = Utils.findRequiredView(source, R.id.btn_completeRegistration, "field 'btnCompleteRegistration' and method 'onClickView'");
        target.btnCompleteRegistration = Utils.castView(view, R.id.btn_completeRegistration, "field 'btnCompleteRegistration'", Button.class);
        viewCompleteRegistration = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickView(v);
            }
        });
        // The hint view is only assigned and gets no click listener.
        target.tvHintText = Utils.findRequiredViewAsType(source, R.id.tv_hint_text, "field 'tvHintText'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RegisterSetPayPassActivity_2 target = this.target;
        // Clears target first, so a repeated call fails here instead of clearing the fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etRegisterPassAgain = null;
        target.cb = null;
        target.tvRegistrationAgreement = null;
        target.tvPrivacyPolicy = null;
        target.btnCompleteRegistration = null;
        target.tvHintText = null;

        // Listeners are removed through the stored views, because the activity's references were
        // nulled above.
        viewRegistrationAgreement.setOnClickListener(null);
        viewRegistrationAgreement = null;
        viewPrivacyPolicy.setOnClickListener(null);
        viewPrivacyPolicy = null;
        viewCompleteRegistration.setOnClickListener(null);
        viewCompleteRegistration = null;
    }
}
