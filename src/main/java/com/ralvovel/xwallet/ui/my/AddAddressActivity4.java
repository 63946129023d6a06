/*
 * Final step of saving a withdrawal address. It sends the address, remark, email code, phone code
 * and currency unit from the Intent together with a six-digit payment password. initView reads the
 * extras and enables the button only while the password has six characters. The bound click
 * handler calls submitWithdraw, which validates the input and sends FX and NPXSXEM through
 * FxApi.createEarnWithdrawAddress and every other unit through WithdrawApi.addWithdrawAddress.
 * Both request paths close the loading dialog, and on success or error code 60015 they finish the
 * activities on the shared ActivityStackManager stack, to which initView adds this screen.
 */
package com.ralvovel.xwallet.ui.my;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import com.ralrator.mewconnect.R;
import com.ralvovel.xwallet.api.ErrorHandlingCallback;
import com.ralvovel.xwallet.api.FxApi;
import com.ralvovel.xwallet.api.MiningErrorCallback;
import com.ralvovel.xwallet.api.WithdrawApi;
import com.ralvovel.xwallet.base.BaseAppCompatActivity;
import com.ralvovel.xwallet.bean.CheckAddressBean;
import com.ralvovel.xwallet.config.ErrorConfig;
import com.ralvovel.xwallet.utils.ActivityStackManager;
import com.ralvovel.xwallet.utils.DialogUtils;
import com.ralvovel.xwallet.utils.ToastUtils3;
import com.ralvovel.xwallet.view.PayPsdInputView;

import network.http.client.core.result.ApiResponse;

/**
 * 保存取现地址
 */
public class AddAddressActivity4 extends BaseAppCompatActivity {
    /**
     * Both views are assigned by AddAddressActivity4_ViewBinding, so they are null until that
     * binding has run.
     */
    PayPsdInputView etWithdrawPaymentPw;
    Button btnWithdraw;
    /**
     * Filled once from Intent extras in initView and reused by both request methods; remarks is
     * the only one whose length is checked here.
     */
    private String address, remarks, emailCode, phoneCode,currencyUnit;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_addaddress4;
    }

    @Override
    protected void initData() {

    }

    /**
     * An empty address, remark or password ends the attempt silently with no message, and only an
     * over-long remark shows a toast. The loading dialog opened below is closed only by the
     * request callbacks.
     */
    private void submitWithdraw() {
        String password = etWithdrawPaymentPw.getText().toString();
        if (TextUtils.isEmpty(address)) {
            return;
        }
        if (TextUtils.isEmpty(remarks)) {
            return;
        }
        if (TextUtils.isEmpty(password)){
            return;
        }

        // The limit is 50 characters, so a 51-character remark is rejected before any request is
        // sent.
        if (remarks.length() > 50) {
            ToastUtils3.showToastThrottled(getString(R.string.address_remark_20));
            return;
        }

        DialogUtils.showLoadingDialog(context);
        // A switch on a null String throws NullPointerException, so currencyUnit must arrive as an
        // Intent extra.
        switch (currencyUnit){
            case "FX":
            case "NPXSXEM":
                checkAddress(password);
                break;
                default:
                    addAddress(password);
                    break;
        }

    }

    public void checkAddress(String password) {
        // On error the password field is cleared, so the user must enter all six digits again
        // before resubmitting.
        FxApi.createEarnWithdrawAddress(address, remarks,password, emailCode, phoneCode, currencyUnit, new MiningErrorCallback<ApiResponse<CheckAddressBean>>(context) {
            @Override
            public void onError(int code, String message) {
                super.onError(code, message);
                ErrorConfig.setResultInfo(code);
                DialogUtils.dismissCurrentDialog();
                etWithdrawPaymentPw.clearText();
                // Error 60015 is handled like success: the registered stack is finished instead of
                // leaving the user on this screen.
                if (code ==60015){
                    ActivityStackManager.getInstance().finishStackActivities();
                }
            }

            @Override
            public void onSuccess(ApiResponse<CheckAddressBean> response) {
                DialogUtils.dismissCurrentDialog();
                ActivityStackManager.getInstance().finishStackActivities();
            }
        });

    }

    /**
     * Same flow as checkAddress but through WithdrawApi with a Boolean result, which onSuccess
     * does not inspect.
     */
    public  void addAddress(String password){
        //调用参数添加地址
        WithdrawApi.addWithdrawAddress(address, remarks, password,emailCode, phoneCode, currencyUnit,new ErrorHandlingCallback<ApiResponse<Boolean>>(context) {
            @Override
            public void onError(int code, String message) {
                super.onError(code,message);
                ErrorConfig.setResultInfo(code);
                DialogUtils.dismissCurrentDialog();
                etWithdrawPaymentPw.clearText();
                if (code ==60015){
                    ActivityStackManager.getInstance().finishStackActivities();
                }

            }

            @Override
            public void onSuccess(ApiResponse<Boolean> response) {
                DialogUtils.dismissCurrentDialog();
                ActivityStackManager.getInstance().finishStackActivities();
            }
        });

    }
    @Override
    protected void initView() {
        // Adds this screen to the stack that the request callbacks later finish.
        ActivityStackManager.getInstance().addToActivityStack(this);
        setTitle(getString(R.string.caption_withdrawPayPsw));
        address = getIntent().getStringExtra("address");
        remarks = getIntent().getStringExtra("remarks");
        emailCode = getIntent().getStringExtra("emailCode");
        phoneCode = getIntent().getStringExtra("phoneCode");
        currencyUnit = getIntent().getStringExtra("currencyUnit");
        etWithdrawPaymentPw.setComparePassword(new PayPsdInputView.PasswordListener() {
            @Override
            public void onInput(String password) {
                // Enables the submit button only at exactly six characters, so five or seven
                // characters leave it disabled.
                if (!TextUtils.isEmpty(password) && password.length() == 6) {
                    setButtonEnabled(true);
                } else {
                    setButtonEnabled(false);
                }
            }

            @Override
            public void onPasswordMismatch(String password, String compareText) {

            }

            @Override
            public void onPasswordMatch(String password) {

            }
        });
        showSoftInputFromWindow(etWithdrawPaymentPw);
    }

    /**
     * Wired to the button by the view binding, and btn_withdraw is the only id handled.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_withdraw:
                submitWithdraw();
                break;
        }
    }

    private void setButtonEnabled(boolean isEnabled) {
        if (isEnabled) {
            btnWithdraw.setEnabled(true);
        } else {
            btnWithdraw.setEnabled(false);
        }
    }

}
