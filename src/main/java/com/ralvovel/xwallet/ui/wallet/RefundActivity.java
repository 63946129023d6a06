/*
 * Shows a refund that is about to be made and sends it to the server once the user confirms and
 * enters the payment password. initView reads the refund number, amount, currency unit,
 * description and type from the launching intent and fills the views. The confirm button leads to
 * onViewClicked, which opens a confirmation dialog and then a password popup over a dimmed window.
 * The entered password arrives through getPassWord and goes to requestRefund, which on success
 * opens RefundSuccessActivity and closes this screen and any open ColletionDetailsActivity.
 */
package com.ralvovel.xwallet.ui.wallet;

import android.content.Intent;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ralvovel.xwallet.R;
import com.ralvovel.xwallet.api.ErrorHandlingCallback;
import com.ralvovel.xwallet.api.MerchantApi;
import com.ralvovel.xwallet.base.BaseAppCompatActivity;
import com.ralvovel.xwallet.bean.LoginBean;
import com.ralvovel.xwallet.bean.billRefundBean;
import com.ralvovel.xwallet.config.ErrorConfig;
import com.ralvovel.xwallet.utils.ActivityStackManager;
import com.ralvovel.xwallet.utils.AmountFormatter;
import com.ralvovel.xwallet.utils.AppPreferences;
import com.ralvovel.xwallet.utils.DialogUtils;
import com.ralvovel.xwallet.view.MessageDialog;
import com.ralvovel.xwallet.view.PasswordInputPopup;

import network.http.client.core.result.ApiResponse;

/**
 * 退费页面
 */
public class RefundActivity extends BaseAppCompatActivity implements PasswordInputPopup.PasswordInputListener {


    ImageView ivLogo;
    TextView tvUserName;
    TextView tvMoney;
    TextView tvOrder;
    TextView tv_debit_account;
    /**
     * Created anew each time the dialog is confirmed. requestRefund's error path relies on it, and
     * that works because a password can only arrive from a popup that is already shown.
     */
    private PasswordInputPopup passwordPopup;
    private MessageDialog confirmDialog;
    private LoginBean loginBean;
    private String userName;
    private String chargeCurrencyUnit;
    private String description;
    private double chargeCurrencyAmount;
    private String refundNo;

    /**
     * Read from the intent extra "type", or -1 when it is absent, and passed unchanged to the
     * server call and to the result screen.
     */
    private int refundType;

    @Override
    public void PassWordClose() {

    }

    @Override
    public void getPassWord(String password) {
        requestRefund(password);
    }


    private void requestRefund(String payPwd) {
        // The loading dialog stays up until one of the two callbacks dismisses it.
        DialogUtils.showLoadingDialog(context);
        MerchantApi.billRefund(refundNo, description, refundType, payPwd, new ErrorHandlingCallback<ApiResponse<billRefundBean>>(context) {
            @Override
            public void onError(int errorCode, String errorMsg) {
                super.onError(errorCode, errorMsg);
                // Emptying the popup's input lets the user type the password again without
                // reopening it.
                passwordPopup.clearInput();
                ErrorConfig.setResultInfo(errorCode);
                DialogUtils.dismissCurrentDialog();
            }

            @Override
            public void onSuccess(ApiResponse<billRefundBean> response) {
                DialogUtils.dismissCurrentDialog();
                // Closing the details screens here means that going back from the result page does
                // not land on them.
                ActivityStackManager.getInstance().finishActivitiesOfClass(ColletionDetailsActivity.class);
                billRefundBean billRefundBean = response.data;
                Intent intent =new Intent(RefundActivity.this.context,RefundSuccessActivity.class);
                intent.putExtra("billRefundBean",billRefundBean);
                intent.putExtra("type",refundType);
                startActivity(intent);
                finish();
            }
        });
    }

    @Override
    protected void initView() {

        loginBean = AppPreferences.requireInstance().getLoginBean();
        userName = getIntent().getStringExtra("userName");
        getIntent().getStringExtra("orderCurrencyUnit");
        chargeCurrencyUnit = getIntent().getStringExtra("chargeCurrencyUnit");
        description = getIntent().getStringExtra("description");
        // A missing extra gives 0.0, so the screen shows a zero amount rather than failing.
        chargeCurrencyAmount = getIntent().getDoubleExtra("chargeCurrencyAmount", 0.00);
        refundNo = getIntent().getStringExtra("refundNo");
        getIntent().getDoubleExtra("exchangeRate", 0.00);
        refundType = getIntent().getIntExtra("type", -1);
        if (loginBean.getEmail().contains("@")) {
            tvUserName.setText(userName);
        } else {
            tvUserName.setText(userName);
        }

        tvOrder.setText(String.format(getString(R.string.order_with_dot), refundNo));
        // tvMoney shows the amount with a leading minus sign and the unit after a space, and
        // tv_debit_account shows the same text without the sign.
        tvMoney.setText("-" + AmountFormatter.formatEightDigits(chargeCurrencyAmount) + " " + chargeCurrencyUnit);
        tv_debit_account.setText(AmountFormatter.formatEightDigits(chargeCurrencyAmount) + " " + chargeCurrencyUnit);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_refund;
    }

    @Override
    protected void initData() {

    }

    /**
     * 设置窗口背景透明度
     */
    @Override
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        // Only alpha changes between calls, and the dim flag is added each time.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setAttributes(lp);
    }


    public void onViewClicked() {
        confirmDialog = new MessageDialog(this, R.style.ConfirmDialogTheme);//自定义dialog
        confirmDialog.setMessage(String.format(getString(R.string.dialog_message_refund),
                AmountFormatter.formatEightDigits(chargeCurrencyAmount) + " " + chargeCurrencyUnit));
        // Confirming the dialog is the only path to the password popup, so no refund request can
        // be sent without it.
        confirmDialog.setCinfirmListener(new MessageDialog.ConfirmListener() {
            @Override
            public void onClick4() {
                passwordPopup = new PasswordInputPopup(RefundActivity.this);
                passwordPopup.setOnPassWordListener(RefundActivity.this);
                passwordPopup.showAtLocation(tvUserName,
                        Gravity.BOTTOM, 0, 0);
                /*设置阴影*/
                backgroundAlpha(0.4F);
                // Restoring alpha on dismiss covers every way the popup can close.
                passwordPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        /*关闭阴影*/
                        backgroundAlpha(1);
                    }
                });
            }
        });
        confirmDialog.show();
    }
}
