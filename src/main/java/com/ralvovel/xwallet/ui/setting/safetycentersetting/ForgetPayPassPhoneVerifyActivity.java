/*
 * Second step of resetting the pay password: it checks a code sent by SMS to the user's saved
 * mobile number. initData reads the saved login record, shows the number with its middle masked,
 * and keeps the "emailCode" extra from the previous screen. Tapping the timer text asks the server
 * for a code, and a successful send starts a 60-second countdown that blocks taps until it ends.
 * Next is enabled only while the code field has non-blank text. A verified code opens
 * ForgetPayPassSettingPassActivity with both codes. The screen registers with
 * ActivityStackManager, whose finishStackActivities the next screen calls after a successful
 * reset.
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
import com.ralvovel.xwallet.api.ErrorHandlingCallback;
import com.ralvovel.xwallet.api.ServerApi;
import com.ralvovel.xwallet.base.BaseAppCompatActivity;
import com.ralvovel.xwallet.bean.LoginBean;
import com.ralvovel.xwallet.config.ErrorConfig;
import com.ralvovel.xwallet.utils.ActivityStackManager;
import com.ralvovel.xwallet.utils.AppPreferences;
import com.ralvovel.xwallet.utils.DebugLogger;
import com.ralvovel.xwallet.utils.DialogUtils;
import com.ralvovel.xwallet.utils.PhoneUtils;
import com.ralvovel.xwallet.view.ClearEditText;

import network.http.client.core.result.ApiResponse;

public class ForgetPayPassPhoneVerifyActivity extends BaseAppCompatActivity {

    /**
     * These four views are assigned by ForgetPayPassPhoneVerifyActivity_ViewBinding, not in this
     * class.
     */
    TextView tvPhoneVerifyTime;
    ClearEditText etPhoneCode;
    Button btPhoneVerifyNext;
    TextView tvPhone;

    /**
     * Read once in initData; its mobile number is used for display, for requesting a code and for
     * verifying it.
     */
    private LoginBean loginBean;
    /**
     * Carried in from the launching intent and passed on unchanged to the next screen.
     */
    private String emailCode;

    /**
     * Counts 60,000 ms in 1,000 ms ticks; with 42,500 ms left, integer division shows "42"
     * followed by the resend text.
     */
    private CountDownTimer countDownTimer = new CountDownTimer(60000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            tvPhoneVerifyTime.setText(millisUntilFinished / 1000 + getString(R.string.resend));
            // Re-applied on every tick so the text stays unclickable until onFinish.
            tvPhoneVerifyTime.setClickable(false);
        }

        @Override
        public void onFinish() {
            // Restores the send label and clickability so the user can ask for another code.
            tvPhoneVerifyTime.setText(getString(R.string.send_message));
            tvPhoneVerifyTime.setClickable(true);
        }
    };

    /**
     * Shows a loading dialog that both callback branches dismiss; the countdown starts only after
     * a successful send, so a failed request leaves the text clickable for a retry.
     */
    private void sendPhoneCode(String mobile) {
        DialogUtils.showLoadingDialog(this);
        ServerApi.getMobileCode(mobile, new ErrorHandlingCallback<ApiResponse<Boolean>>(this) {
            @Override
            public void onError(int code, String msg) {
                super.onError(code, msg);
                DialogUtils.dismissCurrentDialog();
                ErrorConfig.setResultInfo(code);
            }

            @Override
            public void onSuccess(ApiResponse<Boolean> result) {
                DebugLogger.logDebug("获取手机验证码成功>" + result.data);
                DialogUtils.dismissCurrentDialog();
                startCountDown();
            }

        });
    }

    private void startCountDown() {
        if (countDownTimer != null) {
            countDownTimer.start();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_forget_paypass_phone_verify;
    }

    @Override
    protected void initView() {
        ActivityStackManager.getInstance().addToActivityStack(this);
        showSoftInputFromWindow(etPhoneCode);
    }

    @Override
    protected void initData() {
        // Must run before the click handler, which reads loginBean.getMobile() for both sending
        // and verifying.
        this.loginBean = AppPreferences.requireInstance().getLoginBean();

        emailCode = getIntent().getStringExtra("emailCode");
        // With no saved mobile, tvPhone keeps its layout text; the masking uses the saved digit
        // count for the number.
        if (loginBean != null && !TextUtils.isEmpty(loginBean.getMobile())) {
            tvPhone.setText(PhoneUtils.maskMiddle(loginBean.getMobile(), loginBean.getMobileNumLength()));
        }
        etPhoneCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Trimming means whitespace-only input counts as empty, so Next stays disabled.
                if (!TextUtils.isEmpty(etPhoneCode.getText().toString().trim())) {
                    setNextEnabled(true);
                } else {
                    setNextEnabled(false);
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the timer so its callbacks no longer update tvPhoneVerifyTime after the screen is
        // destroyed.
        countDownTimer.cancel();
    }

    /**
     * Both bound views route here through the binding class, which tells them apart by view id.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_phone_verify_time:
                sendPhoneCode(loginBean.getMobile());
                break;
            case R.id.bt_phone_verify_next:
                String phoneCode = etPhoneCode.getText().toString().trim();
                // Repeats the watcher's non-blank rule on the trimmed code before any request is
                // sent.
                if (!TextUtils.isEmpty(phoneCode)) {
                    verifyPhoneCode(loginBean.getMobile(), phoneCode);
                }
                break;
        }
    }

    private void setNextEnabled(boolean isEnabled) {
        if (isEnabled) {
            btPhoneVerifyNext.setEnabled(true);
        } else {
            btPhoneVerifyNext.setEnabled(false);
        }
    }

    /**
     * This activity stays open after success, so Back returns to it from the next screen.
     */
    private void verifyPhoneCode(String mobile, String code) {
        DialogUtils.showLoadingDialog(this);
        ServerApi.verifyMobileCode(mobile, code, new ErrorHandlingCallback<ApiResponse<Boolean>>(this) {
            @Override
            public void onError(int code, String msg) {
                super.onError(code, msg);
                DialogUtils.dismissCurrentDialog();
                ErrorConfig.setResultInfo(code);
            }

            @Override
            public void onSuccess(ApiResponse<Boolean> result) {
                DialogUtils.dismissCurrentDialog();
                Intent intent = new Intent(ForgetPayPassPhoneVerifyActivity.this, ForgetPayPassSettingPassActivity.class);
                // The "mobileCode" and "emailCode" keys match those read in
                // ForgetPayPassSettingPassActivity.initData.
                intent.putExtra("mobileCode", code);
                intent.putExtra("emailCode", emailCode);
                startActivity(intent);
            }

        });
    }


}
