/*
 * Verifies an email address during password recovery. It shows the masked email passed in the
 * intent, lets the user request a code for it, and checks the entered code with the server. A
 * 60-second CountDownTimer, started only after getEmailCode succeeds, relabels the send label each
 * second and keeps it unclickable until the time runs out. A successful verifyEmailCode opens
 * ForgetPassSettingPassActivity and forwards the code with the email, mobile and mobileCode
 * received here. onDestroy cancels the timer so its callbacks stop touching views once the screen
 * is gone.
 */
package com.ralvovel.xwallet.ui.login;

import android.content.Intent;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.ralvovel.xwallet.R;
import com.ralvovel.xwallet.base.BaseAppCompatActivity;
import com.ralvovel.xwallet.config.ErrorConfig;
import com.ralvovel.xwallet.api.ErrorHandlingCallback;
import com.ralvovel.xwallet.api.ServerApi;
import com.ralvovel.xwallet.utils.DialogUtils;
import com.ralvovel.xwallet.utils.EmailUtils;
import com.ralvovel.xwallet.utils.ActivityStackManager;
import com.ralvovel.xwallet.utils.MaskUtils;
import com.ralvovel.xwallet.utils.DebugLogger;
import com.ralvovel.xwallet.view.ClearEditText;

import network.http.client.core.result.ApiResponse;

public class ForgetPassEmailVerifyActivity extends BaseAppCompatActivity {

    TextView tvEmailVerifyTime;
    ClearEditText etEmailCode;
    Button btEmailVerifyNext;
    TextView tvEmail;
    /**
     * Email, mobile and mobileCode come only from the launching intent and are passed unchanged to
     * the next screen.
     */
    String email;
    String mobile;
    String mobileCode;
    CountDownTimer verifyTimer = new CountDownTimer(60 * 1000, 1000) {    //参数一，总时间  参数二，间隔时间
        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division gives whole seconds. Example: with 42 500 ms left the label reads
            // 42 followed by the localized suffix.
            tvEmailVerifyTime.setText((millisUntilFinished / 1000) + getString(R.string.forget_email_email_verify_time));
            // Making the label unclickable blocks a new code request while the countdown runs.
            // onFinish restores the original text and clickability.
            tvEmailVerifyTime.setClickable(false);
        }

        @Override
        public void onFinish() {
            tvEmailVerifyTime.setText(getString(R.string.add_card_email_add_card_email_code));
            tvEmailVerifyTime.setClickable(true);
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_forget_pass_email_verify;
    }

    /**
     * The countdown starts only in onSuccess, so a failed request leaves the label clickable and
     * the user can retry at once.
     */
    private void sendEmailCode(String email) {
        DialogUtils.showLoadingDialog(this);
        ServerApi.getEmailCode(email, new ErrorHandlingCallback<ApiResponse<Boolean>>(this) {
            @Override
            public void onError(int error, String msg) {
                super.onError(error, msg);
                DialogUtils.dismissCurrentDialog();
                ErrorConfig.setResultInfo(error);
            }

            @Override
            public void onSuccess(ApiResponse<Boolean> response) {
                DialogUtils.dismissCurrentDialog();
                startCountdown();
                DebugLogger.logDebug("获取邮箱验证码成功>" + response.data);
            }
        });
    }

    private void startCountdown() {
        if (verifyTimer != null) {
            verifyTimer.start();
        }
    }

    private void stopCountdown() {
        if (verifyTimer != null) {
            verifyTimer.cancel();
        }
    }

    @Override
    protected void initView() {
        ActivityStackManager.getInstance().addToActivityStack(this);
        // The keyboard is shown 100 ms later, after the focus request below, which runs
        // synchronously in this method.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                showSoftKeyboard();
            }
        }, 100);
        etEmailCode.setFocusable(true);
        etEmailCode.setFocusableInTouchMode(true);
        etEmailCode.requestFocus();
    }

    @Override
    protected void initData() {
        mobileCode = getIntent().getStringExtra("mobileCode");
        email = getIntent().getStringExtra("email");
        mobile = getIntent().getStringExtra("mobile");
        // Only a masked form of the address is displayed. The full value stays in the email field
        // for the requests.
        tvEmail.setText(MaskUtils.maskEmail(email));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops any pending onTick or onFinish, which would otherwise call setText on
        // this screen's views after it is destroyed.
        stopCountdown();
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_email_verify_time:
                // The code is always sent to the email from the intent. The user cannot type a
                // different address here.
                sendEmailCode(email);
                break;
            case R.id.bt_email_verify_next:
                // Only the typed code is trimmed. The email is checked for emptiness and then
                // format on every submit.
                String verifyCode = etEmailCode.getText().toString().trim();
                if (checkEmailInput(email, verifyCode)) {
                    verifyEmailCode(email, verifyCode, mobile, mobileCode);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Stops at the first failure and shows its toast: missing email, empty code, then an email
     * failing EmailUtils.isValidEmail.
     */
    private boolean checkEmailInput(String email, String code) {
        if (TextUtils.isEmpty(email)) {
            showToast(getString(R.string.forget_email_toast_3));
            return false;
        } else if (TextUtils.isEmpty(code)) {
            showToast(getString(R.string.forget_email_toast));
            return false;
        } else if (!EmailUtils.isValidEmail(email)) {
            showToast(getString(R.string.forget_email_toast_2));
            return false;
        } else {
            return true;
        }
    }

    private void verifyEmailCode(String email, String code, String mobile, String mobileCode) {
        DialogUtils.showLoadingDialog(this);
        ServerApi.verifyEmailCode(email, code, new ErrorHandlingCallback<ApiResponse<Boolean>>(this) {
            @Override
            public void onError(int error, String msg) {
                super.onError(error, msg);
                DialogUtils.dismissCurrentDialog();
                ErrorConfig.setResultInfo(error);
            }

            @Override
            public void onSuccess(ApiResponse<Boolean> response) {
                DialogUtils.dismissCurrentDialog();
                Intent intent = new Intent(ForgetPassEmailVerifyActivity.this, ForgetPassSettingPassActivity.class);
                // The callback captures the method's parameters, so the next screen receives
                // exactly the code and email that the server just accepted.
                intent.putExtra("emailCode", code);
                intent.putExtra("mobileCode", mobileCode);
                intent.putExtra("mobile", mobile);
                intent.putExtra("email", email);
                ForgetPassEmailVerifyActivity.this.startActivity(intent);
            }
        });
    }

}
