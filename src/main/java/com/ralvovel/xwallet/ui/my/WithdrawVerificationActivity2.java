/*
 * Email-code step of the withdrawal. It shows the user's masked email, lets the user request a
 * code, and enables Next only while the code field is non-empty. Next verifies the code with
 * ServerApi. On success it starts WithdrawVerificationActivity3 when the saved login has both an
 * email and a mobile, and WithdrawVerificationActivity4 otherwise. Either way it passes on the
 * withdrawal extras plus the entered code as "emailCode". A SendCodeTimer runs the countdown on
 * the send label, and onDestroy resets it.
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
import com.ralvovel.xwallet.utils.MaskUtils;
import com.ralvovel.xwallet.utils.SendCodeTimer;

import network.http.client.core.result.ApiResponse;

public class WithdrawVerificationActivity2 extends BaseAppCompatActivity {

    /**
     * These must be assigned by WithdrawVerificationActivity2_ViewBinding before initView runs,
     * since initView writes to them.
     */
    TextView tvWithdrawEmail;
    EditText etWithdrawEmailCode;
    Button btnWithdrawNext2;
    TextView tvSendEmailCode;

    //cardNum
    private String cardNum;
    //address
    private String address;
    private double balance;
    private String unit;
    private double tipRate;
    private String coinNum;
    private double minWithDraw;
    /**
     * Created in initView with the "Email" label. It drives the countdown on tvSendEmailCode after
     * a send succeeds.
     */
    SendCodeTimer emailTimer;
    private LoginBean loginUser;

    @Override
    protected void initView() {
        // Added so that the final submit in WithdrawVerificationActivity1 can close this step
        // through finishAllActivities.
        ActivityStackManager.getInstance().addToActivityStack(this);
        setTitle(getString(R.string.withdraw_text));
        // The extras are read once here and forwarded unchanged to the next step; a missing double
        // extra becomes 0.
        cardNum = getIntent().getStringExtra("cardNum");
        address = getIntent().getStringExtra("address");
        balance = getIntent().getDoubleExtra("balance", 0);
        unit = getIntent().getStringExtra("unit");
        tipRate = getIntent().getDoubleExtra("tipRate", 0);
        coinNum = getIntent().getStringExtra("coinNum");
        minWithDraw = getIntent().getDoubleExtra("minWithDraw", 0);
        // loginUser must be non-null at this point, because the next line reads its email.
        loginUser = AppPreferences.requireInstance().getLoginBean();

        tvWithdrawEmail.setText(MaskUtils.maskEmail(loginUser.getEmail()));
        etWithdrawEmailCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Next is enabled exactly when the field holds at least one character and disabled
                // again when it is cleared.
                if (!TextUtils.isEmpty(etWithdrawEmailCode.getText().toString())) {
                    setNextButtonEnabled(true);
                } else {
                    setNextButtonEnabled(false);

                }
            }
        });
        showSoftInputFromWindow(etWithdrawEmailCode);
        emailTimer = new SendCodeTimer("Email", false);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_withdraw_send_verification2;
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The countdown started by sendEmailCode is reset so it does not outlive the activity.
        if (emailTimer != null) {
            emailTimer.resetCountdown();
        }
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_send_email_code:
                sendEmailCode();
                break;
            case R.id.btn_withdraw_next2:
                verifyEmailCode();
                break;
        }
    }

    /**
     * Both guards return without a message. The empty-code check repeats the TextWatcher's rule in
     * case onViewClicked is reached with an empty field.
     */
    private void verifyEmailCode() {
        String code = etWithdrawEmailCode.getText().toString();
        if (loginUser == null) {
            return;
        }
        if (TextUtils.isEmpty(code)) {
            return;
        }
        DialogUtils.showLoadingDialog(this);
        ServerApi.verifyEmailCode(loginUser.getEmail(), code, new ErrorHandlingCallback<ApiResponse<Boolean>>(this) {
            @Override
            public void onSuccess(ApiResponse<Boolean> result) {
                DialogUtils.dismissCurrentDialog();
                // Branch example: with a non-empty email and an empty mobile, the phone step is
                // skipped and WithdrawVerificationActivity4 opens without a "phoneCode" extra.
                // With both present, WithdrawVerificationActivity3 collects the SMS code first.
                if (!TextUtils.isEmpty(loginUser.getEmail()) && !TextUtils.isEmpty(loginUser.getMobile())) {
                    Intent intent = new Intent(context, WithdrawVerificationActivity3.class);
                    intent.putExtra("cardNum", cardNum);
                    intent.putExtra("address", address);
                    intent.putExtra("unit", unit);
                    intent.putExtra("balance", balance);
                    intent.putExtra("tipRate", tipRate);
                    intent.putExtra("coinNum", coinNum);
                    // code is the local value read when Next was pressed, so later edits to the
                    // field do not change what is forwarded.
                    intent.putExtra("emailCode", code);
                    intent.putExtra("minWithDraw", minWithDraw);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(context, WithdrawVerificationActivity4.class);
                    intent.putExtra("cardNum", cardNum);
                    intent.putExtra("address", address);
                    intent.putExtra("unit", unit);
                    intent.putExtra("balance", balance);
                    intent.putExtra("tipRate", tipRate);
                    intent.putExtra("coinNum", coinNum);
                    intent.putExtra("emailCode", code);
                    intent.putExtra("minWithDraw", minWithDraw);
                    startActivity(intent);
                }
            }

            @Override
            public void onError(int errorCode, String message) {
                super.onError(errorCode, message);
                DialogUtils.dismissCurrentDialog();
                ErrorConfig.setResultInfo(errorCode);
            }
        });

    }

    /**
     * Returns without any request or message when the saved login has no email.
     */
    private void sendEmailCode() {
        String email = loginUser.getEmail();
        if (TextUtils.isEmpty(email)) {
            return;
        }

        DialogUtils.showLoadingDialog(this);
        ServerApi.getEmailCode(email, new ErrorHandlingCallback<ApiResponse<Boolean>>(this) {
            @Override
            public void onSuccess(ApiResponse<Boolean> result) {
                DialogUtils.dismissCurrentDialog();
                // The countdown starts only after the server accepts the request; on error no
                // countdown is started.
                emailTimer.startCountdown(tvSendEmailCode, 60, getString(R.string.hint_code));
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
            btnWithdrawNext2.setEnabled(true);
        } else {
            btnWithdrawNext2.setEnabled(false);
        }
    }

}
