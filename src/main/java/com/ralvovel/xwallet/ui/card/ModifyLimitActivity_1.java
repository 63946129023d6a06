/*
 * Shows a card's limit with a live estimate of its value in a legal currency, plus an email-code
 * link. initView reads the card number, the limit as a string, a rate and a currency unit from the
 * intent, then fills the views. It attaches a watcher that recomputes the estimate after each
 * edit. Tapping the email link requests a code for the profile email and, on success, starts a
 * 60-second countdown; the countdown is cancelled on error and in onDestroy.
 */
package com.ralvovel.xwallet.ui.card;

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
import com.ralvovel.xwallet.bean.LoginBean;
import com.ralvovel.xwallet.config.ErrorConfig;
import com.ralvovel.xwallet.utils.AmountFormatter;
import com.ralvovel.xwallet.utils.AppPreferences;
import com.ralvovel.xwallet.utils.DialogUtils;
import com.ralvovel.xwallet.utils.MaskUtils;

import network.http.client.core.result.ApiResponse;

public class ModifyLimitActivity_1 extends BaseAppCompatActivity {
    /**
     * Package-visible so ModifyLimitActivity_1_ViewBinding can assign and clear these fields.
     */
    TextView tvModifyCardNo;
    EditText tvUpdateBtcLimit;
    TextView tvCoinApproximate;
    TextView tvMaximumLimit;
    EditText edModifyEmailCode;
    TextView tvSendEmailBtcLimit;
    Button btnBtcLimitNext;
    private SendCodeTimer sendCodeTimer;
    private String cardNo;
    /**
     * Kept as the raw string extra and formatted only for display.
     */
    private String limit;
    /**
     * Defaults to 0.00 when the intent has no "rate" extra, which makes every estimate zero.
     */
    private double rate;
    private String legalUnit;

    public ModifyLimitActivity_1() {
        new Handler();
    }

    /**
     * The null check covers calls made before initView has created the timer.
     */
    private void cancelCodeTimer() {
        if (sendCodeTimer != null) {
            sendCodeTimer.cancel();
        }
    }

    /**
     * The code goes to the email of the stored login profile. With no email there it returns
     * without a request.
     */
    private void sendEmailCode() {
        // The profile is read at click time rather than cached in a field.
        LoginBean userInfo = AppPreferences.requireInstance().getLoginBean();
        String email = userInfo != null ? userInfo.getEmail() : null;
        if (TextUtils.isEmpty(email)) {
            return;
        }
        DialogUtils.showLoadingDialog(context);
        ServerApi.getEmailCode(email, new ErrorHandlingCallback<ApiResponse<Boolean>>(context) {

            @Override
            public void onError(int code, String error) {
                super.onError(code, error);
                ErrorConfig.setResultInfo(code);
                DialogUtils.dismissCurrentDialog();
                cancelCodeTimer();
            }

            @Override
            public void onSuccess(ApiResponse<Boolean> data) {
                DialogUtils.dismissCurrentDialog();
                startCodeTimer();
            }

        });
    }

    /**
     * Cancelling first removes pending ticks, so a repeat request restarts a single countdown from
     * 60 seconds.
     */
    private void startCodeTimer() {
        if (sendCodeTimer != null) {
            sendCodeTimer.cancel();
            sendCodeTimer.start();
        }
    }

    @Override
    protected void initView() {
        cardNo = getIntent().getStringExtra("cardNo");
        limit = getIntent().getStringExtra("limit");
        rate = getIntent().getDoubleExtra("rate", 0.00);
        legalUnit = getIntent().getStringExtra("legalUnit");
        sendCodeTimer = new SendCodeTimer(60000, 1000);
        // An empty or missing card number shows empty text without calling MaskUtils.
        String cardLast = TextUtils.isEmpty(cardNo) ? "" : MaskUtils.formatCardNumber(cardNo);
        tvModifyCardNo.setText(cardLast);
        // Prefills the formatted limit and puts the cursor after it.
        if (!TextUtils.isEmpty(AmountFormatter.formatTwoDigitsOrZero(limit))) {
            tvUpdateBtcLimit.setText(AmountFormatter.formatTwoDigitsOrZero(limit));
            tvUpdateBtcLimit.setSelection(AmountFormatter.formatTwoDigitsOrZero(limit).length());
        }
        tvUpdateBtcLimit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                String balanceString = tvUpdateBtcLimit.getText().toString();
                // Empty text leaves the previous estimate in place. Unparseable text such as "."
                // or "1.2.3" returns without updating it.
                if (!TextUtils.isEmpty(balanceString)) {
                    double balance;
                    try {
                        balance = Double.parseDouble(balanceString);
                    } catch (NumberFormatException e) {
                        return;
                    }
                    // Plain double arithmetic with no rounding: "2.5" at rate 4000.0 with unit
                    // "USD" shows "≈10000.0USD", while "0.1" at rate 3.0 shows
                    // "≈0.30000000000000004USD".
                    tvCoinApproximate.setText("≈" + balance * rate + legalUnit);
                }
            }
        });

    }


    public void onClickView(View v) {
        switch (v.getId()) {
            case R.id.tvSendEmailBtcLimit:
                sendEmailCode();
                break;
        }
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_modify_limit_1;
    }

    @Override
    protected void initData() {

    }

    /**
     * Stops the countdown so no tick touches the link after destruction.
     */
    @Override
    protected void onDestroy() {
        cancelCodeTimer();
        super.onDestroy();
    }

    /**
     * Ticks once per second for 60 seconds, disabling the email link and showing the seconds left.
     * onFinish restores the default label, the underline and clickability.
     */
    private class SendCodeTimer extends CountDownTimer {

        public SendCodeTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            tvSendEmailBtcLimit.setEnabled(true);
            tvSendEmailBtcLimit.setText(getString(R.string.get_auth_code));
            tvSendEmailBtcLimit.getPaint().setUnderlineText(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division, e.g. 30,400 ms left shows "30s".
            tvSendEmailBtcLimit.setText(millisUntilFinished / 1000 + "s");
            tvSendEmailBtcLimit.setEnabled(false);
        }
    }
}
