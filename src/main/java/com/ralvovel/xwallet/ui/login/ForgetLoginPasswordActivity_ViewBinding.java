/*
 * Connects the password-reset layout's views to fields of ForgetLoginPasswordActivity and forwards
 * clicks on the paste label and the finish button to its onViewClicked. The constructor fills
 * eight fields and attaches two debounced listeners. unbind nulls those fields and detaches both
 * listeners, and it throws if called again.
 */
package com.ralvovel.xwallet.ui.login;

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
import com.ralvovel.xwallet.view.ClearEditText;

public class ForgetLoginPasswordActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which makes a second unbind call throw.
     */
    private ForgetLoginPasswordActivity target;

    /**
     * Kept so that unbind can remove the paste listener after the activity's tvPaste field has
     * been nulled.
     */
    private View viewPaste;

    private View viewSettingPassFinish;

    /**
     * Must run on the UI thread. A missing id or a view of the wrong type makes Utils throw,
     * naming the quoted field.
     */
    @UiThread
    public ForgetLoginPasswordActivity_ViewBinding(final ForgetLoginPasswordActivity target, View source) {
        this.target = target;

        View view;
        target.etLoginPass = Utils.findRequiredViewAsType(source, R.id.et_login_pass, "field 'etLoginPass'", ClearEditText.class);
        target.etLoginPassAgain = Utils.findRequiredViewAsType(source, R.id.et_login_pass_again, "field 'etLoginPassAgain'", ClearEditText.class);
        view = Utils.findRequiredView(source, R.id.tv_paste, "field 'tvPaste' and method 'onViewClicked'");
        target.tvPaste = Utils.castView(view, R.id.tv_paste, "field 'tvPaste'", TextView.class);
        viewPaste = view;
        // The debounced listener lets only one click through until its posted reset runs, so a
        // double tap cannot start two pastes or two reset requests.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.et2faCode = Utils.findRequiredViewAsType(source, R.id.et_2fa_code, "field 'et2faCode'", EditText.class);
        view = Utils.findRequiredView(source, R.id.bt_setting_pass_finish, "field 'btSettingPassFinish' and method 'onViewClicked'");
        target.btSettingPassFinish = Utils.castView(view, R.id.bt_setting_pass_finish, "field 'btSettingPassFinish'", Button.class);
        viewSettingPassFinish = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tv2faInfo = Utils.findRequiredViewAsType(source, R.id.tv_2fa_info, "field 'tv2faInfo'", TextView.class);
        target.rlLayout2faCode = Utils.findRequiredViewAsType(source, R.id.rl_layout_2fa_code, "field 'rlLayout2faCode'", RelativeLayout.class);
        // Bound as a plain View with no cast, because the activity only changes its visibility.
        target.vLine2faCode = Utils.findRequiredView(source, R.id.v_line_2fa_code, "field 'vLine2faCode'");
    }

    @Override
    @CallSuper
    public void unbind() {
        ForgetLoginPasswordActivity target = this.target;
        // The field is cleared first, so a repeated call fails here before touching any nulled
        // state.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etLoginPass = null;
        target.etLoginPassAgain = null;
        target.tvPaste = null;
        target.et2faCode = null;
        target.btSettingPassFinish = null;
        target.tv2faInfo = null;
        target.rlLayout2faCode = null;
        target.vLine2faCode = null;

        // Removing the listeners drops the views' references to the activity that the anonymous
        // classes captured.
        viewPaste.setOnClickListener(null);
        viewPaste = null;
        viewSettingPassFinish.setOnClickListener(null);
        viewSettingPassFinish = null;
    }
}
