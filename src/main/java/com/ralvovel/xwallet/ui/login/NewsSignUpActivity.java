/*
 * Runs account registration by email or by phone. initView restores the saved country. Listeners
 * copy the pay-password and phone inputs into fields, and afterTextChanged works out whether the
 * sign-up and send-code controls are enabled. A send-code tap calls authRecaptchaActivity(90002).
 * The matching GoogleRecaptchaBean event stores the token and calls delayedDialog. The
 * getDelayedDialog override sends the email or SMS code, and on success a 60-second countdown
 * starts. A CodeSendLoseBean event clears codeSent so the send button can be used again. Sign-up
 * checks the passwords, posts the registration, saves the returned LoginBean and opens the main
 * screen.
 */
package com.ralvovel.xwallet.ui.login;

import android.content.Intent;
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
import com.ralvovel.xwallet.base.BaseAppCompatActivity;
import com.ralvovel.xwallet.bean.CodeResultBean;
import com.ralvovel.xwallet.bean.CodeSendLoseBean;
import com.ralvovel.xwallet.bean.GoogleRecaptchaBean;
import com.ralvovel.xwallet.bean.LoginBean;
import com.ralvovel.xwallet.bean.NationBean;
import com.ralvovel.xwallet.config.InitNation;
import com.ralvovel.xwallet.ui.my.NewsNationActivity;
import com.ralvovel.xwallet.ui.newhome.NewMainActivity;
import com.ralvovel.xwallet.ui.webview.WebViewLauncher;
import com.ralvovel.xwallet.utils.AccountUtils;
import com.ralvovel.xwallet.utils.AppPreferences;
import com.ralvovel.xwallet.utils.DialogUtils;
import com.ralvovel.xwallet.utils.EmailUtils;
import com.ralvovel.xwallet.utils.FastClickUtils;
import com.ralvovel.xwallet.utils.GsonUtils;
import com.ralvovel.xwallet.utils.SendCodeTimer;
import com.ralvovel.xwallet.view.ClearEditText;
import com.ralvovel.xwallet.view.PhoneEditView;
import com.ralvovel.xwallet.view.VerificationCodeEditText;
import com.ralvovel.xwallet.widget.VerificationCodeInput;

import network.http.client.core.result.ApiResponse;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NewsSignUpActivity extends BaseAppCompatActivity implements TextWatcher {
    TextView tvSelectCountry;
    LinearLayout llSelectCountry;
    TextView tvNationId;
    PhoneEditView etPhoneNumber;
    ClearEditText etEmail;
    RelativeLayout rlLayoutPhone;
    ClearEditText etLoginPass;
    TextView tvShouldTips;
    VerificationCodeEditText etPayPassword;
    TextView tvPasswordTips;
    VerificationCodeEditText etConfirmPayPassword;
    TextView tvSendCode;
    EditText edCode;
    Button btnSignup;
    TextView tvAccountLogin;
    TextView tvSendPhoneCode;

    /**
     * Country picked by the user or restored from preferences; null means the InitNation defaults
     * are in use.
     */
    private NationBean selectedNation = null;
    /**
     * JSON form of selectedNation, kept under the "NationBean" preference key.
     */
    private String nationJson = "";
    /**
     * True for email sign-up, false for phone. It is set only in initData, because switching mode
     * starts a fresh instance of this activity.
     */
    private boolean emailMode = true;

    /**
     * Holds the number only while PhoneEditView reports it valid; otherwise it is reset to empty.
     */
    private String phoneNumber = "";
    /**
     * Country type as a string, sent to registerAccount and taken from either the chosen bean or
     * InitNation.intType.
     */
    private String nationType = "";

    /**
     * Each text change clears these and onCodeChanged refills them, so they are non-empty only
     * after the widget reports a code.
     */
    private String payPassword = "";
    private String confirmPassword = "";

    /**
     * At sign-up exactly one of smsCode and emailCode is filled from edCode, chosen by emailMode;
     * the other is blanked.
     */
    private String smsCode = "";
    private String emailCode = "";

    /**
     * Set only when the server confirms a code was sent. While true, refreshSendButton keeps
     * tvSendCode unclickable; a CodeSendLoseBean event clears it.
     */
    private boolean codeSent;
    private boolean signupEnabled;
    private String countryCode = "";
    /**
     * "1" from tv_send_code and "0" from tv_send_phone_code; only sendPhoneCode uses it, as
     * noType.
     */
    private String sendType;
    /**
     * Mirrors the last validity reported by PhoneEditView and gates both send buttons and sign-up
     * in phone mode.
     */
    private boolean phoneValid = false;
    /**
     * Token from the latest GoogleRecaptchaBean event, passed to whichever send call runs next.
     */
    private String recaptchaCode;
    /**
     * switchMode creates only the timer for the current mode; the other stays null.
     */
    private SendCodeTimer smsTimer;
    private SendCodeTimer emailTimer;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_news_sign_up;
    }

    @Override
    protected void initData() {
        // The mode comes from the isSwitch extra and defaults to email when the extra is absent.
        emailMode = getIntent().getBooleanExtra("isSwitch", true);
        switchMode();
    }

    @Override
    protected void initView() {
        setTitle(R.string.news_sign_up_title);
        setMenuColor(R.color.green);

        // Every branch below sets countryCode and nationType from one source: the saved bean or
        // the InitNation defaults.
        nationJson = (String) AppPreferences.requireInstance().getValue("NationBean", "");
        if (!nationJson.equals("")) {
            selectedNation = GsonUtils.fromJson(nationJson, NationBean.class);
            tvSelectCountry.setText(selectedNation.getCountry());
            tvNationId.setText(selectedNation.getMobileNum());
            // A saved bean with an empty country code is discarded. The preference is cleared and
            // the defaults are shown instead.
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

        // Both six-box inputs display as password fields.
        etPayPassword.setPwdInputViewType(VerificationCodeEditText.PwdInputViewType.PASSWORD);
        etConfirmPayPassword.setPwdInputViewType(VerificationCodeEditText.PwdInputViewType.PASSWORD);
        etPayPassword.setOnVerificationCodeChangedListener(new VerificationCodeInput.OnCodeChangedListener() {
            @Override
            public void onTextChanged(CharSequence content, int start, int before, int count) {
                if (TextUtils.isEmpty(content)) {
                    tvShouldTips.setVisibility(View.VISIBLE);
                } else {
                    tvShouldTips.setVisibility(View.GONE);
                }
                // Clearing on every edit means an edited entry counts only once onCodeChanged
                // reports it again.
                payPassword = "";
            }

            @Override
            public void onCodeChanged(CharSequence code) {
                payPassword = code.toString();
            }
        });

        etConfirmPayPassword.setOnVerificationCodeChangedListener(new VerificationCodeInput.OnCodeChangedListener() {
            @Override
            public void onTextChanged(CharSequence content, int start, int before, int count) {
                if (TextUtils.isEmpty(content)) {
                    tvPasswordTips.setVisibility(View.VISIBLE);
                } else {
                    tvPasswordTips.setVisibility(View.GONE);
                }
                confirmPassword = "";
            }

            @Override
            public void onCodeChanged(CharSequence code) {
                confirmPassword = code.toString();
            }
        });

        etPhoneNumber.setOnEditorListener(new PhoneEditView.PhoneListener() {
            @Override
            public void onPhoneNumber(String phone, boolean isValid) {
                // An invalid number is stored as empty, so signUp never receives a number that the
                // view rejected.
                phoneNumber = phone;
                if (isValid) {
                    phoneValid = true;
                } else {
                    phoneNumber = "";
                    phoneValid = false;
                }
            }
        });
        // Every input shares this activity as its TextWatcher, so afterTextChanged re-checks all
        // conditions after any edit.
        etPhoneNumber.addTextChangedListener(this);
        etEmail.addTextChangedListener(this);
        etLoginPass.addTextChangedListener(this);
        etPayPassword.addTextChangedListener(this);
        etConfirmPayPassword.addTextChangedListener(this);
        edCode.addTextChangedListener(this);
        // Drops any stored token before registration begins.
        AppPreferences.requireInstance().clearToken();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the country picker started with request code 4432 is handled, and only when it
        // returns 4416. The bean is then applied to the views, the phone region and the send
        // parameters, and it is persisted so initView restores it next time.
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
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onStart. Only the timer for this instance's mode is
        // reset, because it is the only one created.
        EventBus.getDefault().unregister(this);
        if (emailMode) {
            emailTimer.resetCountdown();
        } else {
            smsTimer.resetCountdown();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // The isRegistered check avoids EventBus rejecting a second registration when onStart runs
        // again after the activity was stopped.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * One click handler for every bound view, choosing its action by view id.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_select_country:
                Intent intent = new Intent(NewsSignUpActivity.this, NewsNationActivity.class);
                if (selectedNation == null) {
                    // Passes the type of the current country to the picker, or the default type
                    // when none was chosen.
                    intent.putExtra("type_id", InitNation.intType);
                } else {
                    intent.putExtra("type_id", selectedNation.getType());
                }
                startActivityForResult(intent, 4432);
                break;
            case R.id.tv_terms:
                WebViewLauncher.openWebView(context, "https://agreement.wallet.example/en/wallet/termsAndCondtions.html", " ");
                break;
            case R.id.tv_agreement:
                WebViewLauncher.openWebView(context, "https://agreement.wallet.example/en/wallet/registrationAgreement.html", " ");
                break;
            case R.id.btn_signup:
                AppPreferences.requireInstance().clearToken();
                String loginPass = etLoginPass.getText().toString();
                // The login password must pass isValidPassword before checkPasswords validates the
                // pay passwords; any failure only shows a toast.
                if (!EmailUtils.isValidPassword(loginPass)) {
                    showToast(getString(R.string.forget_login_password_toast_4));
                    return;
                }
                if (checkPasswords(payPassword, confirmPassword)) {
                    // The single code field is routed by mode: signUp gets type "1" with an email
                    // code, or "0" with an SMS code.
                    if (emailMode) {
                        emailCode = edCode.getText().toString();
                        smsCode = "";

                        signUp("1", loginPass);
                    } else {
                        emailCode = "";
                        smsCode = edCode.getText().toString();
                        signUp("0", loginPass);
                    }
                }
                break;
            case R.id.tv_account_login:
                startActivity(new Intent(context, SignInActivity.class));
                finish();
                break;
            case R.id.tv_send_code:
                // A second tap within 500 ms is ignored. sendType records which button started the
                // recaptcha step.
                if (!FastClickUtils.isFastDoubleClick(R.id.tv_send_code, 500L)) {
                    sendType = "1";
                    authRecaptchaActivity(90002);
                }
                break;
            case R.id.tv_send_phone_code:
                if (!FastClickUtils.isFastDoubleClick(R.id.tv_send_phone_code, 500L)) {
                    sendType = "0";
                    authRecaptchaActivity(90002);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Sign-up is enabled only when the email is valid (or the phone is flagged valid), both
        // pay passwords have at least six characters and the code has at least four. For example,
        // a six-digit pay password, a six-digit confirmation and code "123" keep it disabled. The
        // login password and whether the two pay passwords match are checked on click instead.
        if (emailMode) {
            String email = etEmail.getText().toString().trim();
            if (!EmailUtils.isValidEmail(email)) {
                signupEnabled = false;
            } else if (payPassword.length() < 6) {
                signupEnabled = false;
            } else if (confirmPassword.length() < 6) {
                signupEnabled = false;
            } else if (edCode.getText().length() < 4) {
                signupEnabled = false;
            } else {
                signupEnabled = true;
            }
        } else {
            if (!phoneValid) {
                signupEnabled = false;
            } else if (payPassword.length() < 6) {
                signupEnabled = false;
            } else if (confirmPassword.length() < 6) {
                signupEnabled = false;
            } else if (edCode.getText().length() < 4) {
                signupEnabled = false;
            } else {
                signupEnabled = true;
            }
        }
        // The send buttons depend on the same inputs, so they are refreshed on every edit too.
        refreshSendButton();
        btnSignup.setEnabled(signupEnabled);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void authRecaptcha(GoogleRecaptchaBean googleRecaptchaBean) {
        // Only events with the id passed to authRecaptchaActivity are handled; other
        // GoogleRecaptchaBean events are ignored.
        if (90002 == googleRecaptchaBean.getSubscribeId()) {
            recaptchaCode = (String) googleRecaptchaBean.getRecaptchaCode();
            delayedDialog();
        }
    }

    public void refreshSendButton() {
        // A running countdown (codeSent) keeps tvSendCode unclickable in both modes. Otherwise it
        // is active only when the email, or the phone in phone mode, is valid.
        if (emailMode) {
            if (codeSent) {
                tvSendCode.setClickable(false);
                tvSendCode.setBackgroundResource(R.drawable.forget_login_send_code_2);
                tvSendCode.setTextColor(ContextCompat.getColor(XWalletApplication.getAppContext(), R.color.forget_login_send_code_2));
            } else {
                String email = etEmail.getText().toString().trim();
                if (EmailUtils.isValidEmail(email)) {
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
                // Once shown, tvSendPhoneCode follows phoneValid as well.
                if (tvSendPhoneCode.getVisibility() == View.VISIBLE) {
                    if (phoneValid) {
                        tvSendPhoneCode.setTextColor(ContextCompat.getColor(this, R.color.green));
                        tvSendPhoneCode.setClickable(true);
                    } else {
                        tvSendPhoneCode.setTextColor(ContextCompat.getColor(this, R.color.login_pay_verification_send_phone_code));
                        tvSendPhoneCode.setClickable(false);
                    }
                }
                if (phoneValid) {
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

    @Override
    public void getDelayedDialog() {
        super.getDelayedDialog();
        // In email mode, sendType is ignored.
        if (emailMode) {
            sendEmailCode(recaptchaCode);
        } else {
            sendPhoneCode(sendType, recaptchaCode);
        }
    }

    @Override
    public void setMenuOnClickListener() {
        super.setMenuOnClickListener();
        hideSoftKeyboard();
        // Switching mode restarts this activity with the opposite isSwitch value rather than
        // changing the layout in place, so every field and timer starts fresh.
        Intent intent = new Intent(NewsSignUpActivity.this, NewsSignUpActivity.class);
        if (emailMode) {
            intent.putExtra("isSwitch", false);
        } else {
            intent.putExtra("isSwitch", true);
        }
        startActivity(intent);
        finish();
    }

    public void switchMode() {
        // In email mode the phone views are hidden and tvSendPhoneCode is forced GONE. In phone
        // mode its visibility is left as it is until showPhoneCode reveals it.
        if (emailMode) {
            etPhoneNumber.setVisibility(View.GONE);
            tvNationId.setVisibility(View.GONE);
            etEmail.setVisibility(View.VISIBLE);
            etEmail.setFocusable(true);
            etEmail.setFocusableInTouchMode(true);
            etEmail.requestFocus();

            tvSendPhoneCode.setVisibility(View.GONE);
            setMenu(getString(R.string.forget_login_switch_2));
            edCode.setHint(R.string.forget_login_code);

            // Each mode creates only its own timer, labelled "Email" or "SMS".
            emailTimer = new SendCodeTimer("Email");
        } else {
            etEmail.setVisibility(View.GONE);
            etPhoneNumber.setVisibility(View.VISIBLE);
            tvNationId.setVisibility(View.VISIBLE);
            etPhoneNumber.setFocusable(true);
            etPhoneNumber.setFocusableInTouchMode(true);
            etPhoneNumber.requestFocus();

            setMenu(getString(R.string.forget_login_switch));
            smsTimer = new SendCodeTimer("SMS");
            edCode.setHint(R.string.forget_login_code_2);
        }
        refreshSendButton();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showPhoneCode(CodeSendLoseBean codeSendLoseBean) {
        // An event tagged "SMS" reveals tvSendPhoneCode in phone mode only. Every event clears
        // codeSent, so the send button is evaluated again.
        if (((String) codeSendLoseBean.getLoseCode()).equals("SMS")) {
            if (tvSendPhoneCode.getVisibility() == View.GONE) {
                if (!emailMode) {
                    tvSendPhoneCode.setVisibility(View.VISIBLE);
                }
            }
        }
        codeSent = false;
        refreshSendButton();
    }

    /**
     * email
     */
    public void sendEmailCode(String recaptchaCode) {
        // The dialog is dismissed on both outcomes. Only a true result sets codeSent and starts a
        // 60-second countdown on tvSendCode.
        VerifyCodeApi.sendEmailCodeByNotLoginWithRecaptcha(etEmail.getText().toString().trim(), "0", recaptchaCode, new ErrorHandlingCallback<ApiResponse<CodeResultBean>>(this) {
            @Override
            public void onError(int errorCode, String message) {
                super.onError(errorCode, message);
                DialogUtils.dismissCurrentDialog();
            }

            @Override
            public void onSuccess(ApiResponse<CodeResultBean> response) {
                DialogUtils.dismissCurrentDialog();
                if (response.data.isResult()) {
                    codeSent = true;
                    emailTimer.startCountdown(tvSendCode, 60, getString(R.string.login_pay_verification_text));
                }
            }
        });
    }

    private boolean checkPasswords(String payPassword, String confirmPassword) {

        // Length is checked before equality. "12345" and "12345" fail with the length toast, while
        // "123456" and "123457" fail with the mismatch toast.
        if (payPassword.length() < 6) {
            showToast(getString(R.string.news_sign_up_toast));
            return false;
        }
        if (!payPassword.equals(confirmPassword)) {
            showToast(getString(R.string.forget_login_password_toast_3));
            return false;
        }
        return true;
    }

    public void signUp(String signUpType, String password) {
        DialogUtils.showLoadingDialog(this);
        // Both the email and the phone fields are sent; the unused channel's code was blanked in
        // onViewClicked. password is the login password, payPassword the six-box value.
        ServerApi.registerAccount(
                etEmail.getText().toString().trim(), emailCode,
                phoneNumber, smsCode, signUpType, nationType, password, payPassword,
                new ErrorHandlingCallback<ApiResponse<LoginBean>>(this) {
                    @Override
                    public void onError(int errorCode, String message) {
                        super.onError(errorCode, message);
                        DialogUtils.dismissCurrentDialog();
                    }

                    @Override
                    public void onSuccess(ApiResponse<LoginBean> response) {
                        DialogUtils.dismissCurrentDialog();
                        // Clears the confirmation input on every success, even if no data is
                        // returned.
                        etConfirmPayPassword.clearInput();
                        // A null data body leaves the user on this screen with no toast.
                        if (null != response.data) {
                            showToast(getString(R.string.news_sign_up_toast_2));
                            LoginBean loginBean = response.data;
                            // Stores the text shown in tvNationId and its character count; for
                            // example, a three-character text is saved with length "3".
                            loginBean.setMobileNumLength(String.valueOf(tvNationId.getText().toString().trim().length()));
                            loginBean.setMobileNum(tvNationId.getText().toString().trim());
                            loginBean.setStartTime(System.currentTimeMillis());
                            AppPreferences.requireInstance().putValue("otpAuthStatus", loginBean.getOtpAuthStatus());
                            AppPreferences.requireInstance().putValue("tips_2fa", true);
                            AppPreferences.requireInstance().putValue("encryption_key", loginBean.getKey());
                            // The login is saved before the main screen opens, and this activity
                            // finishes so Back does not return here.
                            AccountUtils.saveLogin(NewsSignUpActivity.this, loginBean);
                            startActivity(new Intent(NewsSignUpActivity.this, NewMainActivity.class));
                            finish();
                        }
                    }
                });
    }

    /**
     * phone number
     */
    public void sendPhoneCode(String noType, String recaptchaCode) {
        // Parentheses, hyphens and whitespace are stripped from the formatted number, so "(555)
        // 123-4567" is sent as "5551234567".
        VerifyCodeApi.sendMobileCodeByNotLoginWithRecaptcha(phoneNumber.trim().replaceAll("\\(|\\)|-|\\s*", ""), countryCode, noType, "0", recaptchaCode,
                new ErrorHandlingCallback<ApiResponse<CodeResultBean>>(this) {
                    @Override
                    public void onError(int errorCode, String message) {
                        super.onError(errorCode, message);
                        DialogUtils.dismissCurrentDialog();
                    }

                    @Override
                    public void onSuccess(ApiResponse<CodeResultBean> response) {
                        DialogUtils.dismissCurrentDialog();
                        if (response.data.isResult()) {
                            codeSent = true;
                            smsTimer.startCountdown(tvSendCode, 60, getString(R.string.login_pay_verification_text));
                            // Only noType "0" (the tv_send_phone_code button) disables that button
                            // and shows the extra toast; every success starts the same countdown.
                            if (noType.equals("0")) {
                                tvSendPhoneCode.setTextColor(ContextCompat.getColor(NewsSignUpActivity.this, R.color.login_pay_verification_send_phone_code));
                                tvSendPhoneCode.setClickable(false);
                                showToast(getString(R.string.login_pay_verification_toast));
                            }
                        }
                    }
                });
    }
}
