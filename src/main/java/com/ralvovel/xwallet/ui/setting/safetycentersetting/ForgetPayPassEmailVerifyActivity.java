/*
 * Checks a one-time code sent to the stored email, or to the stored mobile number when no email is
 * on record, and opens the next payment-password screen once the server accepts it. initData reads
 * the LoginBean from AppPreferences once. Every later branch repeats the same rule, email when
 * non-empty and mobile otherwise, so the shown target, the hint, the check and the resend all
 * agree. Each server call shows a loading dialog and dismisses it in both callbacks. A 60-second
 * CountDownTimer locks the resend view after a code is sent, and onDestroy cancels it.
 */
package com.ralvovel.xwallet.ui.setting.safetycentersetting;

import android.content.Intent;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.ralvovel.xwallet.R;
import com.ralvovel.xwallet.base.BaseAppCompatActivity;
import com.ralvovel.xwallet.bean.LoginBean;
import com.ralvovel.xwallet.config.ErrorConfig;
import com.ralvovel.xwallet.api.ErrorHandlingCallback;
import com.ralvovel.xwallet.api.ServerApi;
import com.ralvovel.xwallet.utils.DialogUtils;
import com.ralvovel.xwallet.utils.ActivityStackManager;
import com.ralvovel.xwallet.utils.AppPreferences;
import com.ralvovel.xwallet.utils.MaskUtils;
import com.ralvovel.xwallet.utils.DebugLogger;
import com.ralvovel.xwallet.utils.PhoneUtils;
import com.ralvovel.xwallet.view.ClearEditText;

import network.http.client.core.result.ApiResponse;

public class ForgetPayPassEmailVerifyActivity extends BaseAppCompatActivity {

    /**
     * These are package-private so ForgetPayPassEmailVerifyActivity_ViewBinding, in the same
     * package, can assign them. Its unbind() sets them back to null.
     */
    TextView tvEmailVerifyTime;
    ClearEditText etEmailCode;
    Button btEmailVerifyNext;
    TextView tvEmail;
    /**
     * Loaded once in initData and may be null. In that case the display is left unset, and both
     * submit and resend return without doing anything.
     */
    private LoginBean loginBean;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_forget_pay_pass_email_verify;
    }

    @Override
    protected void initData() {
        loginBean = AppPreferences.requireInstance().getLoginBean();
        // With no stored login, the text view and the hint keep their layout defaults.
        if (loginBean != null) {
            if (!TextUtils.isEmpty(loginBean.getEmail())) {
                tvEmail.setText(MaskUtils.maskEmail(loginBean.getEmail()));
                etEmailCode.setHint(getString(R.string.forget_login_code));
            } else {
                // This is the fallback when the email is empty or null. The mobile number is shown
                // through PhoneUtils.maskMiddle with its stored length, and the hint switches to
                // the mobile-code string.
                tvEmail.setText(PhoneUtils.maskMiddle(loginBean.getMobile(), loginBean.getMobileNumLength()));
                etEmailCode.setHint(getString(R.string.forget_login_code_2));
            }
        }
        etEmailCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            // Keeps the next button enabled only while the trimmed input is non-empty. For
            // example, "  " leaves it disabled, while " 1234 " enables it.
            @Override
            public void afterTextChanged(Editable editable) {
                if (!TextUtils.isEmpty(etEmailCode.getText().toString().trim())) {
                    setNextEnabled(true);
                } else {
                    setNextEnabled(false);
                }
            }
        });
    }

    @Override
    protected void initView() {
        ActivityStackManager.getInstance().addToActivityStack(this);
        showSoftInputFromWindow(etEmailCode);
    }

    /**
     * Counts down from 60 s in 1 s steps. onTick shows whole seconds left by integer division, so
     * 42,700 ms gives "42" plus the suffix string. It also keeps the resend view unclickable until
     * onFinish restores its label and clickability.
     */
    private CountDownTimer countDownTimer = new CountDownTimer(60 * 1000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            tvEmailVerifyTime.setText(millisUntilFinished / 1000 + getString(R.string.forget_email_email_verify_time));
            tvEmailVerifyTime.setClickable(false);
        }

        @Override
        public void onFinish() {
            tvEmailVerifyTime.setText(getString(R.string.add_card_email_add_card_email_code));
            tvEmailVerifyTime.setClickable(true);
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops pending ticks from writing to the views of a destroyed activity.
        cancelCountDown();
    }

    /**
     * The binding routes both click targets here, and the view id decides between submitting the
     * entered code and requesting a new one.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bt_email_verify_next:
                submitVerifyCode();
                break;
            case R.id.tv_email_verify_time:
                resendVerifyCode();
                break;
        }
    }

    private void submitVerifyCode() {
        String emailCode = etEmailCode.getText().toString().trim();
        // This guard repeats the button's enabled rule and also covers a missing login record.
        if (TextUtils.isEmpty(emailCode) || loginBean == null)
            return;
        // Uses the same email-first rule as initData, so the code is checked against the channel
        // the screen displays.
        if (!TextUtils.isEmpty(loginBean.getEmail())) {
            checkEmailCode(loginBean.getEmail(), emailCode);
        } else {
            checkMobileCode(loginBean.getMobile(), emailCode);
        }
    }

    private void setNextEnabled(boolean isOK) {
        if (isOK) {
            btEmailVerifyNext.setEnabled(true);
        } else {
            btEmailVerifyNext.setEnabled(false);
        }
    }

    private void checkEmailCode(String email, String emailCode) {
        DialogUtils.showLoadingDialog(this);
        // The flow advances only by reaching onSuccess; the Boolean in response.data is not
        // inspected.
        ServerApi.verifyEmailCode(email, emailCode, new ErrorHandlingCallback<ApiResponse<Boolean>>(this) {
            @Override
            public void onError(int errorCode, String message) {
                super.onError(errorCode, message);
                DialogUtils.dismissCurrentDialog();
                ErrorConfig.setResultInfo(errorCode);
            }

            @Override
            public void onSuccess(ApiResponse<Boolean> response) {
                DialogUtils.dismissCurrentDialog();
                // When the account has both an email and a mobile, the verified code goes to
                // ForgetPayPassPhoneVerifyActivity as the "emailCode" extra. With only an email,
                // it goes straight to ForgetPayPassSettingPassActivity under the same key.
                if (!TextUtils.isEmpty(loginBean.getEmail()) && !TextUtils.isEmpty(loginBean.getMobile())) {
                    Intent intent = new Intent(ForgetPayPassEmailVerifyActivity.this.context, ForgetPayPassPhoneVerifyActivity.class);
                    intent.putExtra("emailCode", emailCode);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(ForgetPayPassEmailVerifyActivity.this.context, ForgetPayPassSettingPassActivity.class);
                    intent.putExtra("emailCode", emailCode);
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * Used only when the account has no email. On success, the code is passed to
     * ForgetPayPassSettingPassActivity under "mobileCode" rather than "emailCode".
     */
    private void checkMobileCode(String mobile, String mobileCode) {
        DialogUtils.showLoadingDialog(this);
        ServerApi.verifyMobileCode(mobile, mobileCode, new ErrorHandlingCallback<ApiResponse<Boolean>>(this) {
            @Override
            public void onError(int errorCode, String message) {
                super.onError(errorCode, message);
                DialogUtils.dismissCurrentDialog();
                ErrorConfig.setResultInfo(errorCode);
            }

            @Override
            public void onSuccess(ApiResponse<Boolean> response) {
                DialogUtils.dismissCurrentDialog();
                Intent intent = new Intent(ForgetPayPassEmailVerifyActivity.this, ForgetPayPassSettingPassActivity.class);
                intent.putExtra("mobileCode", mobileCode);
                startActivity(intent);
            }
        });
    }

    /**
     * Resends through the same channel choice. If neither email nor mobile is set, nothing is
     * requested and the countdown never starts.
     */
    private void resendVerifyCode() {
        if (loginBean == null) return;
        if (!TextUtils.isEmpty(loginBean.getEmail())) {
            sendEmailCode(loginBean.getEmail());
        } else if (!TextUtils.isEmpty(loginBean.getMobile())) {
            sendSmsCode(loginBean.getMobile());
        }
    }

    private void sendEmailCode(String email) {
        DialogUtils.showLoadingDialog(this);
        ServerApi.getEmailCode(email, new ErrorHandlingCallback<ApiResponse<Boolean>>(this) {
            @Override
            public void onError(int errorCode, String message) {
                super.onError(errorCode, message);
                DialogUtils.dismissCurrentDialog();
                ErrorConfig.setResultInfo(errorCode);
            }

            @Override
            public void onSuccess(ApiResponse<Boolean> response) {
                DebugLogger.logDebug("获取邮箱验证码成功>" + response.data);
                DialogUtils.dismissCurrentDialog();
                // The countdown starts only after the server accepts the send, so a failed request
                // does not lock the resend view.
                startCountDown();
            }
        });
    }

    private void sendSmsCode(String mobile) {
        DialogUtils.showLoadingDialog(this);
        ServerApi.getMobileCode(mobile, new ErrorHandlingCallback<ApiResponse<Boolean>>(this) {
            @Override
            public void onError(int errorCode, String message) {
                super.onError(errorCode, message);
                DialogUtils.dismissCurrentDialog();
                ErrorConfig.setResultInfo(errorCode);
            }

            @Override
            public void onSuccess(ApiResponse<Boolean> response) {
                DebugLogger.logDebug("获取手机验证码成功>" + response.data);
                DialogUtils.dismissCurrentDialog();
                startCountDown();
            }
        });
    }

    private void startCountDown() {
        if (countDownTimer != null)
            countDownTimer.start();
    }

    private void cancelCountDown() {
        if (countDownTimer != null)
            countDownTimer.cancel();
    }
}
