/*
 * Final screen of a password reset. It takes verification codes and contact details from the
 * launching intent and checks the new password, which the user types twice. It then asks the
 * server to reset the login password. A blocking dialog covers the request until either callback
 * dismisses it. On success it stores the nationBean extra when it is non-empty and ends the flow
 * through ActivityStackManager.
 */
package com.ralvovel.xwallet.ui.login;

import android.os.Handler;
import android.text.TextUtils;
import android.widget.Button;

import com.ralvovel.xwallet.R;
import com.ralvovel.xwallet.base.BaseAppCompatActivity;
import com.ralvovel.xwallet.bean.LoginBean;
import com.ralvovel.xwallet.config.ErrorConfig;
import com.ralvovel.xwallet.api.ErrorHandlingCallback;
import com.ralvovel.xwallet.api.ServerApi;
import com.ralvovel.xwallet.utils.DialogUtils;
import com.ralvovel.xwallet.utils.EmailUtils;
import com.ralvovel.xwallet.utils.ActivityStackManager;
import com.ralvovel.xwallet.utils.AppPreferences;
import com.ralvovel.xwallet.view.ClearEditText;

import network.http.client.core.result.ApiResponse;

public class ForgetPassSettingPassActivity extends BaseAppCompatActivity {
    /**
     * Package-private so ForgetPassSettingPassActivity_ViewBinding can assign it; that binder sets
     * it back to null in unbind.
     */
    ClearEditText etLoginPass;
    ClearEditText etLoginPassAgain;
    Button btSettingPassFinish;
    /**
     * Intent extras copied in initData; each is null when the launching intent omits it.
     */
    private String emailCode;
    private String mobileCode;
    private String mobile;
    private String email;
    private LoginBean loginBean;
    /**
     * The "" default is overwritten in initData, possibly with null, which is why onSuccess checks
     * for both null and "".
     */
    private String nationBean = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_set_login_password;
    }

    @Override
    protected void initData() {
        emailCode = getIntent().getStringExtra("emailCode");
        // Holds the code the user typed on ForgetPhoneActivity, which stores it under
        // "mobileCode".
        mobileCode = getIntent().getStringExtra("mobileCode");
        mobile = getIntent().getStringExtra("mobile");
        email = getIntent().getStringExtra("email");
        nationBean = getIntent().getStringExtra("nationBean");
        // A stored login record's mobile and email are used only when the intent carries neither
        // (see onViewClicked).
        loginBean = AppPreferences.requireInstance().getLoginBean();
        // 延迟时间，单位为毫秒
        int delayTimeInMillis = 100;
        // 创建Handler对象
        Handler handler = new Handler();
        // 使用postDelayed方法延迟显示键盘
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                showSoftKeyboard();
            }
        }, delayTimeInMillis);
        // Focus is requested at once, so when the delayed runnable shows the keyboard 100 ms
        // later, the first password field already has focus.
        etLoginPass.setFocusable(true);
        etLoginPass.setFocusableInTouchMode(true);
        etLoginPass.requestFocus();
    }

    @Override
    protected void initView() {
        // Registers this screen with the stack manager, whose finishStackActivities call runs
        // after a successful reset.
        ActivityStackManager.getInstance().addToActivityStack(this);
    }

    /**
     * Invoked by the binder's debounced click listener on the finish button; nothing is sent
     * unless validatePassword passes.
     */
    public void onViewClicked() {
        String pass = etLoginPass.getText().toString();
        String passAgain = etLoginPassAgain.getText().toString();
        boolean validatePassword = validatePassword(pass, passAgain);
        if (validatePassword) {
            // The verified "mobile" and "email" extras take priority. A stored login record is only
            // used when neither extra is present.
            if (loginBean != null && TextUtils.isEmpty(mobile) && TextUtils.isEmpty(email)) {
                resetPassword(emailCode, mobileCode, pass, loginBean.getMobile(), loginBean.getEmail());
            } else {
                // Only one of mobile and email needs to be non-empty to take this branch. For
                // example, mobile "138..." with email null sends those two values unchanged, and
                // the stored record is ignored.
                resetPassword(emailCode, mobileCode, pass, mobile, email);
            }
        }
    }

    /**
     * Rules run in a fixed order, and the first failure shows its toast and returns false. For
     * example, "abc"/"abd" fails the length rule before the mismatch is noticed. Length is
     * measured on pass only; after the equality check passAgain is the same string, so
     * isValidPassword sees the same value.
     */
    private boolean validatePassword(String pass, String passAgain) {
        if (TextUtils.isEmpty(pass) || TextUtils.isEmpty(passAgain)) {
            showToast(getString(R.string.common_password_empty_error));
            return false;
        }
        if (pass.length() < 8) {
            showToast(getString(R.string.common_password_error));
            return false;
        }
        if (!pass.equals(passAgain)) {
            showToast(getString(R.string.common_confirm_password_error));
            return false;
        }
        if (!EmailUtils.isValidPassword(passAgain)) {
            showToast(getString(R.string.create_wallet_pass_error_tip));
            return false;
        }
        return true;
    }

    /**
     * The server call takes mobileCode before emailCode, the reverse of this method's parameter
     * order.
     */
    private void resetPassword(String emailCode, String mobileCode, String pass, String mobile, String email) {
        DialogUtils.showBlockingDialog(this);
        ServerApi.resetLoginPasswordByCode(mobileCode, emailCode, pass, mobile, email, new ErrorHandlingCallback<ApiResponse<Boolean>>(this) {
            @Override
            public void onError(int errorCode, String message) {
                // The base callback's handling runs before the dialog is dismissed and the code is
                // handed to ErrorConfig.
                super.onError(errorCode, message);
                DialogUtils.dismissCurrentDialog();
                ErrorConfig.setResultInfo(errorCode);
            }

            @Override
            public void onSuccess(ApiResponse<Boolean> result) {
                DialogUtils.dismissCurrentDialog();
                showToast(getString(R.string.common_success));
                // Skips storage when the extra was absent (null) or empty.
                if (nationBean != null && !nationBean.equals("")) {
                    AppPreferences.requireInstance().putValue("NationBean", nationBean);
                }
                ActivityStackManager.getInstance().finishStackActivities();
            }
        });
    }
}
