/*
 * Runs the sign-in screen, where a user logs in with either an email or a phone number plus a
 * password. Text watchers and the phone view's callback keep the login button enabled only while
 * the inputs of the active mode look complete. Pressing login opens a recaptcha, and its result
 * arrives as a sticky EventBus event. That result is parked in recaptchaCode and used once the
 * keyboard has been hidden, which runs login, then requestLogin, then either the token path or a
 * second-factor screen. The chosen country and the last account name are kept in AppPreferences,
 * so the screen restores them the next time it opens.
 */
package com.ralvovel.xwallet.ui.login.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralvovel.xwallet.R;
import com.ralvovel.xwallet.api.ErrorHandlingCallback;
import com.ralvovel.xwallet.api.ServerApi;
import com.ralvovel.xwallet.base.BaseFragment;
import com.ralvovel.xwallet.bean.GoogleRecaptchaBean;
import com.ralvovel.xwallet.bean.LoginBean;
import com.ralvovel.xwallet.bean.NationBean;
import com.ralvovel.xwallet.bean.RecaptchaLoginBean;
import com.ralvovel.xwallet.config.ErrorConfig;
import com.ralvovel.xwallet.config.InitNation;
import com.ralvovel.xwallet.ui.login.ForgetLoginActivity;
import com.ralvovel.xwallet.ui.login.SignInActivity;
import com.ralvovel.xwallet.ui.login.SignupActivity;
import com.ralvovel.xwallet.ui.login.Singin2FACodeActivity;
import com.ralvovel.xwallet.ui.my.NewsNationActivity;
import com.ralvovel.xwallet.ui.newhome.NewMainActivity;
import com.ralvovel.xwallet.utils.ActivityStackManager;
import com.ralvovel.xwallet.utils.AccountUtils;
import com.ralvovel.xwallet.utils.AppPreferences;
import com.ralvovel.xwallet.utils.DebugLogger;
import com.ralvovel.xwallet.utils.DialogUtils;
import com.ralvovel.xwallet.utils.EmailUtils;
import com.ralvovel.xwallet.utils.FastClickUtils;
import com.ralvovel.xwallet.utils.GsonUtils;
import com.ralvovel.xwallet.utils.TimerHelper;
import com.ralvovel.xwallet.utils.ToastUtils3;
import com.ralvovel.xwallet.view.ClearEditText;
import com.ralvovel.xwallet.view.PhoneEditView;
import com.ralvovel.xwallet.view.dialogutils.MessageDialog;

import network.http.client.core.result.ApiResponse;

import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SignInFragment
        extends BaseFragment
        implements PhoneEditView.PhoneListener, TextWatcher {

    /**
     * Filled by SignInFragment_ViewBinding from the layout ids; all nine view fields are set back
     * to null by its unbind.
     */
    TextView textNationId;
    PhoneEditView etLoginMobile;
    ClearEditText etLoginPass;
    TextView tvForgetPass;
    Button btnLogin;
    ClearEditText etEmailSignIn;
    LinearLayout llPhoneSignIn;
    TextView tvSignUp;
    TextView tvEncrytionType;
    /**
     * Overwritten from the isSwitch argument in initView and flipped by switchLoginMode; after
     * each flip, true means the email field is visible and the phone row is hidden.
     */
    private boolean emailMode = true;
    /**
     * Set by onPhoneNumber only while the phone view reports a valid number, and empty otherwise,
     * which keeps the button disabled in phone mode.
     */
    private String mobileNum = "";
    /**
     * nation is the picked or restored country; nationJson is its serialized form, written back to
     * preferences on login success and before the 2FA screen, and empty when no usable country is
     * stored.
     */
    private NationBean nation = null;
    private String nationJson = "";
    /**
     * The value "1" makes onLoginSuccess clear the activity stacks before it opens the main
     * screen; it defaults to "0" when the argument is missing.
     */
    private String comeFrom;
    /**
     * Holds a recaptcha result between authRecaptcha and onKeyboardHidden; null means no login is
     * pending.
     */
    private String recaptchaCode;

    /**
     * Because delivery is sticky, a result posted while the fragment was not registered still
     * arrives when onStart registers it. The event is removed in every case, so a later
     * registration does not replay it, and results with another subscribe id are dropped without
     * touching recaptchaCode.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void authRecaptcha(GoogleRecaptchaBean googleRecaptchaBean) {
        DebugLogger.logInfo("--->>>\u767b\u5f55authRecaptcha--->>>" + googleRecaptchaBean.getSubscribeId());
        // 90001 is the subscribe id used when the recaptcha was opened for login
        if (90001 == googleRecaptchaBean.getSubscribeId()) {
            recaptchaCode = (String) googleRecaptchaBean.getRecaptchaCode();
            // The login itself is deferred to onKeyboardHidden rather than started here.
            hideKeyboardDelayed();
        }
        EventBus.getDefault().removeStickyEvent(googleRecaptchaBean);
    }

    @Override
    public void onKeyboardHidden() {
        super.onKeyboardHidden();
        // A keyboard hide starts a login only when a recaptchaCode is pending, and that code is
        // used once. Otherwise the loading dialog shown by hideKeyboardDelayed is closed.
        if (recaptchaCode != null) {
            String code = recaptchaCode;
            recaptchaCode = null;
            login(code);
        } else {
            DialogUtils.dismissCurrentDialog();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_sign_in;
    }

    @Override
    protected void initData() {
        restoreNation();
        etLoginMobile.setOnEditorListener(this);
        // Both text fields share this fragment as their watcher, so an edit to either one re-runs
        // afterTextChanged.
        etEmailSignIn.addTextChangedListener(this);
        etLoginPass.addTextChangedListener(this);
        switchLoginMode();
        TimerHelper.getInstance().runAfterDelay(100L, TimeUnit.MILLISECONDS, () -> {
            restoreAccountFocus();
            toggleKeyboard();
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // 4432 is the request code that onClickView uses to open NewsNationActivity; only that
        // request with result 4416 is read, and its intent is assumed non-null and to carry a
        // NationBean.
        if (requestCode == 4432 && resultCode == 4416) {
            nation = (NationBean) intent.getSerializableExtra("NationBean");
            tvEncrytionType.setText(nation.getCountry());
            textNationId.setText(nation.getMobileNum());
            etLoginMobile.setRegion(nation.getCountryCode(), nation.getMobileNum());
            focusInput(etLoginMobile);
            // The pick is persisted at once, so restoreNation shows it the next time the screen
            // opens.
            nationJson = GsonUtils.toJson(nation);
            AppPreferences.requireInstance().putValue("NationBean", nationJson);
        }
    }


    /**
     * Called by the view binding's debouncing listeners for the four clickable views, which it
     * tells apart by id.
     */
    public void onClickView(View view) {
        switch (view.getId()) {
            case R.id.btn_login:
                // A click within 500 ms of the previous one is ignored; the login request only
                // starts after the recaptcha result comes back through authRecaptcha.
                if (!FastClickUtils.isFastDoubleClick(R.id.btnComplete, 500L)) {
                    openRecaptcha(90001);
                }
                break;
            case R.id.tv_sign_up:
                startActivity(new Intent(context, SignupActivity.class));
                // Signing up replaces the sign-in flow, so every open SignInActivity is finished.
                ActivityStackManager.getInstance().finishActivitiesOfClass(SignInActivity.class);
                break;
            case R.id.tv_encrytionType:
                Intent intent = new Intent(context, NewsNationActivity.class);
                // Without a chosen nation, the picker gets the default type from InitNation.
                if (nation == null) {
                    intent.putExtra("type_id", InitNation.intType);
                } else {
                    intent.putExtra("type_id", nation.getType());
                }
                startActivityForResult(intent, 4432);
                break;
            case R.id.tv_forgetPass:
                // Any stored token is cleared before the recovery screen opens, and isSwitch
                // passes on which mode the user was in.
                AppPreferences.requireInstance().clearToken();
                startActivity(new Intent(context, ForgetLoginActivity.class).putExtra("isSwitch", emailMode));
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Registration happens in onStart but removal only here, so the subscription stays live
        // across stop and restart; the isRegistered check in onStart prevents a double
        // registration.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * A stored nation without a country code is treated as unusable: its preference and nationJson
     * are blanked, and the InitNation defaults are shown, overwriting the texts set from it just
     * above. With nothing stored, the defaults are shown directly.
     */
    public void restoreNation() {

        nationJson = (String) AppPreferences.requireInstance().getValue("NationBean", "");
        if (!nationJson.equals("")) {
            nation = GsonUtils.fromJson(nationJson,NationBean.class);
            tvEncrytionType.setText(nation.getCountry());
            textNationId.setText(nation.getMobileNum());
            if (TextUtils.isEmpty(nation.getCountryCode())) {
                AppPreferences.requireInstance().putValue("NationBean", "");
                nationJson = "";
                tvEncrytionType.setText(InitNation.strCountry);
                textNationId.setText(InitNation.strMobileNum);
                etLoginMobile.setRegion(InitNation.strCountryCode, InitNation.strMobileNum);
            } else {
                etLoginMobile.setRegion(nation.getCountryCode(), nation.getMobileNum());
            }
        } else {
            tvEncrytionType.setText(InitNation.strCountry);
            textNationId.setText(InitNation.strMobileNum);
            etLoginMobile.setRegion(InitNation.strCountryCode, InitNation.strMobileNum);
        }
    }

    /**
     * Reads the account that saveAccountState stored for the current mode. With none, focus goes
     * to the empty account field; otherwise the saved value is filled in and focus moves to the
     * password. The focusable flags are set first because requestFocus has no effect on a view
     * that cannot take focus.
     */
    public void restoreAccountFocus() {
        boolean state = emailMode;
        AppPreferences spUtils = AppPreferences.requireInstance();
        if (state) {
            String emailStr = spUtils.getString("SigInAccountNameEmail", "");
            if (TextUtils.isEmpty(emailStr)) {
                etEmailSignIn.setFocusable(true);
                etEmailSignIn.setFocusableInTouchMode(true);
                etEmailSignIn.requestFocus();
                return;
            }
            etLoginPass.setFocusable(true);
            etLoginPass.setFocusableInTouchMode(true);
            etLoginPass.requestFocus();
            etEmailSignIn.setText(emailStr);
        } else {
            String mobile = spUtils.getString("SigInAccountNameMobile", "");
            if (TextUtils.isEmpty(mobile)) {
                etLoginMobile.setFocusable(true);
                etLoginMobile.setFocusableInTouchMode(true);
                etLoginMobile.requestFocus();
                return;
            }
            etLoginPass.setFocusable(true);
            etLoginPass.setFocusableInTouchMode(true);
            etLoginPass.requestFocus();
            etLoginMobile.setText(mobile);
        }
    }

    /**
     * Flips emailMode, shows the matching inputs, then recomputes the button state for the new
     * mode, since afterTextChanged only runs on edits. Phone mode needs a valid number in
     * mobileNum, and email mode needs a string that EmailUtils accepts. Passwords are trimmed
     * here, so one made only of spaces keeps the button disabled.
     */
    private void switchLoginMode() {
        String emailInputStr = etEmailSignIn.getText().toString().trim();
        String passInputStr = etLoginPass.getText().toString().trim();

        if (emailMode) {
            tvEncrytionType.setVisibility(View.VISIBLE);
            textNationId.setVisibility(View.VISIBLE);
            etEmailSignIn.setVisibility(View.GONE);
            llPhoneSignIn.setVisibility(View.VISIBLE);
            // The hint is only changed while the fragment is added.
            if (isAdded()) {
                etEmailSignIn.setHint(R.string.sign_in_email_sign_in_2);
            }
            emailMode = false;

            if (!TextUtils.isEmpty(mobileNum) && !TextUtils.isEmpty(passInputStr)) {
                setLoginEnabled(true);
            } else {
                setLoginEnabled(false);
            }
        } else {
            tvEncrytionType.setVisibility(View.GONE);
            textNationId.setVisibility(View.GONE);
            etEmailSignIn.setVisibility(View.VISIBLE);
            llPhoneSignIn.setVisibility(View.GONE);
            if (isAdded()) {
                etEmailSignIn.setHint(R.string.sign_in_email_sign_in);
            }
            emailMode = true;

            if (!TextUtils.isEmpty(emailInputStr) && EmailUtils.isValidEmail(emailInputStr) && !TextUtils.isEmpty(passInputStr)) {
                setLoginEnabled(true);
            } else {
                setLoginEnabled(false);
            }
        }

    }

    /**
     * Commits the account for the current mode and blanks the other key, so restoreAccountFocus
     * never finds a stale value from the mode not in use. Runs on each successful login response,
     * before the OTP branch.
     */
    public void saveAccountState() {
        if (emailMode) {
            AppPreferences.requireInstance().putStringCommit("SigInAccountNameEmail", etEmailSignIn.getText().toString().trim());
            AppPreferences.requireInstance().putStringCommit("SigInAccountNameMobile", "");
        } else {
            AppPreferences.requireInstance().putStringCommit("SigInAccountNameEmail", "");
            AppPreferences.requireInstance().putStringCommit("SigInAccountNameMobile", mobileNum.trim());
        }
        AppPreferences.requireInstance().putValue("SigInAccountState", emailMode);
    }

    /**
     * The arguments are kept across fragment re-creation and read back in initView.
     */
    public static SignInFragment newInstance(String comeFrom, boolean isSwitch) {
        SignInFragment signInFragment = new SignInFragment();
        Bundle bundle = new Bundle();
        bundle.putString("comeFrom", comeFrom);
        bundle.putBoolean("isSwitch", isSwitch);
        signInFragment.setArguments(bundle);
        return signInFragment;
    }
    @Override
    protected void initView(View rootView, Bundle savedInstanceState) {
        Bundle bunde = getArguments();
        comeFrom = bunde.getString("comeFrom", "0");
        // A missing isSwitch gives false, which the first switchLoginMode turns into email mode.
        emailMode = bunde.getBoolean("isSwitch", false);
    }

    @Override
    public void onPhoneNumber(String number, boolean isValid) {
        String psw = etLoginPass.getText().toString().trim();
        if (isValid) {
            this.mobileNum = number;
            DebugLogger.logInfo("------\u65b0\u624b\u673a\u53f7\u7801" + mobileNum);
            if (!TextUtils.isEmpty(psw)) {
                setLoginEnabled(true);
            }
        } else {
            this.mobileNum = "";
            setLoginEnabled(false);
        }
    }

    /**
     * Called only from onKeyboardHidden, with a recaptcha code. The account string is picked by
     * mode and checked for emptiness before the request. The password is sent as typed, untrimmed,
     * while the enable checks trim it.
     */
    private void login(String recaptchaCode) {
        String strEmail;
        String strPsw;
        if (emailMode) {
            strEmail = etEmailSignIn.getText().toString().trim();
            strPsw = etLoginPass.getText().toString();
            if (checkEmailInput(strEmail, strPsw)) {
                requestLogin(strEmail, strPsw, "email", recaptchaCode);
            }
        } else {
            // strip brackets, dashes and whitespace from the formatted number
            strEmail = mobileNum.trim().replaceAll("\\(|\\)|-|\\s*", "");
            strPsw = etLoginPass.getText().toString();
            // After stripping, a formatted "(555) 123-4567" becomes "5551234567"; the check then
            // rejects only an empty result or an empty password.
            if (checkPhoneInput(strEmail, strPsw)) {
                requestLogin(strEmail, strPsw, "mobile", recaptchaCode);
            }
        }

    }

    private void setLoginEnabled(boolean isValid) {
        if (isValid) {
            btnLogin.setEnabled(true);
        } else {
            btnLogin.setEnabled(false);
        }
    }

    /**
     * Returns false without a toast while no context is attached, since the toast texts need one;
     * otherwise each empty value shows its own toast, email first.
     */
    private boolean checkEmailInput(final String email, final String pwd) {
        if (context == null) {
            return false;
        }
        if (TextUtils.isEmpty(email)) {
            showToast(context.getString(R.string.forget_email_toast));
            return false;
        }
        if (TextUtils.isEmpty(pwd)) {
            showToast(context.getString(R.string.forget_login_password_toast_2));
            return false;
        }
        return true;
    }

    /**
     * Same order as checkEmailInput, with the phone toast when the number is empty.
     */
    private boolean checkPhoneInput(final String phone, final String pwd) {
        if (context == null) {
            return false;
        }
        if (TextUtils.isEmpty(phone)) {
            showToast(context.getString(R.string.sign_in_toast));
            return false;
        }
        if (TextUtils.isEmpty(pwd)) {
            showToast(context.getString(R.string.forget_login_password_toast_2));
            return false;
        }
        return true;
    }

    @Override
    public void onLoginSuccess(final LoginBean data) {
        super.onLoginSuccess(data);
        if (data != null) {
            data.setMobileNumLength(String.valueOf(textNationId.getText().toString().trim().length()));
            data.setMobileNum(textNationId.getText().toString().trim());
            data.setStartTime(System.currentTimeMillis());
            AppPreferences.requireInstance().putValue("NationBean", nationJson);
            data.setLoginToken(AppPreferences.requireInstance().getString("token", ""));
            AppPreferences.requireInstance().putValue("otpAuthStatus", data.getOtpAuthStatus());
            AppPreferences.requireInstance().putValue("tips_2fa", true);
            AccountUtils.saveLogin(context, data);
        }
        // comeFrom "1" clears both activity stacks first and passes the flag on to
        // NewMainActivity.
        if ("1".equals(comeFrom)) {
            ActivityStackManager.getInstance().finishAllActivities();
            ActivityStackManager.getInstance().finishOtherActivities();
            Intent intent = new Intent(context, NewMainActivity.class);
            intent.putExtra("comeFrom", "1");
            startActivity(intent);
        } else {
            startActivity(new Intent(context, NewMainActivity.class));
        }
        DialogUtils.dismissCurrentDialog();
        // Runs after the new activity is started, so the remaining stacked screens finish behind
        // it.
        ActivityStackManager.getInstance().finishStackActivities();
    }

    /**
     * Any old token is cleared before the call, so only the server response can supply the next
     * one. On error the loading dialog closes and the code is recorded; two specific codes also
     * show the server message in a dialog with an empty confirm label and no action.
     */
    private void requestLogin(final String user, final String psw, final String loginType, String recaptchaCode) {
        AppPreferences.requireInstance().clearToken();
        ServerApi.login(user, psw, loginType, recaptchaCode,"", new ErrorHandlingCallback<ApiResponse<RecaptchaLoginBean>>(context) {
            @Override
            public void onError(int code, String msg) {
                super.onError(code, msg);
                DialogUtils.dismissCurrentDialog();
                ErrorConfig.setResultInfo(code);
                if (code == 20053 || code == 200213) {
                    MessageDialog messageDialog = MessageDialog.create(SignInFragment.this.context);
                    messageDialog.setTitle(SignInFragment.this.getResources().getString(R.string.sign_in_message_dialog));
                    messageDialog.setContent(msg);
                    messageDialog.setConfirmButton("", v -> {
                    });
                    messageDialog.show();
                }
            }

            @Override
            public void onSuccess(ApiResponse<RecaptchaLoginBean> requestBaseBean) {
                hideKeyboard();
                RecaptchaLoginBean recaptchaLoginBean = requestBaseBean.data;
                saveAccountState();
                if (recaptchaLoginBean != null) {
                    switch (recaptchaLoginBean.getIsVerifyOtp()) {
                        case 0:
                            // The token and key must be stored before requestLogin runs.
                            AppPreferences.requireInstance().saveToken(recaptchaLoginBean.getLoginToken());
                            AppPreferences.requireInstance().putStringCommit("encryption_key", recaptchaLoginBean.getKey());
                            requestLogin();
                            break;
                        case 1:
                            DialogUtils.dismissCurrentDialog();
                            // The nation is stored before leaving, as onLoginSuccess does on the
                            // direct path.
                            AppPreferences.requireInstance().putValue("NationBean", nationJson);
                            Intent intent = new Intent(SignInFragment.this.context, Singin2FACodeActivity.class);
                            intent.putExtra("mode", loginType);
                            intent.putExtra("comeFrom", comeFrom);
                            intent.putExtra("NationId", textNationId.getText().toString());
                            intent.putExtra("ticket", recaptchaLoginBean.getTicket());
                            startActivity(intent);
                            break;
                        default:
                            ToastUtils3.showToastThrottled("Router error " + recaptchaLoginBean.getIsVerifyOtp());
                            break;
                    }
                }
            }
        });
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {


    }

    @Override
    public void afterTextChanged(Editable s) {
        String emailInputStr = etEmailSignIn.getText().toString().trim();
        String passInputStr = etLoginPass.getText().toString().trim();

        if (emailMode) {
            if (!TextUtils.isEmpty(emailInputStr) && EmailUtils.isValidEmail(emailInputStr) && !TextUtils.isEmpty(passInputStr)) {
                setLoginEnabled(true);
            } else {
                setLoginEnabled(false);
            }
        } else {
            if (!TextUtils.isEmpty(mobileNum) && !TextUtils.isEmpty(passInputStr)) {
                setLoginEnabled(true);
            } else {
                setLoginEnabled(false);
            }
        }

    }

}
