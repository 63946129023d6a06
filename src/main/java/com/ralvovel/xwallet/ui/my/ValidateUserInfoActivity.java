/*
 * Collects a pay password plus a phone and/or email verification code, then submits a withdrawal
 * of the coin amount passed in through the launching Intent. initData reads the Intent extras and
 * the stored login profile, then shows the phone row, the email row or both, according to which
 * contact fields the profile has filled. The same profile check decides two things: which code
 * inputs InputWatcher requires before it enables submit, and which codes onViewClicked forwards. A
 * channel the user lacks is sent as an empty string. Each code-send request records its channel in
 * sendType, so the success or error callback starts or cancels that channel's 60-second resend
 * countdown.
 */
package com.ralvovel.xwallet.ui.my;

import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralrator.mewconnect.R;
import com.ralvovel.xwallet.base.BaseAppCompatActivity;
import com.ralvovel.xwallet.bean.LoginBean;
import com.ralvovel.xwallet.bean.RefreshBalanceBean;
import com.ralvovel.xwallet.config.ErrorConfig;
import com.ralvovel.xwallet.api.ErrorHandlingCallback;
import com.ralvovel.xwallet.api.ServerApi;
import com.ralvovel.xwallet.api.WithdrawApi;
import com.ralvovel.xwallet.utils.DialogUtils;
import com.ralvovel.xwallet.utils.ActivityStackManager;
import com.ralvovel.xwallet.utils.AmountFormatter;
import com.ralvovel.xwallet.utils.AppPreferences;

import network.http.client.core.result.ApiResponse;

import org.greenrobot.eventbus.EventBus;

/**
 * 转账验证码界面
 */
public class ValidateUserInfoActivity extends BaseAppCompatActivity {

    /**
     * ValidateUserInfoActivity_ViewBinding assigns these view references and sets them back to
     * null on unbind, so they are valid only between those two points.
     */
    TextView tvCoinNumberUnit;
    TextView tvCoinNumber;
    TextView tvCoinFee;
    TextView tvReceiveAddressUnit;
    TextView tvReceiveAddress;
    EditText etPayPwd;
    EditText etPhoneCode;
    EditText etEmailCode;
    TextView tvSendPhone;
    TextView tvSendEmail;
    RelativeLayout rlValidatePhone;
    RelativeLayout rlValidateEmail;
    Button btnSubmit;

    /**
     * balance and tipRate are only formatted for display; coinNum, not balance, is the amount
     * passed to the withdraw request.
     */
    private double balance;
    private double tipRate;
    private String unit;
    private String coinNum;
    private String address;
    private String cardNumber;
    private PhoneCountDownTimer phoneTimer;
    private EmailCountDownTimer emailTimer;
    private LoginBean userInfo;
    /**
     * Shared by both send paths: it is written before each request and read later in the
     * asynchronous callback to pick which timer to start or cancel.
     */
    private int sendType;//0:手机 1:邮箱

    @Override
    protected int getLayoutId() {
        return R.layout.activity_validate_user_info;
    }

    @Override
    protected void initView() {
        setTitle(getString(R.string.validate_user_info_title));
        // Each input gets its own watcher instance, but every instance re-checks all three fields,
        // so typing in any one of them updates the submit button.
        etPayPwd.addTextChangedListener(new InputWatcher());
        etEmailCode.addTextChangedListener(new InputWatcher());
        etPhoneCode.addTextChangedListener(new InputWatcher());
    }

    @Override
    protected void initData() {
        // Registers this screen so a later stack-wide finish, such as the one after a successful
        // withdrawal, can reach it.
        ActivityStackManager.getInstance().addToActivityStack(this);
        userInfo = AppPreferences.requireInstance().getLoginBean();
        // 60000 ms in total with 1000 ms ticks gives about one label update per second for one
        // minute.
        phoneTimer = new PhoneCountDownTimer(60000, 1000);
        emailTimer = new EmailCountDownTimer(60000, 1000);
        cardNumber = getIntent().getStringExtra("cardNum");
        address = getIntent().getStringExtra("address");
        // Missing numeric extras default to 0, which is then shown as a formatted zero.
        balance = getIntent().getDoubleExtra("balance", 0);
        unit = getIntent().getStringExtra("unit");
        tipRate = getIntent().getDoubleExtra("tipRate", 0);
        coinNum = getIntent().getStringExtra("coinNum");
        tvCoinNumberUnit.setText(unit + " " + getString(R.string.number_of_accounts));
        tvReceiveAddress.setText(address);
        tvCoinNumber.setText(AmountFormatter.formatEightDigits(balance));
        tvCoinFee.setText(AmountFormatter.formatTwoDigits(tipRate));
        // If both email and mobile are empty, no branch runs and both rows keep the visibility set
        // in the layout.
        if (!TextUtils.isEmpty(userInfo.getEmail()) && !TextUtils.isEmpty(userInfo.getMobile()))
        {
            rlValidatePhone.setVisibility(View.VISIBLE);
            rlValidateEmail.setVisibility(View.VISIBLE);
        } else if (!TextUtils.isEmpty(userInfo.getEmail())) {
            rlValidatePhone.setVisibility(View.GONE);
            rlValidateEmail.setVisibility(View.VISIBLE);
        } else if (!TextUtils.isEmpty(userInfo.getMobile())) {
            rlValidatePhone.setVisibility(View.VISIBLE);
            rlValidateEmail.setVisibility(View.GONE);
        }
        tvReceiveAddressUnit.setText(unit + getString(R.string.receiving_address));
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_sendPhone:
                sendPhoneCode();
                break;
            case R.id.tv_sendEmail:
                sendEmailCode();
                break;
            case R.id.btn_submit:
                // Both fields are read even when one row is hidden; the branch below blanks the
                // channel the profile has no contact for. For example, an email-only profile sends
                // (emailCode, "") whatever the hidden phone field holds.
                String emailCode = etEmailCode.getText().toString();
                String phoneCode = etPhoneCode.getText().toString();
                if (!TextUtils.isEmpty(userInfo.getEmail()) && !TextUtils.isEmpty(userInfo.getMobile())) {
                    submitWithCodes(emailCode, phoneCode);
                } else if (!TextUtils.isEmpty(userInfo.getEmail())) {
                    submitWithCodes(emailCode, "");
                } else if (!TextUtils.isEmpty(userInfo.getMobile())) {
                    submitWithCodes("", phoneCode);
                }
                break;
        }
    }

    /**
     * Returns without a request when the pay password is empty; otherwise it shows a loading
     * dialog that both callbacks dismiss.
     */
    private void submitWithCodes(String emailCode, String phoneCode) {
        String payPassword = etPayPwd.getText().toString();
        if (TextUtils.isEmpty(payPassword)) {
            return;
        }
        DialogUtils.showLoadingDialog(context);
        WithdrawApi.withdraw(cardNumber, address, coinNum, payPassword, phoneCode, unit, emailCode, new ErrorHandlingCallback<ApiResponse<Boolean>>(context) {

            @Override
            public void onSuccess(ApiResponse<Boolean> response) {
                DialogUtils.dismissCurrentDialog();
                // Only a true data flag posts the balance-refresh event and finishes the stacked
                // activities; a false result just closes the dialog and leaves this screen open.
                if (response.data) {
                    EventBus.getDefault().post(new RefreshBalanceBean(""));
                    ActivityStackManager.getInstance().finishStackActivities();
                }
            }

            @Override
            public void onError(int errCode, String message) {
                // The base callback's error handling runs first, then the dialog is dismissed and
                // the error code is passed to ErrorConfig.
                super.onError(errCode, message);
                DialogUtils.dismissCurrentDialog();
                ErrorConfig.setResultInfo(errCode);
            }
        });
    }

    private void sendPhoneCode() {
        // Returns without a request when the profile has no mobile number, so sendType keeps its
        // previous value.
        if (TextUtils.isEmpty(userInfo.getMobile())) return;
        sendType = 0;//发送的是手机验证码
        DialogUtils.showLoadingDialog(this);
        ServerApi.getMobileCode(userInfo.getMobile(), new ErrorHandlingCallback<ApiResponse<Boolean>>(this) {

            @Override
            public void onSuccess(ApiResponse<Boolean> response) {
                DialogUtils.dismissCurrentDialog();
                startCountDown();
            }

            @Override
            public void onError(int errCode, String message) {
                super.onError(errCode, message);
                DialogUtils.dismissCurrentDialog();
                cancelCountDown();
                ErrorConfig.setResultInfo(errCode);
            }
        });
    }

    private void sendEmailCode() {
        // Returns without a request when the profile has no email, leaving sendType unchanged.
        if (TextUtils.isEmpty(userInfo.getEmail())) return;
        sendType = 1;//发送邮箱验证码
        DialogUtils.showLoadingDialog(this);
        ServerApi.getEmailCode(userInfo.getEmail(), new ErrorHandlingCallback<ApiResponse<Boolean>>(context) {

            @Override
            public void onSuccess(ApiResponse<Boolean> response) {
                DialogUtils.dismissCurrentDialog();
                startCountDown();
            }

            @Override
            public void onError(int errCode, String message) {
                super.onError(errCode, message);
                DialogUtils.dismissCurrentDialog();
                cancelCountDown();
                ErrorConfig.setResultInfo(errCode);
            }
        });
    }

    /**
     * Cancelling before start makes a running countdown restart from the full 60 seconds instead
     * of continuing from where it was.
     */
    private void startCountDown() {
        // Any sendType other than 0 selects the email timer.
        if (sendType == 0) {
            if (phoneTimer != null) {
                phoneTimer.cancel();
                phoneTimer.start();
            }
        } else {
            if (emailTimer != null) {
                emailTimer.cancel();
                emailTimer.start();
            }
        }
    }

    private void cancelCountDown() {
        if (sendType == 0) {
            if (phoneTimer != null) {
                phoneTimer.cancel();
            }
        } else {
            if (emailTimer != null) {
                emailTimer.cancel();
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Both timers are cancelled so that no pending tick updates views after the activity is
        // gone.
        if (phoneTimer != null) {
            phoneTimer.cancel();
        }
        if (emailTimer != null) {
            emailTimer.cancel();
        }
        super.onDestroy();
    }

    /**
     * While counting, it disables the phone send link and shows the remaining whole seconds; for
     * example, 59400 ms left shows "59s" because integer division drops the fraction. On finish it
     * re-enables the link and restores its underlined text.
     */
    private class PhoneCountDownTimer extends CountDownTimer {

        PhoneCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            tvSendPhone.setEnabled(true);
            tvSendPhone.setText(getString(R.string.add_card_email_add_card_email_code));
            tvSendPhone.getPaint().setUnderlineText(true);//下划线
        }

        @Override
        public void onTick(long millisUntilFinished) {
            tvSendPhone.setText(millisUntilFinished / 1000 + "s");
            tvSendPhone.setEnabled(false);
        }
    }

    /**
     * Works like the phone timer but drives the email send link, so the two countdowns run
     * independently.
     */
    private class EmailCountDownTimer extends CountDownTimer {

        EmailCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            tvSendEmail.setEnabled(true);
            tvSendEmail.setText(getString(R.string.add_card_email_add_card_email_code));
            tvSendEmail.getPaint().setUnderlineText(true);//下划线
        }

        @Override
        public void onTick(long millisUntilFinished) {
            tvSendEmail.setText(millisUntilFinished / 1000 + "s");
            tvSendEmail.setEnabled(false);
        }
    }

    private class InputWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        /**
         * Requires the pay password plus the code for each channel the profile has; for an
         * email-only profile, a non-empty password and email code enable submit, whatever the
         * phone field holds. It reads userInfo, which initData loads.
         */
        @Override
        public void afterTextChanged(Editable s) {
            String payPwd = etPayPwd.getText().toString();
            String phoneCode = etPhoneCode.getText().toString();
            String emailCode = etEmailCode.getText().toString();
            // With neither email nor mobile in the profile, no branch runs and the button keeps
            // its current state.
            if (!TextUtils.isEmpty(userInfo.getEmail()) && !TextUtils.isEmpty(userInfo.getMobile())) {
                if (!TextUtils.isEmpty(payPwd) && !TextUtils.isEmpty(phoneCode) && !TextUtils.isEmpty(emailCode)) {
                    setSubmitEnabled(true);
                } else {
                    setSubmitEnabled(false);
                }
            } else if (!TextUtils.isEmpty(userInfo.getEmail())) {
                if (!TextUtils.isEmpty(payPwd) && !TextUtils.isEmpty(emailCode)) {
                    setSubmitEnabled(true);
                } else {
                    setSubmitEnabled(false);
                }
            } else if (!TextUtils.isEmpty(userInfo.getMobile())) {
                if (!TextUtils.isEmpty(payPwd) && !TextUtils.isEmpty(phoneCode)) {
                    setSubmitEnabled(true);
                } else {
                    setSubmitEnabled(false);
                }
            }
        }
    }

    /**
     * The only place in this class where the submit button's enabled state changes.
     */
    private void setSubmitEnabled(boolean enabled) {
        if (enabled) {
            btnSubmit.setEnabled(true);
        } else {
            btnSubmit.setEnabled(false);
        }
    }
}
