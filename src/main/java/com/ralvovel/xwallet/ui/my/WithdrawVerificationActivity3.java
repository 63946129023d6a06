/*
 * SMS-code step of the withdrawal, opened from WithdrawVerificationActivity2 when the user has
 * both an email and a mobile. It shows the masked mobile number, lets the user request an SMS
 * code, and enables Next only while the code field is non-empty. Next verifies the code with
 * ServerApi. On success it opens WithdrawVerificationActivity4 with the received extras, the
 * earlier "emailCode" and the new "phoneCode". A SendCodeTimer labelled "SMS" runs the resend
 * countdown, and onDestroy resets it.
 */
package com.ralvovel.xwallet.ui.my;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.ralrator.mewconnect.R;
import com.ralvovel.xwallet.api.ErrorHandlingCallback;
import com.ralvovel.xwallet.api.ServerApi;
import com.ralvovel.xwallet.base.BaseAppCompatActivity;
import com.ralvovel.xwallet.bean.LoginBean;
import com.ralvovel.xwallet.config.ErrorConfig;
import com.ralvovel.xwallet.utils.ActivityStackManager;
import com.ralvovel.xwallet.utils.AppPreferences;
import com.ralvovel.xwallet.utils.DialogUtils;
import com.ralvovel.xwallet.utils.PhoneUtils;
import com.ralvovel.xwallet.utils.SendCodeTimer;

import network.http.client.core.result.ApiResponse;

public class WithdrawVerificationActivity3 extends BaseAppCompatActivity {
    TextView tvWithdrawPhone;
    EditText etWithdrawPhoneCode;
    Button btnWithdrawNext3;
    TextView tvSendSmsCode;
    //cardNum
    private String cardNum;
    //address
    private String address;
    private double balance;
    private String unit;
    private double tipRate;
    private String coinNum;
    /**
     * This is the email code verified in the previous step, carried through unchanged to
     * WithdrawVerificationActivity4.
     */
    private String emailCode;
    private double minWithDraw;

    private LoginBean loginUser;
    private SendCodeTimer smsTimer;

    @Override
    protected void initView() {
        // Added so that finishAllActivities in WithdrawVerificationActivity1 also closes this step
        // after a successful withdrawal.
        ActivityStackManager.getInstance().addToActivityStack(this);
        setTitle(getString(R.string.withdraw_text));
        cardNum = getIntent().getStringExtra("cardNum");
        address = getIntent().getStringExtra("address");
        balance = getIntent().getDoubleExtra("balance", 0);
        unit = getIntent().getStringExtra("unit");
        tipRate = getIntent().getDoubleExtra("tipRate", 0);
        coinNum = getIntent().getStringExtra("coinNum");
        emailCode = getIntent().getStringExtra("emailCode");
        minWithDraw = getIntent().getDoubleExtra("minWithDraw", 0);
        loginUser = AppPreferences.requireInstance().getLoginBean();

        // maskMiddle receives the mobile number and the stored number length. loginUser must be
        // non-null for this line to run.
        tvWithdrawPhone.setText(PhoneUtils.maskMiddle(loginUser.getMobile(), loginUser.getMobileNumLength()));
        etWithdrawPhoneCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Next is enabled exactly when the field holds at least one character.
                if (!TextUtils.isEmpty(etWithdrawPhoneCode.getText().toString())) {
                    setNextButtonEnabled(true);
                } else {
                    setNextButtonEnabled(false);

                }
            }
        });
        showSoftInputFromWindow(etWithdrawPhoneCode);
        smsTimer = new SendCodeTimer("SMS", false);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_withdraw_send_verification3;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The countdown started by sendPhoneCode is reset so it does not outlive the activity.
        if (smsTimer != null) {
            smsTimer.resetCountdown();
        }
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_send_sms_code:
                sendPhoneCode();
                break;
            case R.id.btn_withdraw_next3:
                verifyPhoneCode();
                break;
        }
    }

    /**
     * Both guards return without a message, which leaves the screen unchanged.
     */
    private void verifyPhoneCode() {
        String code = etWithdrawPhoneCode.getText().toString();
        if (loginUser == null) {
            return;
        }
        if (TextUtils.isEmpty(code)) {
            return;
        }
        DialogUtils.showLoadingDialog(this);
        // The code is checked against the mobile from the saved login, not a number typed on this
        // screen.
        ServerApi.verifyMobileCode(loginUser.getMobile(), code, new ErrorHandlingCallback<ApiResponse<Boolean>>(this) {
            @Override
            public void onSuccess(ApiResponse<Boolean> result) {
                DialogUtils.dismissCurrentDialog();
                Intent intent = new Intent(context, WithdrawVerificationActivity4.class);
                intent.putExtra("cardNum", cardNum);
                intent.putExtra("address", address);
                intent.putExtra("unit", unit);
                intent.putExtra("balance", balance);
                intent.putExtra("tipRate", tipRate);
                intent.putExtra("coinNum", coinNum);
                // Both codes go forward: "phoneCode" from this screen and "emailCode" as received.
                // Only on this path does WithdrawVerificationActivity4 get both.
                intent.putExtra("phoneCode", code);
                intent.putExtra("emailCode", emailCode);
                intent.putExtra("minWithDraw", minWithDraw);
                startActivity(intent);
            }

            @Override
            public void onError(int errorCode, String message) {
                super.onError(errorCode, message);
                DialogUtils.dismissCurrentDialog();
                ErrorConfig.setResultInfo(errorCode);
            }
        });
    }

    private void sendPhoneCode() {

        String mobile = loginUser.getMobile();
        // Returns without any request or message when the saved login has no mobile.
        if (TextUtils.isEmpty(mobile)) {
            return;
        }

        DialogUtils.showLoadingDialog(this);
        ServerApi.getMobileCode(mobile, new ErrorHandlingCallback<ApiResponse<Boolean>>(this) {
            @Override
            public void onSuccess(ApiResponse<Boolean> result) {
                // Here the countdown starts before the loading dialog is dismissed. On error no
                // countdown is started.
                smsTimer.startCountdown(tvSendSmsCode, 60, getString(R.string.hint_code));
                DialogUtils.dismissCurrentDialog();
            }

            @Override
            public void onError(int errorCode, String message) {
                super.onError(errorCode, message);
                DialogUtils.dismissCurrentDialog();
                ErrorConfig.setResultInfo(errorCode);
            }
        });
    }

    private void setNextButtonEnabled(boolean isEnable) {
        if (isEnable) {
            btnWithdrawNext3.setEnabled(true);
        } else {
            btnWithdrawNext3.setEnabled(false);
        }
    }


}
