/*
 * First step of recovering a login while signed out: the user proves ownership of an email or
 * phone number with a code. The isSwitch extra fixes the mode for the activity's life (true or
 * absent means email). A send click stores sendType and starts a recaptcha check with id 90003.
 * authRecaptcha keeps the token from the matching EventBus event, and getDelayedDialog sends the
 * email or phone code with it. The flags codeSent, phoneValid and nextEnabled decide which
 * controls are clickable. A successful check passes the server's ticket to
 * ForgetLoginPasswordActivity.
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
import com.ralvovel.xwallet.api.VerifyCodeApi;
import com.ralvovel.xwallet.base.BaseAppCompatActivity;
import com.ralvovel.xwallet.bean.CodeResultBean;
import com.ralvovel.xwallet.bean.CodeSendLoseBean;
import com.ralvovel.xwallet.bean.GoogleRecaptchaBean;
import com.ralvovel.xwallet.bean.NationBean;
import com.ralvovel.xwallet.config.InitNation;
import com.ralvovel.xwallet.ui.my.NewsNationActivity;
import com.ralvovel.xwallet.utils.ActivityStackManager;
import com.ralvovel.xwallet.utils.AppPreferences;
import com.ralvovel.xwallet.utils.DialogUtils;
import com.ralvovel.xwallet.utils.EmailUtils;
import com.ralvovel.xwallet.utils.FastClickUtils;
import com.ralvovel.xwallet.utils.GsonUtils;
import com.ralvovel.xwallet.utils.SendCodeTimer;
import com.ralvovel.xwallet.utils.TimerHelper;
import com.ralvovel.xwallet.view.ClearEditText;
import com.ralvovel.xwallet.view.PhoneEditView;

import network.http.client.core.result.ApiResponse;

import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ForgetLoginActivity extends BaseAppCompatActivity implements TextWatcher {

    EditText etCode;
    ClearEditText etEmail;
    TextView tvNationId;
    PhoneEditView etPhoneNumber;
    RelativeLayout rlLayoutPhone;
    TextView tvSelectCountry;
    LinearLayout llSelectCountry;
    TextView tvSendCode;
    TextView tvSendPhoneCode;
    TextView tvSwitch;
    Button btnForget;

    /**
     * Fixed for each activity instance: switching mode starts a new activity with the opposite
     * isSwitch value instead of flipping this flag.
     */
    private boolean isEmailMode = true;
    private boolean nextEnabled;
    /**
     * Set when the server accepts a send and cleared by a CodeSendLoseBean event; while it is true
     * the send button is styled inactive and cannot be clicked.
     */
    private boolean codeSent;
    /**
     * Null while the InitNation default is in use; the country picker then receives
     * InitNation.intType as type_id.
     */
    private NationBean selectedNation = null;
    private String nationJson = "";
    /**
     * Country code sent with phone requests; both loadSavedNation and onActivityResult set it on
     * every path.
     */
    private String countryCode = "";
    /**
     * Updated, together with phoneNumber, by the PhoneEditView listener registered in initView.
     */
    private boolean phoneValid = false;
    private String phoneNumber = "";
    /**
     * updateModeViews creates only the timer for the current mode, and the other stays null. That
     * is why onDestroy and the send callbacks choose the timer by isEmailMode.
     */
    private SendCodeTimer emailTimer;
    private SendCodeTimer phoneTimer;
    /**
     * Kept between the send click and getDelayedDialog, because the phone code is sent only after
     * the recaptcha round trip returns.
     */
    private String sendType;
    /**
     * Token from the last recaptcha event with id 90003, read by getDelayedDialog.
     */
    private String recaptchaCode;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_forget_login;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    /**
     * Shared by the email, phone and code fields. Next needs a valid identifier for the current
     * mode plus at least four code characters: a valid email with code 123 leaves it disabled,
     * while 1234 enables it. The send button is refreshed as well, since its state depends on the
     * same inputs.
     */
    @Override
    public void afterTextChanged(Editable s) {
        if (isEmailMode) {
            if (!EmailUtils.isEmail(etEmail.getText().toString())) {
                nextEnabled = false;
            } else {
                if (etCode.getText().length() < 4) {
                    nextEnabled = false;
                } else {
                    nextEnabled = true;
                }
            }
        } else {
            if (phoneValid == false) {
                nextEnabled = false;
            } else {
                if (etCode.getText().length() < 4) {
                    nextEnabled = false;
                } else {
                    nextEnabled = true;
                }
            }
        }

        refreshSendCodeButton();
        btnForget.setEnabled(nextEnabled);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void authRecaptcha(GoogleRecaptchaBean googleRecaptchaBean) {
        // 90003 matches the id passed to authRecaptchaActivity in onViewClicked; events with any
        // other id are ignored.
        if (90003 == googleRecaptchaBean.getSubscribeId()) {
            recaptchaCode = (String) googleRecaptchaBean.getRecaptchaCode();
            delayedDialog();
        }
    }


    public void sendEmailCode(String recaptchaToken) {
        // The loading dialog is dismissed on both outcomes. Only a true result marks the code as
        // sent and starts the 60-second countdown on tvSendCode; a false result leaves the button
        // usable.
        VerifyCodeApi.sendEmailCodeByNotLoginWithRecaptcha(etEmail.getText().toString(), "3", recaptchaToken, new ErrorHandlingCallback<ApiResponse<CodeResultBean>>(this) {
            @Override
            public void onSuccess(ApiResponse<CodeResultBean> result) {
                DialogUtils.dismissCurrentDialog();
                if (result.data.isResult()) {
                    codeSent = true;
                    emailTimer.startCountdown(tvSendCode, 60, getString(R.string.login_pay_verification_text));
                }
            }

            @Override
            public void onError(int code, String error) {
                super.onError(code, error);
                DialogUtils.dismissCurrentDialog();
            }
        });
    }

    /**
     * Gives tvSendCode one of three looks: inactive while a code is out, active when the email or
     * phone is valid, and inactive otherwise. In phone mode the separate tvSendPhoneCode link is
     * also updated, but only while it is visible.
     */
    public void refreshSendCodeButton() {
        if (isEmailMode) {
            if (codeSent) {
                tvSendCode.setClickable(false);
                tvSendCode.setBackgroundResource(R.drawable.forget_login_send_code_2);
                tvSendCode.setTextColor(ContextCompat.getColor(XWalletApplication.getAppContext(), R.color.forget_login_send_code_2));
            } else {
                if (EmailUtils.isEmail(etEmail.getText().toString())) {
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
        if (isEmailMode) {
            sendEmailCode(recaptchaCode);
        } else {
            sendPhoneCode(sendType, recaptchaCode);
        }
    }

    /**
     * Restores the nation last chosen in the picker from the NationBean preference. An empty
     * preference falls back to the InitNation defaults. A saved nation without a country code also
     * falls back, and the preference is cleared as well. Every branch sets countryCode and the
     * phone field's region.
     */
    public void loadSavedNation() {
        nationJson = (String) AppPreferences.requireInstance().getValue("NationBean", "");

        if (!nationJson.equals("")) {
            selectedNation = GsonUtils.fromJson(nationJson, NationBean.class);
            tvSelectCountry.setText(selectedNation.getCountry());
            tvNationId.setText(selectedNation.getMobileNum());

            if (TextUtils.isEmpty(selectedNation.getCountryCode())) {
                // Saved nation without country code: clear it and fall back to the default
                AppPreferences.requireInstance().putValue("NationBean", "");
                selectedNation = null;
                tvSelectCountry.setText(InitNation.strCountry);
                tvNationId.setText(InitNation.strMobileNum);

                etPhoneNumber.setRegion(InitNation.strCountryCode, InitNation.strMobileNum);
                String.valueOf(InitNation.intType);

                countryCode = InitNation.strCountryCode;

            } else {
                etPhoneNumber.setRegion(selectedNation.getCountryCode(), selectedNation.getMobileNum());
                String.valueOf(selectedNation.getType());
                countryCode = selectedNation.getCountryCode();

            }
        } else {
            tvSelectCountry.setText(InitNation.strCountry);
            tvNationId.setText(InitNation.strMobileNum);
            etPhoneNumber.setRegion(InitNation.strCountryCode, InitNation.strMobileNum);
            String.valueOf(InitNation.intType);
            countryCode = InitNation.strCountryCode;
        }

    }

    @Override
    protected void initData() {
        // A missing extra means email mode.
        isEmailMode = getIntent().getBooleanExtra("isSwitch", true);
        updateModeViews();
        // After 100 ms focus is requested on both fields. The hidden one is GONE and cannot take
        // focus, so the visible field of the current mode ends up focused before the keyboard
        // opens.
        TimerHelper.getInstance().runAfterDelay(100, TimeUnit.MILLISECONDS, () -> {
            etPhoneNumber.setFocusable(true);
            etPhoneNumber.setFocusableInTouchMode(true);
            etPhoneNumber.requestFocus();

            etEmail.setFocusable(true);
            etEmail.setFocusableInTouchMode(true);
            etEmail.requestFocus();
            showSoftKeyboard();
        });

    }

    @Override
    protected void initView() {
        setTitle(R.string.forget_login_title);
        loadSavedNation();

        etPhoneNumber.setOnEditorListener(new PhoneEditView.PhoneListener() {

            @Override
            public void onPhoneNumber(String phoneNumber, boolean validity) {
                ForgetLoginActivity.this.phoneNumber = phoneNumber;
                if (validity) {
                    phoneValid = true;
                } else {
                    phoneValid = false;
                }
            }
        });

        // The activity itself watches all three fields, so every edit recomputes nextEnabled and
        // the send button state.
        etPhoneNumber.addTextChangedListener(this);
        etEmail.addTextChangedListener(this);
        etCode.addTextChangedListener(this);
    }

    /**
     * Shows the controls for one mode and creates only that mode's timer. It is called from
     * initData, and the mode does not change afterwards within this activity.
     */
    public void updateModeViews() {
        if (isEmailMode) {
            llSelectCountry.setVisibility(View.GONE);
            tvSwitch.setText(getString(R.string.forget_login_switch_2));
            etPhoneNumber.setVisibility(View.GONE);
            etEmail.setVisibility(View.VISIBLE);
            tvNationId.setVisibility(View.GONE);
            etCode.setHint(R.string.forget_login_code);
            emailTimer = new SendCodeTimer("Email");
        } else {
            llSelectCountry.setVisibility(View.VISIBLE);
            tvSwitch.setText(getString(R.string.forget_login_switch));
            etPhoneNumber.setVisibility(View.VISIBLE);
            etEmail.setVisibility(View.GONE);
            tvNationId.setVisibility(View.VISIBLE);
            etCode.setHint(R.string.forget_login_code_2);
            phoneTimer = new SendCodeTimer("SMS");
        }
        refreshSendCodeButton();
        btnForget.setEnabled(nextEnabled);
    }

    public void submitEmailCode() {

        DialogUtils.showLoadingDialog(this);
        // On failure the code is cleared, which also disables Next through afterTextChanged, since
        // an empty code is shorter than four characters. Success moves on only when the result
        // flag is true, passing the ticket and isVerifyOtp to the password screen.
        VerifyCodeApi.verifyEmailCodeByNotLogin(etCode.getText().toString(), etEmail.getText().toString(), "3", new ErrorHandlingCallback<ApiResponse<CodeResultBean>>(this) {
            @Override
            public void onSuccess(ApiResponse<CodeResultBean> result) {
                DialogUtils.dismissCurrentDialog();
                CodeResultBean data = result.data;
                String ticket = data.getTicket();
                int isVerifyOtp = data.getIsVerifyOtp();
                if (data.isResult()) {
                    goToPasswordStep(ticket, isVerifyOtp);
                }
            }

            @Override
            public void onError(int code, String error) {
                super.onError(code, error);
                etCode.setText("");
                DialogUtils.dismissCurrentDialog();
            }
        });
    }

    public void submitPhoneCode() {
        DialogUtils.showLoadingDialog(this);
        // Same handling as submitEmailCode, but keyed by countryCode and the phoneNumber last
        // reported by PhoneEditView.
        VerifyCodeApi.verifyMobileCodeByNotLogin(countryCode, phoneNumber, "3", etCode.getText().toString(), new ErrorHandlingCallback<ApiResponse<CodeResultBean>>(this) {

            @Override
            public void onSuccess(ApiResponse<CodeResultBean> result) {
                DialogUtils.dismissCurrentDialog();
                CodeResultBean data = result.data;
                String ticket = data.getTicket();
                int isVerifyOtp = data.getIsVerifyOtp();
                if (data.isResult()) {
                    goToPasswordStep(ticket, isVerifyOtp);
                }
            }

            @Override
            public void onError(int code, String error) {
                super.onError(code, error);
                etCode.setText("");
                DialogUtils.dismissCurrentDialog();
            }
        });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 4432 is the same value as the 0X1150 request code used when opening the picker. The
        // chosen nation is stored under the NationBean preference in the JSON form that
        // loadSavedNation reads on the next launch.
        if (requestCode == 4432 && resultCode == 4416) {
            selectedNation = (NationBean) data.getSerializableExtra("NationBean");
            tvSelectCountry.setText(selectedNation.getCountry());
            tvNationId.setText(selectedNation.getMobileNum());
            etPhoneNumber.setRegion(selectedNation.getCountryCode(), selectedNation.getMobileNum());
            nationJson = GsonUtils.toJson(selectedNation);
            String.valueOf(selectedNation.getType());
            countryCode = selectedNation.getCountryCode();
            AppPreferences.requireInstance().putValue("NationBean", nationJson);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Undoes the registration made in onStart. Only the timer created for this activity's mode
        // is reset, since the other one is null.
        EventBus.getDefault().unregister(this);
        if (isEmailMode) {
            emailTimer.resetCountdown();
        } else {
            phoneTimer.resetCountdown();
        }

    }

    @Override
    public void onStart() {
        super.onStart();
        // onStart can run several times in one lifetime, so this check keeps the activity from
        // registering twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_select_country:
                Intent intent = new Intent(this, NewsNationActivity.class);
                if (selectedNation == null) {
                    intent.putExtra("type_id", InitNation.intType);
                } else {
                    intent.putExtra("type_id", selectedNation.getType());
                }
                startActivityForResult(intent, 0X1150);
                break;
            case R.id.tv_send_code:
                // Clicks on the same view within 500 ms are dropped. The send itself is deferred:
                // sendType is stored and the recaptcha check starts, with tv_send_code using 1 and
                // tv_send_phone_code using 0.
                if (!FastClickUtils.isFastDoubleClick(R.id.tv_send_code, 500)) {
                    sendType = "1";
                    authRecaptchaActivity(90003);
                }
                break;
            case R.id.tv_send_phone_code:
                if (!FastClickUtils.isFastDoubleClick(R.id.tv_send_phone_code, 500)) {
                    sendType = "0";
                    authRecaptchaActivity(90003);
                }
                break;
            case R.id.tv_switch:
                // Switching restarts this screen in the other mode and finishes the current one,
                // so typed input and send state start fresh.
                Intent intent1 = new Intent(this, ForgetLoginActivity.class);
                if (isEmailMode) {
                    intent1.putExtra("isSwitch", false);
                } else {
                    intent1.putExtra("isSwitch", true);
                }
                startActivity(intent1);
                finish();
                break;
            case R.id.btn_forget:
                //下一步
                if (isEmailMode) {
                    submitEmailCode();
                } else {
                    submitPhoneCode();
                }
                break;
            default:
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showPhoneCode(CodeSendLoseBean codeSendLoseBean) {
        String loseCode = (String) codeSendLoseBean.getLoseCode();
        if (loseCode.equals("SMS")) {
            if (tvSendPhoneCode.getVisibility() == View.GONE) {
                if (!isEmailMode) {
                    tvSendPhoneCode.setVisibility(View.VISIBLE);
                }
            }
        }
        codeSent = false;
        refreshSendCodeButton();
    }

    public void goToPasswordStep(String ticket, int isVerifyOtp) {
        // Pushes this screen onto the shared activity stack before opening the password step.
        ActivityStackManager.getInstance().addToActivityStack(this);
        Intent intent3 = new Intent(this, ForgetLoginPasswordActivity.class);//new Activity
        intent3.putExtra("ticket", ticket);
        intent3.putExtra("isVerifyOtp", isVerifyOtp);
        startActivity(intent3);
    }

    public void sendPhoneCode(final String sendType, String recaptchaToken) {
        // Strips parentheses, hyphens and whitespace, so (555) 123-4567 becomes 5551234567.
        String strNumber = phoneNumber.trim().replaceAll("\\(|\\)|-|\\s*", "");
        VerifyCodeApi.sendMobileCodeByNotLoginWithRecaptcha(strNumber, countryCode, sendType, "3", recaptchaToken, new ErrorHandlingCallback<ApiResponse<CodeResultBean>>(this) {
            @Override
            public void onSuccess(ApiResponse<CodeResultBean> result) {
                DialogUtils.dismissCurrentDialog();
                CodeResultBean codeResultBean = result.data;
                // A true result marks the code sent and starts the 60-second countdown on
                // tvSendCode. Type 0 also shows a confirmation toast and always disables the
                // phone-code link; type 1 disables the link only when it is visible.
                if (codeResultBean.isResult()) {
                    codeSent = true;
                    phoneTimer.startCountdown(tvSendCode, 60, getString(R.string.login_pay_verification_text));
                    if (sendType.equals("0")) {
                        tvSendPhoneCode.setTextColor(ContextCompat.getColor(ForgetLoginActivity.this, R.color.login_pay_verification_send_phone_code));
                        tvSendPhoneCode.setClickable(false);
                        showToast(getString(R.string.login_pay_verification_toast));
                    } else {
                        if (tvSendPhoneCode.getVisibility() == View.VISIBLE) {
                            tvSendPhoneCode.setTextColor(ContextCompat.getColor(ForgetLoginActivity.this, R.color.login_pay_verification_send_phone_code));
                            tvSendPhoneCode.setClickable(false);
                        }
                    }
                }
            }

            @Override
            public void onError(int code, String error) {
                super.onError(code, error);
                DialogUtils.dismissCurrentDialog();
            }
        });
    }
}
