/*
 * Runs the forgot-password verification screen, where the user proves they own an email address or
 * a phone number by entering a one-time code. Listeners on the account and code inputs keep
 * canSendCode, the send link and the Next button in step with what has been typed. Tapping the
 * send link requests a code and starts a 60-second countdown, and Next posts the code for
 * checking. The server's isNext flag then picks the following screen, and the chosen country,
 * serialized as nationBeanJson, travels in each intent to those screens. Both modes share one code
 * field and one send link, so switching modes rebuilds their state from the current inputs.
 */
package com.ralvovel.xwallet.ui.login;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ralvovel.xwallet.R;
import com.ralvovel.xwallet.api.ErrorHandlingCallback;
import com.ralvovel.xwallet.api.ServerApi;
import com.ralvovel.xwallet.base.BaseAppCompatActivity;
import com.ralvovel.xwallet.bean.CheckLoginPaswd;
import com.ralvovel.xwallet.bean.NationBean;
import com.ralvovel.xwallet.config.ErrorConfig;
import com.ralvovel.xwallet.config.InitNation;
import com.ralvovel.xwallet.ui.my.NewsNationActivity;
import com.ralvovel.xwallet.utils.ActivityStackManager;
import com.ralvovel.xwallet.utils.AppPreferences;
import com.ralvovel.xwallet.utils.DebugLogger;
import com.ralvovel.xwallet.utils.DialogUtils;
import com.ralvovel.xwallet.utils.EmailUtils;
import com.ralvovel.xwallet.utils.GsonUtils;
import com.ralvovel.xwallet.view.ClearEditText;
import com.ralvovel.xwallet.view.PhoneEditView;

import network.http.client.core.result.ApiResponse;

/**
 * Description: 忘记密码-手机号/邮箱验证页
 */
public class ForgetPassMobileVerifyActivity extends BaseAppCompatActivity {
    /**
     * View fields are package-visible and never assigned here, because
     * ForgetPassMobileVerifyActivity_ViewBinding writes them directly and nulls them again in
     * unbind.
     */
    TextView tvEncrytionType;
    TextView tvEmailTitle;
    TextView tvSwitchPhone;
    LinearLayout llSwitchPhone;
    TextView textNationId;
    PhoneEditView etPhoneNumberNew;
    RelativeLayout rlPhoneSignIn;
    ClearEditText etEmailSignIn;
    ClearEditText etCodeNumber;
    TextView tvVerifyTime;
    Button btPhoneVerifyNext;
    TextView tvSwitch;
    /**
     * initView seeds this from the isSwitch extra and then toggleSwitchMode flips it, so after
     * initView it holds the opposite of that extra.
     */
    private boolean isEmailMode = true;//当前是否是邮箱修改
    /**
     * Holds the last number PhoneEditView reported as valid and is reset to empty when the number
     * turns invalid; phone-mode gating treats empty as no usable number.
     */
    private String phoneNumber = "";
    /**
     * Null until a country is loaded from preferences or returned by the picker; onViewClicked
     * falls back to InitNation.intType while it is null.
     */
    private NationBean nationBean = null;
    /**
     * JSON form of the chosen country, forwarded as the nationBean extra to each verification
     * follow-up screen.
     */
    private String nationBeanJson;
    /**
     * Checked in onViewClicked before a code is sent; the phone listener, the email watcher and
     * toggleSwitchMode set it, while the countdown never does.
     */
    private boolean canSendCode = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_forget_pass_mobile_verify;
    }

    @Override
    protected void initData() {
    }


    @Override
    protected void initView() {
        ActivityStackManager.getInstance().addToActivityStack(this);
        // A country saved in preferences takes priority over the InitNation defaults; getValue
        // returns an Object, which is cast to String here.
        nationBeanJson = (String) AppPreferences.requireInstance().getValue("NationBean", "");
        if (!nationBeanJson.equals("")) {
            nationBean = GsonUtils.fromJson(nationBeanJson, NationBean.class);
            tvEncrytionType.setText(nationBean.getCountry());
            textNationId.setText(nationBean.getMobileNum());
            // Passes the region and prefix to the phone field, the same call onActivityResult
            // makes after a new pick.
            etPhoneNumberNew.setRegion(nationBean.getRegion(), nationBean.getMobileNum());
        } else {
            tvEncrytionType.setText(InitNation.strCountry);
            textNationId.setText(InitNation.strMobileNum);
            etPhoneNumberNew.setRegion(InitNation.strCountryCode, InitNation.strMobileNum);
        }
        // PhoneEditView reports each change with a validity flag; a valid number enables sending,
        // and Next additionally needs a non-empty code.
        etPhoneNumberNew.setOnEditorListener(new PhoneEditView.PhoneListener() {
            @Override
            public void onPhoneNumber(String phone, boolean isValidNumber) {
                if (isValidNumber) {
                    phoneNumber = phone;
                    tvVerifyTime.setClickable(true);
                    tvVerifyTime.setTextColor(getResources().getColor(R.color.blueLine));
                    canSendCode = true;
                    // 如果验证码输入框有内容，将"下一步"按钮设为可用
                    if (!TextUtils.isEmpty(etCodeNumber.getText().toString().trim())) {
                        setNextEnabled(true);
                    } else {
                        setNextEnabled(false);
                    }
                } else {
                    canSendCode = false;
                    phoneNumber = "";
                    tvVerifyTime.setClickable(false);
                    tvVerifyTime.setTextColor(getResources().getColor(R.color.subContent));
                    setNextEnabled(false);
                }
            }

        });
        // Next needs a non-empty code plus a valid email in email mode, or a non-empty phoneNumber
        // in phone mode; for example, typing "1" while phoneNumber is empty leaves Next disabled.
        etCodeNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String account = etEmailSignIn.getText().toString().trim();
                if (isEmailMode) {
                    if (s.toString().trim().length() > 0 && !TextUtils.isEmpty(account) && EmailUtils.isEmail(account)) {
                        setNextEnabled(true);
                    } else {
                        setNextEnabled(false);
                    }
                } else {
                    if (s.toString().trim().length() > 0 && !TextUtils.isEmpty(phoneNumber)) {
                        setNextEnabled(true);
                    } else {
                        setNextEnabled(false);
                    }
                }
            }
        });
        // 邮箱输入框文本监听器
        etEmailSignIn.addTextChangedListener(new EmailInputWatcher());

        // The isSwitch extra (default true) is the mode before the toggle below flips it, so
        // isSwitch true ends in phone mode and false ends in email mode.
        isEmailMode = getIntent().getBooleanExtra("isSwitch", true);
        toggleSwitchMode();
        // isEmailMode now holds the mode actually shown, and focus goes to that mode's input.
        if (isEmailMode) {
            etEmailSignIn.setFocusable(true);
            etEmailSignIn.setFocusableInTouchMode(true);
            etEmailSignIn.requestFocus();
            tvSwitch.setText(R.string.text_change_phone);
        } else {
            tvSwitch.setText(R.string.text_change_email);
            etPhoneNumberNew.setFocusable(true);
            etPhoneNumberNew.setFocusableInTouchMode(true);
            etPhoneNumberNew.requestFocus();
        }
    }

    /**
     * 验证邮箱代码
     * @param email 邮箱
     * @param emailCode 邮箱验证码
     */
    private void verifyEmailCode(String email, String emailCode) {
        // An empty email or code returns silently, with no dialog and no message.
        if (TextUtils.isEmpty(email)) {
            return;
        }
        if (TextUtils.isEmpty(emailCode)) {
            return;
        }
        // The loading dialog is dismissed in both onError and onSuccess, so both outcomes close
        // it.
        DialogUtils.showLoadingDialog(this);
        ServerApi.checkEmailCode(email, emailCode, new ErrorHandlingCallback<ApiResponse<CheckLoginPaswd>>(this) {
            @Override
            public void onError(int code, String msg) {
                super.onError(code, msg);
                DialogUtils.dismissCurrentDialog();
                // super.onError runs first, then the dialog closes and ErrorConfig receives the
                // error code.
                ErrorConfig.setResultInfo(code);
            }

            @Override
            public void onSuccess(ApiResponse<CheckLoginPaswd> response) {
                DialogUtils.dismissCurrentDialog();
                // When isNext is set, the flow goes to ForgetPhoneActivity with the account's
                // mobile and mobileNum from the response; otherwise it goes to
                // ForgetPassSettingPassActivity with just the email and code.
                if (response.data.isNext()) {
                    Intent intent = new Intent(ForgetPassMobileVerifyActivity.this, ForgetPhoneActivity.class);
                    intent.putExtra("emailCode", emailCode);
                    intent.putExtra("email", email);
                    intent.putExtra("mobile", response.data.getMobile());
                    intent.putExtra("mobileNum", response.data.getMobileNum());
                    intent.putExtra("nationBean", nationBeanJson);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(ForgetPassMobileVerifyActivity.this, ForgetPassSettingPassActivity.class);
                    intent.putExtra("emailCode", emailCode);
                    intent.putExtra("email", email);
                    intent.putExtra("nationBean", nationBeanJson);
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * 设置“下一步”按钮的可用状态
     *
     * @param enabled true 可用, false 不可用
     */
    private void setNextEnabled(boolean enabled) {
        // The only place btPhoneVerifyNext changes state; every listener and the mode toggle go
        // through it.
        if (enabled) {
            btPhoneVerifyNext.setEnabled(true);
        } else {
            btPhoneVerifyNext.setEnabled(false);
        }
    }

    /**
     * 验证手机验证码
     * @param phone 手机号
     * @param mobileCode 手机验证码
     */
    private void verifyPhoneCode(String phone, String mobileCode) {
        // Same silent early return as verifyEmailCode; checkVerifyCode has already stripped
        // brackets, hyphens and whitespace from the phone number.
        if (TextUtils.isEmpty(phone)) {
            return;
        }
        if (TextUtils.isEmpty(mobileCode)) {
            return;
        }
        DialogUtils.showLoadingDialog(this);
        ServerApi.checkMobileCode(phone, mobileCode, new ErrorHandlingCallback<ApiResponse<CheckLoginPaswd>>(this) {
            @Override
            public void onError(int code, String msg) {
                super.onError(code, msg);
                DialogUtils.dismissCurrentDialog();
                ErrorConfig.setResultInfo(code);
            }

            @Override
            public void onSuccess(ApiResponse<CheckLoginPaswd> response) {
                DialogUtils.dismissCurrentDialog();
                // When isNext is set, the flow goes to ForgetEmailActivity with the account email
                // from the response; otherwise it goes to ForgetPassSettingPassActivity. Both
                // intents carry the code, the phone number and the country JSON.
                if (response.data.isNext()) {
                    Intent intent = new Intent(ForgetPassMobileVerifyActivity.this, ForgetEmailActivity.class);
                    intent.putExtra("mobileCode", mobileCode);
                    intent.putExtra("nationBean", nationBeanJson);
                    intent.putExtra("mobile", phone);
                    intent.putExtra("email", response.data.getEmail());
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(ForgetPassMobileVerifyActivity.this, ForgetPassSettingPassActivity.class);
                    intent.putExtra("mobileCode", mobileCode);
                    intent.putExtra("nationBean", nationBeanJson);
                    intent.putExtra("mobile", phone);
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife.bind fills the view fields and attaches the click handlers through
        // ForgetPassMobileVerifyActivity_ViewBinding.
        ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown so its ticks no longer write to this screen's views after
        // destruction.
        cancelCountDown();
    }

    /**
     * Click dispatcher for the five views wired in the binding class, switching on the view id.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvEncrytionType: {
                Intent intent = new Intent(this, NewsNationActivity.class);
                if (nationBean == null) {
                    intent.putExtra("type_id", InitNation.intType);
                } else {
                    intent.putExtra("type_id", nationBean.getType());
                }
                // 4432 is the request code that onActivityResult checks before reading the picked
                // country.
                startActivityForResult(intent, 4432);
                break;
            }
            case R.id.tvSwitchPhone: {
                toggleSwitchMode();
                break;
            }
            case R.id.tvVerifyTime: {
                // This guard still applies when the link is clickable; for example, after the
                // countdown finishes the link is re-enabled, but an input that has since turned
                // invalid leaves canSendCode false and nothing is sent.
                if (canSendCode) {
                    sendVerifyCode();
                }
                break;
            }
            case R.id.tvSwitch: {
                hideSoftKeyboard();
                // Relaunches this activity and finishes the current one, so the inputs and
                // countdown start fresh. Passing the current isEmailMode as isSwitch makes the new
                // instance open in the other mode: email mode passes true, and the toggle in
                // initView turns that into phone mode.
                Intent intent = new Intent(this, ForgetPassMobileVerifyActivity.class);
                if (isEmailMode) {
                    intent.putExtra("isSwitch", true);
                } else {
                    intent.putExtra("isSwitch", false);

                }
                startActivity(intent);
                finish();
                break;
            }
            case R.id.btPhoneVerifyNext: {
                // Next dispatches to the email or phone check according to the mode shown.
                checkVerifyCode();
                break;
            }
            default:
                break;
        }
    }

    /**
     * 切换邮箱、手机模式，修改视图内容
     */
    private void toggleSwitchMode() {
        // Both inputs are read before the mode flips, because the target mode's send and Next
        // state are rebuilt from their current values.
        String email = etEmailSignIn.getText().toString().trim();
        String code = etCodeNumber.getText().toString().trim();
        // True means the screen is leaving email mode for phone mode; the branch itself then sets
        // isEmailMode to false.
        if (isEmailMode) {
            tvEmailTitle.setVisibility(View.VISIBLE);
            tvEncrytionType.setVisibility(View.VISIBLE);
            textNationId.setVisibility(View.VISIBLE);
            etEmailSignIn.setHint(R.string.please_input_phone);
            tvSwitchPhone.setText(getString(R.string.navigation_email));
            etCodeNumber.setHint(getString(R.string.please_input_code));
            tvEmailTitle.setText(getString(R.string.text_change_phone));
            isEmailMode = false;
            rlPhoneSignIn.setVisibility(View.VISIBLE);
            etEmailSignIn.setVisibility(View.GONE);
            etPhoneNumberNew.setFocusable(true);
            etPhoneNumberNew.setFocusableInTouchMode(true);
            etPhoneNumberNew.requestFocus();
            // Entering phone mode, send and Next stay disabled unless phoneNumber is non-empty.
            // Next is only switched on here when a code is present;
            // otherwise it keeps its previous state.
            if (TextUtils.isEmpty(phoneNumber)) {
                tvVerifyTime.setClickable(false);
                tvVerifyTime.setTextColor(getResources().getColor(R.color.subContent));
                canSendCode = false;
                setNextEnabled(false);
            } else {
                tvVerifyTime.setClickable(true);
                tvVerifyTime.setTextColor(getResources().getColor(R.color.blueLine));
                canSendCode = true;
                if (!TextUtils.isEmpty(code)) {
                    setNextEnabled(true);
                }
            }
        } else {
            tvEmailTitle.setVisibility(View.VISIBLE);
            tvEncrytionType.setVisibility(View.INVISIBLE);
            textNationId.setVisibility(View.GONE);
            tvEmailTitle.setText(getString(R.string.text_change_email));
            etEmailSignIn.setHint(R.string.please_input_email_1);
            tvSwitchPhone.setText(getString(R.string.text_change_phone));
            etCodeNumber.setHint(getString(R.string.please_input_email_code));
            tvEmailTitle.setText(getString(R.string.navigation_email));
            isEmailMode = true;
            rlPhoneSignIn.setVisibility(View.GONE);
            etEmailSignIn.setVisibility(View.VISIBLE);
            etEmailSignIn.setFocusable(true);
            etEmailSignIn.setFocusableInTouchMode(true);
            etEmailSignIn.requestFocus();
            // Entering email mode mirrors the phone branch but gates on EmailUtils.isEmail for the
            // typed address, so switching back re-enables the send link for an email typed
            // earlier.
            if (TextUtils.isEmpty(email) || !EmailUtils.isEmail(email)) {
                tvVerifyTime.setClickable(false);
                tvVerifyTime.setTextColor(getResources().getColor(R.color.subContent));
                canSendCode = false;
                setNextEnabled(false);
            } else {
                tvVerifyTime.setClickable(true);
                tvVerifyTime.setTextColor(getResources().getColor(R.color.blueLine));
                canSendCode = true;
                if (!TextUtils.isEmpty(code)) {
                    setNextEnabled(true);
                }
            }
        }
    }

    /**
     * 发送验证码
     */
    private void sendVerifyCode() {
        // The email is sent trimmed; the phone number also loses parentheses, hyphens and
        // whitespace, so "(555) 123-4567" becomes "5551234567".
        String account = etEmailSignIn.getText().toString().trim();
        if (isEmailMode) {
            sendEmailCode(account);
        } else {
            sendPhoneCode(phoneNumber.trim().replaceAll("\\(|\\)|-|\\s*", ""));
        }
    }

    /**
     * 输入验证码之后校验
     */
    private void checkVerifyCode() {
        String account = etEmailSignIn.getText().toString().trim();
        if (isEmailMode) {
            verifyEmailCode(account, etCodeNumber.getText().toString().trim());
        } else {
            // Uses the same normalization as sendVerifyCode, so the number being checked matches
            // the one the code was sent to.
            verifyPhoneCode(phoneNumber.trim().replaceAll("\\(|\\)|-|\\s*", ""), etCodeNumber.getText().toString().trim());
        }
    }

    /**
     * 邮箱输入框文本监听器
     */
    private class EmailInputWatcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            // 输入前
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // 输入时
        }

        @Override
        public void afterTextChanged(Editable s) {
            String account = etEmailSignIn.getText().toString().trim();
            String code = etCodeNumber.getText().toString().trim();
            // 检查邮箱格式是否合法
            if (TextUtils.isEmpty(account) || !EmailUtils.isEmail(account)) {
                tvVerifyTime.setClickable(false);
                tvVerifyTime.setTextColor(getResources().getColor(R.color.subContent));
                canSendCode = false;
            } else {
                tvVerifyTime.setClickable(true);
                tvVerifyTime.setTextColor(getResources().getColor(R.color.blueLine));
                canSendCode = true;
            }
            // 如果邮箱和验证码都不为空，将"下一步"按钮设为可用
            if (TextUtils.isEmpty(account) || TextUtils.isEmpty(code) || !EmailUtils.isEmail(account)) {
                setNextEnabled(false);
            } else {
                setNextEnabled(true);
            }
        }
    }

    /**
     * 发送邮箱验证码,并调用倒计时方法
     * @param email 用户输入的邮箱
     */
    private void sendEmailCode(String email) {
        // An empty email returns without a dialog; sendPhoneCode has no such check and relies on
        // canSendCode instead.
        if (TextUtils.isEmpty(email)) {
            return;
        }
        DialogUtils.showLoadingDialog(this);
        ServerApi.getEmailCode(email, new ErrorHandlingCallback<ApiResponse<Boolean>>(context) {
            @Override
            public void onError(int code, String msg) {
                super.onError(code, msg);
                DialogUtils.dismissCurrentDialog();
                // A failed send cancels any countdown still running from an earlier send.
                cancelCountDown();
                ErrorConfig.setResultInfo(code);
            }

            @Override
            public void onSuccess(ApiResponse<Boolean> response) {
                DialogUtils.dismissCurrentDialog();
                // The countdown starts only once the request succeeds.
                startCountDown();
            }
        });

    }

    /**
     * 发送手机验证码并调用倒计时方法
     * @param phone 手机号
     */
    private void sendPhoneCode(String phone) {
        // No empty check here; sendVerifyCode calls this only after onViewClicked has seen
        // canSendCode true.
        DialogUtils.showLoadingDialog(this);
        ServerApi.getMobileCode(phone, new ErrorHandlingCallback<ApiResponse<Boolean>>(this) {
            @Override
            public void onError(int code, String msg) {
                super.onError(code, msg);
                DialogUtils.dismissCurrentDialog();
                cancelCountDown();
                ErrorConfig.setResultInfo(code);
            }

            @Override
            public void onSuccess(ApiResponse<Boolean> response) {
                DebugLogger.logInfo("获取手机验证码成功>" + String.valueOf(response.data));
                DialogUtils.dismissCurrentDialog();
                startCountDown();
            }
        });
    }

    /**
     * 60s 倒计时方法
     */
    private CountDownTimer countDownTimer = new CountDownTimer(1 * 60 * 1000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            // Shows whole seconds left: for example, 59 400 ms gives 59, followed by the second
            // string, because integer division drops the fraction.
            tvVerifyTime.setText(millisUntilFinished / 1000 + getString(R.string.second));
            // Repeating this on every tick undoes, within a second, any setClickable(true) made by
            // the input listeners while the timer runs.
            tvVerifyTime.setClickable(false);
            tvVerifyTime.setTextColor(getResources().getColor(R.color.blueLine));
        }

        @Override
        public void onFinish() {
            // When the timer finishes, the link becomes clickable again with the resend label;
            // canSendCode still decides whether a tap sends anything.
            tvVerifyTime.setText(getString(R.string.verify_resend));
            tvVerifyTime.setClickable(true);
            tvVerifyTime.setTextColor(getResources().getColor(R.color.blueLine));
        }
    };

    /**
     * 开始计时
     */
    private void startCountDown() {
        if (countDownTimer != null) {
            countDownTimer.start();
        }
    }

    /**
     * 取消计时
     */
    private void cancelCountDown() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a result of 4416 for the 4432 request is handled; any other result leaves the
        // country unchanged.
        if (resultCode == 4416 && requestCode == 4432) {
            // The nationBean field records the new pick, and nationBeanJson is what is passed on
            // to later screens.
            nationBean = (NationBean) data.getSerializableExtra("NationBean");
            tvEncrytionType.setText(nationBean.getCountry());
            textNationId.setText(nationBean.getMobileNum());
            //电话号码格式化
            etPhoneNumberNew.setRegion(nationBean.getRegion(), nationBean.getMobileNum());
            // Re-serializing keeps nationBeanJson in step with nationBean; the preference entry
            // read in initView is not updated here.
            nationBeanJson = GsonUtils.toJson(nationBean);
        }
    }
}
