/*
 * Final step of a withdrawal: takes a six-digit payment password and submits the withdrawal using
 * values from the launching intent. initView reads those extras and wires the password input so
 * the withdraw button is enabled only at exactly six characters; a click reaches submitWithdraw
 * through onViewClicked. submitWithdraw calls FxApi when unit is "FX" and UserAccountApi
 * otherwise, and either path opens a loading dialog that its callbacks dismiss. On success it
 * posts a sticky RefreshBalanceBean and calls ActivityStackManager's finishStackActivities; the
 * non-FX path does this only when isVerifyOtp is 0 and the result is true. On error the password
 * is cleared.
 */
package com.ralvovel.xwallet.ui.my;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import com.ralvovel.xwallet.R;
import com.ralvovel.xwallet.base.BaseAppCompatActivity;
import com.ralvovel.xwallet.bean.AuthResultBean;
import com.ralvovel.xwallet.bean.CheckAddressBean2;
import com.ralvovel.xwallet.bean.RefreshBalanceBean;
import com.ralvovel.xwallet.config.ErrorConfig;
import com.ralvovel.xwallet.api.ErrorHandlingCallback;
import com.ralvovel.xwallet.api.FxApi;
import com.ralvovel.xwallet.api.MiningErrorCallback;
import com.ralvovel.xwallet.api.UserAccountApi;
import com.ralvovel.xwallet.utils.ActivityStackManager;
import com.ralvovel.xwallet.utils.AmountFormatter;
import com.ralvovel.xwallet.utils.DialogUtils;
import com.ralvovel.xwallet.utils.ToastUtils3;
import com.ralvovel.xwallet.view.PayPsdInputView;
import com.ralvovel.xwallet.view.Tips2AFDialog;

import network.http.client.core.result.ApiResponse;

import org.greenrobot.eventbus.EventBus;

import java.math.BigDecimal;

public class WithdrawVerificationActivity4 extends BaseAppCompatActivity {


    /**
     * Bound by WithdrawVerificationActivity4_ViewBinding, which also sends btnWithdraw clicks to
     * onViewClicked.
     */
    PayPsdInputView etWithdrawPaymentPw;
    Button btnWithdraw;

    /**
     * Filled from intent extras in initView. balance is submitted as the withdrawal amount, ticket
     * is sent only on the non-FX path, and minWithDraw appears only in the minimum-amount error
     * toast.
     */
    private double balance;
    private String unit;
    private String address;
    private String phoneCode;
    private String emailCode;
    private String cardNum;
    private String ticket;
    private double minWithDraw;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_withdraw_verification4;
    }

    @Override
    protected void initView() {
        // Registers this activity with ActivityStackManager, whose finishStackActivities is called
        // after a successful withdrawal.
        ActivityStackManager.getInstance().addToActivityStack(this);
        setTitle(getString(R.string.str_withdraw));
        cardNum = getIntent().getStringExtra("cardNum");
        address = getIntent().getStringExtra("address");
        // A missing numeric extra reads as 0, so an absent balance would be submitted as the
        // amount "0.0".
        balance = getIntent().getDoubleExtra("balance", 0);
        unit = getIntent().getStringExtra("unit");
        emailCode = getIntent().getStringExtra("emailCode");
        phoneCode = getIntent().getStringExtra("phoneCode");
        ticket = getIntent().getStringExtra("ticket");
        minWithDraw = getIntent().getDoubleExtra("minWithDraw", 0);
        etWithdrawPaymentPw.setComparePassword(new PayPsdInputView.PasswordListener() {
            @Override
            public void onPasswordMatch(String text) {

            }

            @Override
            public void onPasswordMismatch(String text, String text2) {
            }

            @Override
            public void onInput(String text) {
                // Only input length decides the button state: "12345" keeps it disabled, "123456"
                // enables it, and the match and mismatch callbacks do nothing.
                if (TextUtils.isEmpty(text) || text.length() != 6) {
                    setWithdrawEnabled(false);
                } else {
                    setWithdrawEnabled(true);
                }
            }
        });
        // Opens the soft keyboard on the password field so the user can type at once.
        showSoftInputFromWindow(etWithdrawPaymentPw);
    }

    @Override
    protected void initData() {

    }

    /**
     * Target of the bound click listener. Only the withdraw button id submits; any other id is
     * ignored.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_withdraw:
                submitWithdraw();
                break;
            default:
                break;
        }
    }

    /**
     * 开启关闭提现按钮
     */
    private void setWithdrawEnabled(boolean enable) {
        if (enable) {
            btnWithdraw.setEnabled(true);
        } else {
            btnWithdraw.setEnabled(false);
        }
    }

    private void submitWithdraw() {
        String payPassword = etWithdrawPaymentPw.getText().toString();
        // An empty password returns before the dialog is shown or a request is sent, so nothing
        // needs undoing.
        if (TextUtils.isEmpty(payPassword)) {
            return;
        }
        DialogUtils.showLoadingDialog(context);
        // The amount is the double's plain decimal form (no exponent), e.g. a balance of 12.5 is
        // sent as "12.5".
        String amount = BigDecimal.valueOf(balance).toPlainString();
        // The comparison is case-sensitive and null-safe: a unit of "fx", or no unit at all, takes
        // the UserAccountApi branch.
        if ("FX".equals(unit)) {
            FxApi.createEarnWithdraw(cardNum, address, amount, payPassword, phoneCode, unit, emailCode, new MiningErrorCallback<ApiResponse<CheckAddressBean2>>(context) {
                @Override
                public void onSuccess(ApiResponse<CheckAddressBean2> checkAddressBeanApiResponse) {
                    DialogUtils.dismissCurrentDialog();
                    // Posted sticky so a balance screen that registers with EventBus after this
                    // event still receives it.
                    EventBus.getDefault().postSticky(new RefreshBalanceBean(""));
                    ToastUtils3.showToastThrottled(getString(R.string.money_transfer_success));
                    ActivityStackManager.getInstance().finishStackActivities();
                    finish();
                }

                @Override
                public void onError(int errorCode, String desc) {
                    super.onError(errorCode, desc);
                    DialogUtils.dismissCurrentDialog();
                    ErrorConfig.setResultInfo(errorCode);
                    // The typed password is wiped after any failure, so the user re-enters all six
                    // digits before retrying.
                    etWithdrawPaymentPw.clearText();
                    // For error code 20043 the toast joins the minimum-withdrawal text,
                    // minWithDraw formatted by formatEightDigits, and the unit with no separator
                    // before the unit.
                    if (errorCode == 20043) {
                        ToastUtils3.showToastThrottled(getString(R.string.str_xem_min_withdraw) + AmountFormatter.formatEightDigits(minWithDraw) + unit);
                    } else {
                        ErrorConfig.setResultInfo(errorCode);
                    }
                }
            });
        } else {
            // Unlike the FX branch, this request also carries the ticket extra.
            UserAccountApi.withdraw(cardNum, address, amount, payPassword, phoneCode, unit, emailCode,  ticket, new ErrorHandlingCallback<ApiResponse<AuthResultBean>>(context) {
                @Override
                public void onSuccess(ApiResponse<AuthResultBean> v) {
                    DialogUtils.dismissCurrentDialog();
                    // Any isVerifyOtp other than 0 shows Tips2AFDialog instead. With 0 and a false
                    // result, only the loading dialog closes and the screen stays as it is.
                    if (v.data.getIsVerifyOtp() == 0){
                        if (v.data.isResult()) {
                            EventBus.getDefault().postSticky(new RefreshBalanceBean(""));
                            ToastUtils3.showToastThrottled(getString(R.string.money_transfer_success));
                            ActivityStackManager.getInstance().finishStackActivities();
                        }
                    }else {
                        new Tips2AFDialog(WithdrawVerificationActivity4.this).show();
                    }
                }

                @Override
                public void onError(int errorCode, String desc) {
                    super.onError(errorCode, desc);
                    DialogUtils.dismissCurrentDialog();
                    ErrorConfig.setResultInfo(errorCode);
                    etWithdrawPaymentPw.clearText();
                    if (errorCode == 20043) {
                        ToastUtils3.showToastThrottled(getString(R.string.str_xem_min_withdraw) + AmountFormatter.formatEightDigits(minWithDraw) + unit);
                    }else {
                        ErrorConfig.setResultInfo(errorCode);
                    }
                }
            });
        }
    }
}
