/*
 * Handles the last registration step: the user types the six-digit pay password again, it is
 * compared with the one carried in the incoming RegisterRetBean, and then the account is
 * registered with the server. initData reads the bean from the intent extras before initView
 * attaches the listeners that use it. The agreement checkbox and the password input each update
 * the shared agreementChecked and passwordMatched flags, and from these the complete button's
 * enabled state is recomputed. A click on that button checks the input again and calls
 * registerAccount, whose success path saves the login, opens the main screen and finishes the
 * activities held by the activity stack manager.
 */
package com.ralvovel.xwallet.ui.login;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.ralvovel.xwallet.R;
import com.ralvovel.xwallet.api.ErrorHandlingCallback;
import com.ralvovel.xwallet.api.ServerApi;
import com.ralvovel.xwallet.base.BaseAppCompatActivity;
import com.ralvovel.xwallet.bean.LoginBean;
import com.ralvovel.xwallet.bean.RegisterRetBean;
import com.ralvovel.xwallet.config.ErrorConfig;
import com.ralvovel.xwallet.ui.newhome.NewMainActivity;
import com.ralvovel.xwallet.ui.webview.WebViewLauncher;
import com.ralvovel.xwallet.utils.AccountUtils;
import com.ralvovel.xwallet.utils.ActivityStackManager;
import com.ralvovel.xwallet.utils.AnalyticsHelper;
import com.ralvovel.xwallet.utils.AppPreferences;
import com.ralvovel.xwallet.utils.DialogUtils;
import com.ralvovel.xwallet.view.PayPsdInputView;

import network.http.client.core.result.ApiResponse;

/**
 * 注册 再次输入交易密码并完成注册
 */
public class RegisterSetPayPassActivity_2 extends BaseAppCompatActivity {

    /**
     * The view fields below are filled by RegisterSetPayPassActivity_2_ViewBinding through their
     * package-private access.
     */
    PayPsdInputView etRegisterPassAgain;
    CheckBox cb;
    TextView tvRegistrationAgreement;
    TextView tvPrivacyPolicy;
    Button btnCompleteRegistration;
    TextView tvHintText;
    Bundle bundle;
    RegisterRetBean registerBean;
    /**
     * Starts true, so the agreement counts as accepted until the checkbox reports a change.
     */
    boolean agreementChecked = true;
    /**
     * Set only when the input reaches six characters and equals the bean's pay password.
     */
    boolean passwordMatched = false;
    private AnalyticsHelper analyticsHelper;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_register_set_exchange_password_twice;
    }

    @Override
    protected void initData() {
        // With no extras, registerBean stays null.
        bundle = getIntent().getExtras();
        if (null != bundle) {
            registerBean = (RegisterRetBean) bundle.getSerializable("registerBean");
        }
    }

    @Override
    protected void initView() {
        // Registers this activity so that finishStackActivities after a successful registration
        // closes it together with the other stacked activities.
        ActivityStackManager.getInstance().addToActivityStack(this);
        analyticsHelper = new AnalyticsHelper(context);
        // Enables the button only when both flags are true, so unticking the box disables it even
        // after a correct password.
        cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                agreementChecked = isChecked;
                if (passwordMatched && agreementChecked) {
                    btnCompleteRegistration.setEnabled(true);
                } else {
                    btnCompleteRegistration.setEnabled(false);
                }
            }
        });
        // Only onInput does anything; the match and mismatch callbacks are empty.
        etRegisterPassAgain.setComparePassword(new PayPsdInputView.PasswordListener() {
            @Override
            public void onPasswordMatch(String password) {

            }

            @Override
            public void onPasswordMismatch(String password1, String password2) {
            }

            @Override
            public void onInput(String psw) {
                // The hint is visible only while the input is empty.
                if (psw.length() > 0) {
                    tvHintText.setVisibility(View.GONE);
                } else {
                    tvHintText.setVisibility(View.VISIBLE);
                }
                // Exactly six characters counts as a finished entry. For example, five digits keep
                // passwordMatched false and the button disabled, and the sixth digit sets the flag
                // and leads to the comparison below.
                if (!TextUtils.isEmpty(psw) && psw.length() == 6) {
                    passwordMatched = true;
                    if (agreementChecked) {
                        btnCompleteRegistration.setEnabled(true);
                    } else {
                        btnCompleteRegistration.setEnabled(false);
                    }
                    // On a mismatch the code shows a toast, resets the flag, clears the input and
                    // finishes this screen, which returns the user to the previous activity.
                    if (!registerBean.getPayPassword().equals(psw)) {
                        showToast(getString(R.string.toast_two_password_input_different));
                        btnCompleteRegistration.setEnabled(false);
                        passwordMatched = false;
                        etRegisterPassAgain.clearText();
                        finish();
                    }
                } else {
                    passwordMatched = false;
                    btnCompleteRegistration.setEnabled(false);
                }
            }
        });
        // The soft keyboard is opened 100 ms after initView, through a Handler on the current
        // thread's looper.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                showSoftKeyboard();
            }
        }, 100);


    }


    /**
     * All clicks are routed here from the binding class and dispatched by view id.
     */
    public void onClickView(View v) {
        switch (v.getId()) {
            case R.id.tv_registrationAgreement:
                WebViewLauncher.openWebView(RegisterSetPayPassActivity_2.this, "https://agreement.example/en/app/registrationAgreement.html", getString(R.string.sign_agreement));
                break;
            case R.id.tv_privacyPolicy:
                WebViewLauncher.openWebView(RegisterSetPayPassActivity_2.this, "https://agreement.example/en/app/privacyPolicy.html", getString(R.string.sign_privacy_policy));
                break;
            case R.id.btn_completeRegistration:
                // Compares the pay password stored in the bean with the trimmed text of the second
                // entry.
                String password = registerBean.getPayPassword();
                String password1 = etRegisterPassAgain.getText().toString().trim();
                //校验输入密码并执行注册
                boolean checkPsw = validatePayPassword(password, password1);
                if (checkPsw) {
                    registerBean.setPayPassword(password);
                    registerAccount(registerBean);
                }
                break;

        }
    }


    /**
     * 校验交易密码
     *
     * @param newPassword     输入密码
     * @param surePassword 再次输入密码
     */
    private boolean validatePayPassword(String newPassword, String surePassword) {
        //交易密码长度不足6位
        if (newPassword.length() < 6) {
            // Length is checked on the stored password, not on the re-entered one. A
            // five-character stored value fails here before equality is tested.
            showToast(getString(R.string.toast_trading_password_at_least_six_characters));
            return false;
        }
        //交易密码两次输入不一致
        if (!newPassword.equals(surePassword)) {
            // Compared with equals, so every character must match. The second value was already
            // trimmed in onClickView.
            showToast(getString(R.string.toast_two_password_input_different));
            return false;
        }
        // The agreement is checked last, so a length or mismatch toast is shown ahead of the
        // agreement toast.
        if (!agreementChecked) {
            showToast(getString(R.string.toast_please_read_service_agreement_and_agree_to_it));
            return false;
        }
        return true;
    }


    /**
     * 注册帐户
     */
    private void registerAccount(final RegisterRetBean registerBean) {
        // The loading dialog is dismissed in both callbacks below.
        DialogUtils.showLoadingDialog(RegisterSetPayPassActivity_2.this);
        ServerApi.registerNewUser(registerBean, new ErrorHandlingCallback<ApiResponse<LoginBean>>(RegisterSetPayPassActivity_2.this) {


            @Override
            public void onError(int code, String message) {
                // The base callback's handling runs first; then the dialog is closed and the code
                // is passed to ErrorConfig.
                super.onError(code, message);
                DialogUtils.dismissCurrentDialog();
                ErrorConfig.setResultInfo(code);
            }

            @Override
            public void onSuccess(ApiResponse<LoginBean> resultData) {
                DialogUtils.dismissCurrentDialog();
                // Registration is logged before the data check, so it is recorded even when the
                // response carries no data.
                analyticsHelper.logRegister();
                // With null data, nothing is saved and no navigation happens, so the user stays on
                // this screen.
                if (resultData.data != null) {
                    showToast(getString(R.string.register_success));
                    // The nation is stored under the key "NationBean" only when the bean has one.
                    if (null != registerBean.getNationBean()) {
                        AppPreferences.requireInstance().putValue("NationBean", registerBean.getNationBean());
                    }
                    LoginBean loginBean = resultData.data;
                    // Copies the mobile number fields and the current time into the returned login
                    // before it is saved.
                    loginBean.setMobileNumLength(registerBean.getMobileNumLength());
                    loginBean.setMobileNum(registerBean.getMobileNum());
                    loginBean.setStartTime(System.currentTimeMillis());
                    AccountUtils.saveLogin(RegisterSetPayPassActivity_2.this, loginBean);
                    startActivity(new Intent(RegisterSetPayPassActivity_2.this, NewMainActivity.class));
                    // Started before the stack is cleared, so the main screen remains after this
                    // and the other stacked activities finish.
                    ActivityStackManager.getInstance().finishStackActivities();
                }
            }
        });
    }
}
