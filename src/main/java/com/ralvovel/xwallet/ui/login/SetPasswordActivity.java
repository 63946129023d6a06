/*
 * Handles the login password step of registration: the user enters a password twice and accepts
 * the agreement. The complete button is enabled while the checkbox is ticked and both fields are
 * non-empty. A click validates the input (not empty, at least eight characters, equal, accepted by
 * EmailUtils.isValidPassword), stores the password in the RegisterRetBean and starts
 * RegisterSetPayPassActivity_1 with the bean. A tip popup under the first field appears while that
 * field holds a non-empty password that isValidPassword rejects. popupState records whether the
 * tip has been shown so that each edit does not show it again.
 */
package com.ralvovel.xwallet.ui.login;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ralvovel.xwallet.R;
import com.ralvovel.xwallet.base.BaseAppCompatActivity;
import com.ralvovel.xwallet.bean.RegisterRetBean;
import com.ralvovel.xwallet.ui.webview.WebViewLauncher;
import com.ralvovel.xwallet.utils.ActivityStackManager;
import com.ralvovel.xwallet.utils.EmailUtils;
import com.ralvovel.xwallet.view.ClearEditText;

public class SetPasswordActivity extends BaseAppCompatActivity {

    /**
     * These view fields are assigned by SetPasswordActivity_ViewBinding.
     */
    Button btn_completeRegistration;

    ClearEditText etRegisterPass;

    ClearEditText etRegisterPassAgain;
    TextView tvRegistrationAgreement;
    TextView tvPrivacyPolicy;
    CheckBox cb;


    private PasswordTipPopup passwordTipPopup;
    /**
     * 1 means the tip may be shown; 2 means showPasswordTip has displayed it.
     */
    private int popupState = 1;

    private void dismissPasswordTip() {
        // Resets the state before dismissing, so the next rejected edit can show the tip again.
        if (passwordTipPopup != null) {
            popupState = 1;
            passwordTipPopup.dismiss();
        }
    }

    private void showPasswordTip() {
        // Posting to the field's queue delays the show to a later pass of the UI thread. The state
        // becomes 2 only once the popup is actually shown.
        etRegisterPass.post(new Runnable() {
            @Override
            public void run() {
                if (passwordTipPopup != null) {
                    passwordTipPopup.showAsDropDown(etRegisterPass, 0, 0, Gravity.CENTER);
                    popupState = 2;
                }
            }
        });
    }


    private RegisterRetBean registerBean;
    private Bundle bundle;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_register_set_exchange_password_once;
    }

    @Override
    protected void initData() {
        bundle = getIntent().getExtras();
        if (null != bundle) {
            registerBean = (RegisterRetBean) bundle.getSerializable("registerBean");
        }
        // Opens the soft keyboard 100 ms later, through a Handler on the current thread.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                showSoftKeyboard();
            }
        }, 100);
        // Focus is requested before the focus listener is attached at the end of this method, so
        // this first focus does not open the tip; typing opens it through PasswordTextWatcher.
        etRegisterPass.setFocusable(true);
        etRegisterPass.setFocusableInTouchMode(true);
        etRegisterPass.requestFocus();
        // Created before any listener that shows or dismisses it.
        passwordTipPopup = new PasswordTipPopup();
        cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // This listener trims both values, while the text watchers do not. For example,
                // fields holding only spaces keep the button enabled while typing, but toggling
                // the box then disables it.
                String psw1 = etRegisterPass.getText().toString().trim();
                String psw2 = etRegisterPassAgain.getText().toString().trim();
                if (isChecked && !TextUtils.isEmpty(psw1) && !TextUtils.isEmpty(psw2)) {
                    btn_completeRegistration.setEnabled(true);
                } else {
                    btn_completeRegistration.setEnabled(false);
                }
            }
        });
        // The first field's watcher also controls the tip; the second field's watcher below only
        // updates the button.
        etRegisterPass.addTextChangedListener(new PasswordTextWatcher());
        etRegisterPassAgain.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String psw1 = etRegisterPass.getText().toString();
                String psw2 = etRegisterPassAgain.getText().toString();
                if (cb.isChecked() && !TextUtils.isEmpty(psw1) && !TextUtils.isEmpty(psw2)) {
                    setCompleteEnabled(true);
                } else {
                    setCompleteEnabled(false);
                }
            }
        });
        // The tip follows focus on the first field: gaining focus shows it, and losing focus
        // dismisses it and resets the state.
        etRegisterPass.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    showPasswordTip();
                } else {
                    dismissPasswordTip();
                }
            }
        });
    }

    @Override
    protected void initView() {
        ActivityStackManager.getInstance().addToActivityStack(this);
    }

    @Override
    protected void onDestroy() {
        // Dismisses the tip before the activity is destroyed, so the popup window does not outlive
        // it.
        dismissPasswordTip();
        super.onDestroy();
    }

    public void onClickView(View v) {
        switch (v.getId()) {
            case R.id.btn_completeRegistration:
                // The values are used untrimmed, both for validation and for the password saved in
                // the bean.
                String pass = etRegisterPass.getText().toString();
                String passa = etRegisterPassAgain.getText().toString();
                boolean canNextRegister = validateInputs(pass, passa);
                if (canNextRegister) {
                    // The bean is passed on as a serializable extra under "registerBean", the same
                    // key the pay password screens read.
                    registerBean.setLoginPassword(pass);
                    Intent intent = new Intent(SetPasswordActivity.this, RegisterSetPayPassActivity_1.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("registerBean", registerBean);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
                break;
            case R.id.tv_privacyPolicy:
                WebViewLauncher.openWebView(context, "https://agreement.example/en/app/privacyPolicy.html", getString(R.string.sign_privacy_policy));
                break;
            case R.id.tv_registrationAgreement:
                WebViewLauncher.openWebView(context, "https://agreement.example/en/app/registrationAgreement.html", getString(R.string.sign_agreement));
                break;
        }

    }


    /**
     * 输入项校验
     *
     * @param pass  密码
     * @param passs 确认密码
     */
    private boolean validateInputs(String pass, String passs) {

        //密码或确认密码为空
        if (TextUtils.isEmpty(pass) || TextUtils.isEmpty(passs)) {
            // Checks run in order and stop at the first failure, which shows its own toast.
            showToast(getString(R.string.toast_login_password_not_empty));
            return false;
        }
        //密码长度不足8位
        if (pass.length() < 8) {
            // Only the first entry's length is checked. For example, "Ab1" fails here whatever the
            // confirmation holds.
            showToast(getString(R.string.toast_password_at_least_eight_characters));
            return false;
        }
        //两次输入的密码不一致
        if (!pass.equals(passs)) {
            showToast(getString(R.string.toast_two_password_input_different));
            return false;
        }
        //密码格式不正确
        if (!EmailUtils.isValidPassword(passs)) {
            showToast(getString(R.string.toast_password_not_illegal));
            return false;
        }

        return true;
    }


    /**
     * 设置完成按钮的可点击状态
     */
    private void setCompleteEnabled(boolean enabled) {
        if (enabled) {
            btn_completeRegistration.setEnabled(true);
        } else {
            btn_completeRegistration.setEnabled(false);
        }
    }

    public class PasswordTipPopup extends PopupWindow {
        /**
         * The popup wraps its content and does not take focus, so typing keeps going to the
         * password field while it shows.
         */
        public PasswordTipPopup() {
            // 设置宽高
            this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            this.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
            // 设置外部不可点击
            this.setOutsideTouchable(false);
            this.setFocusable(false);
            // 设置弹出窗体的背景
            this.setBackgroundDrawable(new ColorDrawable(0x00000000));
            // Inflated with no parent; the popup sizes it itself.
            View view = LayoutInflater.from(SetPasswordActivity.this).inflate(R.layout.popup_text_view_2, null, false);
            this.setContentView(view);
        }

    }

    private class PasswordTextWatcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            String psw1 = etRegisterPass.getText().toString();
            String psw2 = etRegisterPassAgain.getText().toString();
            // When the button can be enabled, the state is set back to 1 without dismissing the
            // popup.
            if (cb.isChecked() && !TextUtils.isEmpty(psw1) && !TextUtils.isEmpty(psw2)) {
                setCompleteEnabled(true);
                popupState = 1;
            } else {
                if (passwordTipPopup != null) {
                    // While the button is disabled, the tip is closed only if the first field is
                    // empty.
                    if (TextUtils.isEmpty(psw1)) {
                        dismissPasswordTip();
                    }
                }
                setCompleteEnabled(false);
            }

            // For example, typing "abc" shows the tip and sets the state to 2, later rejected
            // edits skip the show, and once isValidPassword accepts the text the tip is dismissed
            // and the state returns to 1.
            if (EmailUtils.isValidPassword(psw1)) {
                dismissPasswordTip();
            } else if (!TextUtils.isEmpty(psw1)) {
                if (popupState == 1) {
                    showPasswordTip();
                }
            }
        }
    }


}
