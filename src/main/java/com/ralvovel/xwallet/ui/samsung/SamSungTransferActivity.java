/*
 * Lets the user send ether from a wallet address whose transactions are signed through ScwService.
 * initView reads the source address, unit, HD path and balance from the launching intent. Each
 * non-empty edit of the amount or the recipient calls updateFeeEstimate, which stores gasPrice and
 * gasUsed, shows the fee and the net amount, keeps the net amount in amountText and requests a USD
 * value. The send button runs submitTransfer, which checks the labels and amountText;
 * sendTransaction then encodes a raw transaction with the stored gas values and passes it to
 * ScwService, whose signCallback opens TransferVerificationActivity. A fee estimate must succeed
 * before a send, because gasPrice, gasUsed and the net amount are set only there.
 */
package com.ralvovel.xwallet.ui.samsung;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.InputFilter;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.SpannedString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ralrator.mewconnect.R;
import com.ralvovel.xwallet.api.HttpClient;
import com.ralvovel.xwallet.base.BaseAppCompatActivity;
import com.ralvovel.xwallet.bean.CryptoCurrencyBean;
import com.ralvovel.xwallet.ui.my.AddressListActivity;
import com.ralvovel.xwallet.ui.wallet.WalletScanActivity;
import com.ralvovel.xwallet.ui.webview.WebViewLauncher;
import com.ralvovel.xwallet.utils.ActivityStackManager;
import com.ralvovel.xwallet.utils.AddressInputFilter;
import com.ralvovel.xwallet.utils.AmountFormatter;
import com.ralvovel.xwallet.utils.CameraUtils;
import com.ralvovel.xwallet.utils.DebugLogger;
import com.ralvovel.xwallet.utils.DecimalCalculator;
import com.ralvovel.xwallet.utils.DialogUtils;
import com.ralvovel.xwallet.utils.DoubleParser;
import com.ralvovel.xwallet.utils.FastClickUtils;
import com.ralvovel.xwallet.utils.HexUtils2;
import com.ralvovel.xwallet.utils.ToastUtils2;
import com.ralvovel.xwallet.view.AlertDialogBuilder;
import com.ralvovel.xwallet.view.dialogutils.HintPopup;
import com.ralvovel.xwallet.web.Logs;
import com.samsung.android.sdk.coldwallet.ScwService;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.nio.charset.Charset;
import java.util.List;

import okhttp3.Request;
import okhttp3.Call;

import org.web3j.protocol.core.methods.response.EthEstimateGas;
import org.web3j.protocol.core.methods.response.EthGasPrice;
import org.web3j.utils.Convert;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;
import pub.devrel.easypermissions.PermissionRequest;

/**
 * Receives EasyPermissions callbacks so that a camera permission request started by openScan can
 * finish or lead to the settings dialog.
 */
public class SamSungTransferActivity extends BaseAppCompatActivity implements EasyPermissions.PermissionCallbacks, EasyPermissions.RationaleCallbacks {

    TextView tvAvailable;
    TextView tvAvailableUnit;
    EditText edAddress;
    RelativeLayout ivIconAddress;
    RelativeLayout ivIconScan;
    EditText edNumber;
    TextView tvWithdrawCurrency;
    TextView tvAllCoinNumber;
    TextView tvServiceCharge;
    TextView tvTipRateUnit;
    TextView tvAccountAmount;
    TextView tvAccountAmountUnit;
    Button btnWithdraw;
    RelativeLayout rlLayoutTransfer24h;
    View vLien;
    TextView tvKycVerify;
    TextView tvWithdrawalLimit;
    /**
     * The one permission requested, under request code 123, before the QR scanner opens.
     */
    private static final String[] cameraPermissions = {
            android.Manifest.permission.CAMERA};
    /**
     * Recipient, copied from the address field in submitTransfer and read later by signCallback
     * when signing succeeds.
     */
    private String address;
    private String unit;
    /**
     * Available balance as a decimal string from the intent; updateFeeEstimate compares the typed
     * amount against it as a double.
     */
    private String balance;
    /**
     * Net amount after the fee once an estimate succeeds, otherwise the typed amount without
     * commas; submitTransfer sends this value.
     */
    private String amountText;
    private HintPopup popupWindow;
    private String currencyUnit;
    private String fromAddress;
    /**
     * Derivation path passed to ScwService when the encoded transaction is signed.
     */
    private String hdPath;
    /**
     * Set together with gasUsed inside the zip of updateFeeEstimate and reused by sendTransaction,
     * so both stay null until an estimate succeeds.
     */
    private BigInteger gasPrice;
    private BigInteger gasUsed;
    /**
     * Set to 0 in submitTransfer only when tipMode is 1.
     */
    private double tipRate = 0.1474;
    private int tipMode = -1;

    /**
     * Receives the signed transaction from ScwService. Null or empty bytes do nothing; otherwise
     * the bytes are hex-encoded and sent with the transfer details to the verification screen.
     */
    private ScwService.ScwSignEthTransactionCallback signCallback = new ScwService.ScwSignEthTransactionCallback() {
        @Override
        public void onSuccess(byte[] txBytes) {
            if (txBytes != null && txBytes.length > 0) {
                String hexTxHash = HexUtils2.toHex(txBytes);
                Intent intent = new Intent(context, TransferVerificationActivity.class);
                intent.putExtra("address", address);
                intent.putExtra("unit", unit);
                // The "balance" extra carries the net-amount label text, unit included, not the
                // available balance.
                intent.putExtra("balance", tvAccountAmountUnit.getText().toString());
                intent.putExtra("feeRate", tvTipRateUnit.getText().toString());
                intent.putExtra("txId", hexTxHash);
                startActivity(intent);
            }
        }

        @Override
        public void onFailure(int errorCode) {
        }
    };

    /**
     * Recomputes the fee and the net amount for the typed amount. amountStr must already be free
     * of commas. Text that is not a valid decimal, or an amount above the balance, disables the
     * send button and zeroes both labels without any network call.
     */
    private void updateFeeEstimate(String amountStr) {
        if (!TextUtils.isEmpty(amountStr) && !TextUtils.isEmpty(balance)) {
            boolean decimal = true;
            try {
                // Checking with BigDecimal first keeps Double.valueOf below from throwing: text
                // such as "1.2." or "NaN" fails here and takes the early return.
                new BigDecimal(amountStr);
            } catch (NumberFormatException e) {
                decimal = false;
            }
            // E.g. balance "1.5" and amount "2": the button is disabled and both labels show zero.
            if (!decimal || Double.valueOf(amountStr) > Double.valueOf(balance)) {
                setWithdrawEnabled(false);
                tvAccountAmountUnit.setText("0.00000000");
                tvTipRateUnit.setText("0.00000000");
                return;
            }
            fetchUsdPrice(amountStr);
            Flowable<EthGasPrice> gasPriceFlow = EthereumClient.getInstance().getGasPrice();
            // "0.5" ether becomes 500000000000000000 wei for the gas estimate, which uses whatever
            // recipient text is in the field now.
            BigDecimal amountVal = Convert.toWei(amountStr, Convert.Unit.ETHER);
            Flowable<EthEstimateGas> gasLimitFlow = EthereumClient.getInstance().estimateGas(fromAddress, edAddress.getText().toString(), amountVal);
            // the fee is the gas price times the estimated gas
            gasPriceFlow.zipWith(gasLimitFlow,
                    (io.reactivex.functions.BiFunction<EthGasPrice, EthEstimateGas, BigInteger>) (priceResponse, estimateResponse) -> {
                gasPrice = priceResponse.getGasPrice();
                gasUsed = estimateResponse.getAmountUsed();
                return gasPrice.multiply(gasUsed);
            }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe((Consumer<BigInteger>) gasFee -> {
                String feeText = Convert.fromWei(new BigDecimal(gasFee), Convert.Unit.ETHER).toPlainString();
                feeText = AmountFormatter.formatEightDigitsString(feeText);
                tvTipRateUnit.setText(feeText + " " + currencyUnit);
                // The amount is read again from the field, so the net uses the latest text even if
                // it changed while the requests were running.
                String amountInput = edNumber.getText().toString();
                double amount = 0;
                if (!TextUtils.isEmpty(amountInput)) {
                    amountText = amountInput.replaceAll(",", "");
                    amount = DoubleParser.parseDoubleOrDefault(amountText, 0);
                }
                // Net = amount − fee, e.g. 0.5 − 0.00042 = 0.49958, which is stored in amountText.
                // When the fee is not below the amount, amountText keeps the typed amount and the
                // button is disabled.
                if (amount > Double.parseDouble(feeText)) {
                    amount = amount - Double.parseDouble(feeText);
                    amountText = AmountFormatter.formatEightDigits(amount);
                    tvAccountAmountUnit.setText(amountText + " " + unit);
                    boolean enabled = !TextUtils.isEmpty(feeText) && amount > 0;
                    setWithdrawEnabled(enabled);
                } else {
                    tvAccountAmountUnit.setText(AmountFormatter.formatEightDigitsString("0") + " " + currencyUnit);
                    setWithdrawEnabled(false);
                }
            }, (Consumer<Throwable>) error -> {
                error.printStackTrace();
                setWithdrawEnabled(false);
                tvAccountAmountUnit.setText("");
                tvTipRateUnit.setText("");
            });
        }
    }

    /**
     * Shows amountStr × USD price from EthereumClient.coinMarketCapUrl. A failed request, a missing body
     * or a parse error leaves the USD label as it was. The view update goes through runOnUiThread
     * because the label is set from the response callback.
     */
    private void fetchUsdPrice(final String amountStr) {
        Request.Builder builder = new Request.Builder();
        builder.url(EthereumClient.coinMarketCapUrl);
        Request request = builder.build();
        HttpClient.getInstance().getClient().newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException exception) {
            }

            @Override
            public void onResponse(Call call, okhttp3.Response response) throws IOException {
                try {
                // Only status codes 200 to 299 with a body are parsed.
                if (response.body() != null && response.code() / 100 == 2) {
                    String responseJson = readResponseBody(response);
                    Logs.i("===responseJson====" + responseJson);
                    CryptoCurrencyBean cryptoCurrencyBean = network.http.client.core.util.JsonUtils.fromJson(responseJson, CryptoCurrencyBean.class);
                    if (cryptoCurrencyBean != null) {
                        try {
                            // A missing part of this chain throws, and the inner catch drops it.
                            // E.g. amount 0.5 and price 2000 give 1000 before formatting.
                            String quote = cryptoCurrencyBean.getData().getQuotes().getUSD().getPrice();
                            double amount = Double.parseDouble(amountStr) * Double.parseDouble(quote);
                            ((Activity) context).runOnUiThread(() -> {
                                showUsdValue(AmountFormatter.formatEightDigits(amount));
                            });
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
                } finally {
                    // The response is closed on every path, including parse errors.
                    response.close();
                }
            }
        });
    }

    private void showUsdValue(String formatEightDigits) {
        tvWithdrawCurrency.setText(String.format("≈ %s USD", formatEightDigits));
    }

    private boolean hasCameraPermission() {
        return EasyPermissions.hasPermissions(this, android.Manifest.permission.CAMERA);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.samsung_activity_withdraw;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        // Registered with ActivityStackManager.
        ActivityStackManager.getInstance().addToActivityStack(this);
        fromAddress = getIntent().getStringExtra("key_address");
        currencyUnit = getIntent().getStringExtra("key_currencyUnit");
        hdPath = getIntent().getStringExtra("key_hdpath");
        balance = getIntent().getStringExtra("key_balance");
        popupWindow = new HintPopup(context);
        // The send unit is the same as the currency unit from the intent.
        unit = currencyUnit;
        tvKycVerify.setVisibility(View.GONE);
        tvAvailable.setText(AmountFormatter.formatEightDigitsString(balance));
        tvAvailableUnit.setText(currencyUnit);
        setTitle(getString(R.string.Send));
        String hintString = getResources().getString(R.string.wallet_withdraw_hint_limit);
        edNumber.setHint(hintString);
        edAddress.setFilters(new InputFilter[]{new AddressInputFilter()});
        edAddress.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // A new recipient needs a new gas estimate for the typed amount.
                String amountStr = edNumber.getText().toString().replaceAll(",", "");
                // With no amount typed, changing the recipient triggers no estimate.
                if (!TextUtils.isEmpty(amountStr)) {
                    // Sending stays disabled until the new estimate's success handler enables it.
                    setWithdrawEnabled(false);
                    tvAccountAmountUnit.setText(getString(R.string.Loading).toLowerCase());
                    tvTipRateUnit.setText(getString(R.string.Loading).toLowerCase());
                    updateFeeEstimate(amountStr);
                }
            }
        });
        edNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String amountStr = edNumber.getText().toString().replaceAll(",", "");
                if (!TextUtils.isEmpty(amountStr)) {
                    // Unlike the recipient watcher, this one does not disable the button first;
                    // updateFeeEstimate decides its state.
                    tvAccountAmountUnit.setText(getString(R.string.Loading).toLowerCase());
                    tvTipRateUnit.setText(getString(R.string.Loading).toLowerCase());
                    updateFeeEstimate(amountStr);
                } else {
                    // Clearing the amount blanks the USD, net and fee labels and leaves the button
                    // state as it was.
                    tvWithdrawCurrency.setText("");
                    tvAccountAmountUnit.setText("");
                    tvTipRateUnit.setText("");
                }
            }
        });
        SpannableString editString = new SpannableString(getString(R.string.receiving_address));
        // The hint text is drawn at 16 dip, whatever the field's own text size is.
        AbsoluteSizeSpan ass = new AbsoluteSizeSpan(16, true);
        editString.setSpan(ass, 0, editString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        edAddress.setHint(new SpannedString(editString));

        rlLayoutTransfer24h.setVisibility(View.GONE);
        vLien.setVisibility(View.GONE);
        tvKycVerify.setVisibility(View.GONE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 comes from openScan and 6530 from the address-book button in
        // onViewClicked.
        switch (requestCode) {
            case 1:
                // result of the QR scanner
                if (resultCode == 161) {
                    // The scanned text is read from the "qr_scan_result" extra; setting it fires
                    // the recipient watcher and so a new estimate.
                    Bundle bundle = data.getExtras();
                    String result = bundle.getString("qr_scan_result");
                    edAddress.setText(result);
                    // The cursor is moved to the end of the inserted address.
                    edAddress.setSelection(result.length());
                }
                break;
            case 6530:
                // result of the address book
                if (resultCode == 37512) {
                    // The chosen address comes back in the "Address" extra and likewise triggers a
                    // new estimate.
                    String walletAddress = data.getStringExtra("Address");
                    edAddress.setText(walletAddress);
                    edAddress.setSelection(walletAddress.length());
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding to EasyPermissions makes it call onPermissionsGranted or onPermissionsDenied,
        // and run openScan again through @AfterPermissionGranted(123) once the camera is granted.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {

    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        DebugLogger.logWarn("onPermissionsDenied:" + requestCode + ":" + perms.size());
        // Only a permanent denial shows the dialog that leads to the app settings; an ordinary
        // denial is just logged.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            new AppSettingsDialog.Builder(this)
                    .setPositiveButton(getString(R.string.iap_ok))
                    .setNegativeButton(getString(R.string.cancel))
                    .build()
                    .show();
        }
    }

    @Override
    public void onRationaleAccepted(int requestCode) {

    }

    @Override
    public void onRationaleDenied(int requestCode) {

    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    /**
     * Single click handler for the views wired in SamSungTransferActivity_ViewBinding; ids without
     * a case here fall to default and do nothing.
     */
    public void onViewClicked(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.btn_withdraw:
                // submitTransfer runs only when FastClickUtils.isFastDoubleClick returns false for
                // this id and 500 ms.
                if (!FastClickUtils.isFastDoubleClick(R.id.btn_withdraw, 500L)) {
                    submitTransfer();
                }
                break;
            case R.id.iv_icon_address:
                String address = edAddress.getText().toString();
                intent = new Intent(this, AddressListActivity.class);
                intent.putExtra("currencyUnit", unit);
                intent.putExtra("address", address);
                // The request code 6530 matches the address-book branch of onActivityResult.
                startActivityIfNeeded(intent, 6530);
                break;
            case R.id.iv_icon_scan:
                openScan();
                break;
            case R.id.tv_heip:
                WebViewLauncher.openWebView(this, "https://support.example/hc/en-us/articles/360021994471", "");
                break;
            case R.id.tv_all_coin_number:
                if (!TextUtils.isEmpty(AmountFormatter.formatEightDigitsString(balance))) {
                    // Filling the field fires the amount watcher, which strips any commas and
                    // starts a fee estimate for the whole balance.
                    edNumber.setText(AmountFormatter.formatEightDigitsString(balance));
                    edNumber.setSelection(AmountFormatter.formatEightDigitsString(balance).length());
                }
                break;
            case R.id.tv_service_charge:
                showServiceChargePopup();
                break;
            default:
                break;
        }
    }

    private void showServiceChargePopup() {
        if (popupWindow != null) {
            // The popup opens below the service charge label.
            popupWindow.showAsDropDown(tvServiceCharge, 17, 6, 0);
        }
    }

    /**
     * Request code 123 matches the one used in the permission request, so EasyPermissions calls
     * this method again once the camera permission is granted.
     */
    @AfterPermissionGranted(123)
    public void openScan() {
        // With permission and a camera the scanner opens under request code 1; without a camera a
        // toast is shown; without permission the app's own dialog appears first and only its
        // positive button asks the system.
        if (hasCameraPermission()) {
            if (CameraUtils.isCameraAvailable()) {
                Intent intent = new Intent(context, WalletScanActivity.class);
                intent.putExtra("isWallet", true);
                startActivityForResult(intent, 1);
            } else {
                Toast.makeText(context, getString(R.string.no_camera), Toast.LENGTH_SHORT).show();
            }
        } else {
            AlertDialogBuilder alertDialogBuilder = new AlertDialogBuilder(this);
            alertDialogBuilder.setTitleMessage(getString(R.string.request_camera), getString(R.string.needs_permission_camera_rationale));
            alertDialogBuilder.showWithButtons((dialog, which) -> {
                String rationale = String.format(getResources().getString(R.string.needs_permission_rationale), getResources().getString(R.string.permission_usage_camera));
                EasyPermissions.requestPermissions(
                        new PermissionRequest.Builder(this, 123, cameraPermissions)
                                .setNegativeButtonText(R.string.cancel)
                                .setPositiveButtonText(R.string.iap_ok)
                                .setRationale(rationale)
                                .build());
            }, (dialog, which) -> {
            });
        }
    }

    public String readResponseBody(okhttp3.Response responseBody) throws IOException {
        okio.BufferedSource source = responseBody.body().source();
        source.request(Integer.MAX_VALUE); // Buffer the entire body.
        // Reading from a clone leaves the buffered bytes in the source untouched.
        return source.buffer().clone().readString(Charset.forName("UTF-8"));
    }

    /**
     * @param address receiving address
     * @param value amount in ether, such as 0.1, 0.2
     */
    public void sendTransaction(String address, double value) {
        // such as 1.1 inputted in the view is convert to 1100000000000000000 WEI
        BigDecimal valueWei = BigDecimal.valueOf(value).multiply(BigDecimal.valueOf(1L, -18));
        // Uses the gas price and gas amount stored by the last successful estimate; the encoded
        // bytes are signed by ScwService and the result arrives in signCallback.
        EthereumClient.getInstance().encodeRawTransaction(gasPrice, gasUsed, fromAddress, address, valueWei)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> DialogUtils.dismissAllDialogs())
                .subscribe((Consumer<byte[]>) txBytes -> {
                    ScwService.getInstance().signEthTransaction(signCallback, txBytes, hdPath);
                }, (Consumer<Throwable>) error -> {
                    DialogUtils.dismissAllDialogs();
                    ToastUtils2.showToastRes(R.string.network_error, context);
                });
    }

    private void submitTransfer() {
        // Stored in the field because signCallback puts it into the verification intent later.
        address = edAddress.getText().toString();
        // These checks read the displayed labels, and any empty one makes the method return
        // without a message.
        String realNumber = tvAccountAmountUnit.getText().toString();
        String feeRate = tvServiceCharge.getText().toString();
        String limit = tvAvailable.getText().toString();
        String availableNumber = limit.replaceAll(",", "");

        // The value sent is amountText, the net amount after the fee, not the raw text of the
        // amount field.
        double amount = DoubleParser.parseDoubleOrDefault(amountText, 0);
        double available = DoubleParser.parseDoubleOrDefault(availableNumber, 0);

        if (TextUtils.isEmpty(address)) {
            return;
        }
        if (TextUtils.isEmpty(unit)) {
            return;
        }
        if (TextUtils.isEmpty(realNumber)) {
            return;
        }
        if (TextUtils.isEmpty(feeRate)) {
            return;
        }
        if (TextUtils.isEmpty(limit)) {
            return;
        }
        if (amount <= 0) {
            ToastUtils2.showToast(getString(R.string.wallet_withdraw_tip_number_ge) + " " + unit, context);
            return;
        }
        tipRate = tipMode == 1 ? 0 : tipRate;
        // The comparison uses the text forms of both doubles, e.g. amount 2.0 against available
        // 1.5 shows the limit toast and stops.
        if (DecimalCalculator.isGreaterThan(Double.toString(amount), Double.toString(available))) {
            ToastUtils2.showToast(getString(R.string.wallet_withdraw_tip_number_le) + AmountFormatter.formatEightDigits(available) + unit, context);
            return;
        }

        // The dialog stays up until sendTransaction finishes encoding and its doFinally dismisses
        // it.
        DialogUtils.showLoadingDialog(this);
        sendTransaction(address, amount);
    }

    private void setWithdrawEnabled(boolean status) {
        if (status) {
            btnWithdraw.setEnabled(true);
        } else {
            btnWithdraw.setEnabled(false);
        }
    }
}
