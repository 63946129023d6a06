/*
 * Changes the login password using the old password plus a new one entered twice. Three watchers
 * keep a non-blank flag per field, and the modify button is enabled only while all three flags are
 * set. A click checks that the two new entries match, are at least 8 characters long and pass
 * EmailUtils.isValidPassword, then sends the old and new passwords to the server. On success the
 * user is logged out, SignInActivity is started and the ActivityStackManager finish calls run. The
 * forgot-old-password link starts the phone or the email recovery screen, chosen by whether the
 * saved login has an email.
 */
package com.ralvovel.xwallet.ui.setting.safetycentersetting;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.ralvovel.xwallet.R;
import com.ralvovel.xwallet.api.ErrorHandlingCallback;
import com.ralvovel.xwallet.api.ServerApi;
import com.ralvovel.xwallet.base.BaseAppCompatActivity;
import com.ralvovel.xwallet.bean.LoginBean;
import com.ralvovel.xwallet.config.ErrorConfig;
import com.ralvovel.xwallet.ui.login.ForgetEmailActivity;
import com.ralvovel.xwallet.ui.login.ForgetPhoneActivity;
import com.ralvovel.xwallet.ui.login.SignInActivity;
import com.ralvovel.xwallet.utils.AccountUtils;
import com.ralvovel.xwallet.utils.ActivityStackManager;
import com.ralvovel.xwallet.utils.AppPreferences;
import com.ralvovel.xwallet.utils.DialogUtils;
import com.ralvovel.xwallet.utils.EmailUtils;
import com.ralvovel.xwallet.view.ClearEditText;

import network.http.client.core.result.ApiResponse;

public class LoginPassModifyActivity extends BaseAppCompatActivity {
    ClearEditText etLoginpassOld;
    ClearEditText etLoginpassNew;
    ClearEditText etLoginpassAgain;
    Button btLoginpassModify;
    TextView tvForgetOldPass;

    /**
     * Each flag is updated only by its field's watcher; setModifuButton needs all three.
     */
    private boolean isOldPassFill = false, isNewPassFill = false, isRepeatPassFill = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_loginpass_modify;
    }

    @Override
    protected void initView() {
        ActivityStackManager.getInstance().addToActivityStack(this);
        etLoginpassOld.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Trimmed, so a field holding only spaces counts as empty and keeps the button
                // disabled.
                if (s.toString().trim().length() > 0) {
                    isOldPassFill = true;
                } else {
                    isOldPassFill = false;
                }
                // Re-evaluated after every edit, so clearing any field disables the button again.
                setModifuButton();
            }
        });
        etLoginpassNew.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.toString().trim().length() > 0) {
                    isNewPassFill = true;
                } else {
                    isNewPassFill = false;
                }
                setModifuButton();
            }
        });
        etLoginpassAgain.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.toString().trim().length() > 0) {
                    isRepeatPassFill = true;
                } else {
                    isRepeatPassFill = false;
                }
                setModifuButton();
            }
        });
        showSoftInputFromWindow(etLoginpassOld);
    }

    @Override
    protected void initData() {

    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bt_loginpass_modify:
                // The values here are not trimmed, unlike the watchers' test, so surrounding
                // spaces stay part of the submitted passwords.
                String oldPassText = etLoginpassOld.getText().toString();
                String newPassText = etLoginpassNew.getText().toString();
                String confirmPassText = etLoginpassAgain.getText().toString();
                // Mismatch is checked before length, so "abc" and "abd" show the mismatch toast,
                // not the length toast.
                if (!newPassText.equals(confirmPassText)) {
                    // Two Password entries are inconsistent. Please reenter 两次密码不一致,请重新输入
                    showToast(getString(R.string.two_pass_mismatch_please_input_again));
                    return;
                } else if (newPassText.length() < 8) {
                    // At least 8 digits 至少八位数
                    showToast(getString(R.string.eight_eight));
                    return;
                } else if (!EmailUtils.isValidPassword(confirmPassText)) {
                    // Password format check
                    showToast(getString(R.string.four_eight));
                    return;
                }
                // Reached only when all three checks pass; the old password is only required to be
                // non-blank by the watcher.
                modifyPassword(oldPassText, newPassText);
                break;
            case R.id.tv_forget_old_pass:
                LoginBean loginBean = AppPreferences.requireInstance().getLoginBean();
                // With no saved login record, tapping the link does nothing.
                if (loginBean != null) {
                    // No saved email sends the user to phone recovery; the email-related extras
                    // are passed as empty strings.
                    if (TextUtils.isEmpty(loginBean.getEmail())) {
                        Intent intent = new Intent(LoginPassModifyActivity.this, ForgetPhoneActivity.class);
                        intent.putExtra("emailCode", "");
                        intent.putExtra("email", "");
                        if (!TextUtils.isEmpty(loginBean.getMobile())) {
                            intent.putExtra("mobile", loginBean.getMobile());
                        } else {
                            intent.putExtra("mobile", "");
                        }
                        if (!TextUtils.isEmpty(loginBean.getMobileNum())) {
                            intent.putExtra("mobileNum", loginBean.getMobileNum());
                        } else {
                            // Default country-code value when no mobileNum is saved.
                            intent.putExtra("mobileNum", "+086");
                        }
                        intent.putExtra("nationBean", "");
                        startActivity(intent);
                    } else {
                        // Email recovery sets isLogin to true only when a mobile number is also
                        // saved; mobileCode and nationBean are passed empty.
                        Intent intent = new Intent(LoginPassModifyActivity.this, ForgetEmailActivity.class);
                        intent.putExtra("mobileCode", "");
                        intent.putExtra("nationBean", "");
                        if (!TextUtils.isEmpty(loginBean.getMobile())) {
                            intent.putExtra("mobile", loginBean.getMobile());
                            intent.putExtra("isLogin", true);
                        } else {
                            intent.putExtra("mobile", "");
                            intent.putExtra("isLogin", false);
                        }
                        intent.putExtra("email", loginBean.getEmail());
                        startActivity(intent);
                    }
                }
                break;
        }
    }

    /**
     * The button stays disabled until all three fields are non-blank.
     */
    private void setModifuButton() {
        if (isOldPassFill && isNewPassFill && isRepeatPassFill) {
            btLoginpassModify.setEnabled(true);
        } else {
            btLoginpassModify.setEnabled(false);
        }
    }

    private void modifyPassword(String oldPassText, String newPassText) {
        DialogUtils.showLoadingDialog(this);
        // ServerApi takes the new password first and the old one second.
        ServerApi.updateLoginPassword(newPassText, oldPassText, new ErrorHandlingCallback<ApiResponse<Boolean>>(this) {
            @Override
            public void onError(int code, String msg) {
                super.onError(code, msg);
                DialogUtils.dismissCurrentDialog();
                ErrorConfig.setResultInfo(code);
            }

            @Override
            public void onSuccess(ApiResponse<Boolean> result) {
                DialogUtils.dismissCurrentDialog();
                // Logs out before SignInActivity starts, so the new screen starts from a
                // logged-out state.
                AccountUtils.logout(LoginPassModifyActivity.this);
                startActivity(new Intent(LoginPassModifyActivity.this, SignInActivity.class));
                // All three ActivityStackManager finish calls run after the sign-in screen has
                // been started from this activity.
                ActivityStackManager.getInstance().finishAllActivities();
                ActivityStackManager.getInstance().finishStackActivities();
                ActivityStackManager.getInstance().finishOtherActivities();
                showToast(getString(R.string.the_login_password_is_modified_please_login));
            }

        });
    }
}
