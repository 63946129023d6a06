/*
 * Lets the logged-in user attach an email address to the account: they enter an address, request a
 * code, enter the code and submit. initView reads the phoneCode extra and the stored login bean,
 * and one TextWatcher on both inputs recomputes formValid and the state of the send-code control.
 * A successful send sets codeSent, which keeps the send control disabled until a CodeSendLoseBean
 * arrives through EventBus. A successful bind saves the email into the login bean and returns to
 * settings. EventBus registration is made in onStart and removed in onDestroy.
 */
package com.ralvovel.xwallet.ui.setting;

import android.content.Intent;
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
import com.ralvovel.xwallet.config.ErrorConfig;
import com.ralvovel.xwallet.utils.AccountUtils;
import com.ralvovel.xwallet.utils.ActivityStackManager;
import com.ralvovel.xwallet.utils.AppPreferences;
import com.ralvovel.xwallet.utils.DialogUtils;
import com.ralvovel.xwallet.utils.EmailUtils;
import com.ralvovel.xwallet.utils.SendCodeTimer;
import com.ralvovel.xwallet.view.ClearEditText;

import network.http.client.core.result.ApiResponse;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BindEmailActivity extends BaseAppCompatActivity implements TextWatcher {

    ClearEditText et_emailBind;
    EditText et_emailCode;
    Button btn_bindEmailOK;
    TextView tvSendEmailCode;
    /**
     * Runs the 60-second resend countdown on tvSendEmailCode and is reset in onDestroy.
     */
    private SendCodeTimer countDown;
    private LoginBean user;
    private String phoneCode;
    /**
     * True from a successful code send until a CodeSendLoseBean event clears it.
     */
    private boolean codeSent;
    private boolean formValid;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bind_email;
    }

    @Override
    protected void initData() {

    }

    /**
     * Empty fields end the method without feedback; afterTextChanged normally keeps the submit
     * button disabled in that case. phoneCode is passed on as read from the intent, and is null
     * when the extra was absent.
     */
    private void submitBind() {
        final String email = et_emailBind.getText().toString().trim();
        final String code = et_emailCode.getText().toString().trim();
        if (TextUtils.isEmpty(email)) {
            return;
        }
        if (TextUtils.isEmpty(code)) {
            return;
        }
        DialogUtils.showLoadingDialog(this);
        ServerApi.bindEmail(email, code, phoneCode, new ErrorHandlingCallback<ApiResponse<Boolean>>(this) {
            @Override
            public void onError(int code, String msg) {
                super.onError(code, msg);
                DialogUtils.dismissCurrentDialog();

                ErrorConfig.setResultInfo(code);
            }

            @Override
            public void onSuccess(ApiResponse<Boolean> response) {
                DialogUtils.dismissCurrentDialog();
                // Updates the bean read in initView and saves it, so the stored login shows the
                // new email.
                user.setEmail(email);
                AccountUtils.saveLogin(BindEmailActivity.this, user);
                goToSettings();
            }
        });

    }

    /**
     * Opens settings, then finishes the activities in the stack that this screen joined in
     * initView.
     */
    private void goToSettings() {
        Intent intent = new Intent(context, SettingMainActivity.class);
        startActivity(intent);
        ActivityStackManager.getInstance().finishStackActivities();
    }

    @Override
    protected void initView() {
        ActivityStackManager.getInstance().addToActivityStack(this);
        phoneCode = getIntent().getStringExtra("phoneCode");
        user = AppPreferences.requireInstance().getLoginBean();
        countDown = new SendCodeTimer("Email");
        showSoftInputFromWindow(et_emailBind);

        // Sets the send control's state once, before any text is entered.
        updateSendButton();
        et_emailBind.addTextChangedListener(this);
        et_emailCode.addTextChangedListener(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Resets the countdown so it does not keep running for the destroyed screen.
        countDown.resetCountdown();
    }

    @Override
    public void onStart() {
        super.onStart();
        // onStart runs each time the screen returns to the foreground, while registration lasts
        // until onDestroy, so this check avoids registering twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    private void sendEmailCode() {
        String email = et_emailBind.getText().toString().trim();
        if (TextUtils.isEmpty(email)) {
            return;
        }
        DialogUtils.showLoadingDialog(this);
        ServerApi.getEmailCode(email, new ErrorHandlingCallback<ApiResponse<Boolean>>(this) {
            @Override
            public void onError(int code, String msg) {
                super.onError(code, msg);
                DialogUtils.dismissCurrentDialog();

                ErrorConfig.setResultInfo(code);
            }

            @Override
            public void onSuccess(ApiResponse<Boolean> response) {
                DialogUtils.dismissCurrentDialog();
                // codeSent reaches the send control only at the next updateSendButton call, which
                // comes from a text change or the event.
                codeSent = true;
                countDown.startCountdown(tvSendEmailCode, 60,getString(R.string.Hide_Public_Resend));
            }
        });
    }


    /**
     * Called from the binding class for both clickable views.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_bindEmailOK:
                submitBind();
                break;
            case R.id.tvSendEmailCode:
                sendEmailCode();
                break;
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    /**
     * Both inputs share this watcher, so an edit to either one rechecks the whole form: a valid
     * email with the code "123" leaves submit disabled, and typing a fourth character enables it.
     */
    @Override
    public void afterTextChanged(Editable s) {
        if (!EmailUtils.isValidEmail(et_emailBind.getText().toString())) {
            formValid = false;
        } else if (et_emailCode.getText().length() < 4) {
            formValid = false;
        } else {
            formValid = true;
        }
        updateSendButton();
        btn_bindEmailOK.setEnabled(this.formValid);
    }

    /**
     * codeSent is checked first, so a valid email cannot re-enable the control while a code is
     * pending. Otherwise a valid email makes it clickable and purple, and any other input leaves
     * it disabled with a gray border.
     */
    public void updateSendButton() {
        if (this.codeSent) {
            tvSendEmailCode.setClickable(false);
            tvSendEmailCode.setBackgroundResource(R.drawable.bg_common_btn_gray_shape);
            tvSendEmailCode.setTextColor(ContextCompat.getColor(XWalletApplication.getAppContext(), R.color.color_b017aa));
        } else if (EmailUtils.isValidEmail(et_emailBind.getText().toString())) {
            tvSendEmailCode.setClickable(true);
            tvSendEmailCode.setBackgroundResource(R.drawable.bg_common_btn_purple_shape);
            tvSendEmailCode.setTextColor(ContextCompat.getColor(XWalletApplication.getAppContext(), R.color.color_fd6cff));
        } else {
            tvSendEmailCode.setClickable(false);
            tvSendEmailCode.setBackgroundResource(R.drawable.bg_common_btn_gray_border_shape);
            tvSendEmailCode.setTextColor(ContextCompat.getColor(XWalletApplication.getAppContext(), R.color.color_b3b3b3));
        }
    }


    /**
     * Delivered on the main thread because it changes views; clearing codeSent lets the user
     * request a new code.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showPhoneCode(CodeSendLoseBean event) {
        this.codeSent = false;
        updateSendButton();
    }
}
