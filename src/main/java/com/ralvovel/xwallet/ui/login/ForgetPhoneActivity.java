/*
 * Phone-verification step of a password reset. It shows a masked phone number and lets the user
 * request an SMS code, after which the resend label is locked for 60 seconds. It checks the typed
 * code with the server. On success it opens ForgetPassSettingPassActivity, forwarding emailCode,
 * email, the typed code, the phone value and nationBean. The Next button follows whether the code
 * field is empty. The countdown timer is shared between the send callback, which starts it, and
 * onDestroy, which cancels it.
 */
package com.ralvovel.xwallet.ui.login;

import android.content.Intent;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.ralvovel.xwallet.R;
import com.ralvovel.xwallet.base.BaseAppCompatActivity;
import com.ralvovel.xwallet.bean.MoblieCodeCheckBean;
import com.ralvovel.xwallet.config.ErrorConfig;
import com.ralvovel.xwallet.api.ErrorHandlingCallback;
import com.ralvovel.xwallet.api.ServerApi;
import com.ralvovel.xwallet.utils.DialogUtils;
import com.ralvovel.xwallet.utils.ActivityStackManager;
import com.ralvovel.xwallet.utils.PhoneUtils;
import com.ralvovel.xwallet.view.ClearEditText;

import network.http.client.core.result.ApiResponse;

public class ForgetPhoneActivity extends BaseAppCompatActivity {

    TextView tvPhoneVerifyTime;
    ClearEditText etPhoneCode;
    Button btPhoneVerifyNext;
    TextView tvPhone;
    /**
     * Filled from the "mobile" extra; it is the value sent to getMobileCode and
     * checkMobileCodeInfo and shown masked.
     */
    String mobileCode;
    String email;
    String emailCode;
    /**
     * Overwritten in initData by the "mobileNum" extra, which must be present because initData
     * calls length() on it.
     */
    String mobileNum = "";
    private String nationBean = "";

    /**
     * 60 000 ms total with a 1 000 ms tick. It is started only after a successful code send, never
     * when the screen opens.
     */
    CountDownTimer countDownTimer = new CountDownTimer(60 * 1000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division drops the fraction, e.g. 45 500 ms shows as "45" followed by the
            // seconds unit; the label stays unclickable while ticking.
            tvPhoneVerifyTime.setText(millisUntilFinished / 1000 + getString(R.string.str_unit_second));
            tvPhoneVerifyTime.setClickable(false);
        }

        @Override
        public void onFinish() {
            // Restores the resend text and makes the label tappable again.
            tvPhoneVerifyTime.setText(getString(R.string.common_verify_resend));
            tvPhoneVerifyTime.setClickable(true);
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_forget_phone;
    }


    @Override
    protected void initData() {
        emailCode = getIntent().getStringExtra("emailCode");
        email = getIntent().getStringExtra("email");
        mobileCode = getIntent().getStringExtra("mobile");
        mobileNum = getIntent().getStringExtra("mobileNum");
        nationBean = getIntent().getStringExtra("nationBean");
        // Passes the length of mobileNum, converted to a string, as the second argument; the phone
        // value itself comes from mobileCode.
        tvPhone.setText(PhoneUtils.maskMiddle(mobileCode, String.valueOf(mobileNum.length())));
        etPhoneCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // No trim here, so whitespace alone enables Next; the click handler trims and
                // checkCode then rejects the empty result.
                if (!TextUtils.isEmpty(etPhoneCode.getText().toString())) {
                    setNextEnabled(true);
                } else {
                    setNextEnabled(false);
                }
            }
        });
    }

    @Override
    protected void initView() {
        // Registers this screen so the final reset step's finishStackActivities call can close it
        // too.
        ActivityStackManager.getInstance().addToActivityStack(this);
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
        etPhoneCode.setFocusable(true);
        etPhoneCode.setFocusableInTouchMode(true);
        etPhoneCode.requestFocus();
    }


    /**
     * Receives clicks from both the resend label and the Next button, distinguishing them by view
     * id.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_phone_verify_time:
                // While the countdown runs the label is unclickable, so this resend path is
                // reached only before the first send or after the timer finishes.
                sendMobileCode(mobileCode);
                break;
            case R.id.bt_phone_verify_next:
                String code = etPhoneCode.getText().toString().trim();
                if (checkCode(code)) {
                    // Forwards email and emailCode from this screen's intent unchanged for the
                    // next step.
                    verifyMobileCode(email, emailCode, mobileCode, code);
                }
                break;
        }
    }

    private boolean checkCode(String code) {
        if (TextUtils.isEmpty(code)) {
            showToast(getString(R.string.common_phone_code_empty_error));
            return false;
        }
        return true;
    }

    /**
     * Sends a code request for the given phone value. Only a successful reply starts the 60-second
     * lock, so a failed send leaves the label tappable.
     */
    private void sendMobileCode(String code) {
        DialogUtils.showBlockingDialog(this);
        ServerApi.getMobileCode(code, new ErrorHandlingCallback<ApiResponse<Boolean>>(this) {
            @Override
            public void onError(int errorCode, String message) {
                super.onError(errorCode, message);
                DialogUtils.dismissCurrentDialog();
                ErrorConfig.setResultInfo(errorCode);
            }

            @Override
            public void onSuccess(ApiResponse<Boolean> result) {
                DialogUtils.dismissCurrentDialog();
                startCountDown();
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
                // Returns focus to the code field so the delayed keyboard appears where the new
                // code will be typed.
                etPhoneCode.setFocusable(true);
                etPhoneCode.setFocusableInTouchMode(true);
                etPhoneCode.requestFocus();
            }
        });
    }

    private void startCountDown() {
        // Restarting calls start() again, which begins a fresh 60-second count.
        if (countDownTimer != null) {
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
            btPhoneVerifyNext.setEnabled(true);
        } else {
            btPhoneVerifyNext.setEnabled(false);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the timer so ticks no longer touch the label after the screen is destroyed.
        cancelCountDown();
    }

    /**
     * The server check uses the mobileCode field, which holds the same value onViewClicked passes
     * as mobile. On success this screen stays open underneath the next one.
     */
    private void verifyMobileCode(String email, String emailCode, String mobile,String code) {
        DialogUtils.showBlockingDialog(this);
        ServerApi.checkMobileCodeInfo(mobileCode, code, new ErrorHandlingCallback<ApiResponse<MoblieCodeCheckBean>>(this) {
            @Override
            public void onError(int errorCode, String message) {
                super.onError(errorCode, message);
                DialogUtils.dismissCurrentDialog();
                ErrorConfig.setResultInfo(errorCode);
            }

            @Override
            public void onSuccess(ApiResponse<MoblieCodeCheckBean> result) {
                DialogUtils.dismissCurrentDialog();
                Intent intent = new Intent(ForgetPhoneActivity.this, ForgetPassSettingPassActivity.class);
                intent.putExtra("emailCode", emailCode);
                // The typed SMS code travels as "mobileCode" and the phone value as "mobile", the
                // reverse of how this screen named its own fields.
                intent.putExtra("mobileCode", code);
                intent.putExtra("mobile", mobile);
                intent.putExtra("email", email);
                // Forwarded unchanged; the password screen stores it only after a successful
                // reset.
                intent.putExtra("nationBean", nationBean);
                startActivity(intent);
            }
        });
    }

}
