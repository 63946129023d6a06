/*
 * Lets the user change the payment password. Three text fields are watched so that the submit
 * button is enabled only while each holds non-blank text. A tap on the button checks the new value
 * locally before sending the old and new values to the server. The TextWatchers set up in initView
 * share three boolean flags with updateSubmitButton, and onViewClicked receives clicks from both
 * the submit button and the forgot-password link through the view binding. modifyPayPass opens a
 * loading dialog that each server callback dismisses; on success the screen closes, while the link
 * opens ForgotPayPasswordActivity instead.
 */
package com.ralvovel.xwallet.ui.setting.safetycentersetting;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.ralrator.mewconnect.R;
import com.ralvovel.xwallet.api.ErrorHandlingCallback;
import com.ralvovel.xwallet.api.ServerApi;
import com.ralvovel.xwallet.base.BaseAppCompatActivity;
import com.ralvovel.xwallet.config.ErrorConfig;
import com.ralvovel.xwallet.ui.my.ForgotPayPasswordActivity;
import com.ralvovel.xwallet.utils.ActivityStackManager;
import com.ralvovel.xwallet.utils.DialogUtils;
import com.ralvovel.xwallet.view.ClearEditText;

import network.http.client.core.result.ApiResponse;

public class PayPassModifyActivity extends BaseAppCompatActivity {
    /**
     * These view fields are filled in by PayPassModifyActivity_ViewBinding, and they are null
     * before binding and after unbind.
     */
    ClearEditText etPaypassOld;
    ClearEditText etPaypassNew;
    ClearEditText etPaypassAgain;
    Button btPaypassModify;
    TextView tvForgetOldPass;
    /**
     * There is one flag per field, true while its trimmed text is non-empty. Each watcher sets its
     * own flag and then calls updateSubmitButton, so the button always reflects all three
     * together.
     */
    private boolean isOldPassFilled = false;
    private boolean isNewPassFilled = false;
    private boolean isAgainPassFilled = false;

    /**
     * Enables the submit button only when all three flags are true. For example, with the old and
     * new fields filled but the repeat field blank, the button stays disabled.
     */
    private void updateSubmitButton() {
        if (isOldPassFilled && isNewPassFilled && isAgainPassFilled) {
            btPaypassModify.setEnabled(true);
        } else {
            btPaypassModify.setEnabled(false);
        }
    }

    @Override
    protected void initView() {
        ActivityStackManager.getInstance().addToActivityStack(this);
        etPaypassOld.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Trimming means a field holding only spaces counts as empty, which matches the
                // trimmed values read on submit.
                if(s.toString().trim().length() > 0){
                    isOldPassFilled = true;
                }else{
                    isOldPassFilled = false;
                }
                updateSubmitButton();
            }
        });
        etPaypassNew.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if(s.toString().trim().length() > 0){
                    isNewPassFilled = true;
                }else{
                    isNewPassFilled = false;
                }
                updateSubmitButton();
            }
        });
        etPaypassAgain.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if(s.toString().trim().length() > 0){
                    isAgainPassFilled = true;
                }else{
                    isAgainPassFilled = false;
                }
                updateSubmitButton();
            }
        });
        showSoftInputFromWindow(etPaypassOld);
    }

    @Override
    protected void initData() {
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bt_paypass_modify:
                String oldPass = etPaypassOld.getText().toString().trim();
                String newPass = etPaypassNew.getText().toString().trim();
                String aginPass = etPaypassAgain.getText().toString().trim();
                // Only the new password has a minimum length. "12345" (5 characters) shows the
                // toast and sends nothing, while "123456" goes on to the match check. The old
                // password only has to be non-blank, which the button state enforces.
                if (newPass.length() < 6) {
                    showToast(getString(R.string.paypass_change_error));
                    return;
                }
                // The values are compared after trimming, so "123456" and "123456 " count as
                // equal.
                if (!newPass.equals(aginPass)) {
                    showToast(getString(R.string.paypass_change_result));
                    return;
                }
                modifyPayPass(oldPass, newPass);
                break;
            case R.id.tv_forget_old_pass:
                ActivityStackManager.getInstance().addToActivityStack(this);
                startActivity(new Intent(context, ForgotPayPasswordActivity.class));
                break;
        }
    }

    private void modifyPayPass(String oldPass, String newPass) {
        DialogUtils.showLoadingDialog(this);
        // The new password is passed first and the old one second.
        ServerApi.updatePayPassword(newPass, oldPass, new ErrorHandlingCallback<ApiResponse<Boolean>>(this) {
            @Override
            public void onError(int code, String msg) {
                // The loading dialog opened above is dismissed in both callbacks, so each path
                // must keep its dismiss call. The error code is then handed to
                // ErrorConfig.setResultInfo.
                super.onError(code, msg);
                DialogUtils.dismissCurrentDialog();
                ErrorConfig.setResultInfo(code);
            }


            @Override
            public void onSuccess(ApiResponse<Boolean> response) {
                DialogUtils.dismissCurrentDialog();
                showToast(getString(R.string.reset_success));
                // Finishing returns to whichever screen started this one, such as the safety
                // center list.
                finish();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_paypass_modify;
    }
}
