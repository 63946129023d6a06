/*
 * Lets the user change a card's limit after confirming with a pay password, a phone code and an
 * email code. initView reads the card number, the current limit and the currency unit from the
 * launching intent, and the mobile number and email from the stored login profile. It then fills
 * the views and attaches watchers that enable the submit button only while all four inputs are
 * non-empty. Each code link sends a request and, on success, starts that link's 60-second
 * countdown; codeType records which link was used last, so startCodeTimer and cancelCodeTimer act
 * on the matching timer. Submitting sends the new limit and, on a true result, posts an event and
 * closes the screen.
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
import com.ralvovel.xwallet.api.CardApi;
import com.ralvovel.xwallet.api.ErrorHandlingCallback;
import com.ralvovel.xwallet.api.ServerApi;
import com.ralvovel.xwallet.base.BaseAppCompatActivity;
import com.ralvovel.xwallet.bean.LoginBean;
import com.ralvovel.xwallet.config.ErrorConfig;
import com.ralvovel.xwallet.utils.ActivityStackManager;
import com.ralvovel.xwallet.utils.AmountFormatter;
import com.ralvovel.xwallet.utils.AppPreferences;
import com.ralvovel.xwallet.utils.DebugLogger;
import com.ralvovel.xwallet.utils.DialogUtils;
import com.ralvovel.xwallet.utils.KeyboardUtils2;
import com.ralvovel.xwallet.utils.MaskUtils;

import org.greenrobot.eventbus.EventBus;

import network.http.client.core.result.ApiResponse;

public class ModifyCardLimitActivity extends BaseAppCompatActivity {

    /**
     * View fields are package-visible because ModifyCardLimitActivity_ViewBinding assigns them
     * directly and sets them back to null in unbind.
     */
    TextView tv_cardSettingTitle;
    TextView tv_updateCardNo;
    EditText tv_updateCardLimit;
    TextView tvBTCLimitTitle;
    EditText ed_updatePayPassword;
    EditText ed_updatePhoneValidate;
    EditText ed_updateEmailValidate;
    TextView tv_cardSetGetCode;
    TextView tv_setCardEmailCode;
    Button btn_updateLimit;
    /**
     * Both timers are created in initView and are null before it runs, which is why every use
     * checks for null.
     */
    private PhoneCodeTimer phoneCodeTimer;
    private EmailCodeTimer emailCodeTimer;
    private LoginBean userInfo;
    private String mobile;
    private String email;
    private String cardNo;
    /**
     * Filled from the "limit" double extra, or 0.00 when the intent carries none.
     */
    private double limit;
    private String currencyUnit;
    // 0: phone code timer, 1: email code timer
    private int codeType;
    /**
     * Created with the activity and bound to the looper of the thread that constructs it; only
     * hideKeyboard posts to it.
     */
    private final Handler handler = new Handler();

    public ModifyCardLimitActivity() {
    }

    /**
     * Acts only on the timer of the most recently requested code, because codeType is set just
     * before each request.
     */
    private void cancelCodeTimer() {
        if (codeType == 0) {
            if (phoneCodeTimer != null) {
                phoneCodeTimer.cancel();
            }
        } else {
            if (emailCodeTimer != null) {
                emailCodeTimer.cancel();
            }
        }
    }

    /**
     * Returns without a request when the profile gave no email. Setting codeType to 1 first makes
     * the callbacks' start or cancel hit the email timer. The loading dialog is dismissed in both
     * callbacks.
     */
    private void sendEmailCode() {
        if (TextUtils.isEmpty(email)) {
            return;
        }
        codeType = 1;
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
     * Same flow as sendEmailCode, for the mobile number with codeType 0. The countdown starts only
     * after a successful reply, so the link stays enabled while the request is in flight.
     */
    private void sendPhoneCode() {
        if (TextUtils.isEmpty(mobile)) {
            return;
        }
        codeType = 0;
        DialogUtils.showLoadingDialog(context);
        ServerApi.getMobileCode(mobile, new ErrorHandlingCallback<ApiResponse<Boolean>>(ModifyCardLimitActivity.this) {
            @Override
            public void onError(int code, String error) {
                super.onError(code, error);
                ErrorConfig.setResultInfo(code);
                DialogUtils.dismissCurrentDialog();
                cancelCodeTimer();
            }

            @Override
            public void onSuccess(ApiResponse<Boolean> data) {
                DebugLogger.logDebug("获取手机验证码成功>" + data.data);
                DialogUtils.dismissCurrentDialog();
                startCodeTimer();
            }
        });
    }

    /**
     * Runs KeyboardUtils2.toggleKeyboard 200 ms later through the handler, so the call happens
     * after initView has returned.
     */
    private void hideKeyboard() {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                KeyboardUtils2.toggleKeyboard(context);
            }
        }, 200);
    }

    /**
     * Cancelling before start removes pending ticks, so a repeat request restarts one countdown
     * from the full 60 seconds instead of running two at once.
     */
    private void startCodeTimer() {
        if (codeType == 0) {
            if (phoneCodeTimer != null) {
                phoneCodeTimer.cancel();
                phoneCodeTimer.start();
            }
        } else {
            if (emailCodeTimer != null) {
                emailCodeTimer.cancel();
                emailCodeTimer.start();
            }
        }
    }

    /**
     * Returns without any message if the card number or any of the four inputs is empty. The
     * loading dialog is dismissed on both outcomes, and after an error the screen stays open.
     */
    private void submitCardLimit() {
        String payPwd = ed_updatePayPassword.getText().toString();
        String cardLimit = tv_updateCardLimit.getText().toString();
        String pwCode = ed_updatePhoneValidate.getText().toString();
        String emailCode = ed_updateEmailValidate.getText().toString();
        if (TextUtils.isEmpty(cardNo)) {
            return;
        }
        if (TextUtils.isEmpty(payPwd)) {
            return;
        }
        if (TextUtils.isEmpty(pwCode)) {
            return;
        }
        if (TextUtils.isEmpty(emailCode)) {
            return;
        }
        if (TextUtils.isEmpty(cardLimit)) {
            return;
        }
        // Grouping commas are removed before sending, e.g. "1,000.50" is sent as "1000.50".
        cardLimit = cardLimit.replace(",", "");

        DialogUtils.showLoadingDialog(context);
        CardApi.updateCardLimitMoney(cardNo, cardLimit, payPwd, pwCode, emailCode, new ErrorHandlingCallback<ApiResponse<Boolean>>(context) {
            @Override
            public void onError(int code, String error) {
                super.onError(code, error);
                ErrorConfig.setResultInfo(code);
                DialogUtils.dismissCurrentDialog();
            }

            @Override
            public void onSuccess(ApiResponse<Boolean> data) {
                // Only a true result notifies subscribers and closes the
                // screen.
                DialogUtils.dismissCurrentDialog();
                if (Boolean.TRUE.equals(data.data)) {
                    // Posts the boxed integer 0 on the default EventBus before finishing.
                    EventBus.getDefault().post(0);
                    finish();
                }
            }
        });
    }

    /**
     * Reads the intent extras and the profile before filling any view. It also registers the
     * activity with ActivityStackManager.
     */
    @Override
    protected void initView() {
        ActivityStackManager.getInstance().addToActivityStack(this);
        setTitle(getString(R.string.card_card_limit));
        cardNo = getIntent().getStringExtra("cardNo");
        limit = getIntent().getDoubleExtra("limit", 0.00);
        currencyUnit = getIntent().getStringExtra("currencyUnit");
        // With no stored profile, mobile and email stay null and both code requests return early.
        userInfo = AppPreferences.requireInstance().getLoginBean();
        phoneCodeTimer = new PhoneCodeTimer(60000, 1000);
        emailCodeTimer = new EmailCodeTimer(60000, 1000);
        if (userInfo != null) {
            mobile = userInfo.getMobile();
            email = userInfo.getEmail();
        }
        // An empty or missing card number shows empty text without calling MaskUtils.
        String cardLast = TextUtils.isEmpty(cardNo) ? "" : MaskUtils.maskCardNumber(cardNo);
        tv_updateCardNo.setText(cardLast);
        // With currencyUnit "BTC" the title becomes the card-limit string followed by "(BTC)";
        // with no unit the title is cleared.
        String title = !TextUtils.isEmpty(currencyUnit) ? getString(R.string.card_card_limit) + "(" + currencyUnit + ")" : "";
        tvBTCLimitTitle.setText(title);
        if (!TextUtils.isEmpty(AmountFormatter.formatTwoDigits(limit))) {
            // Puts the cursor after the prefilled amount by selecting at its length.
            tv_updateCardLimit.setText(AmountFormatter.formatUpToEightDigits(limit));
            tv_updateCardLimit.setSelection(AmountFormatter.formatUpToEightDigits(limit).length());
        }
        String cardSettingTitle1 = getResources().getString(R.string.card_card_setting);
        String cardNoEnd = MaskUtils.getLastFourDigits(cardNo);
        StringBuilder builder = new StringBuilder();
        // Builds the heading as the card-setting string followed by the last four digits in
        // parentheses.
        builder.append(cardSettingTitle1).append("(").append(cardNoEnd).append(")");
        tv_cardSettingTitle.setText(builder.toString());
        hideKeyboard();
        // Each field gets its own watcher, but every watcher checks all four fields, so any edit
        // re-evaluates the whole form. They are attached after the prefill, so setting the limit
        // text does not trigger a check.
        tv_updateCardLimit.addTextChangedListener(new FormTextWatcher());
        ed_updatePayPassword.addTextChangedListener(new FormTextWatcher());
        ed_updatePhoneValidate.addTextChangedListener(new FormTextWatcher());
        ed_updateEmailValidate.addTextChangedListener(new FormTextWatcher());
    }

    /**
     * Called by the click listeners the binding installs; dispatches on the view id.
     */
    public void onClickView(View v) {
        switch (v.getId()) {
            case R.id.btn_updateLimit:
                submitCardLimit();
                break;
            case R.id.tv_cardSetGetCode:
                sendPhoneCode();
                break;
            case R.id.tv_setCardEmailCode:
                sendEmailCode();
                break;
        }
    }

    private void setSubmitEnabled(boolean valid) {
        if (valid) {
            btn_updateLimit.setEnabled(true);
        } else {
            btn_updateLimit.setEnabled(false);
        }
    }

    /**
     * This layout must contain every id that ModifyCardLimitActivity_ViewBinding looks up, with
     * matching view types, or binding fails.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.activity_modify_cardlimit;
    }

    @Override
    protected void initData() {

    }

    /**
     * Cancels both timers regardless of codeType, so no tick or finish callback updates views
     * after destruction.
     */
    @Override
    protected void onDestroy() {
        if (phoneCodeTimer != null) {
            phoneCodeTimer.cancel();
        }
        if (emailCodeTimer != null) {
            emailCodeTimer.cancel();
        }
        super.onDestroy();
    }

    /**
     * The empty callbacks are required by TextWatcher; all the work happens after the text has
     * changed.
     */
    private class FormTextWatcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            String cardLimit = tv_updateCardLimit.getText().toString();
            String payPwd = ed_updatePayPassword.getText().toString();
            String pwCode = ed_updatePhoneValidate.getText().toString();
            String emailCode = ed_updateEmailValidate.getText().toString();
            if (!TextUtils.isEmpty(cardLimit)
                    && !TextUtils.isEmpty(payPwd)
                    && !TextUtils.isEmpty(pwCode)
                    && !TextUtils.isEmpty(emailCode)) {
                setSubmitEnabled(true);
            } else {
                setSubmitEnabled(false);
            }
        }
    }


    /**
     * Ticks once per second for 60 seconds, disabling the phone-code link and showing the seconds
     * left. onFinish re-enables it with the default label and an underline.
     */
    private class PhoneCodeTimer extends CountDownTimer {

        public PhoneCodeTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            tv_cardSetGetCode.setEnabled(true);
            tv_cardSetGetCode.setText(getString(R.string.get_auth_code));
            tv_cardSetGetCode.getPaint().setUnderlineText(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Uses integer division, e.g. 42,500 ms left shows "42S".
            tv_cardSetGetCode.setText(millisUntilFinished / 1000 + "S");
            tv_cardSetGetCode.setEnabled(false);
        }
    }

    /**
     * Email-link counterpart of PhoneCodeTimer; its countdown suffix is a lowercase "s".
     */
    private class EmailCodeTimer extends CountDownTimer {

        public EmailCodeTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            tv_setCardEmailCode.setEnabled(true);
            tv_setCardEmailCode.setText(getString(R.string.get_auth_code));
            tv_setCardEmailCode.getPaint().setUnderlineText(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            tv_setCardEmailCode.setText(millisUntilFinished / 1000 + "s");
            tv_setCardEmailCode.setEnabled(false);
        }
    }
}
