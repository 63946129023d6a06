/*
 * Collects the amount and an optional note for a scanned payee and asks the server for an order
 * quote. The payee comes from the "ScanAddress" extra and sets the header text. Complete checks
 * that the amount is a positive number and then calls searchOrderInfo. On success this activity
 * joins the shared activity stack, and ConfirmPayingActivity receives the quote, the payee and the
 * note. Leaving by the toolbar back or the Back key asks the server to cancel the pending payment
 * for that address.
 */
package com.ralvovel.xwallet.ui.wallet;

import android.content.Intent;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralvovel.xwallet.R;
import com.ralvovel.xwallet.api.ErrorHandlingCallback;
import com.ralvovel.xwallet.api.ScanPayApi;
import com.ralvovel.xwallet.base.BaseAppCompatActivity;
import com.ralvovel.xwallet.bean.ScanAddressBean;
import com.ralvovel.xwallet.bean.SearchOrderInfoBean;
import com.ralvovel.xwallet.config.ErrorConfig;
import com.ralvovel.xwallet.utils.ActivityStackManager;
import com.ralvovel.xwallet.utils.DebugLogger;
import com.ralvovel.xwallet.utils.DecimalInputFilter;
import com.ralvovel.xwallet.utils.DialogUtils;
import com.ralvovel.xwallet.view.TextInputDialog;

import network.http.client.core.result.ApiResponse;

public class PayingActivity extends BaseAppCompatActivity {

    TextView tvStore;
    ImageView ivLogo;
    EditText edAmount;
    EditText edAddNote;
    Button btnComplete;
    TextView tvNote;
    TextView tvAddNote;
    /**
     * initView checks it for null, but cancelPayment and requestOrder read it directly, so the
     * extra must be present before either runs.
     */
    ScanAddressBean scanAddress;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_paying;
    }

    @Override
    public void back() {
        super.back();
        cancelPayment();
    }

    public void cancelPayment() {
        // Only errors are handled: the current dialog is closed and the error code is reported. A
        // successful reply is ignored.
        ScanPayApi.cancelPay(scanAddress.getAddress(), new ErrorHandlingCallback<ApiResponse<Object>>(this) {
            @Override
            public void onError(int error, String message) {
                super.onError(error, message);
                DialogUtils.dismissCurrentDialog();
                ErrorConfig.setResultInfo(error);
            }

            @Override
            public void onSuccess(ApiResponse<Object> result) {

            }
        });
    }

    public void requestOrder() {  //确认订单请求
        DialogUtils.showLoadingDialog(this);
        // The amount is sent as typed, with the pay unit fixed to "USDT".
        ScanPayApi.searchOrderInfo(scanAddress.getAddress(),
                edAmount.getText().toString(),
                "USDT",
                new ErrorHandlingCallback<ApiResponse<SearchOrderInfoBean>>(this) {
                    @Override
                    public void onError(int error, String message) {
                        super.onError(error, message);
                        DialogUtils.dismissCurrentDialog();
                        ErrorConfig.setResultInfo(error);
                    }

                    @Override
                    public void onSuccess(ApiResponse<SearchOrderInfoBean> result) {
                        DialogUtils.dismissCurrentDialog();
                        // Joins the stack so that ConfirmPayingActivity's finishStackActivities
                        // closes this screen after a successful payment; until then it stays
                        // underneath.
                        ActivityStackManager.getInstance().addToActivityStack(PayingActivity.this);

                        Intent intent = new Intent(PayingActivity.this, ConfirmPayingActivity.class);
                        DebugLogger.logDebug("---SearchOrderInfo:orderAmount>" + result.data.getOrderAmount());
                        intent.putExtra("SearchOrderInfo", result.data);
                        intent.putExtra("ScanAddress", scanAddress);
                        // The note comes from tvNote, which the text-input dialog fills, not from
                        // edAddNote.
                        intent.putExtra("AddNote", tvNote.getText().toString());
                        startActivity(intent);
                    }

                });
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        scanAddress = (ScanAddressBean) getIntent().getSerializableExtra("ScanAddress");
        if (scanAddress != null) {
            if (scanAddress.getIsMerchant() == 1) {
                tvStore.setText(String.format(getString(R.string.confirm_paying_store), scanAddress.getStoreName()));
            } else {
                tvStore.setText(String.format(getString(R.string.confirm_paying_store_2), scanAddress.getUserNum()));
            }
        }
        setTitle(getString(R.string.confirm_paying_title_2));
        // decimalDigits is set through the class, so the limit of 8 decimal places applies to
        // every DecimalInputFilter, not just this field's.
        InputFilter[] filters = {new DecimalInputFilter()};
        DecimalInputFilter.decimalDigits = 8;
        edAmount.setFilters(filters);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Cancels and then lets the default key handling run, so Back still closes the screen.
            cancelPayment();
        }
        return super.onKeyDown(keyCode, event);
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnComplete:
                // Both an empty field and a value of zero or below show the same toast and send no
                // request.
                if (TextUtils.isEmpty(edAmount.getText().toString())) {
                    showToast(getString(R.string.paying_toast));
                } else if (Double.parseDouble(edAmount.getText().toString()) <= 0) {
                    showToast(getString(R.string.paying_toast));
                } else {
                    requestOrder();
                }
                break;
            case R.id.tvAddNote:
                TextInputDialog textInputDialog = new TextInputDialog(this, R.style.Dialog);
                // The dialog's confirmed text replaces the note label, and that label is later
                // sent with the order.
                textInputDialog.setCinfirmListener(s -> tvNote.setText(s));
                textInputDialog.show();
                break;
            default:
                break;
        }
    }
}
