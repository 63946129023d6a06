/*
 * Lets a signed-in user attach a phone number: request an SMS code for the typed number, then
 * submit the phone, that code, the intent's email code and a numeric region type to
 * ServerApi.bindMobile. initData restores the last chosen region from preferences (falling back to
 * the InitNation defaults), fetches the region list and wires the inputs. The PhoneEditView
 * listener keeps phoneNumber and phoneValid current, afterTextChanged derives the bind button
 * state, and updateSmsButton styles the send-code view from codeSent and phoneValid. A region
 * picked in NewsNationActivity comes back through onActivityResult and is persisted. A successful
 * bind updates and saves the cached LoginBean, then opens SettingMainActivity.
 */
package com.ralvovel.xwallet.ui.setting;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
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
import com.ralvovel.xwallet.db.NationStore;
import com.ralvovel.xwallet.ui.my.NewsNationActivity;
import com.ralvovel.xwallet.utils.AppPreferences;
import com.ralvovel.xwallet.utils.ActivityStackManager;
import com.ralvovel.xwallet.utils.DialogUtils;
import com.ralvovel.xwallet.utils.DebugLogger;
import com.ralvovel.xwallet.utils.GsonUtils;
import com.ralvovel.xwallet.utils.SendCodeTimer;
import com.ralvovel.xwallet.view.ClearEditText;
import com.ralvovel.xwallet.view.PhoneEditView;

import network.http.client.core.result.ApiResponse;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.Subscribe;

/**
 * Implementing TextWatcher lets one afterTextChanged serve both the phone field and the code
 * field.
 */
public class BindPhoneActivity extends BaseAppCompatActivity implements TextWatcher {

    /**
     * These six views are package-visible because BindPhoneActivity_ViewBinding assigns them
     * directly.
     */
    TextView tv_encrytionNation;
    TextView tv_nationBindPhone;
    ClearEditText et_bindCode;
    Button btn_bindPhone;
    TextView tvSendSmsCode;
    PhoneEditView et_Phone;
    /**
     * Holds the last number PhoneEditView reported as valid and is reset to "" otherwise. With "",
     * bindPhone and requestSmsCode return without doing anything.
     */
    private String phoneNumber = "";
    /**
     * Nothing shown changes this from 0. It is what a successful bind writes under "Login_State".
     */
    private int loginState = 0;

    private boolean phoneValid;
    /**
     * Set true once an SMS code has been sent and cleared by a CodeSendLoseBean event. While true,
     * updateSmsButton renders the send-code view unclickable whatever phoneValid is.
     */
    private boolean codeSent;
    /**
     * Stays null until a stored region is restored or one is picked. onViewClicked then uses
     * InitNation.intType as the type to pass.
     */
    private NationBean nation = null;
    private LoginBean loginBean;
    /**
     * Region type sent as a string to bindMobile and stored as the LoginBean country.
     */
    private int nationType = 0;
    private String nationJson = "";
    private boolean bindEnabled;
    /**
     * Read from the "emailCode" intent extra and forwarded unchanged to bindMobile.
     */
    private String emailCode;
    /**
     * Created in initData. onDestroy calls resetCountdown on it, so initData must have run first.
     */
    private SendCodeTimer smsTimer;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bind_phone;
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initData() {
        // Registers with the stack manager, whose finishStackActivities is called by
        // returnToSettings.
        ActivityStackManager.getInstance().addToActivityStack(this);
        emailCode = getIntent().getStringExtra("emailCode");
        loginBean = AppPreferences.requireInstance().getLoginBean();
        // JSON of the last chosen region. An empty string means none was saved, so the defaults
        // are used.
        nationJson = (String) AppPreferences.requireInstance().getValue("NationBean", "");
        if (!nationJson.equals("")) {
            nation = GsonUtils.fromJson(nationJson, NationBean.class);
            tv_nationBindPhone.setText(nation.getMobileNum());
            tv_encrytionNation.setText(nation.getCountry());
            nationType = nation.getType();
            // A stored region without a country code is discarded. The preference is cleared, the
            // labels set just above are overwritten with the defaults, and nationType falls back
            // to InitNation.intType.
            if (TextUtils.isEmpty(nation.getCountryCode())) {
                AppPreferences.requireInstance().putValue("NationBean", "");
                tv_encrytionNation.setText(InitNation.strCountry);
                tv_nationBindPhone.setText(InitNation.strMobileNum);
                et_Phone.setRegion(InitNation.strCountryCode, InitNation.strMobileNum);
                nationType = InitNation.intType;
            } else {
                et_Phone.setRegion(nation.getCountryCode(), nation.getMobileNum());
            }
        } else {
            tv_nationBindPhone.setText(InitNation.strMobileNum);
            tv_encrytionNation.setText(InitNation.strCountry);
            et_Phone.setRegion(InitNation.strCountryCode, InitNation.strMobileNum);
            nationType = InitNation.intType;
        }
        // Both branches fetch, so the stored region list is refreshed every time the screen opens.
        if (NationStore.getNations(this) != null && NationStore.getNations(this).size() > 0) {
            loadNations();
        } else {
            loadNations();
        }
        et_Phone.addTextChangedListener(this);
        et_bindCode.addTextChangedListener(this);
        // Only this callback updates phoneNumber and phoneValid, which the text watcher and both
        // server requests depend on.
        et_Phone.setOnEditorListener(new PhoneEditView.PhoneListener() {
            @Override
            public void onPhoneNumber(String phoneNumber, boolean valid) {
                if (valid) {
                    BindPhoneActivity.this.phoneNumber = phoneNumber;
                    BindPhoneActivity.this.phoneValid = true;
                } else {
                    BindPhoneActivity.this.phoneNumber = "";
                    BindPhoneActivity.this.phoneValid = false;
                }
            }
        });

        smsTimer = new SendCodeTimer("SMS");
        showSoftInputFromWindow(et_Phone);
        // Applies the starting style. Both flags are false here, so the view shows the
        // not-clickable look.
        updateSmsButton();
    }

    /**
     * Single click handler for the region label, bind button and send-code view, as wired by the
     * ViewBinding class.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_encrytionNation:
                Intent intent = new Intent(this, NewsNationActivity.class);
                if (nation == null) {
                    intent.putExtra("type_id", InitNation.intType);
                } else {
                    intent.putExtra("type_id", nation.getType());
                }
                // Request code 4432 must match the check in onActivityResult, or the picked region
                // is ignored.
                startActivityForResult(intent, 4432);
                break;
            case R.id.btn_bindPhone:
                bindPhone();
                break;
            case R.id.tvSendSmsCode:
                requestSmsCode();
                break;
        }
    }

    /**
     * 绑定手机号码
     */
    private void bindPhone() {
        // Strips parentheses, hyphens and whitespace before sending. For example, "(555) 123-4567"
        // becomes "5551234567".
        String phone = phoneNumber.replaceAll("\\(|\\)|-|\\s*", "");
        String smsCode = et_bindCode.getText().toString().trim();

        // An empty phone or code returns silently, with no dialog or message.
        if (TextUtils.isEmpty(phone)) {
            return;
        }
        if (TextUtils.isEmpty(smsCode)) {
            return;
        }

        DialogUtils.showLoadingDialog(this);
        ServerApi.bindMobile(phone, emailCode, smsCode, String.valueOf(nationType), new ErrorHandlingCallback<ApiResponse<Boolean>>(this) {
            @Override
            public void onError(final int code, final String message) {
                super.onError(code, message);
                DialogUtils.dismissCurrentDialog();
                ErrorConfig.setResultInfo(code);
            }

            @Override
            public void onSuccess(ApiResponse<Boolean> message) {
                DialogUtils.dismissCurrentDialog();
                // On success the cached LoginBean gets the new number and region. The prefix
                // length is the character count of the displayed prefix, so "+86" gives "3".
                loginBean.setMobile(phone);
                loginBean.setCountry(String.valueOf(nationType));
                loginBean.setMobileNumLength(String.valueOf(tv_nationBindPhone.getText().toString().trim().length()));
                loginBean.setMobileNum(tv_nationBindPhone.getText().toString());

                AppPreferences.requireInstance().putValue("Login_State", Integer.valueOf(loginState));

                // A failed save is only printed, and navigation to settings still happens.
                try {
                    AppPreferences.requireInstance().saveLoginBean(loginBean);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                returnToSettings();
            }
        });
    }

    /**
     * 返回
     */
    private void returnToSettings() {
        // Starts SettingMainActivity before calling finishStackActivities, which this activity
        // joined in initData.
        startActivity(new Intent(context, SettingMainActivity.class));
        ActivityStackManager.getInstance().finishStackActivities();
    }

    /**
     * Only a non-empty response replaces the stored list. A failed request or an empty list keeps
     * the previous one, and errors go to ErrorHandlingCallback's default handling.
     */
    private void loadNations() {
        ServerApi.getNationList(new ErrorHandlingCallback<ApiResponse<List<NationBean>>>(this) {
            @Override
            public void onSuccess(ApiResponse<List<NationBean>> message) {
                if (message.data != null && message.data.size() > 0) {
                    DebugLogger.logInfo("\u6709\u6570\u636e");
                    NationStore.clearNations(BindPhoneActivity.this);
                    NationStore.saveNations(BindPhoneActivity.this, message.data);
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result 4416 for request 4432 is handled. Anything else, such as backing out of the
        // picker, leaves the current region unchanged.
        if (requestCode == 4432 && resultCode == 4416) {
            showSoftInputFromWindow(et_Phone);
            nation = (NationBean) data.getSerializableExtra("NationBean");
            tv_nationBindPhone.setText(nation.getMobileNum());
            tv_encrytionNation.setText(nation.getCountry());
            et_Phone.setRegion(nation.getCountryCode(), nation.getMobileNum());
            nationType = nation.getType();
            // The new region is persisted so that the next initData restores it.
            nationJson = GsonUtils.toJson(nation);
            AppPreferences.requireInstance().putValue("NationBean", GsonUtils.toJson(nation));
        }
    }

    /**
     * Requires a non-empty displayed prefix and a valid number. Only the stripped phone is sent,
     * without the region type.
     */
    private void requestSmsCode() {
        String nation = tv_nationBindPhone.getText().toString();
        String phone = phoneNumber.replaceAll("\\(|\\)|-|\\s*", "");

        if (TextUtils.isEmpty(nation)) {
            return;
        }
        if (TextUtils.isEmpty(phone)) {
            return;
        }
        DialogUtils.showLoadingDialog(this);
        ServerApi.getMobileCode(phone, new ErrorHandlingCallback<ApiResponse<Boolean>>(this) {
            @Override
            public void onError(int code, String message) {
                super.onError(code, message);
                DialogUtils.dismissCurrentDialog();
                ErrorConfig.setResultInfo(code);
            }

            @Override
            public void onSuccess(ApiResponse<Boolean> result) {
                DialogUtils.dismissCurrentDialog();

                codeSent = true;
                // Starts a 60-second countdown on the send-code view with the retry label.
                // codeSent makes later updateSmsButton calls keep the view unclickable.
                smsTimer.startCountdown(tvSendSmsCode, 60, getString(R.string.SendCodeAgain));
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Resets the countdown so it does not keep running after the activity is gone.
        smsTimer.resetCountdown();
    }

    @Override
    public void onStart() {
        super.onStart();
        // onStart runs each time the screen becomes visible, and EventBus rejects registering the
        // same subscriber twice, hence the check.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }


    /**
     * Delivered on the main thread because the handler restyles views. It re-enables the send-code
     * view as soon as the phone is valid.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showPhoneCode(CodeSendLoseBean codeSendBean) {
        codeSent = false;
        updateSmsButton();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    /**
     * Bind is enabled only when the phone is valid and the code has at least 4 characters. With a
     * valid phone, "123" disables it and "1234" enables it. The send-code view is restyled on
     * every edit.
     */
    @Override
    public void afterTextChanged(Editable editable) {
        if (!phoneValid) {
            bindEnabled = false;
        } else {
            if (et_bindCode.getText().length() < 4) {
                bindEnabled = false;
            } else {
                bindEnabled = true;
            }
        }
        updateSmsButton();
        btn_bindPhone.setEnabled(bindEnabled);
    }

    /**
     * Picks one of three styles in priority order: sent (faded, unclickable), valid phone
     * (clickable), otherwise disabled.
     */
    public void updateSmsButton() {
        if (codeSent) {
            tvSendSmsCode.setClickable(false);
            tvSendSmsCode.setBackgroundResource(R.drawable.shape_send_phone_code_semi);
            tvSendSmsCode.setTextColor(ContextCompat.getColor(XWalletApplication.getAppContext(), R.color.colorWhiteTransparent));
        } else if (phoneValid) {
            tvSendSmsCode.setClickable(true);
            tvSendSmsCode.setBackgroundResource(R.drawable.shape_send_phone_code);
            tvSendSmsCode.setTextColor(ContextCompat.getColor(XWalletApplication.getAppContext(), R.color.colorWhite));
        } else {
            tvSendSmsCode.setClickable(false);
            tvSendSmsCode.setBackgroundResource(R.drawable.shape_send_phone_code_not_click);
            tvSendSmsCode.setTextColor(ContextCompat.getColor(XWalletApplication.getAppContext(), R.color.button_text_no_click));
        }
    }
}
