/*
 * Last step of resetting the pay password. Two password fields are watched, and the finish button
 * is enabled only while both are non-empty. On click, the trimmed entries must be non-empty, at
 * least 6 characters long and equal to each other. The new password is then sent to the server
 * together with the mobile and email codes carried over from earlier screens. On success the
 * screen shows a toast and calls ActivityStackManager.finishStackActivities.
 */
package com.ralvovel.xwallet.ui.setting.safetycentersetting;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.Button;

import com.ralvovel.xwallet.R;
import com.ralvovel.xwallet.api.ErrorHandlingCallback;
import com.ralvovel.xwallet.api.ServerApi;
import com.ralvovel.xwallet.base.BaseAppCompatActivity;
import com.ralvovel.xwallet.config.ErrorConfig;
import com.ralvovel.xwallet.utils.ActivityStackManager;
import com.ralvovel.xwallet.utils.DialogUtils;
import com.ralvovel.xwallet.view.ClearEditText;

import network.http.client.core.result.ApiResponse;

public class ForgetPayPassSettingPassActivity extends BaseAppCompatActivity {

    ClearEditText etLoginPass;
    ClearEditText etLoginPassAgain;
    Button btSettingPassFinish;
    /**
     * Both codes come from intent extras; getStringExtra yields null when an extra is absent.
     */
    private String emailCode;
    private String mobileCode;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_forget_paypass_setting_pass;
    }

    @Override
    protected void initView() {
        ActivityStackManager.getInstance().addToActivityStack(this);
    }

    @Override
    protected void initData() {
        emailCode = getIntent().getStringExtra("emailCode");
        mobileCode = getIntent().getStringExtra("mobileCode");
        // One watcher class serves both fields because it re-reads both fields on every change.
        etLoginPass.addTextChangedListener(new PasswordTextWatcher());
        etLoginPassAgain.addTextChangedListener(new PasswordTextWatcher());
        showSoftInputFromWindow(etLoginPass);
    }

    /**
     * Bound to the finish button by the binding class; it takes no view argument because only one
     * view calls it.
     */
    public void onViewClicked() {
        String loginPass = etLoginPass.getText().toString().trim();
        String loginPassAgain = etLoginPassAgain.getText().toString().trim();
        if (validatePasswords(loginPass, loginPassAgain)) {
            resetPassword(emailCode, mobileCode, loginPass);
        }
    }

    /**
     * Checks run in order and stop at the first failure, each with its own toast: "abc"/"abc"
     * fails on length (3 < 6), and "abcdef"/"abcdeg" fails on mismatch. Only the first entry's
     * length is checked, because the equality test then forces the same length on the second.
     */
    private boolean validatePasswords(String Password, String PasswordAgain) {
        boolean result = true;
        // Inputs here are trimmed, but the watcher tests untrimmed text, so two fields holding
        // only spaces enable the button yet fail this check.
        if (TextUtils.isEmpty(Password) || TextUtils.isEmpty(PasswordAgain)) {
            result = false;
            showToast(getString(R.string.at_least_6_pass));
        } else if (Password.length() < 6) {
            result = false;
            showToast(getString(R.string.pass_length_tip));
        } else if (!Password.equals(PasswordAgain)) {
            result = false;
            showToast(getString(R.string.two_pass_mismatch_please_input_again));
        }
        return result;
    }

    private class PasswordTextWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Untrimmed text, unlike onViewClicked, which trims before validating.
            String loginPass = etLoginPass.getText().toString();
            String loginPassAgain = etLoginPassAgain.getText().toString();
            if (!TextUtils.isEmpty(loginPass) && !TextUtils.isEmpty(loginPassAgain)) {
                setFinishEnabled(true);
            } else {
                setFinishEnabled(false);
            }
        }
    }

    private void setFinishEnabled(boolean isEnabled) {
        if (isEnabled) {
            btSettingPassFinish.setEnabled(true);
        } else {
            btSettingPassFinish.setEnabled(false);
        }
    }

    private void resetPassword(String emailCode, String mobileCode, String newPassword) {
        DialogUtils.showLoadingDialog(this);
        // The values go to ServerApi in mobile-code, email-code, new-password order.
        ServerApi.resetPayPassword(mobileCode, emailCode, newPassword, new ErrorHandlingCallback<ApiResponse<Boolean>>(this) {
            @Override
            public void onError(int code, String msg) {
                super.onError(code, msg);
                DialogUtils.dismissCurrentDialog();
                ErrorConfig.setResultInfo(code);
            }

            @Override
            public void onSuccess(ApiResponse<Boolean> result) {
                DialogUtils.dismissCurrentDialog();
                showToast(getString(R.string.reset_succeed));
                // Called on the manager that this screen and the phone-verify screen registered
                // with in their initView.
                ActivityStackManager.getInstance().finishStackActivities();
            }

        });
    }

}
