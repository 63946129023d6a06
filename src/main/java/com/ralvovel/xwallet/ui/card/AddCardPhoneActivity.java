/*
 * Verifies a phone number by SMS code as one step of adding a card, then forwards to
 * AddCardEmailActivity. initData reads the card number, phone, email and isHome extras, creates a
 * 60-second countdown and fills the title with the phone number, masked when it is the logged-in
 * user's own. initView enables Next only while the code field has text and immediately requests a
 * code, so it relies on initData having already set phoneNumber and codeTimer. While the countdown
 * runs, the get-code link stays disabled. A successful verification carries the typed code and the
 * other extras to the next screen.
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
import com.ralvovel.xwallet.base.BaseAppCompatActivity;
import com.ralvovel.xwallet.bean.LoginBean;
import com.ralvovel.xwallet.config.ErrorConfig;
import com.ralvovel.xwallet.api.ErrorHandlingCallback;
import com.ralvovel.xwallet.api.ServerApi;
import com.ralvovel.xwallet.utils.DialogUtils;
import com.ralvovel.xwallet.utils.ActivityStackManager;
import com.ralvovel.xwallet.utils.AppPreferences;
import com.ralvovel.xwallet.utils.PhoneUtils;

import network.http.client.core.result.ApiResponse;

public class AddCardPhoneActivity extends BaseAppCompatActivity {
    TextView tvTitlePhone;
    EditText edAddCardPhoneValidate;
    TextView tvAddCardPhoneCode;
    Button btnAddCardNext;

    /**
     * Created in initData and null before that, which is why every use is null-checked.
     */
    private CodeCountDownTimer codeTimer;
    private LoginBean loginInfo;
    private String cardPassNo;
    private String phoneNumber;
    private String email;
    private boolean fromHome;
    private final Handler handler = new Handler();

    /**
     * Handles the two bound clicks: the get-code link requests a new code, and the Next button
     * verifies the typed one.
     */
    public void onClickView(View view) {
        switch (view.getId()) {
            case R.id.tv_add_card_phone_code:
                sendPhoneCode();
                break;
            case R.id.btn_add_card_next:
                submitCode();
                break;
        }
    }

    /**
     * Used after a failed send and in onDestroy; CountDownTimer.cancel does not call onFinish, so
     * no further tick updates the link.
     */
    private void cancelCodeTimer() {
        if (codeTimer != null) {
            codeTimer.cancel();
        }
    }

    private void sendPhoneCode() {
        // With no phone number there is nothing to send, so the method returns before any dialog
        // appears.
        if (TextUtils.isEmpty(phoneNumber))
            return;
        DialogUtils.showLoadingDialog(this);
        ServerApi.getMobileCode(phoneNumber, new ErrorHandlingCallback<ApiResponse<Boolean>>(this) {
            @Override
            public void onError(int code, String message) {
                super.onError(code, message);
                DialogUtils.dismissCurrentDialog();
                // A failed send also stops any countdown still running from an earlier send.
                cancelCodeTimer();
                ErrorConfig.setResultInfo(code);
            }

            @Override
            public void onSuccess(ApiResponse<Boolean> response) {
                DialogUtils.dismissCurrentDialog();
                // The countdown starts only after the server accepts the request, so a failed
                // request never locks the link.
                restartCodeTimer();
            }
        });
    }

    /**
     * Cancelling first makes a resend start a fresh 60 seconds from now instead of continuing the
     * old countdown.
     */
    private void restartCodeTimer() {
        if (codeTimer != null) {
            codeTimer.cancel();
            codeTimer.start();
        }
    }

    private void submitCode() {
        String phoneCode = edAddCardPhoneValidate.getText().toString();
        // An empty code is ignored here, and the Next button's watcher keeps the button disabled
        // in that case anyway.
        if (TextUtils.isEmpty(phoneCode))
            return;
        DialogUtils.showLoadingDialog(this);
        ServerApi.verifyMobileCode(phoneNumber, phoneCode, new ErrorHandlingCallback<ApiResponse<Boolean>>(this) {
            @Override
            public void onError(int code, String message) {
                super.onError(code, message);
                DialogUtils.dismissCurrentDialog();
                ErrorConfig.setResultInfo(code);
            }

            @Override
            public void onSuccess(ApiResponse<Boolean> response) {
                DialogUtils.dismissCurrentDialog();
                navigateToEmail();
            }
        });
    }

    private void navigateToEmail() {
        // Reads the field again when the verification response arrives; if it has been emptied in
        // the meantime, no screen opens.
        String code = edAddCardPhoneValidate.getText().toString();
        if (!TextUtils.isEmpty(code)){
            // These extra keys are what the next screen receives; the verified code travels under
            // "phoneCode" and the card number under "xpassNo".
            Intent intent = new Intent(context,AddCardEmailActivity.class);
            intent.putExtra("xpassNo",cardPassNo);
            intent.putExtra("phoneCode",code);
            intent.putExtra("email",email);
            intent.putExtra("isHome", fromHome);
            startActivity(intent);
        }
    }

    @Override
    protected void initData() {
        setTitle(getString(R.string.wallet_card));
        loginInfo = AppPreferences.requireInstance().getLoginBean();
        // 60000 ms in total with a tick every 1000 ms, so the link shows a seconds count for about
        // a minute.
        codeTimer = new CodeCountDownTimer(60000, 1000);
        Intent intent = getIntent();
        cardPassNo = intent.getStringExtra("xpassNo");
        phoneNumber = intent.getStringExtra("phone");
        email = intent.getStringExtra("email");
        fromHome = intent.getBooleanExtra("isHome", false);
        // The resource string is a format pattern whose placeholder receives the phone text chosen
        // below.
        String phoneValid = getResources().getString(R.string.add_card_phone_valid);
        // The logged-in user's own number is shown masked
        if (phoneNumber.equals(loginInfo.getMobile())) {
            String phone = loginInfo.getMobile();
            // maskMiddle receives the stored number length along with the number itself.
            phone = PhoneUtils.maskMiddle(phone, loginInfo.getMobileNumLength());
            phoneValid = String.format(phoneValid, phone);
            tvTitlePhone.setText(phoneValid);
        } else {
            phoneValid = String.format(phoneValid, phoneNumber);
            tvTitlePhone.setText(phoneValid);
        }
    }
    @Override
    protected void initView() {
        ActivityStackManager.getInstance().addToActivityStack(this);
        // Next is enabled exactly when the code field is non-empty; the local variable named
        // phoneNumber inside holds the typed code and shadows the field.
        edAddCardPhoneValidate.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String phoneNumber = edAddCardPhoneValidate.getText().toString();
                if (TextUtils.isEmpty(phoneNumber)) {
                    setNextEnabled(false);
                } else {
                    setNextEnabled(true);
                }
            }
        });
        // Requests the first code as soon as the views are set up, using the phoneNumber that
        // initData read.
        sendPhoneCode();
    }

    private void setNextEnabled(boolean isEnabled) {
        if (isEnabled) {
            btnAddCardNext.setEnabled(true);
        } else {
            btnAddCardNext.setEnabled(false);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_phone_card;
    }

    @Override
    protected void onDestroy() {
        // Cancelled before super.onDestroy so pending ticks stop updating the views of a finishing
        // activity.
        cancelCodeTimer();
        super.onDestroy();
    }

    /**
     * An inner class, so its callbacks reach the activity's tvAddCardPhoneCode directly.
     */
    private class CodeCountDownTimer extends CountDownTimer {
        public CodeCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            // When time runs out, the link is enabled again, its text goes back to the get-code
            // label and it is underlined.
            tvAddCardPhoneCode.setEnabled(true);
            tvAddCardPhoneCode.setText(getString(R.string.common_ui_get_auth_code));
            tvAddCardPhoneCode.getPaint().setUnderlineText(true);

        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division drops the fraction, so 42500 ms left shows "42s"; every tick also
            // disables the link, so it cannot be pressed during the countdown.
            tvAddCardPhoneCode.setText(millisUntilFinished / 1000 + "s");
            tvAddCardPhoneCode.setEnabled(false);
        }
    }

}
