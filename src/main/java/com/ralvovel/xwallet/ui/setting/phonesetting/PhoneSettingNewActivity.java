/*
 * Lets the user enter a new mobile number with a country region, request an SMS code for it, and
 * submit the change together with the old number's code received from VeifyOldPhoneActivity. The
 * PhoneEditView listener sets phoneValid and phoneNumber, and each text change in either field
 * then recomputes the finish and send-code buttons. A successful send sets smsCodeSent and starts
 * a 60-second countdown; a CodeSendLoseBean event from EventBus clears the flag again. After a
 * successful change, the login bean and the chosen region are saved and the stacked phone-setting
 * screens are finished.
 */
package com.ralvovel.xwallet.ui.setting.phonesetting;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.ralvovel.xwallet.R;
import com.ralvovel.xwallet.XWalletApplication;
import com.ralvovel.xwallet.api.ErrorHandlingCallback;
import com.ralvovel.xwallet.api.ServerApi;
import com.ralvovel.xwallet.base.BaseAppCompatActivity;
import com.ralvovel.xwallet.bean.CodeSendLoseBean;
import com.ralvovel.xwallet.bean.LoginBean;
import com.ralvovel.xwallet.bean.NationBean;
import com.ralvovel.xwallet.config.ErrorConfig;
import com.ralvovel.xwallet.config.InitNation;
import com.ralvovel.xwallet.ui.my.NewsNationActivity;
import com.ralvovel.xwallet.utils.ActivityStackManager;
import com.ralvovel.xwallet.utils.AppPreferences;
import com.ralvovel.xwallet.utils.DialogUtils;
import com.ralvovel.xwallet.utils.GsonUtils;
import com.ralvovel.xwallet.utils.SendCodeTimer;
import com.ralvovel.xwallet.view.PhoneEditView;

import network.http.client.core.result.ApiResponse;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PhoneSettingNewActivity extends BaseAppCompatActivity implements TextWatcher {

    EditText etCodeNumberNew;
    Button btChangePhoneFinish;
    TextView tvSendSmsCode;
    TextView tvText;
    PhoneEditView etPhoneNumberNew;
    TextView tvEncrytionType;
    /**
     * Drives the resend countdown on tvSendSmsCode; it is reset in onDestroy so the countdown does
     * not outlive the screen.
     */
    private SendCodeTimer countDownTimer;
    /**
     * True from a successful code request until a CodeSendLoseBean event arrives; while true, the
     * send button is not clickable.
     */
    private boolean smsCodeSent;
    /**
     * Set only by the PhoneEditView listener from its validity flag; phoneNumber is blanked
     * whenever this is false.
     */
    private boolean phoneValid;
    private String phoneNumber = "";
    private boolean canFinish;
    /**
     * The verification code of the old number, passed on by VeifyOldPhoneActivity and sent with
     * updateMobile.
     */
    String oldMobileCode;
    /**
     * The region type, sent to the server as a string and stored as the login bean's country; it
     * comes from InitNation when no region is saved.
     */
    private int nationType = 0;
    private NationBean nation = null;
    /**
     * JSON of the chosen region; it is written back to preferences only after a successful change,
     * so picking a region alone does not persist it.
     */
    private String nationJson = "";

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Finishing needs a valid phone and a code of at least four characters: with a valid
        // phone, "123" keeps the button disabled and "1234" enables it.
        if (!phoneValid) {
            canFinish = false;
        } else {
            if (etCodeNumberNew.getText().length() < 4) {
                canFinish = false;
            } else {
                canFinish = true;
            }
        }
        // Refreshed here because phoneValid may have changed with the phone text.
        updateSmsButton();
        btChangePhoneFinish.setEnabled(canFinish);
    }

    /**
     * Three states, checked in this order: a code already sent keeps the button unclickable;
     * otherwise a valid phone makes it clickable; otherwise it stays unclickable. Each state has
     * its own background and text color.
     */
    public void updateSmsButton() {
        if (smsCodeSent) {
            tvSendSmsCode.setClickable(false);
            tvSendSmsCode.setBackgroundResource(R.drawable.sel_bhite_round);
            tvSendSmsCode.setTextColor(ContextCompat.getColor(XWalletApplication.getAppContext(), R.color._0048FF));
        } else {
            if (phoneValid) {
                tvSendSmsCode.setClickable(true);
                tvSendSmsCode.setBackgroundResource(R.drawable.sel_blue_round);
                tvSendSmsCode.setTextColor(ContextCompat.getColor(XWalletApplication.getAppContext(), R.color._FFFFFF));
            } else {
                tvSendSmsCode.setClickable(false);
                tvSendSmsCode.setBackgroundResource(R.drawable.sel_gray_round);
                tvSendSmsCode.setTextColor(ContextCompat.getColor(XWalletApplication.getAppContext(), R.color._cccccc));
            }
        }
    }

    @Override
    protected void initData() {
        oldMobileCode = getIntent().getStringExtra("oldMobileCode");
    }

    @Override
    protected void initView() {
        ActivityStackManager.getInstance().addToActivityStack(this);
        setTitle(getString(R.string.setting_phone_number));
        // The saved region JSON is tried first; an empty stored value selects the InitNation
        // defaults.
        nationJson = (String) AppPreferences.requireInstance().getValue("NationBean", "");
        if (!nationJson.equals("")) {
            nation = GsonUtils.fromJson(nationJson, NationBean.class);
            tvEncrytionType.setText(nation.getCountry());
            tvText.setText(nation.getMobileNum());
            etPhoneNumberNew.setRegion(nation.getCountryCode(), nation.getMobileNum());
            nationType = nation.getType();
            // A saved region without a country code is treated as unusable: the stored value is
            // cleared and the InitNation defaults replace it.
            if (TextUtils.isEmpty(nation.getCountryCode())) {
                AppPreferences.requireInstance().putValue("NationBean", "");
                nation = null;
                nationJson = "";
                tvEncrytionType.setText(InitNation.strCountry);
                tvText.setText(InitNation.strMobileNum);
                etPhoneNumberNew.setRegion(InitNation.strCountryCode, InitNation.strMobileNum);
                nationType = InitNation.intType;
            } else {
                etPhoneNumberNew.setRegion(nation.getCountryCode(), nation.getMobileNum());
            }
        } else {
            tvEncrytionType.setText(InitNation.strCountry);
            tvText.setText(InitNation.strMobileNum);
            etPhoneNumberNew.setRegion(InitNation.strCountryCode, InitNation.strMobileNum);
            nationType = InitNation.intType;
        }
        // The activity watches both fields itself, so any edit re-evaluates the finish and send
        // buttons through afterTextChanged.
        etPhoneNumberNew.addTextChangedListener(this);
        etCodeNumberNew.addTextChangedListener(this);
        countDownTimer = new SendCodeTimer("SMS");
        // Keeps phoneValid and phoneNumber in step with PhoneEditView's own validation of the
        // typed number.
        etPhoneNumberNew.setOnEditorListener(new PhoneEditView.PhoneListener() {
            @Override
            public void onPhoneNumber(String number, boolean isRight) {
                if (isRight) {
                    phoneValid = true;
                    phoneNumber = number;
                } else {
                    phoneValid = false;
                    phoneNumber = "";
                }
            }
        });
        // Sets the initial send-button state before any text is entered.
        updateSmsButton();
        showSoftInputFromWindow(etPhoneNumberNew);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the region picker started with request code 4432 is handled, and only when it
        // returns result code 4416 with a NationBean extra.
        if (requestCode == 4432 && resultCode == 4416) {
            showSoftInputFromWindow(etPhoneNumberNew);
            nation = (NationBean) data.getSerializableExtra("NationBean");
            tvEncrytionType.setText(nation.getCountry());
            tvText.setText(nation.getMobileNum());
            etPhoneNumberNew.setRegion(nation.getCountryCode(), nation.getMobileNum());
            nationType = nation.getType();
            // The new region is kept in memory and in nationJson; it reaches preferences only
            // after a successful changePhone.
            nationJson = GsonUtils.toJson(nation);
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        countDownTimer.resetCountdown();
    }

    @Override
    public void onStart() {
        super.onStart();
        // onStart runs each time the screen comes back, so this check avoids registering the same
        // subscriber twice, which EventBus rejects.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_phone_setting_new;
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bt_change_phone_finish:
                // Strips parentheses, hyphens and whitespace, so "(12) 345-6789" becomes
                // "123456789" before it is sent.
                String number = phoneNumber.replaceAll("\\(|\\)|-|\\s*", "");
                String code = etCodeNumberNew.getText().toString().trim();
                // Only emptiness is checked here; the four-character minimum is enforced by
                // keeping the finish button disabled.
                if (TextUtils.isEmpty(code)) {
                    showToast(getString(R.string.hint_input_correct_verification_code));
                    return;
                }
                changePhone(number, code, oldMobileCode);
                break;
            case R.id.tv_encrytion_type:
                Intent intent = new Intent(this, NewsNationActivity.class);
                // The picker is told the current region type, falling back to InitNation's when
                // none was chosen.
                if (nation == null) {
                    intent.putExtra("type_id", InitNation.intType);
                } else {
                    intent.putExtra("type_id", nation.getType());
                }
                startActivityForResult(intent, 4432);
                break;
            case R.id.tv_send_sms_code:
                String phone = phoneNumber.replaceAll("\\(|\\)|-|\\s*", "");
                // An empty result means the phone was not valid, since the listener blanks
                // phoneNumber in that case.
                if (TextUtils.isEmpty(phone)) {
                    showToast(getString(R.string.hint_input_phone_number));
                    return;
                }
                sendVerifyCode(phone);
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showPhoneCode(CodeSendLoseBean codeSendLoseBean) {
        smsCodeSent = false;
        updateSmsButton();
    }

    private void sendVerifyCode(String mobile) {
        DialogUtils.showLoadingDialog(this);
        ServerApi.getMobileCode(mobile, new ErrorHandlingCallback<ApiResponse<Boolean>>(this) {
            @Override
            public void onError(int errorCode, String message) {
                super.onError(errorCode, message);
                DialogUtils.dismissCurrentDialog();
                // Error text is left to ErrorConfig; smsCodeSent stays false, so the user can
                // retry.
                ErrorConfig.setResultInfo(errorCode);
            }

            @Override
            public void onSuccess(ApiResponse<Boolean> response) {
                DialogUtils.dismissCurrentDialog();
                // Blocks further sends until a CodeSendLoseBean event clears the flag.
                smsCodeSent = true;
                // Counts down 60 seconds on the send-code view, using the resend label.
                countDownTimer.startCountdown(tvSendSmsCode, 60, getString(R.string.resend));
            }
        });
    }

    private void changePhone(String mobile, String mobileCode, String oldMobileCode) {
        DialogUtils.showLoadingDialog(this);
        // nationType goes to the server as a decimal string; for example, type 1 becomes "1".
        ServerApi.updateMobile(mobile, mobileCode, oldMobileCode, String.valueOf(nationType), new ErrorHandlingCallback<ApiResponse<Boolean>>(this) {
            @Override
            public void onError(int errorCode, String message) {
                super.onError(errorCode, message);
                DialogUtils.dismissCurrentDialog();
                ErrorConfig.setResultInfo(errorCode);

            }

            @Override
            public void onSuccess(ApiResponse<Boolean> response) {
                DialogUtils.dismissCurrentDialog();
                showToast(getString(R.string.change_ok));
                // Only an existing saved login is updated; without one, success is still shown but
                // nothing local is rewritten.
                LoginBean loginBean = AppPreferences.requireInstance().getLoginBean();
                if (loginBean != null) {
                    loginBean.setMobile(mobile);
                    loginBean.setCountry(String.valueOf(nationType));
                    // The stored length is that of the region prefix text in tvText; for example,
                    // a prefix "+44" gives "3".
                    loginBean.setMobileNumLength(String.valueOf(tvText.getText().toString().length()));
                    loginBean.setMobileNum(tvText.getText().toString().trim());
                    // The region chosen for this change becomes the saved value that initView
                    // reads next time.
                    AppPreferences.requireInstance().putValue("NationBean", nationJson);
                    // A failure to save the login bean is only printed, so the screens are still
                    // closed.
                    try {
                        AppPreferences.requireInstance().saveLoginBean(loginBean);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // Asks ActivityStackManager to finish its registered activities; this screen,
                // VeifyOldPhoneActivity and PhoneSettingActivity each register in initView.
                ActivityStackManager.getInstance().finishStackActivities();
            }
        });
    }
}
