/*
 * Lets the user rebind their account to a new email address by entering the address and a
 * verification code. Each edit in either field recomputes whether submit is allowed and restyles
 * the send-code control. Tapping send requests a code from the server and starts a 60-step
 * countdown on that control; a CodeSendLoseBean event from EventBus clears the sent flag so a new
 * code can be requested. Submitting sends the new address, the code and the "oldEmailCode" intent
 * extra; on success the stored login bean gets the new email and every activity on the
 * ActivityStackManager stack is finished. initView uses the bound view fields, so they must
 * already be assigned when it runs.
 */
package com.ralvovel.xwallet.ui.setting;

import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.ralrator.mewconnect.R;
import com.ralvovel.xwallet.XWalletApplication;
import com.ralvovel.xwallet.api.ErrorHandlingCallback;
import com.ralvovel.xwallet.api.ServerApi;
import com.ralvovel.xwallet.base.BaseAppCompatActivity;
import com.ralvovel.xwallet.bean.CodeSendLoseBean;
import com.ralvovel.xwallet.bean.LoginBean;
import com.ralvovel.xwallet.config.ErrorConfig;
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

public class EmailSettingNewActivity extends BaseAppCompatActivity implements TextWatcher {

    /**
     * Package-private so EmailSettingNewActivity_ViewBinding can assign them; the binding's unbind
     * sets them back to null.
     */
    ClearEditText etEmailAddress;
    EditText etEmailCode;
    Button btnUpdateEmailOK;
    TextView tvSendEmailCode;

    /**
     * Read from the "oldEmailCode" extra and passed unchanged to ServerApi.updateEmail; null if
     * the extra is absent.
     */
    private String oldEmailCode;
    private LoginBean loginBean;
    /**
     * True only when the address passes EmailUtils.isValidEmail and the code has at least 4
     * characters; copied onto the submit button's enabled state.
     */
    private boolean submitEnabled;
    /**
     * Set on a successful code request and cleared by the CodeSendLoseBean event; while true the
     * send control stays unclickable whatever the address is.
     */
    private boolean codeSent;
    private SendCodeTimer countdown;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_email_setting_new;
    }

    @Override
    protected void initView() {
        setTitle(R.string.bind_email_title_2);
        // The success path of updateEmail finishes the stacked activities, so this screen must be
        // on the stack to close with the others.
        ActivityStackManager.getInstance().addToActivityStack(this);

        oldEmailCode = getIntent().getStringExtra("oldEmailCode");
        loginBean = AppPreferences.requireInstance().getLoginBean();
        countdown = new SendCodeTimer("Email");

        showSoftInputFromWindow(etEmailAddress);
        // Sets the initial look of the send control; with an empty address it is the disabled
        // style.
        updateSendCodeState();

        // Both fields share one watcher, so a change in either re-evaluates submitEnabled against
        // the current contents of both.
        etEmailAddress.addTextChangedListener(this);
        etEmailCode.addTextChangedListener(this);
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onStart; after this the activity no longer receives
        // CodeSendLoseBean events.
        EventBus.getDefault().unregister(this);
        countdown.resetCountdown();
    }

    @Override
    public void onStart() {
        super.onStart();
        // onStart runs each time the screen becomes visible again, and EventBus rejects
        // registering the same subscriber twice, so the check is required.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * Called by the binding's debounced listeners for both the submit button and the send-code
     * control.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_update_email_OK:
                updateEmail();
                break;
            case R.id.tv_send_email_code:
                sendEmailCode();
                break;
        }
    }

    /**
     * Delivered on the main thread because it touches views; after the flag is cleared the send
     * control becomes clickable again if the address is still valid.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showPhoneCode(CodeSendLoseBean codeSendLoseBean) {
        codeSent = false;
        updateSendCodeState();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Example: a valid address with code "123" leaves submit disabled (3 < 4); typing a fourth
        // digit enables it.
        if (!EmailUtils.isValidEmail(etEmailAddress.getText().toString())) {
            submitEnabled = false;
        } else if (etEmailCode.getText().length() < 4) {
            submitEnabled = false;
        } else {
            submitEnabled = true;
        }
        // Keeps the send control in step with the address as the user types, unless a code has
        // already been sent.
        updateSendCodeState();
        btnUpdateEmailOK.setEnabled(submitEnabled);
    }

    private void updateEmail() {
        String email = etEmailAddress.getText().toString();
        String emailCode = etEmailCode.getText().toString();
        // Empty input returns silently without showing the loading dialog.
        if (TextUtils.isEmpty(email)) {
            return;
        }
        if (TextUtils.isEmpty(emailCode)) {
            return;
        }
        // Both callbacks dismiss this dialog before doing anything else.
        DialogUtils.showLoadingDialog(this);
        ServerApi.updateEmail(email, emailCode, oldEmailCode, new ErrorHandlingCallback<ApiResponse<Boolean>>(context) {
            @Override
            public void onError(int code, String msg) {
                super.onError(code, msg);
                DialogUtils.dismissCurrentDialog();
                ErrorConfig.setResultInfo(code);
            }

            @Override
            public void onSuccess(ApiResponse<Boolean> data) {
                DialogUtils.dismissCurrentDialog();
                // Only the local copy of the email changes, after the server accepts it; a failed
                // save is printed and ignored, so the screen still closes.
                loginBean.setEmail(email);
                try {
                    AppPreferences.requireInstance().saveLoginBean(loginBean);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Closes every activity registered on the stack, this one included.
                ActivityStackManager.getInstance().finishStackActivities();
            }
        });

    }

    private void sendEmailCode() {
        String email = etEmailAddress.getText().toString();
        // An empty address sends no request; the send control is normally unclickable in that case
        // anyway.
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
            public void onSuccess(ApiResponse<Boolean> data) {
                DialogUtils.dismissCurrentDialog();
                // Set before the countdown starts so later calls to updateSendCodeState, for
                // example from typing, keep the control disabled.
                codeSent = true;
                countdown.startCountdown(tvSendEmailCode, 60, getString(R.string.login_pay_verification_text));
            }
        });
    }


    /**
     * Picks one of three styles: code sent (unclickable), not sent with a valid address
     * (clickable), not sent with an invalid address (unclickable).
     */
    public void updateSendCodeState() {
        if (codeSent) {
            tvSendEmailCode.setClickable(false);
            tvSendEmailCode.setBackgroundResource(R.drawable.forget_login_send_code_2);
            tvSendEmailCode.setTextColor(ContextCompat.getColor(XWalletApplication.getAppContext(), R.color.forget_login_send_code_2));
        } else {
            if (EmailUtils.isValidEmail(etEmailAddress.getText().toString())) {
                tvSendEmailCode.setClickable(true);
                tvSendEmailCode.setBackgroundResource(R.drawable.forget_login_send_code_3);
                tvSendEmailCode.setTextColor(ContextCompat.getColor(XWalletApplication.getAppContext(), R.color.binance_checking_mnemonic_send_code));
            } else {
                tvSendEmailCode.setClickable(false);
                tvSendEmailCode.setBackgroundResource(R.drawable.forget_login_send_code);
                tvSendEmailCode.setTextColor(ContextCompat.getColor(XWalletApplication.getAppContext(), R.color.forget_login_send_code));
            }
        }
    }
}
