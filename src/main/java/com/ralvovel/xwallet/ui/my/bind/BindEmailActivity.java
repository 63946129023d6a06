/*
 * Lets a signed-in user bind a first email address or replace the current one, after proving
 * control of the phone, old email and 2FA channels the account already has. Intent extras pick the
 * mode and the sections shown: setupStepLayout turns mobile, email and otpAuthStatus into a step
 * value and hides unused sections. afterTextChanged and checkInputs then check only the fields
 * that step requires. A code for the new address is sent only after a recaptcha result with id
 * 90005 arrives on the EventBus. The three countdown timers are created in setupStepLayout and
 * reset in onDestroy, and EventBus is registered in onStart and unregistered in onDestroy.
 */
package com.ralvovel.xwallet.ui.my.bind;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ralvovel.xwallet.R;
import com.ralvovel.xwallet.XWalletApplication;
import com.ralvovel.xwallet.api.ErrorHandlingCallback;
import com.ralvovel.xwallet.api.UserAccountApi;
import com.ralvovel.xwallet.api.VerifyCodeApi;
import com.ralvovel.xwallet.base.BaseAppCompatActivity;
import com.ralvovel.xwallet.bean.CodeResultBean;
import com.ralvovel.xwallet.bean.CodeSendLoseBean;
import com.ralvovel.xwallet.bean.GoogleRecaptchaBean;
import com.ralvovel.xwallet.bean.LoginBean;
import com.ralvovel.xwallet.bean.ResultBean;
import com.ralvovel.xwallet.utils.AppPreferences;
import com.ralvovel.xwallet.utils.DialogUtils;
import com.ralvovel.xwallet.utils.EmailUtils;
import com.ralvovel.xwallet.utils.FastClickUtils;
import com.ralvovel.xwallet.utils.MaskUtils;
import com.ralvovel.xwallet.utils.SendCodeTimer;
import com.ralvovel.xwallet.utils.ToastUtils3;
import com.ralvovel.xwallet.view.ClearEditText;
import com.ralvovel.xwallet.view.PhoneEditView;

import network.http.client.core.result.ApiResponse;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BindEmailActivity extends BaseAppCompatActivity implements TextWatcher {

    TextView tvPaste;
    TextView tvSelectCountry;
    TextView tvNationId;
    PhoneEditView etPhoneNumber;
    TextView tvSendSmsCode;
    TextView tvSendPhoneCode;
    LinearLayout llSelectCountry;
    TextView tvSendEmailCode;
    TextView tvPhoneTips;
    TextView tvEmailTips;
    TextView tvNewsLayoutTips;
    TextView tvNewsSendPhoneTips;
    EditText edNewsCode;
    TextView tvSendNewsCode;
    TextView tv2faCodeTips;
    TextView tvPhoneInfo;
    TextView tvEmailInfo;
    TextView tv2faInfo;
    TextView tvEmailStep;
    TextView tvNewsTitleStep;
    TextView tv2faStep;
    ClearEditText etEmail;
    EditText edSmsCode;
    EditText edEmailCode;
    EditText ed2faCode;
    Button btnConfirm;
    TextView tvNewsTitle;
    TextView tvEmailTitle;
    TextView tvNewsSendPhoneCode;
    RelativeLayout rlNewsLayout;
    RelativeLayout rlLayout2faCode;
    View vLayout2faCode;
    TextView tvCannotBeUsed;
    RelativeLayout rlLayoutEmail;
    View vLayoutEmail;
    RelativeLayout rlLayoutNewsCode;
    View vLayoutNewsEmail;
    RelativeLayout rlLayoutPhone;
    View vLayoutPhone;
    // Which verification sections are shown: 0 = no phone, 1 = no email, 5 = both (no 2FA);
    // 3 = no phone, 4 = no email, 2 = both (with 2FA)
    private int step = 2;
    /**
     * Result of checkInputs: set to true at its start and cleared by each required field that
     * fails, so it is only meaningful right after that call.
     */
    private boolean valid = false;
    /**
     * Zero means the account has no 2FA; setupStepLayout then hides the 2FA section and picks step
     * 0, 1 or 5 instead of 3, 4 or 2.
     */
    private int otpAuthStatus;
    private String mobile, email;
    /**
     * Recaptcha token stored by authRecaptcha and sent with the new-address code request in
     * sendNewsCode.
     */
    private String recaptchaCode;
    /**
     * "7" when binding and "9" when revising, set in initView; it goes into every code request so
     * the server can tell which operation the code is for.
     */
    private String codeType;
    private boolean bindEmail;
    /**
     * Created in setupStepLayout with the tags "Email", "SMS" and "ReviseEmail", the same strings
     * showPhoneCode compares the event's code against.
     */
    private SendCodeTimer emailTimer, smsTimer, newsTimer;
    /**
     * True from a successful new-address send until a "ReviseEmail" event arrives; while true,
     * updateSendNewsButton keeps the send button disabled whatever the email field holds.
     */
    private boolean newsCodeSent;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bind_email;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering here rather than in onStop keeps event delivery alive while the recaptcha
        // screen is in front, so its result can still reach authRecaptcha.
        EventBus.getDefault().unregister(this);
        // Resets all three countdowns so none keeps running after the screen is gone.
        emailTimer.resetCountdown();
        smsTimer.resetCountdown();
        newsTimer.resetCountdown();
    }

    @Override
    public void onStart() {
        super.onStart();
        // onStart runs again each time the screen returns to the front, and EventBus throws if the
        // same subscriber registers twice, so registration is guarded.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        // When an extra is missing, mobile and email stay null, which TextUtils.isEmpty treats as
        // empty, and otpAuthStatus defaults to 0 (no 2FA).
        if (intent != null) {
            bindEmail = intent.getBooleanExtra("isBindEmail", false);
            mobile = intent.getStringExtra("mobile");
            email = intent.getStringExtra("email");
            otpAuthStatus = intent.getIntExtra("otpAuthStatus", 0);
        }
        // Must run before the timers are used: it builds them and fixes the step that every
        // validation switch reads.
        setupStepLayout(mobile, email, otpAuthStatus);
    }

    @Override
    protected void initView() {
        tvNewsTitle.setText(R.string.bind_phone_news_title);
        // The shared layout also has a phone-number entry row; only its new-email field is used
        // here, so the number, country and phone-code views are hidden.
        etPhoneNumber.setVisibility(View.GONE);
        tvNationId.setVisibility(View.GONE);
        llSelectCountry.setVisibility(View.GONE);
        tvSendPhoneCode.setVisibility(View.GONE);
        // Sets the send button's first state; with an empty email field it starts disabled.
        updateSendNewsButton();
        // All five inputs share this activity as watcher, so an edit to any of them reruns
        // afterTextChanged for the whole form.
        edSmsCode.addTextChangedListener(this);
        edEmailCode.addTextChangedListener(this);
        etEmail.addTextChangedListener(this);
        edNewsCode.addTextChangedListener(this);
        ed2faCode.addTextChangedListener(this);
        // Binding and revising share the screen; only the title and codeType differ here, and
        // onViewClicked later picks submitBindEmail or submitReviseEmail on the same flag.
        if (bindEmail) {
            setTitle(getString(R.string.bind_email_title));
            codeType = String.valueOf(7);
        } else {
            setTitle(R.string.bind_email_title_2);
            codeType = String.valueOf(9);
        }
        tvNewsLayoutTips.setText(R.string.reg_phone_hint);
    }

    /**
     * Hides the 2FA code section.
     */
    public void hide2faLayout() {
        rlLayout2faCode.setVisibility(View.GONE);
        vLayout2faCode.setVisibility(View.GONE);
        tv2faInfo.setVisibility(View.GONE);
        tv2faStep.setVisibility(View.GONE);
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Live feedback only: each case looks at the fields its step shows, hides a code tip once
        // that field has text, and shows or hides the email-format tip as the address changes.
        // Tips are made INVISIBLE here so the space stays, while checkInputs uses GONE. For step 1
        // (phone present, no email, no 2FA), typing into edSmsCode hides tvPhoneTips, while
        // edEmailCode and ed2faCode are never looked at.
        switch (step) {
            case 0:
                if (!TextUtils.isEmpty(edEmailCode.getText())) {
                    tvEmailTips.setVisibility(View.INVISIBLE);
                    valid = false;
                }
                if (!EmailUtils.isValidEmail(etEmail.getText().toString())) {
                    tvNewsLayoutTips.setVisibility(View.VISIBLE);
                    valid = false;
                } else {
                    tvNewsLayoutTips.setVisibility(View.INVISIBLE);
                }
                if (!TextUtils.isEmpty(edNewsCode.getText())) {
                    tvNewsSendPhoneTips.setVisibility(View.INVISIBLE);
                    valid = false;
                }
                break;
            case 1:
                if (!TextUtils.isEmpty(edSmsCode.getText())) {
                    tvPhoneTips.setVisibility(View.INVISIBLE);
                    valid = false;
                }
                if (!EmailUtils.isValidEmail(etEmail.getText().toString())) {
                    tvNewsLayoutTips.setVisibility(View.VISIBLE);
                    valid = false;
                } else {
                    tvNewsLayoutTips.setVisibility(View.INVISIBLE);
                }
                if (!TextUtils.isEmpty(edNewsCode.getText())) {
                    tvNewsSendPhoneTips.setVisibility(View.INVISIBLE);
                    valid = false;
                }
                break;
            // Steps 3 and 4 match steps 0 and 1 but also watch the 2FA field, since 2FA is enabled
            // there.
            case 3:
                if (!TextUtils.isEmpty(edEmailCode.getText())) {
                    tvEmailTips.setVisibility(View.INVISIBLE);
                    valid = false;
                }
                if (!EmailUtils.isValidEmail(etEmail.getText().toString())) {
                    tvNewsLayoutTips.setVisibility(View.VISIBLE);
                    valid = false;
                } else {
                    tvNewsLayoutTips.setVisibility(View.INVISIBLE);
                }
                if (!TextUtils.isEmpty(edNewsCode.getText())) {
                    tvNewsSendPhoneTips.setVisibility(View.INVISIBLE);
                    valid = false;
                }
                if (!TextUtils.isEmpty(ed2faCode.getText())) {
                    tv2faCodeTips.setVisibility(View.INVISIBLE);
                    valid = false;
                }
                break;
            case 4:
                if (!TextUtils.isEmpty(edSmsCode.getText())) {
                    tvPhoneTips.setVisibility(View.INVISIBLE);
                    valid = false;
                }
                if (!EmailUtils.isValidEmail(etEmail.getText().toString())) {
                    tvNewsLayoutTips.setVisibility(View.VISIBLE);
                    valid = false;
                } else {
                    tvNewsLayoutTips.setVisibility(View.INVISIBLE);
                }
                if (!TextUtils.isEmpty(edNewsCode.getText())) {
                    tvNewsSendPhoneTips.setVisibility(View.INVISIBLE);
                    valid = false;
                }
                if (!TextUtils.isEmpty(ed2faCode.getText())) {
                    tv2faCodeTips.setVisibility(View.INVISIBLE);
                    valid = false;
                }
                break;
            case 5:
                if (!TextUtils.isEmpty(edSmsCode.getText())) {
                    tvPhoneTips.setVisibility(View.INVISIBLE);
                    valid = false;
                }
                if (!EmailUtils.isValidEmail(etEmail.getText().toString())) {
                    tvNewsLayoutTips.setVisibility(View.VISIBLE);
                    valid = false;
                } else {
                    tvNewsLayoutTips.setVisibility(View.INVISIBLE);
                }
                if (!TextUtils.isEmpty(edNewsCode.getText())) {
                    tvNewsSendPhoneTips.setVisibility(View.INVISIBLE);
                    valid = false;
                }
                if (!TextUtils.isEmpty(edEmailCode.getText())) {
                    tvEmailTips.setVisibility(View.INVISIBLE);
                    valid = false;
                }
                break;
            // Reached for step 2, the account with phone, email and 2FA all present, so every one
            // of the five fields is watched.
            default:
                if (!TextUtils.isEmpty(edEmailCode.getText())) {
                    tvEmailTips.setVisibility(View.INVISIBLE);
                    valid = false;
                }
                if (!TextUtils.isEmpty(edSmsCode.getText())) {
                    tvPhoneTips.setVisibility(View.INVISIBLE);
                    valid = false;
                }
                if (!EmailUtils.isValidEmail(etEmail.getText().toString())) {
                    tvNewsLayoutTips.setVisibility(View.VISIBLE);
                    valid = false;
                } else {
                    tvNewsLayoutTips.setVisibility(View.INVISIBLE);
                }
                if (!TextUtils.isEmpty(edNewsCode.getText())) {
                    tvNewsSendPhoneTips.setVisibility(View.INVISIBLE);
                    valid = false;
                }
                if (!TextUtils.isEmpty(ed2faCode.getText())) {
                    tv2faCodeTips.setVisibility(View.INVISIBLE);
                    valid = false;
                }
                break;
        }
        // Runs after every edit so the new-address send button follows the email field's validity.
        updateSendNewsButton();
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_confirm:
                // Validate entered information
                if (!checkInputs()) {
                    return;
                }
                if (FastClickUtils.isFastDoubleClick(R.id.btn_confirm, 500L)) {
                    return;
                }
                // The loading dialog is dismissed in both callbacks of the submit call chosen
                // below.
                DialogUtils.showLoadingDialog(this);
                if (bindEmail) {
                    submitBindEmail();
                } else {
                    submitReviseEmail();
                }
                break;
            case R.id.tv_cannot_be_used:
                Intent walletIntent = new Intent(BindEmailActivity.this,
                        CannotBeUsedActivity.class);
                startActivity(walletIntent);
                break;
            case R.id.tv_send_sms_code:
                if (FastClickUtils.isFastDoubleClick(R.id.tv_send_sms_code, 500L)) {
                    return;
                }
                // "1" and "0" are passed through as checkCodeEnabled; only the "0" path greys out
                // tvSendPhoneCode after a successful send.
                sendSmsCode("1");
                break;
            case R.id.tv_send_email_code:
                if (FastClickUtils.isFastDoubleClick(R.id.tv_send_email_code, 500L)) {
                    return;
                }
                sendEmailCode();
                break;
            case R.id.tv_send_phone_code:
                if (FastClickUtils.isFastDoubleClick(R.id.tv_send_phone_code, 500L)) {
                    return;
                }
                sendSmsCode("0");
                break;
            case R.id.tv_paste:
                getTextFromClip(BindEmailActivity.this, ed2faCode);
                break;
            case R.id.tv_send_news_code:
                if (FastClickUtils.isFastDoubleClick(R.id.tv_send_news_code, 500L)) {
                    return;
                }
                // Starts the recaptcha check instead of sending the code directly; 90005 must
                // match the id that authRecaptcha filters on.
                authRecaptchaActivity(90005);
                break;
            default:
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void authRecaptcha(GoogleRecaptchaBean responseBean) {
        // Events from recaptcha checks with another subscribe id are ignored, so this screen
        // reacts only to the request it made.
        if (90005 == responseBean.getSubscribeId()) {
            recaptchaCode = (String) responseBean.getRecaptchaCode();
            // recaptcha verify success
            delayedDialog();
        }
    }

    /**
     * Clears every tip, then checks each field the current step requires without stopping at the
     * first failure, so all missing fields are flagged at once. For step 0 (no phone, no 2FA) it
     * needs the old-email code, a valid new address and the new-address code; edSmsCode and
     * ed2faCode are not checked and are sent empty.
     */
    public boolean checkInputs() {
        tvEmailTips.setVisibility(View.GONE);
        tvNewsLayoutTips.setVisibility(View.GONE);
        tvNewsSendPhoneTips.setVisibility(View.GONE);
        tvPhoneTips.setVisibility(View.GONE);
        tv2faCodeTips.setVisibility(View.GONE);
        valid = true;
        switch (step) {
            case 0:
                if (TextUtils.isEmpty(edEmailCode.getText())) {
                    tvEmailTips.setVisibility(View.VISIBLE);
                    valid = false;
                }
                if (!EmailUtils.isValidEmail(etEmail.getText().toString())) {
                    tvNewsLayoutTips.setVisibility(View.VISIBLE);
                    valid = false;
                }
                if (TextUtils.isEmpty(edNewsCode.getText())) {
                    tvNewsSendPhoneTips.setVisibility(View.VISIBLE);
                    valid = false;
                }
                break;
            case 1:
                if (TextUtils.isEmpty(edSmsCode.getText())) {
                    tvPhoneTips.setVisibility(View.VISIBLE);
                    valid = false;
                }
                if (!EmailUtils.isValidEmail(etEmail.getText().toString())) {
                    tvNewsLayoutTips.setVisibility(View.VISIBLE);
                    valid = false;
                }
                if (TextUtils.isEmpty(edNewsCode.getText())) {
                    tvNewsSendPhoneTips.setVisibility(View.VISIBLE);
                    valid = false;
                }
                break;
            case 3:
                if (TextUtils.isEmpty(edEmailCode.getText())) {
                    tvEmailTips.setVisibility(View.VISIBLE);
                    valid = false;
                }
                if (!EmailUtils.isValidEmail(etEmail.getText().toString())) {
                    tvNewsLayoutTips.setVisibility(View.VISIBLE);
                    valid = false;
                }
                if (TextUtils.isEmpty(edNewsCode.getText())) {
                    tvNewsSendPhoneTips.setVisibility(View.VISIBLE);
                    valid = false;
                }
                if (TextUtils.isEmpty(ed2faCode.getText())) {
                    tv2faCodeTips.setVisibility(View.VISIBLE);
                    valid = false;
                }
                break;
            case 4:
                if (TextUtils.isEmpty(edSmsCode.getText())) {
                    tvPhoneTips.setVisibility(View.VISIBLE);
                    valid = false;
                }
                if (!EmailUtils.isValidEmail(etEmail.getText().toString())) {
                    tvNewsLayoutTips.setVisibility(View.VISIBLE);
                    valid = false;
                }
                if (TextUtils.isEmpty(edNewsCode.getText())) {
                    tvNewsSendPhoneTips.setVisibility(View.VISIBLE);
                    valid = false;
                }
                if (TextUtils.isEmpty(ed2faCode.getText())) {
                    tv2faCodeTips.setVisibility(View.VISIBLE);
                    valid = false;
                }
                break;
            case 5:
                if (TextUtils.isEmpty(edSmsCode.getText())) {
                    tvPhoneTips.setVisibility(View.VISIBLE);
                    valid = false;
                }
                if (!EmailUtils.isValidEmail(etEmail.getText().toString())) {
                    tvNewsLayoutTips.setVisibility(View.VISIBLE);
                    valid = false;
                }
                if (TextUtils.isEmpty(edNewsCode.getText())) {
                    tvNewsSendPhoneTips.setVisibility(View.VISIBLE);
                    valid = false;
                }
                if (TextUtils.isEmpty(edEmailCode.getText())) {
                    tvEmailTips.setVisibility(View.VISIBLE);
                    valid = false;
                }
                break;
            // Step 2 (phone, email and 2FA present) needs all five fields.
            default:
                if (TextUtils.isEmpty(edEmailCode.getText())) {
                    tvEmailTips.setVisibility(View.VISIBLE);
                    valid = false;
                }
                if (TextUtils.isEmpty(edSmsCode.getText())) {
                    tvPhoneTips.setVisibility(View.VISIBLE);
                    valid = false;
                }
                if (!EmailUtils.isValidEmail(etEmail.getText().toString())) {
                    tvNewsLayoutTips.setVisibility(View.VISIBLE);
                    valid = false;
                }
                if (TextUtils.isEmpty(edNewsCode.getText())) {
                    tvNewsSendPhoneTips.setVisibility(View.VISIBLE);
                    valid = false;
                }
                if (TextUtils.isEmpty(ed2faCode.getText())) {
                    tv2faCodeTips.setVisibility(View.VISIBLE);
                    valid = false;
                }
                break;
        }
        return valid;
    }

    /**
     * Asks the server to email a code to the typed new address, passing codeType and the recaptcha
     * token. Only a true result sets newsCodeSent and starts the 60-second countdown on
     * tvSendNewsCode; a false result just closes the dialog.
     */
    public void sendNewsCode() {
        VerifyCodeApi.sendEmailCodeByEmailWithRecaptcha(etEmail.getText().toString(), codeType,
                recaptchaCode, new ErrorHandlingCallback<ApiResponse<CodeResultBean>>(this) {
                    @Override
                    public void onError(int code, String message) {
                        super.onError(code, message);
                        DialogUtils.dismissCurrentDialog();
                    }

                    @Override
                    public void onSuccess(ApiResponse<CodeResultBean> response) {
                        DialogUtils.dismissCurrentDialog();
                        CodeResultBean codeResultBean = response.data;
                        if (codeResultBean.isResult()) {
                            // The flag disables the button the next time updateSendNewsButton
                            // runs, on the next edit or event.
                            newsCodeSent = true;
                            newsTimer.startCountdown(tvSendNewsCode, 60,
                                    getString(R.string.login_pay_verification_text));
                        }
                    }
                });
    }

    /**
     * Sends a code to the account's existing email; only codeType is passed, so the target address
     * is not taken from this screen.
     */
    public void sendEmailCode() {
        DialogUtils.showLoadingDialog(this);
        VerifyCodeApi.sendEmailCodeByLogin(codeType, new ErrorHandlingCallback<ApiResponse<CodeResultBean>>(this) {
            @Override
            public void onError(int code, String message) {
                super.onError(code, message);
                DialogUtils.dismissCurrentDialog();
            }

            @Override
            public void onSuccess(ApiResponse<CodeResultBean> response) {
                DialogUtils.dismissCurrentDialog();
                CodeResultBean codeResultBean = response.data;
                // The countdown starts only on a true result, so the button stays usable after a
                // refused request.
                if (codeResultBean.isResult()) {
                    emailTimer.startCountdown(tvSendEmailCode, 60,
                            getString(R.string.login_pay_verification_text));
                }
            }
        });
    }

    /**
     * Copies the new address and its masked form into the stored login bean so later reads of that
     * bean see it. If masking throws, the stack trace is printed and the bean is not saved, but
     * setEmail has already changed the in-memory object.
     */
    public void saveLoginEmail() {
        LoginBean loginBean = AppPreferences.requireInstance().getLoginBean();
        if (loginBean != null) {
            loginBean.setEmail(etEmail.getText().toString());
            try {
                loginBean.setCryptEmail(MaskUtils.maskEmail(etEmail.getText().toString()));
                AppPreferences.requireInstance().saveLoginBean(loginBean);
            } catch (Exception exp) {
                exp.printStackTrace();
            }
        }
    }

    /**
     * Sends the new address, new-address code, 2FA, SMS and old-email codes; fields hidden for the
     * current step are sent as empty strings.
     */
    public void submitReviseEmail() {
        UserAccountApi.updateEmail(etEmail.getText().toString(),
                edNewsCode.getText().toString(),
                ed2faCode.getText().toString(), edSmsCode.getText().toString(),
                edEmailCode.getText().toString(),
                new ErrorHandlingCallback<ApiResponse<ResultBean>>(this) {
                    @Override
                    public void onError(int code, String message) {
                        super.onError(code, message);
                        DialogUtils.dismissCurrentDialog();
                        // After a failure all code fields are cleared so the user must get and
                        // enter fresh codes; each setText also fires afterTextChanged.
                        edNewsCode.setText("");
                        ed2faCode.setText("");
                        edSmsCode.setText("");
                        edEmailCode.setText("");
                    }

                    @Override
                    public void onSuccess(ApiResponse<ResultBean> response) {
                        DialogUtils.dismissCurrentDialog();
                        ResultBean resultBean = response.data;
                        // A false result keeps the screen open and shows a toast; only a true
                        // result saves the email locally and closes the screen.
                        if (resultBean.isResult()) {
                            saveLoginEmail();
                            finish();
                        } else {
                            showToast(getString(R.string.seting_pay_pass_word_toast));
                        }
                    }
                });
    }

    /**
     * Same as submitReviseEmail but without the old-email code, since binding has no previous
     * address.
     */
    public void submitBindEmail() {
        UserAccountApi.bindEmail(etEmail.getText().toString(),
                edNewsCode.getText().toString(),
                ed2faCode.getText().toString(), edSmsCode.getText().toString(),
                new ErrorHandlingCallback<ApiResponse<ResultBean>>(this) {
                    @Override
                    public void onError(int code, String message) {
                        super.onError(code, message);
                        DialogUtils.dismissCurrentDialog();
                        edNewsCode.setText("");
                        ed2faCode.setText("");
                        edSmsCode.setText("");
                    }

                    @Override
                    public void onSuccess(ApiResponse<ResultBean> response) {
                        DialogUtils.dismissCurrentDialog();
                        ResultBean resultBean = response.data;
                        if (resultBean.isResult()) {
                            saveLoginEmail();
                            finish();
                        } else {
                            showToast(getString(R.string.seting_pay_pass_word_toast));
                        }
                    }
                });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showPhoneCode(CodeSendLoseBean codeSendLoseBean) {
        // The event's code is cast to String and compared with the timer tags: "SMS" shows
        // tvSendPhoneCode, colours it green and makes it clickable again; "ReviseEmail" clears
        // newsCodeSent so the new-address button can re-enable.
        String mEventMsg = (String) codeSendLoseBean.getLoseCode();
        if (mEventMsg.equals("SMS")) {
            if (tvSendPhoneCode.getVisibility() == View.GONE) {
                tvSendPhoneCode.setVisibility(View.VISIBLE);
            }
            tvSendPhoneCode.setTextColor(ContextCompat.getColor(this,
                    R.color.green));
            tvSendPhoneCode.setClickable(true);
        } else if (mEventMsg.equals("ReviseEmail")) {
            newsCodeSent = false;
        }
        updateSendNewsButton();
    }

    /**
     * @param newStep step to switch to
     */
    public void hidePhoneLayout(int newStep) {
        // Hides the phone code section and records the step; called only from setupStepLayout,
        // before any validation runs.
        rlLayoutPhone.setVisibility(View.GONE);
        vLayoutPhone.setVisibility(View.GONE);
        tvPhoneInfo.setVisibility(View.GONE);
        step = newStep;
    }

    /**
     * @param newStep step to switch to
     */
    public void hideEmailLayout(int newStep) {
        // Hides the old-email code section and records the step, like hidePhoneLayout.
        rlLayoutEmail.setVisibility(View.GONE);
        vLayoutEmail.setVisibility(View.GONE);
        tvEmailInfo.setVisibility(View.GONE);
        step = newStep;
    }


    @Override
    public void getDelayedDialog() {
        super.getDelayedDialog();
        // This override is where the new-address code request is sent, after the base class's own
        // work.
        sendNewsCode();
    }

    /**
     * Picks the step from the account's channels; mobile is tested first. With otpAuthStatus 0: no
     * mobile gives 0, mobile but no email gives 1, both give 5, and the 2FA section is hidden in
     * all three. Otherwise: no mobile gives 3, no email gives 4, and both leave step at its
     * initial 2. When both mobile and email are empty, only the phone section is hidden (step 0 or
     * 3).
     */
    public void setupStepLayout(String mobile, String email, int otpAuthStatus) {
        if (otpAuthStatus == 0) {
            if (TextUtils.isEmpty(mobile)) {
                hidePhoneLayout(0);
            } else if (TextUtils.isEmpty(email)) {
                hideEmailLayout(1);
            } else {
                step = 5;
            }
            hide2faLayout();
        } else {
            if (TextUtils.isEmpty(mobile)) {
                hidePhoneLayout(3);
            } else if (TextUtils.isEmpty(email)) {
                hideEmailLayout(4);
            }
        }
        // Both labels are filled even when their section has just been hidden.
        tvPhoneInfo.setText(mobile);
        tvEmailInfo.setText(email);
        // Each timer drives one button; onDestroy assumes all three exist.
        emailTimer = new SendCodeTimer("Email");
        smsTimer = new SendCodeTimer("SMS");
        newsTimer = new SendCodeTimer("ReviseEmail");
    }

    /**
     * Enables the new-email code button only for a valid address while no countdown is running.
     */
    public void updateSendNewsButton() {
        // A sent code wins over email validity, so the button stays disabled during the countdown
        // even if the address is edited.
        if (newsCodeSent) {
            tvSendNewsCode.setClickable(false);
            tvSendNewsCode.setBackgroundResource(R.drawable.forget_login_send_code_2);
            tvSendNewsCode.setTextColor(ContextCompat.getColor(XWalletApplication.getAppContext()
                    , R.color.forget_login_send_code_2));
            return;
        }
        // Three visual states use separate drawables and colours; colours come from the
        // application context rather than the activity.
        if (EmailUtils.isValidEmail(etEmail.getText().toString())) {
            tvSendNewsCode.setClickable(true);
            tvSendNewsCode.setBackgroundResource(R.drawable.forget_login_send_code_3);
            tvSendNewsCode.setTextColor(ContextCompat.getColor(XWalletApplication.getAppContext(),
                    R.color.binance_checking_mnemonic_send_code));
        } else {
            tvSendNewsCode.setClickable(false);
            tvSendNewsCode.setBackgroundResource(R.drawable.forget_login_send_code);
            tvSendNewsCode.setTextColor(ContextCompat.getColor(XWalletApplication.getAppContext()
                    , R.color.forget_login_send_code));
        }
    }

    /**
     * Asks the server for a code to the account's phone, passing checkCodeEnabled and codeType; no
     * number is sent.
     */
    public void sendSmsCode(String checkCodeEnabled) {
        DialogUtils.showLoadingDialog(this);
        VerifyCodeApi.sendMobileCodeByLogin(checkCodeEnabled, codeType, new ErrorHandlingCallback<ApiResponse<CodeResultBean>>(this) {
            @Override
            public void onError(int code, String message) {
                super.onError(code, message);
                DialogUtils.dismissCurrentDialog();
            }

            @Override
            public void onSuccess(ApiResponse<CodeResultBean> response) {
                DialogUtils.dismissCurrentDialog();
                CodeResultBean codeResultBean = response.data;
                if (codeResultBean.isResult()) {
                    smsTimer.startCountdown(tvSendSmsCode, 60,
                            getString(R.string.login_pay_verification_text));
                    // After a "0" send, tvSendPhoneCode is greyed out and disabled until an "SMS"
                    // event makes showPhoneCode enable it again; the toast is throttled.
                    if (checkCodeEnabled.equals("0")) {
                        tvSendPhoneCode.setTextColor(ContextCompat.getColor(BindEmailActivity.this
                                , R.color.login_pay_verification_send_phone_code));
                        tvSendPhoneCode.setClickable(false);
                        ToastUtils3.showToastThrottled(getString(R.string.login_pay_verification_toast));
                    }
                }
            }
        });
    }
}
