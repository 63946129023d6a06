/*
 * Sets a new payment password entered in two boxes and sends it together with the ticket from the
 * launching intent. Each box's code listener keeps its own string field: onTextChanged clears it
 * and onCodeChanged fills it. The activity's TextWatcher, attached to both boxes, enables the
 * confirm button only when both fields hold at least six characters. onViewClicked checks length
 * and equality again before submitPayPassword calls the server, and on success the activity closes
 * itself and the related password screens through ActivityStackManager.
 */
package com.ralvovel.xwallet.ui.my;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.ralvovel.xwallet.R;
import network.http.client.core.result.ApiResponse;

import com.ralvovel.xwallet.api.ErrorHandlingCallback;
import com.ralvovel.xwallet.api.UserAccountApi;
import com.ralvovel.xwallet.base.BaseAppCompatActivity;
import com.ralvovel.xwallet.bean.ResultBean;
import com.ralvovel.xwallet.ui.setting.safetycentersetting.PayPassModifyActivity;
import com.ralvovel.xwallet.utils.ActivityStackManager;
import com.ralvovel.xwallet.utils.DialogUtils;
import com.ralvovel.xwallet.view.VerificationCodeEditText;
import com.ralvovel.xwallet.widget.VerificationCodeInput;

public class SetingPayPassWordActivity extends BaseAppCompatActivity implements TextWatcher {

    VerificationCodeEditText etPayPassword;
    VerificationCodeEditText etConfirmPayPassword;
    Button btnConfirm;
    TextView tvPasswordTips;
    TextView tvShouldTips;
    /**
     * Both password fields start empty and are filled only by onCodeChanged; any edit clears them
     * again.
     */
    private String payPassword = "";
    private String confirmPassword = "";
    /**
     * Replaced by the intent's "ticket" extra, which is null when the extra is absent; it is sent
     * unchanged with the new password.
     */
    private String ticket = "";
    private boolean canConfirm;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_seting_pay_pass_word;
    }

    @Override
    protected void initView() {
        setTitle(getString(R.string.seting_pay_pass_word_title));
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        if (intent != null) {
            ticket = intent.getStringExtra("ticket");
        }
        // Both boxes mask their characters.
        etPayPassword.setPwdInputViewType(VerificationCodeEditText.PwdInputViewType.PASSWORD);
        etConfirmPayPassword.setPwdInputViewType(VerificationCodeEditText.PwdInputViewType.PASSWORD);
        etPayPassword.setOnVerificationCodeChangedListener(new VerificationCodeInput.OnCodeChangedListener() {
            @Override
            public void onCodeChanged(CharSequence text) {
                payPassword = text.toString();
            }

            @Override
            public void onTextChanged(CharSequence text, int start, int before, int count) {
                // Any edit shows tvShouldTips when the box is empty and hides it otherwise, and
                // the stored password is forgotten until onCodeChanged sets it again.
                if (TextUtils.isEmpty(text)) {
                    tvShouldTips.setVisibility(View.VISIBLE);
                } else {
                    tvShouldTips.setVisibility(View.GONE);
                }
                payPassword = "";
            }
        });
        etConfirmPayPassword.setOnVerificationCodeChangedListener(new VerificationCodeInput.OnCodeChangedListener() {
            @Override
            public void onCodeChanged(CharSequence text) {
                confirmPassword = text.toString();
            }

            @Override
            public void onTextChanged(CharSequence text, int start, int before, int count) {
                if (TextUtils.isEmpty(text)) {
                    tvPasswordTips.setVisibility(View.VISIBLE);
                } else {
                    tvPasswordTips.setVisibility(View.GONE);
                }
                confirmPassword = "";
            }
        });
        etPayPassword.addTextChangedListener(this);
        etConfirmPayPassword.addTextChangedListener(this);
    }

    public void onViewClicked() {
        if (validatePasswords(payPassword, confirmPassword)) {
            submitPayPassword();
        }
    }

    /**
     * Rejects with a toast when the password is shorter than 6 characters, then when the two
     * differ; e.g. "123456" and "123465" pass the length check but fail equality, so no request is
     * sent.
     */
    private boolean validatePasswords(String payPassWord, String confirmPassword) {
        if (payPassWord.length() < 6) {
            showToast(getString(R.string.news_sign_up_toast));
            return false;
        }
        if (!payPassWord.equals(confirmPassword)) {
            showToast(getString(R.string.forget_login_password_toast_3));
            return false;
        }
        return true;
    }

    @Override
    public void beforeTextChanged(CharSequence text, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Reads the stored fields rather than s, so both watched boxes share one rule: e.g. pay
        // "123456" with confirm "12345" keeps the button disabled, and only two values of 6 or
        // more characters enable it.
        if (payPassword.length() < 6) {
            canConfirm = false;
        } else {
            if (confirmPassword.length() < 6) {
                canConfirm = false;
            } else {
                canConfirm = true;
            }
        }
        btnConfirm.setEnabled(canConfirm);
    }

    public void submitPayPassword() {
        // The loading dialog opened here is closed in both onSuccess and onError.
        DialogUtils.showLoadingDialog(this);
        UserAccountApi.resetPayPasswordStep2(payPassword,ticket,new ErrorHandlingCallback<ApiResponse<ResultBean>>(this) {
            @Override
            public void onSuccess(ApiResponse<ResultBean> resultBeanApiResponse) {
                // A false result keeps the screen open with an error toast; a true result closes
                // PayPassModifyActivity and ForgotPayPasswordActivity through ActivityStackManager
                // and then finishes this activity.
                boolean success = resultBeanApiResponse.data.isResult();
                DialogUtils.dismissCurrentDialog();
                if (success) {
                    showToast(getString(R.string.seting_pay_pass_word_toast_2));
                    ActivityStackManager.getInstance().finishActivitiesOfClass(PayPassModifyActivity.class);
                    ActivityStackManager.getInstance().finishActivitiesOfClass(ForgotPayPasswordActivity.class);
                    finish();
                } else {
                    showToast(getString(R.string.seting_pay_pass_word_toast));
                }
            }

            @Override
            public void onError(int status, String error) {
                // The base class handles the error first; the dialog is then dismissed so the user
                // can submit again.
                super.onError(status, error);
                DialogUtils.dismissCurrentDialog();
            }
        });

    }
}
