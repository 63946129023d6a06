/*
 * Registers a new account from a sign-up screen that works in one of two modes, email or phone,
 * picked by the flag given to newInstance and read in initView. Every edit to the six inputs runs
 * afterTextChanged, which recomputes whether the form can be submitted and restyles the send-code
 * buttons through setCodeBg. A send-code tap opens a recaptcha with subscriber id 90002. The
 * sticky GoogleRecaptchaBean event stores the token, and the next onKeyboardHidden uses it once to
 * call sendEmailCode or sendPhoneCode. The sign-up button validates the passwords and calls login,
 * which stores the new session and opens the main screen. The mode flag, the PIN fields, codeSent
 * and the nation fields are shared by all of these steps.
 */
package com.ralvovel.xwallet.ui.login.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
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

import com.ralvovel.xwallet.R;
import com.ralvovel.xwallet.XWalletApplication;
import com.ralvovel.xwallet.api.ErrorHandlingCallback;
import com.ralvovel.xwallet.api.ServerApi;
import com.ralvovel.xwallet.api.VerifyCodeApi;
import com.ralvovel.xwallet.base.BaseFragment;
import com.ralvovel.xwallet.bean.CodeResultBean;
import com.ralvovel.xwallet.bean.CodeSendLoseBean;
import com.ralvovel.xwallet.bean.GoogleRecaptchaBean;
import com.ralvovel.xwallet.bean.LoginBean;
import com.ralvovel.xwallet.bean.NationBean;
import com.ralvovel.xwallet.config.InitNation;
import com.ralvovel.xwallet.ui.SplashActivity;
import com.ralvovel.xwallet.ui.login.SignInActivity;
import com.ralvovel.xwallet.ui.login.SignupActivity;
import com.ralvovel.xwallet.ui.my.NewsNationActivity;
import com.ralvovel.xwallet.ui.newhome.NewMainActivity;
import com.ralvovel.xwallet.ui.webview.WebViewLauncher;
import com.ralvovel.xwallet.utils.ActivityStackManager;
import com.ralvovel.xwallet.utils.AccountUtils;
import com.ralvovel.xwallet.utils.AppPreferences;
import com.ralvovel.xwallet.utils.DebugLogger;
import com.ralvovel.xwallet.utils.DialogUtils;
import com.ralvovel.xwallet.utils.EmailUtils;
import com.ralvovel.xwallet.utils.FastClickUtils;
import com.ralvovel.xwallet.utils.GsonUtils;
import com.ralvovel.xwallet.utils.SendCodeTimer;
import com.ralvovel.xwallet.utils.TimerHelper;
import com.ralvovel.xwallet.view.ClearEditText;
import com.ralvovel.xwallet.view.PhoneEditView;
import com.ralvovel.xwallet.view.VerificationCodeEditText;
import com.ralvovel.xwallet.widget.VerificationCodeInput;

import network.http.client.core.result.ApiResponse;

import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The fragment is itself the TextWatcher for all six inputs, so an edit in any of them reruns
 * afterTextChanged over the whole form.
 */
public class SignUpFragment extends BaseFragment implements TextWatcher {
    Button btnSignup;
    LinearLayout llSelectCountry;
    RelativeLayout rlLayoutPhone;
    TextView tvAccountLogin;
    TextView tvNationId;
    TextView tvPasswordTips;
    TextView tvSelectCountry;
    TextView tvShouldTips;
    /**
     * Holds the last result of afterTextChanged, and btnSignup's enabled state always mirrors it.
     */
    private boolean canSubmit;
    ClearEditText etEmail;
    PhoneEditView etPhoneNumber;
    ClearEditText etLoginPass;
    VerificationCodeEditText etPayPassword;
    VerificationCodeEditText etConfirmPayPassword;
    /**
     * Only one of the two timers is ever created, by switchInputMode for the current mode. The
     * other stays null, which is why onDestroy picks the timer by isEmial.
     */
    private SendCodeTimer emailTimer;
    private SendCodeTimer sendTimer;
    /**
     * Holds "0" or "1" from the last send button pressed. It is kept across instance state and
     * passed to sendPhoneCode as the SMS type.
     */
    private String sendType;
    /**
     * Becomes true after a successful send and false again on a CodeSendLoseBean event. While it
     * is true, setCodeBg keeps tvSendCode disabled.
     */
    private boolean codeSent;
    EditText edCode;
    TextView tvSendPhoneCode;
    TextView tvSendCode;

    /**
     * Both PINs arrive as "" unless complete, so a partly typed PIN fails the length check here.
     * For example, "12345" gives the news_sign_up_toast, while "123456" against "123457" passes
     * the length check and gives the mismatch toast instead.
     */
    private boolean validatePayPasswords(String payNumber, String conNumber) {
        if (payNumber.length() < 6) {
            showToast(getString(R.string.news_sign_up_toast));
            return false;
        }
        if (!payNumber.equals(conNumber)) {
            showToast(getString(R.string.forget_login_password_toast_3));
            return false;
        }
        return true;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    /**
     * Submission needs a valid identifier for the mode, both PINs at least 6 long, and a code at
     * least 4 long. A valid email with full PINs and code "123" stays disabled. The login password
     * also triggers this method but is not part of the check here; it is only tested when
     * btn_signup is tapped.
     */
    @Override
    public void afterTextChanged(Editable s) {
        if (isEmial) {
            if (!EmailUtils.isEmail(this.etEmail.getText().toString().trim())) {
                canSubmit = false;
            } else if (payNumber.length() < 6) {
                canSubmit = false;
            } else if (conNumber.length() < 6) {
                canSubmit = false;
            } else if (edCode.getText().length() < 4) {
                canSubmit = false;
            } else {
                canSubmit = true;
            }
        } else {
            // In phone mode, validity comes from isNumber, which the phone editor's listener keeps
            // up to date, not from the text itself.
            if (!isNumber) {
                canSubmit = false;
            } else if (payNumber.length() < 6) {
                canSubmit = false;
            } else if (conNumber.length() < 6) {
                canSubmit = false;
            } else if (edCode.getText().length() < 4) {
                canSubmit = false;
            } else {
                canSubmit = true;
            }
        }
        // The send buttons are restyled on every edit, so typing a valid email or phone enables
        // sending even when the form cannot yet be submitted.
        setCodeBg();
        btnSignup.setEnabled(canSubmit);
    }

    /**
     * Holds the pending recaptcha token. authRecaptcha sets it, and onKeyboardHidden uses it and
     * sets it back to null.
     */
    private String googleRecaptchaCode;

    /**
     * Because the subscription is sticky, a token posted before this fragment registered is still
     * delivered on registration. The sticky event is removed whatever its id, so a token meant for
     * another subscriber is discarded here as well.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void authRecaptcha(GoogleRecaptchaBean result) {
        DebugLogger.logInfo("--->>>注册authRecaptcha--->>>" + result.getSubscribeId());
        // 90002 is the subscriber id this screen uses when requesting a recaptcha
        if (90002 == result.getSubscribeId()) {
            googleRecaptchaCode = (String) result.getRecaptchaCode();
            hideKeyboardDelayed();
        }
        EventBus.getDefault().removeStickyEvent(result);
    }

    /**
     * A keyboard hide sends a code only once per new recaptcha token. The channel follows
     * isEmial, and sendType comes from the last send button pressed: "0" from tv_sms_code, "1"
     * from tv_send_code.
     */
    @Override
    public void onKeyboardHidden() {
        super.onKeyboardHidden();
        // With no pending token there is nothing to send, and only the current dialog is closed.
        if (googleRecaptchaCode == null) {
            DialogUtils.dismissCurrentDialog();
            return;
        }
        // The token is copied and cleared before the network call, so a later keyboard hide cannot
        // send again with the same token.
        String token = googleRecaptchaCode;
        googleRecaptchaCode = null;
        // In email mode sendType is ignored, because only the phone path takes an SMS type.
        if (isEmial) {
            sendEmailCode(token);
        } else {
            sendPhoneCode(sendType, token);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_sign_up;
    }

    /**
     * Defaults to email mode but is overwritten from the arguments in initView.
     */
    private boolean isEmial = true;
    private boolean isNumber = false;
    /**
     * payNumber and conNumber hold either a complete PIN or "".
     */
    private String payNumber = "";
    private String conNumber = "";
    /**
     * When the form is submitted, exactly one of emailCode and code holds the typed code and the
     * other is "".
     */
    private String emailCode = "";
    /**
     * Holds the last phone number the editor reported as valid, or "" when the current input is
     * invalid.
     */
    private String tempPhone = "";
    private String nationJson = "";
    /**
     * nationType and countryCode come from the chosen nation, or from the InitNation defaults when
     * none is saved.
     */
    private String nationType = "";
    private String countryCode = "";
    private String code = "";

    @Override
    protected void initData() {
        // Runs first so the phone editor has its region before any listener reacts to input.
        loadSavedNation();

        etPayPassword.setPwdInputViewType(VerificationCodeEditText.PwdInputViewType.PASSWORD);
        etConfirmPayPassword.setPwdInputViewType(VerificationCodeEditText.PwdInputViewType.PASSWORD);

        // Every edit clears payNumber, and only onCodeChanged sets it again. A partly typed PIN
        // therefore counts as empty in afterTextChanged and validatePayPasswords().
        etPayPassword.setOnVerificationCodeChangedListener(new VerificationCodeInput.OnCodeChangedListener() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (TextUtils.isEmpty(s)) {
                    tvShouldTips.setVisibility(View.VISIBLE);
                } else {
                    tvShouldTips.setVisibility(View.GONE);
                }
                payNumber = "";
            }

            @Override
            public void onCodeChanged(CharSequence code) {
                payNumber = code.toString();
            }
        });

        etConfirmPayPassword.setOnVerificationCodeChangedListener(new VerificationCodeInput.OnCodeChangedListener() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (TextUtils.isEmpty(s)) {
                    tvPasswordTips.setVisibility(View.VISIBLE);
                } else {
                    tvPasswordTips.setVisibility(View.GONE);
                }
                conNumber = "";
            }

            @Override
            public void onCodeChanged(CharSequence code) {
                conNumber = code.toString();
            }
        });
        // Keeps tempPhone and isNumber in step, and clears tempPhone on invalid input so a stale
        // valid number is never sent.
        etPhoneNumber.setOnEditorListener((number, isValid) -> {
            tempPhone = number;
            if (isValid) {
                isNumber = true;
            } else {
                tempPhone = "";
                isNumber = false;
            }
        });
        etPhoneNumber.addTextChangedListener(this);
        etEmail.addTextChangedListener(this);
        etLoginPass.addTextChangedListener(this);
        etPayPassword.addTextChangedListener(this);
        etConfirmPayPassword.addTextChangedListener(this);
        edCode.addTextChangedListener(this);
        // The stored token is cleared when the screen is set up, and btn_signup clears it again
        // before each submit.
        AppPreferences.requireInstance().clearToken();
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_account_login:
                // Opens sign-in and finishes every SignupActivity on the stack, which also ends
                // this screen.
                Intent intent = new Intent(context, SignInActivity.class);
                startActivity(intent);
                ActivityStackManager.getInstance().finishActivitiesOfClass(SignupActivity.class);
                break;
            case R.id.ll_select_country:
                Intent intent1 = new Intent(context, NewsNationActivity.class);
                // The country picker gets the current nation type, or the InitNation default when
                // none is chosen. Its result comes back to onActivityResult under request code
                // 4432.
                if (selectedNation == null) {
                    intent1.putExtra("type_id", InitNation.intType);
                } else {
                    intent1.putExtra("type_id", selectedNation.getType());
                }
                startActivityForResult(intent1, 4432);
                break;
            case R.id.tv_terms:
                WebViewLauncher.openWebView(this.context, "https://agreement.example/en/app/termsAndCondtions.html", " ");
                break;
            case R.id.tv_privacy:
                WebViewLauncher.openWebView(this.context, "https://agreement.example/en/app/registrationAgreement.html", " ");
                break;
            case R.id.btn_signup:
                AppPreferences.requireInstance().clearToken();
                String pass = etLoginPass.getText().toString();
                // The login password is checked first and the PINs second; each failure shows a
                // toast and stops the submit.
                if (!EmailUtils.isValidPassword(pass)) {
                    showToast(getString(R.string.forget_login_password_toast_4));
                    break;
                }
                if (!validatePayPasswords(payNumber, conNumber)) {
                    break;
                }
                // Email mode sends isSms "1" and phone mode sends "0". Only one of emailCode and
                // code is filled, so registerAccount gets the typed code in exactly one of its two
                // code arguments.
                if (isEmial) {
                    emailCode = edCode.getText().toString();
                    code = "";
                    login("1", pass);
                } else {
                    emailCode = "";
                    code = edCode.getText().toString();
                    login("0", pass);
                }
                break;
            case R.id.tv_send_phone_code:
                // Each button has its own 500 ms double-tap guard. Both request a recaptcha with
                // the same id, 90002, and differ only in the sendType that onKeyboardHidden later
                // passes on.
                if (!FastClickUtils.isFastDoubleClick(R.id.tv_send_phone_code, 500L)) {
                    sendType = "0";
                    openRecaptcha(90002);
                }
                break;
            case R.id.tv_notification_terms:
                WebViewLauncher.openWebView(this.context, new WebViewLauncher().kycNotificationUrl, " ");
                break;
            case R.id.tv_send_code:
                if (!FastClickUtils.isFastDoubleClick(R.id.tv_send_code, 500L)) {
                    sendType = "1";
                    openRecaptcha(90002);
                }
                break;
        }
    }

    /**
     * tvSendCode has three looks: sent (disabled, _2 style), ready (enabled, _3 style) and not
     * ready (disabled, plain style). Ready means a valid email in email mode, or isNumber in phone
     * mode.
     */
    public void setCodeBg() {
        if (isEmial) {
            if (codeSent) {
                tvSendCode.setClickable(false);
                tvSendCode.setBackgroundResource(R.drawable.forget_login_send_code_2);
                tvSendCode.setTextColor(ContextCompat.getColor(XWalletApplication.getAppContext(), R.color.forget_login_send_code_2));
            } else {
                if (EmailUtils.isEmail(etEmail.getText().toString().trim())) {
                    tvSendCode.setClickable(true);
                    tvSendCode.setBackgroundResource(R.drawable.forget_login_send_code_3);
                    tvSendCode.setTextColor(ContextCompat.getColor(XWalletApplication.getAppContext(), R.color.binance_checking_mnemonic_send_code));
                } else {
                    tvSendCode.setClickable(false);
                    tvSendCode.setBackgroundResource(R.drawable.forget_login_send_code);
                    tvSendCode.setTextColor(ContextCompat.getColor(XWalletApplication.getAppContext(), R.color.forget_login_send_code));
                }
            }
        } else {
            if (codeSent) {
                tvSendCode.setClickable(false);
                tvSendCode.setBackgroundResource(R.drawable.forget_login_send_code_2);
                tvSendCode.setTextColor(ContextCompat.getColor(XWalletApplication.getAppContext(), R.color.forget_login_send_code_2));
            } else {
                // tvSendPhoneCode is only restyled while it is visible, which showPhoneCode
                // controls.
                if (tvSendPhoneCode.getVisibility() == View.VISIBLE) {
                    if (isNumber) {
                        tvSendPhoneCode.setTextColor(ContextCompat.getColor(context, R.color.green));
                        tvSendPhoneCode.setClickable(true);
                    } else {
                        tvSendPhoneCode.setTextColor(ContextCompat.getColor(context, R.color.login_pay_verification_send_phone_code));
                        tvSendPhoneCode.setClickable(false);
                    }
                }
                if (isNumber) {
                    tvSendCode.setClickable(true);
                    tvSendCode.setBackgroundResource(R.drawable.forget_login_send_code_3);
                    tvSendCode.setTextColor(ContextCompat.getColor(XWalletApplication.getAppContext(), R.color.binance_checking_mnemonic_send_code));
                } else {
                    tvSendCode.setClickable(false);
                    tvSendCode.setBackgroundResource(R.drawable.forget_login_send_code);
                    tvSendCode.setTextColor(ContextCompat.getColor(XWalletApplication.getAppContext(), R.color.forget_login_send_code));
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showPhoneCode(CodeSendLoseBean bean){
        if (((String) bean.getLoseCode()).equals("SMS")){
            if (tvSendPhoneCode.getVisibility() == View.GONE && !isEmial){
                tvSendPhoneCode.setVisibility(View.VISIBLE);
            }
        }
        codeSent = false;
        setCodeBg();
    }

    private NationBean selectedNation = null;

    public void loadSavedNation() {
        // The nation is read back from the JSON that onActivityResult saved under "NationBean".
        nationJson = (String) AppPreferences.requireInstance().getValue("NationBean", "");
        if (!nationJson.equals("")) {
            selectedNation = GsonUtils.fromJson(nationJson, NationBean.class);
            tvSelectCountry.setText(selectedNation.getCountry());
            tvNationId.setText(selectedNation.getMobileNum());

            // A saved nation with no country code is wiped from preferences and replaced by the
            // InitNation defaults. Both fallback paths set the same two labels, the phone region,
            // nationType and countryCode.
            if (TextUtils.isEmpty(selectedNation.getCountryCode())) {
                AppPreferences.requireInstance().putValue("NationBean", "");
                selectedNation = null;
                tvSelectCountry.setText(InitNation.strCountry);
                tvNationId.setText(InitNation.strMobileNum);
                etPhoneNumber.setRegion(InitNation.strCountryCode, InitNation.strMobileNum);
                nationType = String.valueOf(InitNation.intType);
                countryCode = InitNation.strCountryCode;
            } else {
                etPhoneNumber.setRegion(selectedNation.getCountryCode(), selectedNation.getMobileNum());
                nationType = String.valueOf(selectedNation.getType());
                countryCode = selectedNation.getCountryCode();
            }
        } else {
            tvSelectCountry.setText(InitNation.strCountry);
            tvNationId.setText(InitNation.strMobileNum);
            etPhoneNumber.setRegion(InitNation.strCountryCode, InitNation.strMobileNum);
            nationType = String.valueOf(InitNation.intType);
            countryCode = InitNation.strCountryCode;
        }
    }

    /**
     * Stores the identifier used under its own key and blanks the other one, then stores the mode
     * as SigInAccountState.
     */
    public void saveAccountName() {
        if (isEmial) {
            AppPreferences.requireInstance().putStringCommit("SigInAccountNameEmail", etEmail.getText().toString().trim());
            AppPreferences.requireInstance().putStringCommit("SigInAccountNameMobile", "");
        } else {
            AppPreferences.requireInstance().putStringCommit("SigInAccountNameEmail", "");
            AppPreferences.requireInstance().putStringCommit("SigInAccountNameMobile", tempPhone.trim());
        }
        AppPreferences.requireInstance().putValue("SigInAccountState", isEmial);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 4432 with result code 4416 is handled. The chosen nation is applied to the
        // labels and the phone region, then saved as JSON for loadSavedNation.
        if (requestCode == 4432 && resultCode == 4416) {
            selectedNation = (NationBean) data.getSerializableExtra("NationBean");
            tvSelectCountry.setText(selectedNation.getCountry());
            tvNationId.setText(selectedNation.getMobileNum());
            etPhoneNumber.setRegion(selectedNation.getCountryCode(), selectedNation.getMobileNum());
            nationJson = GsonUtils.toJson(selectedNation);
            nationType = String.valueOf(selectedNation.getType());
            countryCode = selectedNation.getCountryCode();
            AppPreferences.requireInstance().putValue("NationBean", nationJson);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // onStart runs on every start, but unregistering only happens in onDestroy. The check is
        // needed because EventBus throws when the same subscriber registers twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Resets the timer for the current mode, which is the only one switchInputMode created.
        if (isEmial) {
            emailTimer.resetCountdown();
        } else {
            sendTimer.resetCountdown();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Keeping sendType lets a recreated fragment send the same SMS type once the recaptcha
        // token arrives.
        outState.putString("sendType", sendType);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (savedInstanceState != null) {
            sendType = savedInstanceState.getString("sendType");
        }
    }

    /**
     * The flag is stored under "isSwitch" and read back in initView; true selects email mode.
     */
    public static SignUpFragment newInstance(boolean isEmial) {
        SignUpFragment fragment = new SignUpFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("isSwitch", isEmial);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        isEmial = getArguments().getBoolean("isSwitch", true);
        switchInputMode();
    }

    /**
     * Both outcomes close the dialog. Only a response whose result is true sets codeSent and
     * starts a 60-second countdown on tvSendCode; otherwise the button state stays as it was.
     */
    public void sendEmailCode(String googleRecaptchaCode) {
        VerifyCodeApi.sendEmailCodeByNotLoginWithRecaptcha(etEmail.getText().toString().trim(), "0", googleRecaptchaCode, new ErrorHandlingCallback<ApiResponse<CodeResultBean>>(context) {
            @Override
            public void onError(int code, String msg) {
                super.onError(code, msg);
                DialogUtils.dismissCurrentDialog();
            }

            @Override
            public void onSuccess(ApiResponse<CodeResultBean> result) {
                DialogUtils.dismissCurrentDialog();
                if (result.data.isResult()) {
                    codeSent = true;
                    emailTimer.startCountdown(tvSendCode, 60, getString(R.string.login_pay_verification_text));
                }
            }
        });
    }

    public void sendPhoneCode(String strSMSType, String googleRecaptchaCode) {
        // Brackets, dashes and whitespace are stripped from the number, so "(555) 123-4567" is
        // sent as "5551234567", along with the nation's countryCode.
        VerifyCodeApi.sendMobileCodeByNotLoginWithRecaptcha(tempPhone.trim().replaceAll("\\(|\\)|-|\\s*", ""), countryCode, strSMSType, "0", googleRecaptchaCode, new ErrorHandlingCallback<ApiResponse<CodeResultBean>>(context) {
            @Override
            public void onError(int code, String msg) {
                super.onError(code, msg);
                DialogUtils.dismissCurrentDialog();
            }

            @Override
            public void onSuccess(ApiResponse<CodeResultBean> result) {
                DialogUtils.dismissCurrentDialog();
                if (result.data.isResult()) {
                    codeSent = true;
                    sendTimer.startCountdown(tvSendCode, 60, getString(R.string.login_pay_verification_text));
                    // Type "0", from tv_send_phone_code, always greys that button and shows a
                    // toast. Other types grey it only while it is visible. The countdown runs on
                    // tvSendCode in both cases.
                    if (!"0".equals(strSMSType)) {
                        if (tvSendPhoneCode.getVisibility()  == View.VISIBLE) {
                            tvSendPhoneCode.setTextColor(ContextCompat.getColor(context, R.color.login_pay_verification_send_phone_code));
                            tvSendPhoneCode.setClickable(false);
                        }
                    } else {
                        tvSendPhoneCode.setTextColor(ContextCompat.getColor(context, R.color.login_pay_verification_send_phone_code));
                        tvSendPhoneCode.setClickable(false);
                        showToast(getString(R.string.login_pay_verification_toast));
                    }
                }
            }
        });
    }

    /**
     * Hides the other mode's inputs, sets the code hint and creates this mode's timer. In email
     * mode etEmail is only made visible in the delayed step. In phone mode tvSendPhoneCode's
     * visibility is left unchanged.
     */
    public void switchInputMode() {
        if (isEmial) {
            etPhoneNumber.setVisibility(View.GONE);
            tvNationId.setVisibility(View.GONE);
            tvSendPhoneCode.setVisibility(View.GONE);
            edCode.setHint(R.string.forget_login_code);
            emailTimer = new SendCodeTimer("Email");
        } else {
            etEmail.setVisibility(View.GONE);
            etPhoneNumber.setVisibility(View.VISIBLE);
            tvNationId.setVisibility(View.VISIBLE);
            sendTimer = new SendCodeTimer("SMS");
            edCode.setHint(R.string.forget_login_code_2);
        }
        // Focus and the keyboard toggle run after 100 ms.
        TimerHelper.getInstance().runAfterDelay(100L, TimeUnit.MILLISECONDS, () -> {
            if (isEmial) {
                etEmail.setVisibility(View.VISIBLE);
                etEmail.setFocusable(true);
                etEmail.setFocusableInTouchMode(true);
                etEmail.requestFocus();
            } else {
                etPhoneNumber.setFocusable(true);
                etPhoneNumber.setFocusableInTouchMode(true);
                etPhoneNumber.requestFocus();
            }
            toggleKeyboard();
        });
        setCodeBg();
    }

    /**
     * Both the email and phone fields are always sent, together with the mode flag and the
     * complete PIN. The loading dialog is closed on either outcome.
     */
    public void login(String isSms, String pass) {
        DialogUtils.showLoadingDialog(context);
        ServerApi.registerAccount(etEmail.getText().toString().trim(), emailCode,
                tempPhone, code, isSms, nationType, pass, payNumber,
                new ErrorHandlingCallback<ApiResponse<LoginBean>>(context) {
                    @Override
                    public void onError(int code, String msg) {
                        super.onError(code, msg);
                        DialogUtils.dismissCurrentDialog();
                    }

                    @Override
                    public void onSuccess(ApiResponse<LoginBean> response) {
                        DialogUtils.dismissCurrentDialog();
                        // The confirm PIN is cleared on every successful response, even one whose
                        // data is null.
                        etConfirmPayPassword.clearCode();
                        if (response.data != null) {
                            showToast(getString(R.string.news_sign_up_toast_2));
                            LoginBean loginBean = response.data;
                            // The dialing prefix comes from tvNationId's text, so "+44" is stored
                            // as the mobile number with MobileNumLength "3".
                            loginBean.setMobileNumLength(String.valueOf(tvNationId.getText().toString().trim().length()));
                            loginBean.setMobileNum(tvNationId.getText().toString().trim());
                            loginBean.setStartTime(System.currentTimeMillis());
                            AppPreferences.requireInstance().putValue("otpAuthStatus", loginBean.getOtpAuthStatus());
                            AppPreferences.requireInstance().putValue("tips_2fa", true);
                            AppPreferences.requireInstance().putStringCommit("encryption_key", loginBean.getKey());
                            AccountUtils.saveLogin(context, loginBean);
                            saveAccountName();
                            Intent intent = new Intent(context, NewMainActivity.class);
                            startActivity(intent);
                            // After the main screen opens, both the sign-up and splash activities
                            // are finished.
                            ActivityStackManager.getInstance().finishActivitiesOfClass(SignupActivity.class);
                            ActivityStackManager.getInstance().finishActivitiesOfClass(SplashActivity.class);
                        }
                    }
                });
    }
}
