/*
 * Second step of adding a card. It sends a verification code to the email passed in the extras,
 * then forwards the code the user types to AddCardPasswordActivity. The email code is requested
 * once in initData and again on each tap of the resend text. Only a successful request starts the
 * 60-second countdown, which keeps that text disabled. The number, phone code, typed email code
 * and isHome flag are passed on to the next screen. The code is not checked on this screen.
 */
package com.ralvovel.xwallet.ui.card;

import android.content.Intent;
import android.os.CountDownTimer;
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
import com.ralvovel.xwallet.config.ErrorConfig;
import com.ralvovel.xwallet.utils.ActivityStackManager;
import com.ralvovel.xwallet.utils.DialogUtils;
import com.ralvovel.xwallet.utils.MaskUtils;

import network.http.client.core.result.ApiResponse;

public class AddCardEmailActivity extends BaseAppCompatActivity {
    /**
     * Assigned by AddCardEmailActivity_ViewBinding. initData and the timer use them, so the views
     * must be bound before either runs.
     */
    EditText edAddCardEmailValidate;
    TextView tvAddCardEmailCode;
    Button btnAddCardEmailNext;
    TextView tvTitleEmail;
    private Handler mHandler = new Handler();
    private String xpassNo;
    private String email;
    private String phoneCode;
    private boolean isHome;
    private ResendCountDownTimer countDownTimer;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_card_email;
    }

    @Override
    protected void initData() {
        setTitle(getString(R.string.add_card_title));
        // The timer lasts 60 seconds and ticks every second. It is created once and restarted by
        // startCountDown.
        countDownTimer = new ResendCountDownTimer(60000, 1000);
        Intent intent = getIntent();
        xpassNo = intent.getStringExtra("xpassNo");
        isHome = intent.getBooleanExtra("isHome", false);
        phoneCode = intent.getStringExtra("phoneCode");
        email = intent.getStringExtra("email");
        // The title shows only the masked form of the email produced by MaskUtils.maskEmail.
        String formatStr = String.format(getResources().getString(R.string.add_card_email_text), MaskUtils.maskEmail(email));
        tvTitleEmail.setText(formatStr);
        // The first code is requested as soon as the screen opens, without a tap.
        sendEmailCode();
    }

    @Override
    protected void initView() {
        ActivityStackManager.getInstance().addToActivityStack(this);
        edAddCardEmailValidate.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Next stays disabled while the code field is empty. Any non-empty text enables
                // it.
                if (TextUtils.isEmpty(edAddCardEmailValidate.getText().toString())) {
                    setNextEnabled(false);
                } else {
                    setNextEnabled(true);
                }
            }
        });
    }

    public void onClickView(View view) {
        int id = view.getId();
        if (id == R.id.btn_addCardEmailNext) {
            goToPasswordActivity();
        } else if (id == R.id.tv_addCardEmailCode) {
            sendEmailCode();
        }
    }

    private void cancelCountDown() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    @Override
    protected void onDestroy() {
        cancelCountDown();
        super.onDestroy();
    }

    private void goToPasswordActivity() {
        String emailCode = edAddCardEmailValidate.getText().toString();
        Intent intent = new Intent(context, AddCardPasswordActivity.class);
        intent.putExtra("xpassNo", xpassNo);
        intent.putExtra("phoneCode", phoneCode);
        intent.putExtra("emailCode", emailCode);
        intent.putExtra("isHome", isHome);
        startActivity(intent);
    }

    private void sendEmailCode() {
        // Without an email, nothing is sent and the countdown never starts, so the resend text
        // stays enabled.
        if (TextUtils.isEmpty(email)) {
            return;
        }
        DialogUtils.showLoadingDialog(this);
        ServerApi.getEmailCode(email, new ErrorHandlingCallback<ApiResponse<Boolean>>(context) {
            @Override
            public void onError(int code, String message) {
                super.onError(code, message);
                DialogUtils.dismissCurrentDialog();
                // A failed request stops any running countdown, so the user can try again.
                cancelCountDown();
                ErrorConfig.setResultInfo(code);
            }

            @Override
            public void onSuccess(ApiResponse<Boolean> response) {
                DialogUtils.dismissCurrentDialog();
                startCountDown();
            }
        });
    }

    private void setNextEnabled(boolean enabled) {
        if (enabled) {
            btnAddCardEmailNext.setEnabled(true);
        } else {
            btnAddCardEmailNext.setEnabled(false);
        }
    }

    private void startCountDown() {
        // Cancelling first makes a second success restart the count at 60 seconds instead of
        // running two countdowns.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer.start();
        }
    }

    private class ResendCountDownTimer extends CountDownTimer {

        public ResendCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            // Restores the resend label with its underline and makes it tappable again.
            tvAddCardEmailCode.setEnabled(true);
            tvAddCardEmailCode.setText(getString(R.string.add_card_email_add_card_email_code));
            tvAddCardEmailCode.getPaint().setUnderlineText(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division truncates, so 59999 ms left shows "59s". The text is disabled on
            // every tick, so resending is blocked while the countdown runs.
            tvAddCardEmailCode.setText(millisUntilFinished / 1000 + "s");
            tvAddCardEmailCode.setEnabled(false);
        }
    }
}
