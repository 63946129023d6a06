/*
 * Phone-code step of adding a withdrawal address. It is reached from AddAddressActivity2 when the
 * account has both email and mobile, or from AddAddressActivity1 when it has only a mobile. The
 * send link asks the server for an SMS code and starts a countdown, and the text watcher enables
 * the next button only when a send has succeeded and the field holds text. After the code is
 * verified, AddAddressActivity4 opens with address, remarks, currency and both codes.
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
import com.ralvovel.xwallet.utils.PhoneUtils;
import com.ralvovel.xwallet.utils.SendCodeTimer;

import network.http.client.core.result.ApiResponse;

public class AddAddressActivity3 extends BaseAppCompatActivity {

    TextView tvWithdrawPhone;
    EditText etWithdrawPhoneCode;
    Button btnWithdrawNext3;
    TextView tvSendSmsCode;
    private String address;
    /**
     * Null when reached from AddAddressActivity1, because that path puts no "emailCode" extra; it
     * is passed on unchanged.
     */
    private String emailCode;
    private LoginBean loginBean;
    private String currencyUnit;
    private SendCodeTimer countdownTimer;
    /**
     * Set true by a successful getMobileCode and false by a failed one; the text watcher reads it
     * on each edit of the code field.
     */
    private boolean isSendSmsCode = false;
    private String remarks;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_withdraw_address_step3;
    }

    @Override
    protected void initView() {
        ActivityStackManager.getInstance().addToActivityStack(this);
        setTitle(getString(R.string.allow_withdraw_address));
        address = getIntent().getStringExtra("address");
        remarks = getIntent().getStringExtra("remarks");
        emailCode = getIntent().getStringExtra("emailCode");
        currencyUnit = getIntent().getStringExtra("currencyUnit");
        loginBean = AppPreferences.requireInstance().getLoginBean();
        // The mobile number is masked in the middle, using the stored number length, before it is
        // shown.
        tvWithdrawPhone.setText(PhoneUtils.maskMiddle(loginBean.getMobile(), loginBean.getMobileNumLength()));
        etWithdrawPhoneCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String phoneCode = etWithdrawPhoneCode.getText().toString();
                if (!TextUtils.isEmpty(phoneCode) && isSendSmsCode) {
                    setSubmitEnabled(true);
                } else {
                    setSubmitEnabled(false);
                }
            }
        });
        showSoftInputFromWindow(etWithdrawPhoneCode);
        // Created here, and started only by a successful send with a length of 60 as passed.
        countdownTimer = new SendCodeTimer("SMS");
    }

    @Override
    protected void initData() {

    }

    /**
     * Click target for the next button and the send-code link, wired by the ViewBinding.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_withdraw_next3:
                submitPhoneCode();
                break;
            case R.id.tv_send_sms_code:
                sendSmsCode();
                break;
        }
    }

    private void submitPhoneCode() {
        String phoneCode = etWithdrawPhoneCode.getText().toString();
        // Returns silently without login data or with an empty code; otherwise a loading dialog is
        // shown, and each callback dismisses it.
        if (loginBean == null) {
            return;
        }
        if (TextUtils.isEmpty(phoneCode)) {
            return;
        }
        DialogUtils.showLoadingDialog(this);
        ServerApi.verifyMobileCode(loginBean.getMobile(), phoneCode, new ErrorHandlingCallback<ApiResponse<Boolean>>(this) {
            @Override
            public void onError(int err, String errMsg) {
                super.onError(err, errMsg);
                DialogUtils.dismissCurrentDialog();
                ErrorConfig.setResultInfo(err);
            }

            @Override
            public void onSuccess(ApiResponse<Boolean> data) {
                DialogUtils.dismissCurrentDialog();
                // Unlike step two there is no branch: every verified code leads to
                // AddAddressActivity4, carrying the email code from the intent alongside the new
                // phone code.
                Intent intent = new Intent(AddAddressActivity3.this.context, AddAddressActivity4.class);
                intent.putExtra("address", address);
                intent.putExtra("remarks", remarks);
                intent.putExtra("phoneCode", phoneCode);
                intent.putExtra("emailCode", emailCode);
                intent.putExtra("currencyUnit", currencyUnit);
                startActivity(intent);
            }
        });
    }

    private void sendSmsCode() {
        // With no mobile stored, nothing is sent.
        if (TextUtils.isEmpty(loginBean.getMobile())) {
            return;
        }
        DialogUtils.showLoadingDialog(this);
        ServerApi.getMobileCode(loginBean.getMobile(), new ErrorHandlingCallback<ApiResponse<Boolean>>(this) {
            @Override
            public void onError(int err, String errMsg) {
                super.onError(err, errMsg);
                isSendSmsCode = false;

                DialogUtils.dismissCurrentDialog();
                ErrorConfig.setResultInfo(err);
            }

            @Override
            public void onSuccess(ApiResponse<Boolean> data) {
                // The flag set here is read by the text watcher on the next edit of the code
                // field.
                countdownTimer.startCountdown(tvSendSmsCode, 60, getString(R.string.get_after_verification_code));
                isSendSmsCode = true;
                DialogUtils.dismissCurrentDialog();
            }
        });
    }


    private void setSubmitEnabled(boolean canBeSubmit) {
        if (canBeSubmit) {
            btnWithdrawNext3.setEnabled(true);
        } else {
            btnWithdrawNext3.setEnabled(false);
        }
    }
}
