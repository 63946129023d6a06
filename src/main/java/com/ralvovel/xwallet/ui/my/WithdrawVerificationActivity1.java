/*
 * Confirmation screen of a withdrawal. It shows the amounts passed in by the launching Intent. On
 * the Next button it opens a code-verification dialog, and once the dialog's codes arrive as a
 * CodeResultSetBean over EventBus it submits the withdrawal. The isEntityCard extra picks which of
 * two WithdrawApi calls is made. A successful submit posts RefreshBalanceBean and finishes every
 * activity registered with ActivityStackManager, this one included. The view fields are filled by
 * WithdrawVerificationActivity1_ViewBinding and must be set before initData runs, since it writes
 * to them.
 */
package com.ralvovel.xwallet.ui.my;

import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.ralrator.mewconnect.R;
import com.ralvovel.xwallet.api.ErrorHandlingCallback;
import com.ralvovel.xwallet.api.WithdrawApi;
import com.ralvovel.xwallet.base.BaseAppCompatActivity;
import com.ralvovel.xwallet.bean.CodeResultSetBean;
import com.ralvovel.xwallet.bean.RefreshBalanceBean;
import com.ralvovel.xwallet.bean.ResultBean;
import com.ralvovel.xwallet.bean.UserSafeInfoBean;
import com.ralvovel.xwallet.config.ErrorConfig;
import com.ralvovel.xwallet.utils.ActivityStackManager;
import com.ralvovel.xwallet.utils.AmountFormatter;
import com.ralvovel.xwallet.utils.AppPreferences;
import com.ralvovel.xwallet.utils.DialogUtils;
import com.ralvovel.xwallet.utils.MoneyUtils;
import com.ralvovel.xwallet.utils.ToastUtils3;
import com.ralvovel.xwallet.view.CodeVerifactionDialogFragment;

import network.http.client.core.result.ApiResponse;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.math.BigDecimal;

public class WithdrawVerificationActivity1 extends BaseAppCompatActivity {
    //cardNum
    private String cardNum;
    //address
    private String address;
    private double balance;
    private double feeRate;
    private String unit;
    private double tipRate;
    private double minWithDraw;

    private String remarks;
    private boolean isEntityCard;
    /**
     * Assigned by WithdrawVerificationActivity1_ViewBinding and set back to null by its unbind.
     */
    TextView tvCoinNumberUnit;
    TextView tvCoinNumber;
    TextView tvCoinFee;
    TextView tvReceiveAddressUnit;
    TextView tvReceiveAddress;
    Button btnWithdrawNext1;
    TextView tvMsgTitle;
    TextView tvMsg;
    View vLineMsg;

    /**
     * Holds the last dialog opened by showVerificationDialog so that a successful submitWithdraw
     * can dismiss it; it is null until the first dialog is shown.
     */
    private CodeVerifactionDialogFragment codeDialog;

    @Override
    protected void initView() {
        // Registering here lets finishAllActivities in the submit callbacks close this screen
        // along with the other withdrawal steps that register themselves the same way.
        ActivityStackManager.getInstance().addToActivityStack(this);
        setTitle(getString(R.string.withdraw_text));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onStart. Because the activity stays registered through
        // onStop, a CodeResultSetBean posted while it is in the background is still delivered.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        // onStart runs each time the activity returns to the foreground, and EventBus rejects
        // registering the same subscriber twice, so this check prevents that failure after the
        // first start.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * Receives the dialog's codes on the main thread and passes all four to the submit method that
     * matches isEntityCard. Every submit therefore starts from a dialog result, not directly from
     * a button click.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void CodeVerifaction(CodeResultSetBean codeResultSetBean) {
        if (isEntityCard) {
            submitEntityWithdraw(codeResultSetBean.getPayPassword(), codeResultSetBean.getSmsCode(), codeResultSetBean.getEmailCode(), codeResultSetBean.getGooleAuthCode());
        } else {
            submitWithdraw(codeResultSetBean.getPayPassword(), codeResultSetBean.getSmsCode(), codeResultSetBean.getEmailCode(), codeResultSetBean.getGooleAuthCode());
        }
    }

    @Override
    protected void initData() {
        AppPreferences.requireInstance().getLoginBean();
        cardNum = getIntent().getStringExtra("cardNum");
        address = getIntent().getStringExtra("address");
        balance = getIntent().getDoubleExtra("balance", 0);
        feeRate = getIntent().getDoubleExtra("tipRate", 0);
        unit = getIntent().getStringExtra("unit");
        tipRate = getIntent().getDoubleExtra("tipRate", 0);
        getIntent().getStringExtra("coinNum");
        minWithDraw = getIntent().getDoubleExtra("minWithDraw", 0);
        remarks = getIntent().getStringExtra("remarks");
        // When the extra is absent this defaults to true, so submitEntityWithdraw is the path
        // taken.
        isEntityCard = getIntent().getBooleanExtra("isEntityCard", true);
        // A null or empty remark becomes "", so both submit calls send an empty string rather than
        // null. Only a non-empty remark makes the title, text and divider visible; otherwise their
        // visibility is left as the layout sets it.
        if (TextUtils.isEmpty(remarks)) {
            remarks = "";
        } else {
            tvMsgTitle.setVisibility(View.VISIBLE);
            tvMsg.setVisibility(View.VISIBLE);
            vLineMsg.setVisibility(View.VISIBLE);
            tvMsg.setText(remarks);
        }


        tvCoinNumberUnit.setText(unit + " " + getString(R.string.number_of_accounts));
        tvReceiveAddress.setText(address);
        // The shown amount is balance minus feeRate through MoneyUtils.subtract2, formatted to
        // eight digits, and the fee line shows tipRate. The submit calls send the full balance,
        // not this difference.
        double waitWithdrawalAmount = MoneyUtils.subtract2(balance, feeRate);
        tvCoinNumber.setText(AmountFormatter.formatEightDigits(waitWithdrawalAmount));
        tvCoinFee.setText(AmountFormatter.formatEightDigits(tipRate));
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_withdraw_send_verification1;
    }

    /**
     * Called as the click handler by the view-binding class. The loading dialog shown here is
     * closed in userSafeInfoSuccess or userSafeInfoError.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_withdraw_next1:

                DialogUtils.showLoadingDialog(this);
                searchUserSafeInfo();
                break;
        }
    }

    private void showCodeDialog() {
        showVerificationDialog(null);
    }

    @Override
    public void userSafeInfoError(int code, String msg) {
        super.userSafeInfoError(code, msg);
        DialogUtils.dismissCurrentDialog();
    }

    /**
     * The OTP auth status is stored in AppPreferences under "otpAuthStatus" before the
     * verification dialog is shown.
     */
    @Override
    public void userSafeInfoSuccess(UserSafeInfoBean userSafeInfoBean) {
        super.userSafeInfoSuccess(userSafeInfoBean);
        DialogUtils.dismissCurrentDialog();
        AppPreferences.requireInstance().putValue("otpAuthStatus", userSafeInfoBean.getOtpAuthStatus());
        showCodeDialog();
    }

    /**
     * Non-entity withdrawal. Only a true result closes the flow. A false result just removes the
     * loading dialog and leaves the code dialog open for another attempt.
     */
    private void submitWithdraw(String payPassword, String smsCode, String emailCode, String googleAuthcode) {
        DialogUtils.showLoadingDialog(this);
        // balance is sent in plain decimal form (no exponent), so 10.5 becomes "10.5".
        WithdrawApi.withDrawAndGoogleAuthCode(cardNum, address, BigDecimal.valueOf(balance).toPlainString(), payPassword, smsCode, unit, emailCode, googleAuthcode, remarks, new ErrorHandlingCallback<ApiResponse<Boolean>>(context) {
            @Override
            public void onSuccess(ApiResponse<Boolean> result) {
                DialogUtils.dismissCurrentDialog();
                if (result.data) {
                    if (codeDialog != null) {
                        codeDialog.dismiss();
                    }
                    ToastUtils3.showToastThrottled(getString(R.string.text_withdraw_success));
                    // Posted before the activities are finished so that any subscriber can reload
                    // the balance.
                    EventBus.getDefault().post(new RefreshBalanceBean(""));
                    ActivityStackManager.getInstance().finishAllActivities();
                }
            }

            @Override
            public void onError(int errorCode, String message) {
                super.onError(errorCode, message);
                DialogUtils.dismissCurrentDialog();
                //提现小于设置最低额度才会响应该code
                if (errorCode == 20043) {
                    // The message is built from the available_Withdraw_text string, then
                    // minWithDraw formatted to eight digits, then the unit. Any other error code
                    // goes to ErrorConfig.setResultInfo.
                    ToastUtils3.showToastThrottled(getString(R.string.available_Withdraw_text) + AmountFormatter.formatEightDigits(minWithDraw) + unit);
                } else {
                    ErrorConfig.setResultInfo(errorCode);
                }
            }
        });
    }

    //提交实体卡
    public void submitEntityWithdraw(String payPassword, String smsCode, String emailCode, String gooleAuthCode) {
        // Entity-card withdrawal. Success is read from result.data.isResult(), and a false value
        // shows the network_error text instead of closing the flow.
        DialogUtils.showLoadingDialog(this);
        // BigDecimal.valueOf goes through Double.toString, so a balance of 1.0E-5 is sent as
        // "0.000010". The codes come before payPassword here, an argument order that differs from
        // withDrawAndGoogleAuthCode.
        WithdrawApi.fxWithdraw(cardNum, address, BigDecimal.valueOf(balance).toPlainString(), emailCode, gooleAuthCode, smsCode, payPassword, unit, remarks, new ErrorHandlingCallback<ApiResponse<ResultBean>>(this) {
            @Override
            public void onSuccess(ApiResponse<ResultBean> result) {
                DialogUtils.dismissCurrentDialog();
                if (result.data.isResult()) {
                    EventBus.getDefault().post(new RefreshBalanceBean(""));
                    ToastUtils3.showToastThrottled(getString(R.string.text_withdraw_success));
                    ActivityStackManager.getInstance().finishAllActivities();
                } else {
                    ToastUtils3.showToastThrottled(getString(R.string.network_error));
                }
            }

            @Override
            public void onError(int errorCode, String message) {
                super.onError(errorCode, message);
                DialogUtils.dismissCurrentDialog();
                if (errorCode == 20043) {
                    ToastUtils3.showToastThrottled(getString(R.string.available_Withdraw_text) + AmountFormatter.formatEightDigits(minWithDraw) + unit);
                } else {
                    ErrorConfig.setResultInfo(errorCode);
                }
            }
        });
    }

    /**
     * tips：验证码框
     *
     * @param payPass
     */
    public void showVerificationDialog(String payPass) {
        // A new dialog is created on each call and stored in codeDialog, replacing any earlier
        // reference. The entered codes come back through the CodeVerifaction subscriber, not
        // through this method.
        FragmentManager FragmentManager = getSupportFragmentManager();
        codeDialog = new CodeVerifactionDialogFragment();
        codeDialog.setPayPass(payPass);
        codeDialog.show(FragmentManager, "TransferCode");
        // The dismiss callback is empty, so closing the dialog leaves the activity's state
        // unchanged.
        codeDialog.setOnDismissListener(new CodeVerifactionDialogFragment.DismissCallback() {
            @Override
            public void onDismiss() {

            }
        });
    }

}
