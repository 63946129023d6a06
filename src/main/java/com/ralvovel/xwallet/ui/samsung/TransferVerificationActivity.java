/*
 * Shows a transfer's amount, fee and receiving address taken from the launching intent, then, on
 * confirmation, submits txId through EthereumClient.sendRawTransaction. On success the screen
 * switches to a result view with the hash and time. The text of tvTransactionID doubles as state:
 * while it is empty, leaving asks for confirmation; once it is set, leaving closes this screen
 * together with any SamSungTransferActivity. The details row opens the explorer page for that
 * hash.
 */
package com.ralvovel.xwallet.ui.samsung;

import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralrator.mewconnect.R;
import com.ralvovel.xwallet.base.BaseAppCompatActivity;
import com.ralvovel.xwallet.ui.webview.WebViewLauncher;
import com.ralvovel.xwallet.utils.ActivityStackManager;
import com.ralvovel.xwallet.utils.DateFormatUtils;
import com.ralvovel.xwallet.utils.DebugLogger;
import com.ralvovel.xwallet.utils.DialogUtils;
import com.ralvovel.xwallet.utils.ToastUtils2;

import io.reactivex.android.schedulers.AndroidSchedulers;

public class TransferVerificationActivity extends BaseAppCompatActivity {

    private String address;
    private String balance;
    private String feeRate;
    private String unit;
    /**
     * The payload passed to sendRawTransaction; it is not shown on screen.
     */
    private String txId;
    TextView tvCoinNumberUnit;
    TextView tvCoinNumber;
    TextView tvCoinFee;
    TextView tvReceiveAddressUnit;
    TextView tvReceiveAddress;
    Button btnWithdrawNext1;
    TextView tvTransactionID;
    TextView tvTranID;
    View lineBottom;
    TextView tvTransResult;
    RelativeLayout rlTransIdLayout;
    RelativeLayout rlTimeLayout;
    LinearLayout llViewDetails;
    TextView tvTimeView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_transfer_verification;
    }

    @Override
    protected void initView() {
        setTitle(getString(R.string.postscript_withdraw_title));
        // The toolbar arrow follows the same rule as the hardware back key in onKeyDown.
        mToolbar.setNavigationOnClickListener(v -> {
            if (TextUtils.isEmpty(tvTransactionID.getText().toString())) {
                showExitConfirmDialog();
            } else {
                returnToTransferScreen();
            }
        });
    }

    private void returnToTransferScreen() {
        // Finishes every SamSungTransferActivity tracked by the stack manager before this one, so
        // leaving does not land back on the transfer form.
        ActivityStackManager.getInstance().finishActivitiesOfClass(SamSungTransferActivity.class);
        finish();
    }

    public void showExitConfirmDialog() {
        // Cancel only dismisses the dialog; OK leaves through returnToTransferScreen.
        new AlertDialog.Builder(this)
                .setTitle(getString(R.string.transfer_verification_title))
                .setMessage(getString(R.string.transfer_verification_message))
                .setNegativeButton(getString(R.string.cancel), null)
                .setPositiveButton(getString(R.string.ok), (dialog, which) -> returnToTransferScreen())
                .show();
    }

    @Override
    protected void initData() {
        address = getIntent().getStringExtra("address");
        balance = getIntent().getStringExtra("balance");
        feeRate = getIntent().getStringExtra("feeRate");
        unit = getIntent().getStringExtra("unit");
        txId = getIntent().getStringExtra("txId");
        btnWithdrawNext1.setText(getString(R.string.ok));
        // A missing unit extra appears as "null" here, because string concatenation turns null
        // into that text.
        tvCoinNumberUnit.setText(unit + " " + getString(R.string.number_of_accounts));
        tvReceiveAddress.setText(address);
        tvCoinNumber.setText(balance);
        tvCoinFee.setText(feeRate);
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_withdraw_next1:
                // All dialogs are dismissed when a response arrives or an error is thrown. A thrown
                // error prints its stack trace and a network-error toast is shown.
                DialogUtils.showLoadingDialog(this);
                // The network call runs on the io scheduler, and its result is handled on the main
                // thread because it updates views.
                EthereumClient.getInstance().sendRawTransaction(txId).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(
                        AndroidSchedulers.mainThread()).subscribe(ethSendTransaction -> {
                    DialogUtils.dismissAllDialogs();
                    // An RPC error comes back inside the response rather than as a thrown error;
                    // it is shown as a toast, and the button stays visible for another try.
                    if (ethSendTransaction.getError() != null) {
                        String errorMessage = ethSendTransaction.getError().getMessage();
                        DebugLogger.logWarn("======errorCode===" + ethSendTransaction.getError().getCode() + "=====errorMessage=" + errorMessage);
                        ToastUtils2.showToast(errorMessage, context);
                    } else {
                        String transHash = ethSendTransaction.getTransactionHash();
                        DebugLogger.logWarn("=====transHash=" + transHash);
                        // Setting the hash also switches back navigation to the no-confirmation
                        // path.
                        tvTransactionID.setText(transHash);
                        // Hiding the button stops the same txId from being submitted again.
                        btnWithdrawNext1.setVisibility(View.GONE);
                        tvTransResult.setText(R.string.transfer_verification_trans_result);
                        lineBottom.setVisibility(View.VISIBLE);
                        // The shown time is the device clock when the response arrived.
                        tvTimeView.setText(DateFormatUtils.formatDateTimeNoZone(System.currentTimeMillis()));
                        rlTransIdLayout.setVisibility(View.VISIBLE);
                        rlTimeLayout.setVisibility(View.VISIBLE);
                        llViewDetails.setVisibility(View.VISIBLE);
                    }
                }, throwable -> {
                    throwable.printStackTrace();
                    DialogUtils.dismissAllDialogs();
                    ToastUtils2.showToastRes(R.string.network_error, context);
                });
                break;
            case R.id.ll_view_details:
                // Reads the hash shown on screen; this row becomes visible only after a successful
                // send.
                String id = this.tvTransactionID.getText().toString();
                WebViewLauncher.openWebView(context, EthereumClient.getInstance().getTxUrl(id), "Etherscan");
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Before success, back is consumed and the dialog shown; after success, the transfer
        // screens are finished and the key event still goes on to super.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (TextUtils.isEmpty(tvTransactionID.getText().toString())) {
                showExitConfirmDialog();
                return true;
            } else {
                returnToTransferScreen();
            }
        }
        return super.onKeyDown(keyCode, event);
    }
}
