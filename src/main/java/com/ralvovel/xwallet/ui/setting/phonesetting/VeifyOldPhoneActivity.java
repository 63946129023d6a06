/*
 * Handles the first step of changing the phone number: the user requests an SMS code for the
 * current number, enters it, and the server checks it. The number comes from the saved login bean
 * in initData; sendSmsCode and verifyCode both use it, and both do nothing when no login is saved.
 * A successful check opens PhoneSettingNewActivity with the code as "oldMobileCode". The link for
 * users without access to the old phone opens ForgetOldMobileActivity.
 */
package com.ralvovel.xwallet.ui.setting.phonesetting;

import android.content.Intent;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.ralvovel.xwallet.R;
import com.ralvovel.xwallet.api.ErrorHandlingCallback;
import com.ralvovel.xwallet.api.ServerApi;
import com.ralvovel.xwallet.base.BaseAppCompatActivity;
import com.ralvovel.xwallet.bean.LoginBean;
import com.ralvovel.xwallet.bean.NationBean;
import com.ralvovel.xwallet.db.NationStore;
import com.ralvovel.xwallet.config.ErrorConfig;
import com.ralvovel.xwallet.utils.ActivityStackManager;
import com.ralvovel.xwallet.utils.AppPreferences;
import com.ralvovel.xwallet.utils.DebugLogger;
import com.ralvovel.xwallet.utils.DialogUtils;
import com.ralvovel.xwallet.utils.PhoneUtils;
import com.ralvovel.xwallet.utils.SendCodeTimer;

import network.http.client.core.result.ApiResponse;

import java.util.ArrayList;
import java.util.List;

public class VeifyOldPhoneActivity extends BaseAppCompatActivity {

    TextView tvMobile;
    TextView tvOldphoneEnable;
    Button btVerifyNext;
    EditText etCodeNumber;
    private SendCodeTimer countDownTimer;
    TextView tvSendSmsCode;
    LoginBean loginBean;
    /**
     * The number sent to the server for both requests; it is set from the login bean and, when the
     * nation store has entries, stripped of parentheses, hyphens and whitespace.
     */
    String mobile;

    /**
     * Filled from NationStore in initData.
     */
    List<NationBean> nations = new ArrayList<>();

    @Override
    protected void initData() {
        loginBean = AppPreferences.requireInstance().getLoginBean();
        if (loginBean != null) {
            // The screen shows only a masked number, while the full number is kept in mobile.
            tvMobile.setText(PhoneUtils.maskMiddle(loginBean.getMobile(), loginBean.getMobileNumLength()));
            mobile = loginBean.getMobile();
            DebugLogger.logInfo(loginBean.getMobile());
            if (loginBean != null && loginBean.getMobileNum() != null) {
                String mobileMum = loginBean.getMobileNum().trim();
            }

            // The number is cleaned only when the nation store has entries, so "(12) 345-6789"
            // becomes "123456789"; otherwise it is sent as stored.
            if (NationStore.getNations(this) != null && NationStore.getNations(this).size() > 0) {
                nations.addAll(NationStore.getNations(this));
                mobile = getMobile().replaceAll("\\(|\\)|-|\\s*", "");
                DebugLogger.logInfo(mobile);
            }
        }
        etCodeNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any non-empty text enables the Next button; length and format are left to the
                // server.
                if (!TextUtils.isEmpty(etCodeNumber.getText().toString())) {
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
        setTitle(getString(R.string.setting_phone_number));
        // Posted to run 100 ms later, after the focus request below has already been made on the
        // code field.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                showSoftKeyboard();
            }
        }, 100);
        etCodeNumber.setFocusable(true);
        etCodeNumber.setFocusableInTouchMode(true);
        etCodeNumber.requestFocus();
        // Drives the 60-second resend countdown on tvSendSmsCode after a successful send.
        countDownTimer = new SendCodeTimer("SMS", false);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_veify_old_phone;
    }

    /**
     * Assumes loginBean is not null; initData calls this only inside its null check.
     */
    public String getMobile() {
        return this.loginBean.getMobile();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Guarded so that a missing timer does not throw during teardown.
        if (countDownTimer != null) {
            countDownTimer.resetCountdown();
        }
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bt_verify_next:
                String code = etCodeNumber.getText().toString().trim();
                // An empty code shows a toast and sends nothing.
                if (checkCodeNotEmpty(code)) {
                    // 验证短信验证码 code
                    verifyCode(code);
                }
                break;
            case R.id.tv_oldphone_enable:
                startActivity(new Intent(VeifyOldPhoneActivity.this, ForgetOldMobileActivity.class));
                break;
            case R.id.tv_send_sms_code:
                sendSmsCode();
                break;
        }
    }

    private void verifyCode(String code) {
        // Without a saved login there is no number to verify against, so the request is skipped.
        if (loginBean == null) return;
        DialogUtils.showLoadingDialog(this);
        ServerApi.verifyMobileCode(
                mobile,
                code,
                new ErrorHandlingCallback<ApiResponse<Boolean>>(this) {
                    @Override
                    public void onError(int errorCode, String message) {
                        super.onError(errorCode, message);
                        DialogUtils.dismissCurrentDialog();
                        ErrorConfig.setResultInfo(errorCode);

                    }

                    @Override
                    public void onSuccess(ApiResponse<Boolean> response) {
                        DialogUtils.dismissCurrentDialog();
                        Intent intent = new Intent(VeifyOldPhoneActivity.this, PhoneSettingNewActivity.class);
                        // The verified code goes on as "oldMobileCode", which
                        // PhoneSettingNewActivity reads in initData and sends with updateMobile.
                        intent.putExtra("oldMobileCode", code);
                        startActivity(intent);
                    }
                }
        );
    }

    /**
     * Returns false and shows a hint when the code is empty; because onViewClicked trims it first,
     * whitespace-only input counts as empty.
     */
    private boolean checkCodeNotEmpty(String code) {
        if (TextUtils.isEmpty(code)) {
            showToast(getString(R.string.hint_input_correct_verification_code_));
            return false;
        }
        return true;
    }

    private void sendSmsCode() {
        // Same guard as verifyCode: with no saved login there is no number to send to.
        if (loginBean == null) return;
        DialogUtils.showLoadingDialog(this);
        ServerApi.getMobileCode(
                mobile,
                new ErrorHandlingCallback<ApiResponse<Boolean>>(this) {
                    @Override
                    public void onError(int errorCode, String message) {
                        super.onError(errorCode, message);
                        DialogUtils.dismissCurrentDialog();
                        ErrorConfig.setResultInfo(errorCode);

                    }

                    @Override
                    public void onSuccess(ApiResponse<Boolean> response) {
                        DialogUtils.dismissCurrentDialog();
                        // The countdown starts only after the server accepts the request, so a
                        // failed send leaves the label unchanged for a retry.
                        countDownTimer.startCountdown(tvSendSmsCode, 60, getString(R.string.resend));
                        DebugLogger.logDebug("获取手机验证码成功>" + String.valueOf(response.data));
                    }
                }
        );
    }

    private void setNextEnabled(boolean enabled) {
        if (enabled) {
            btVerifyNext.setEnabled(true);
        } else {
            btVerifyNext.setEnabled(false);
        }
    }
}
