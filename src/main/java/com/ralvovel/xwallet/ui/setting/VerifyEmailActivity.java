/*
 * Shows the signed-in user's masked email address, asks the server to send a code to it, and
 * checks the code the user types before opening BindPhoneActivity. initView reads the stored
 * LoginBean once, shows the masked address and links the input to the next button's enabled state.
 * onViewClicked sends the next button to verifyEmailCode and the send link to sendEmailCode. Both
 * requests share one pattern: show the loading dialog, call ServerApi, and dismiss the dialog on
 * success or error. The view fields must already be bound when initView runs, because it uses them
 * at once.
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
import com.ralvovel.xwallet.utils.MaskUtils;
import com.ralvovel.xwallet.utils.SendCodeTimer;

import network.http.client.core.result.ApiResponse;

public class VerifyEmailActivity extends BaseAppCompatActivity {


    /**
     * Package-private rather than private so the binding class in the same package can assign
     * these views.
     */
    Button bt_VerifyEmailNext;
    TextView tvSendEmailCode;
    TextView tv_verifyEmail;
    EditText et_sendVerifyEmailCode;

    /**
     * Created in initView and used only after a send request succeeds.
     */
    private SendCodeTimer countDown;
    /**
     * Read once in initView and may stay null; in that case both actions return before any request
     * is made.
     */
    private LoginBean loginBean;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_verify_email;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        ActivityStackManager.getInstance().addToActivityStack(this);
        loginBean = AppPreferences.requireInstance().getLoginBean();
        if (loginBean != null){
            // A null or empty email leaves the label as the layout defines it; otherwise only the
            // masked form is shown.
            if (!TextUtils.isEmpty(loginBean.getEmail())){
                tv_verifyEmail.setText(MaskUtils.maskEmail(loginBean.getEmail()));
            }
        }
        et_sendVerifyEmailCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Trimming means input of only spaces, such as "  ", keeps the button disabled;
                // verifyEmailCode trims the same way, so the text that enables the button is the
                // text that gets sent.
                if (!TextUtils.isEmpty(et_sendVerifyEmailCode.getText().toString().trim())){
                    setNextButtonEnabled(true);
                }else {
                    setNextButtonEnabled(false);
                }
            }
        });
        showSoftInputFromWindow(et_sendVerifyEmailCode);
        countDown = new SendCodeTimer("Email", false);
    }


    /**
     * Called by the binding's click listeners for the next button and the send link; any other id
     * is ignored.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bt_VerifyEmailNext:
                verifyEmailCode();
                break;
            case R.id.tvSendEmailCode:
                sendEmailCode();
                break;
            default:
                break;
        }
    }

    /**
     * Shows the loading dialog, then asks the server to email a code to the stored address; both
     * outcomes dismiss the dialog.
     */
    private void sendEmailCode() {
        if (loginBean == null)return;
        DialogUtils.showLoadingDialog(this);
        ServerApi.getEmailCode(loginBean.getEmail(), new ErrorHandlingCallback<ApiResponse<Boolean>>(VerifyEmailActivity.this) {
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
                // The countdown on the send link, 60 with the resend label, starts only after the
                // server accepts the request, so a failed send does not start it.
                countDown.startCountdown(tvSendEmailCode, 60,getString(R.string.login_pay_verification_text));
            }
        });
    }

    /**
     * The code is read and trimmed before the null checks; an empty code is rejected here as well
     * as by the disabled button.
     */
    private void verifyEmailCode() {
        String emailCode = et_sendVerifyEmailCode.getText().toString().trim();
        if (loginBean == null)return;
        if (TextUtils.isEmpty(emailCode))return;
        DialogUtils.showLoadingDialog(this);
        ServerApi.verifyEmailCode(loginBean.getEmail(), emailCode, new ErrorHandlingCallback<ApiResponse<Boolean>>(VerifyEmailActivity.this) {
            @Override
            public void onError(int code, String msg) {
                super.onError(code, msg);
                DialogUtils.dismissCurrentDialog();
                ErrorConfig.setResultInfo(code);
            }
            @Override
            public void onSuccess(ApiResponse<Boolean> response) {
                DialogUtils.dismissCurrentDialog();
                // The verified code is passed to BindPhoneActivity under the "emailCode" extra;
                // this screen stays on the stack.
                Intent intent = new Intent(VerifyEmailActivity.this.context, BindPhoneActivity.class);
                intent.putExtra("emailCode", emailCode);
                startActivity(intent);
            }
        });
    }

    /**
     * Called only by the input watcher, on every text change.
     */
    private void setNextButtonEnabled(boolean enabled) {
        if (enabled) {
            bt_VerifyEmailNext.setEnabled(true);
        } else {
            bt_VerifyEmailNext.setEnabled(false);
        }
    }
}
