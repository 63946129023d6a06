/*
 * Checks an SMS code for the stored mobile number, then opens ForgetPayPassSettingPassActivity
 * with both that code and the "emailCode" received from the launching intent. initData reads the
 * LoginBean from AppPreferences, and the click handler expects it to be non-null. Resending the
 * SMS starts a 60-second CountDownTimer that keeps the resend view unclickable until it finishes,
 * and onDestroy cancels that timer.
 */
package com.ralvovel.xwallet.ui.setting.safetycentersetting;

import android.content.Intent;
import android.os.CountDownTimer;
import android.text.TextUtils;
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
import com.ralvovel.xwallet.utils.DebugLogger;
import com.ralvovel.xwallet.view.ClearEditText;

import network.http.client.core.result.ApiResponse;

public class ForgetPayPassMobileVerifyActivity extends BaseAppCompatActivity {

    /**
     * These are package-private so ForgetPayPassMobileVerifyActivity_ViewBinding can assign them
     * and later set them back to null.
     */
    TextView tvVerifyTime;
    ClearEditText etCodeNumber;
    Button btPhoneVerifyNext;
    TextView tvPhoneNumberNew;
    private LoginBean loginBean;
    /**
     * Null when the launching intent carries no "emailCode" extra. It is forwarded unchanged
     * either way.
     */
    private String emailCode;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_forget_pay_pass_mobile_verify;
    }

    @Override
    protected void initData() {
        emailCode = getIntent().getStringExtra("emailCode");
        loginBean = AppPreferences.requireInstance().getLoginBean();
        // Shows the stored mobile number as-is. With no login record, the text keeps its layout
        // value.
        if (loginBean != null) {
            if (!TextUtils.isEmpty(loginBean.getMobile())) {
                tvPhoneNumberNew.setText(loginBean.getMobile());
            } else {
                tvPhoneNumberNew.setText(loginBean.getMobile());
            }
        }
    }

    @Override
    protected void initView() {
        ActivityStackManager.getInstance().addToActivityStack(this);
    }

    /**
     * Shows whole seconds left; for example, 15,400 ms gives "15" plus the suffix string. The
     * resend view stays unclickable until onFinish restores its label.
     */
    private CountDownTimer countDownTimer = new CountDownTimer(60 * 1000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            tvVerifyTime.setText(millisUntilFinished / 1000 + getString(R.string.forget_email_email_verify_time));
            tvVerifyTime.setClickable(false);
        }

        @Override
        public void onFinish() {
            tvVerifyTime.setText(getString(R.string.add_card_email_add_card_email_code));
            tvVerifyTime.setClickable(true);
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops pending ticks from writing to the views of a destroyed activity.
        countDownTimer.cancel();
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bt_phone_verify_next:
                // The input is trimmed, so a code of only spaces counts as empty and validateCode
                // rejects it.
                String mobileCode = etCodeNumber.getText().toString().trim();
                // Both branches dereference loginBean, so they rely on initData having found a
                // login record.
                if (validateCode(loginBean.getMobile(), mobileCode)) {
                    verifyMobileCode(loginBean.getMobile(), mobileCode);
                }
                break;
            case R.id.tv_verify_time:
                sendSmsCode(loginBean.getMobile());
                break;
        }
    }

    /**
     * Returns false and shows a toast when the code is empty. Any non-empty code passes and is
     * left for the server to check.
     */
    private boolean validateCode(String mobile, String mobileCode) {
        if (TextUtils.isEmpty(mobileCode)) {
            showToast(getString(R.string.forget_pay_pass_mobile_verify_toast));
            return false;
        }
        return true;
    }

    private void verifyMobileCode(String mobile, String mobileCode) {
        DialogUtils.showLoadingDialog(this);
        ServerApi.verifyMobileCode(mobile, mobileCode, new ErrorHandlingCallback<ApiResponse<Boolean>>(this) {
            @Override
            public void onError(int errorCode, String message) {
                super.onError(errorCode, message);
                DialogUtils.dismissCurrentDialog();
                ErrorConfig.setResultInfo(errorCode);
            }

            // Moving on depends only on reaching onSuccess. The loading dialog is dismissed in
            // both callbacks before anything else runs.
            @Override
            public void onSuccess(ApiResponse<Boolean> response) {
                DialogUtils.dismissCurrentDialog();
                Intent intent = new Intent(ForgetPayPassMobileVerifyActivity.this, ForgetPayPassSettingPassActivity.class);
                intent.putExtra("emailCode", emailCode);
                intent.putExtra("mobileCode", mobileCode);
                startActivity(intent);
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
                // The countdown begins only after the send succeeds, so an error does not lock the
                // resend view.
                startCountDown();
            }
        });
    }

    private void startCountDown() {
        if (countDownTimer != null)
            countDownTimer.start();
    }
}
