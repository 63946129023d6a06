/*
 * Email-verification step of registration. It reads a RegisterRetBean from the intent extras, and
 * the countdown starts at once if that bean has an email. Next is enabled while the trimmed code
 * is non-empty. The resend label requests a fresh email code, and Next verifies the code with the
 * server. On success it stores the code in the bean and passes the bean to SetPasswordActivity.
 * Both click actions do nothing when no bean arrived.
 */
package com.ralvovel.xwallet.ui.login;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ralvovel.xwallet.R;
import com.ralvovel.xwallet.base.BaseAppCompatActivity;
import com.ralvovel.xwallet.bean.RegisterRetBean;
import com.ralvovel.xwallet.config.ErrorConfig;
import com.ralvovel.xwallet.api.ErrorHandlingCallback;
import com.ralvovel.xwallet.api.ServerApi;
import com.ralvovel.xwallet.utils.DialogUtils;
import com.ralvovel.xwallet.utils.ActivityStackManager;
import com.ralvovel.xwallet.utils.DebugLogger;
import com.ralvovel.xwallet.view.ClearEditText;

import network.http.client.core.result.ApiResponse;

public class MailboxVerificationActivity extends BaseAppCompatActivity {

    TextView tvEmailVerifyTime;
    ClearEditText etEmailCode;
    Button btEmailVerifyNext;
    /**
     * Null when extras are missing or hold no "registerBean"; every click action checks for that.
     */
    RegisterRetBean registerBean;
    Bundle extras;

    /**
     * 60 000 ms with 1 000 ms ticks; while it runs the resend label shows whole seconds left and
     * cannot be tapped.
     */
    CountDownTimer countDownTimer = new CountDownTimer(60 * 1000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            tvEmailVerifyTime.setText(millisUntilFinished / 1000 + getString(R.string.str_unit_second));
            tvEmailVerifyTime.setClickable(false);
        }

        @Override
        public void onFinish() {
            tvEmailVerifyTime.setText(getString(R.string.common_verify_resend));
            tvEmailVerifyTime.setClickable(true);
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mailbox_verification;
    }

    @Override
    protected void initData() {
        // getExtras returns null when the intent carries none, so the bean then stays null.
        extras = getIntent().getExtras();
        if (extras != null) {
            registerBean = (RegisterRetBean) extras.getSerializable("registerBean");
            // Opening the screen starts the countdown only for a bean with a non-empty email;
            // otherwise the label stays tappable.
            if (registerBean != null && !TextUtils.isEmpty(registerBean.getEmail())) {
                startCountDown();
            }
        }
        // 延迟时间，单位为毫秒
        int delayTimeInMillis = 100;
        // 创建Handler对象
        Handler handler = new Handler();
        // 使用postDelayed方法延迟显示键盘
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                showSoftKeyboard();
            }
        }, delayTimeInMillis);
        etEmailCode.setFocusable(true);
        etEmailCode.setFocusableInTouchMode(true);
        etEmailCode.requestFocus();
        etEmailCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Trimmed, so whitespace alone keeps Next disabled.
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
        // Binds this activity's views and click listeners through Butter Knife before registering
        // it with the stack manager.
        ButterKnife.bind(this);
        ActivityStackManager.getInstance().addToActivityStack(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the timer so later ticks do not update a destroyed screen.
        cancelCountDown();
    }

    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.tv_email_verify_time:
                //重新发送邮箱验证码
                if (registerBean == null) {
                    // Without a bean there is no email to send to, so the countdown is not started
                    // either.
                    return;
                }
                requestEmailCode();
                // The lock starts as soon as the request is sent, not on success, so a failed send
                // still blocks resend for 60 seconds.
                startCountDown();
                break;
            case R.id.bt_email_verify_next:
                String code = etEmailCode.getText().toString().trim();
                if (checkCode(code)) {
                    verifyEmailCode(code);
                }
                break;
            default:
                break;
        }
    }

    private boolean checkCode(String code) {
        if (TextUtils.isEmpty(code)) {
            showToast(getString(R.string.wallet_create_empty_email_code_error));
            return false;
        }
        return true;
    }

    /**
     * No blocking dialog is shown. Failure shows the server's message, and success is only logged.
     */
    private void requestEmailCode() {
        if (registerBean == null) {
            return;
        }
        ServerApi.getEmailCode(registerBean.getEmail(), new ErrorHandlingCallback<ApiResponse<Boolean>>(this) {
            @Override
            public void onError(int errorCode, String message) {
                super.onError(errorCode, message);
                // Runs after the base callback's own error handling.
                showToast(message);
            }

            @Override
            public void onSuccess(ApiResponse<Boolean> result) {
                DebugLogger.logDebug("获取邮箱验证码成功>" + String.valueOf(result.data));
            }
        });
    }

    private void verifyEmailCode(String code) {
        if (registerBean == null) {
            return;
        }
        // The dialog is dismissed in both callbacks, so the user cannot tap Next again while
        // verification is pending.
        DialogUtils.showBlockingDialog(this);
        ServerApi.verifyEmailCode(registerBean.getEmail(), code, new ErrorHandlingCallback<ApiResponse<Boolean>>(this) {
            @Override
            public void onError(int errorCode, String message) {
                super.onError(errorCode, message);
                DialogUtils.dismissCurrentDialog();
                ErrorConfig.setResultInfo(errorCode);
            }

            @Override
            public void onSuccess(ApiResponse<Boolean> result) {
                DialogUtils.dismissCurrentDialog();
                Intent intent = new Intent(MailboxVerificationActivity.this, SetPasswordActivity.class);
                // Stores the verified code on the bean before it is serialized into the bundle, so
                // SetPasswordActivity receives it.
                registerBean.setEmailCode(code);
                Bundle bundle = new Bundle();
                bundle.putSerializable("registerBean", registerBean);
                intent.putExtras(bundle);
                // This screen is not finished and stays beneath SetPasswordActivity.
                startActivity(intent);
            }
        });
    }

    private void startCountDown() {
        if (countDownTimer != null) {
            // Calling start again begins a fresh 60-second count.
            countDownTimer.start();
        }
    }

    private void cancelCountDown() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    private void setNextEnabled(boolean enable) {
        if (enable) {
            btEmailVerifyNext.setEnabled(true);
        } else {
            btEmailVerifyNext.setEnabled(false);
        }
    }
}
