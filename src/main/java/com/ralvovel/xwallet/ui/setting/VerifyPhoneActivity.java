/*
 * Shows the signed-in user's mobile number with its middle masked, asks the server to send a code
 * by SMS, and checks the entered code before opening BindEmailActivity. initView reads the stored
 * LoginBean once, masks the number and links the input to the next button's enabled state.
 * onViewClicked sends the next button to verifySmsCode and the send link to sendSmsCode. Both
 * requests show the loading dialog and dismiss it on success or error. The countdown created in
 * initView is started after a successful send and reset in onDestroy.
 */
package com.ralvovel.xwallet.ui.setting;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.ralvovel.xwallet.R;
import com.ralvovel.xwallet.api.ErrorHandlingCallback;
import com.ralvovel.xwallet.api.ServerApi;
import com.ralvovel.xwallet.base.BaseAppCompatActivity;
import com.ralvovel.xwallet.bean.LoginBean;
import com.ralvovel.xwallet.config.ErrorConfig;
import com.ralvovel.xwallet.utils.ActivityStackManager;
import com.ralvovel.xwallet.utils.AppPreferences;
import com.ralvovel.xwallet.utils.DialogUtils;
import com.ralvovel.xwallet.utils.PhoneUtils;
import com.ralvovel.xwallet.utils.SendCodeTimer;

import network.http.client.core.result.ApiResponse;

public class VerifyPhoneActivity extends BaseAppCompatActivity {
    /**
     * Package-private rather than private so the binding class in the same package can assign
     * these views.
     */
    TextView tv_verifyPhone;
    Button bt_VerifyPhoneNext;
    TextView tvSendSmsCode;
    EditText et_sendVerifyPhoneCode;
    private SendCodeTimer countDown;
    /**
     * Read once in initView and may stay null; in that case both actions return before any
     * request.
     */
    private LoginBean loginBean;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_verify_phone;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        ActivityStackManager.getInstance().addToActivityStack(this);
        loginBean = AppPreferences.requireInstance().getLoginBean();
        if (loginBean != null){
            if (!TextUtils.isEmpty(loginBean.getMobile())){
                  // maskMiddle receives the stored number together with the length stored for it
                  // in LoginBean.
                  tv_verifyPhone.setText(PhoneUtils.maskMiddle(loginBean.getMobile(),loginBean.getMobileNumLength()));
            }
        }
        et_sendVerifyPhoneCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Trimming means input of only spaces keeps the button disabled, matching the trim
                // in verifySmsCode.
                if (!TextUtils.isEmpty(et_sendVerifyPhoneCode.getText().toString().trim())){
                    setNextButtonEnabled(true);
                }else {
                    setNextButtonEnabled(false);
                }
            }
        });
        countDown = new SendCodeTimer("SMS", false);
        showSoftInputFromWindow(et_sendVerifyPhoneCode);
    }

    /**
     * Resets the countdown when the screen is destroyed; the null check covers a destroy that
     * happens before initView created the timer.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (countDown != null) {
            countDown.resetCountdown();
        }
    }

    /**
     * Called by the binding's click listeners for the next button and the send link; any other id
     * is ignored.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bt_VerifyPhoneNext:
                verifySmsCode();
                break;
            case R.id.tvSendSmsCode:
                sendSmsCode();
                break;
            default:
                break;
        }
    }

    private void sendSmsCode() {
        if (loginBean == null)return;
        DialogUtils.showLoadingDialog(this);
        // Asks the server to send a code to the stored mobile number; both outcomes dismiss the
        // loading dialog.
        ServerApi.getMobileCode(loginBean.getMobile(), new ErrorHandlingCallback<ApiResponse<Boolean>>(VerifyPhoneActivity.this) {
            @Override
            public void onError(int code, String msg) {
                // The shared callback handling runs first, then the dialog is closed and the error
                // code is passed to ErrorConfig.
                super.onError(code, msg);
                DialogUtils.dismissCurrentDialog();
                ErrorConfig.setResultInfo(code);
            }
            @Override
            public void onSuccess(ApiResponse<Boolean> response) {
                DialogUtils.dismissCurrentDialog();
                // The countdown, 60 with the resend label, starts only after a successful send, so
                // a failed request does not start it.
                countDown.startCountdown(tvSendSmsCode, 60,getString(R.string.login_pay_verification_text));
            }
        });
    }

    /**
     * The code is read and trimmed before the null checks; an empty code is rejected here as well
     * as by the disabled button.
     */
    private void verifySmsCode() {
        String phoneCode = et_sendVerifyPhoneCode.getText().toString().trim();
        if (loginBean == null)return;
        if (TextUtils.isEmpty(phoneCode))return;
        DialogUtils.showLoadingDialog(this);
        ServerApi.verifyMobileCode(loginBean.getMobile(), phoneCode, new ErrorHandlingCallback<ApiResponse<Boolean>>(VerifyPhoneActivity.this) {
            @Override
            public void onError(int code, String msg) {
                super.onError(code, msg);
                DialogUtils.dismissCurrentDialog();
                ErrorConfig.setResultInfo(code);
            }
            @Override
            public void onSuccess(ApiResponse<Boolean> response) {
                DialogUtils.dismissCurrentDialog();
                // The verified code is passed to BindEmailActivity under the "phoneCode" extra;
                // this screen stays on the stack.
                Intent intent = new Intent(VerifyPhoneActivity.this.context, BindEmailActivity.class);
                intent.putExtra("phoneCode", phoneCode);
                startActivity(intent);
            }
        });
    }

    /**
     * Called only by the input watcher, on every text change.
     */
    private void setNextButtonEnabled(boolean enabled) {
        if (enabled) {
            bt_VerifyPhoneNext.setEnabled(true);
        } else {
            bt_VerifyPhoneNext.setEnabled(false);
        }
    }

}
