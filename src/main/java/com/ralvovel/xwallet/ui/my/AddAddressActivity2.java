/*
 * Second step of adding a withdrawal address, which confirms the user's email with a code before
 * moving on. The send link requests a code and starts a countdown, and the next button stays
 * disabled until a send has succeeded and the code field has text. After the server accepts the
 * code, the screen goes to AddAddressActivity3 when the account also has a mobile, otherwise to
 * AddAddressActivity4, passing on address, remarks, currency and the email code.
 */
package com.ralvovel.xwallet.ui.my;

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

public class AddAddressActivity2 extends BaseAppCompatActivity {

    TextView tvWithdrawEmail;
    EditText etWithdrawEmailCode;
    Button btnWithdrawNext2;
    TextView tvSendEmailCode;
    /**
     * address, remarks and currencyUnit come from AddAddressActivity1's extras and are only passed
     * forward.
     */
    private String address;
    private LoginBean loginBean;
    private String currencyUnit;
    private SendCodeTimer countdownTimer;
    /**
     * True only after getEmailCode succeeds, and false again after it fails; while false, the next
     * button stays disabled even if a code is typed.
     */
    private boolean isSendEmailCode = false;
    private String remarks;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_withdraw_address_step2;
    }

    @Override
    protected void initView() {
        ActivityStackManager.getInstance().addToActivityStack(this);
        setTitle(getString(R.string.allow_withdraw_address));
        address = getIntent().getStringExtra("address");
        remarks = getIntent().getStringExtra("remarks");
        currencyUnit = getIntent().getStringExtra("currencyUnit");
        loginBean = AppPreferences.requireInstance().getLoginBean();
        tvWithdrawEmail.setText(MaskUtils.maskEmail(loginBean.getEmail()));
        etWithdrawEmailCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String emailCode = etWithdrawEmailCode.getText().toString();
                if (!TextUtils.isEmpty(emailCode) && isSendEmailCode) {
                    setSubmitEnabled(true);
                } else {
                    setSubmitEnabled(false);
                }
            }
        });
        showSoftInputFromWindow(etWithdrawEmailCode);
        // Created here but started only by a successful send, on tvSendEmailCode with a length of
        // 60 as passed.
        countdownTimer = new SendCodeTimer("Email");
    }

    @Override
    protected void initData() {

    }

    /**
     * Click target for the next button and the send-code link; other ids do nothing.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_withdraw_next2:
                submitEmailCode();
                break;
            case R.id.tv_send_email_code:
                sendEmailCode();
                break;
        }
    }

    private void submitEmailCode() {
        String emailCode = etWithdrawEmailCode.getText().toString();
        // Returns with no message if the login data is missing or the code is empty; otherwise a
        // loading dialog is shown, and both callbacks dismiss it.
        if (loginBean == null) {
            return;
        }
        if (TextUtils.isEmpty(emailCode)) {
            return;
        }
        DialogUtils.showLoadingDialog(this);
        ServerApi.verifyEmailCode(loginBean.getEmail(), emailCode, new ErrorHandlingCallback<ApiResponse<Boolean>>(this) {
            @Override
            public void onError(int err, String errMsg) {
                super.onError(err, errMsg);
                DialogUtils.dismissCurrentDialog();
                ErrorConfig.setResultInfo(err);
            }

            @Override
            public void onSuccess(ApiResponse<Boolean> data) {
                DialogUtils.dismissCurrentDialog();
                // With both contact fields set, a phone code is still needed in
                // AddAddressActivity3; otherwise AddAddressActivity4 follows directly and
                // AddAddressActivity3 is skipped.
                if (!TextUtils.isEmpty(loginBean.getEmail()) && !TextUtils.isEmpty(loginBean.getMobile())) {
                    Intent intent = new Intent(AddAddressActivity2.this.context, AddAddressActivity3.class);
                    intent.putExtra("address", address);
                    intent.putExtra("remarks", remarks);
                    intent.putExtra("emailCode", emailCode);
                    intent.putExtra("currencyUnit", currencyUnit);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(AddAddressActivity2.this.context, AddAddressActivity4.class);
                    intent.putExtra("address", address);
                    intent.putExtra("remarks", remarks);
                    intent.putExtra("emailCode", emailCode);
                    intent.putExtra("currencyUnit", currencyUnit);
                    startActivity(intent);
                }
            }
        });
    }

    private void sendEmailCode() {
        // With no email stored, nothing is sent.
        if (TextUtils.isEmpty(loginBean.getEmail())) {
            return;
        }
        DialogUtils.showLoadingDialog(this);
        ServerApi.getEmailCode(loginBean.getEmail(), new ErrorHandlingCallback<ApiResponse<Boolean>>(this) {
            @Override
            public void onError(int err, String errMsg) {
                super.onError(err, errMsg);
                isSendEmailCode = false;
                // Resetting the flag here keeps a typed code from being submitted when no send
                // succeeded.
                updateSubmitState(isSendEmailCode);
                DialogUtils.dismissCurrentDialog();
                ErrorConfig.setResultInfo(err);
            }

            @Override
            public void onSuccess(ApiResponse<Boolean> data) {
                isSendEmailCode = true;
                // Changing the flag does not fire the text watcher, so updateSubmitState re-checks
                // the button; e.g. a code typed while the request ran becomes submittable at once.
                updateSubmitState(isSendEmailCode);
                DialogUtils.dismissCurrentDialog();
                countdownTimer.startCountdown(tvSendEmailCode, 60, getString(R.string.get_after_verification_code));
            }
        });
    }



    private void setSubmitEnabled(boolean canBeSubmit) {
        if (canBeSubmit) {
            btnWithdrawNext2.setEnabled(true);
        } else {
            btnWithdrawNext2.setEnabled(false);
        }
    }

    /**
     * Same rule as the text watcher, with the flag passed in; the parameter shadows the
     * isSendEmailCode field, and both callers pass that field's new value.
     */
    private void updateSubmitState(boolean isSendEmailCode) {
        String emailCode = etWithdrawEmailCode.getText().toString();
        if (!TextUtils.isEmpty(emailCode) && isSendEmailCode) {
            setSubmitEnabled(true);
        } else {
            setSubmitEnabled(false);
        }
    }
}
