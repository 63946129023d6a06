/*
 * Lets the user withdraw coins to an address, optionally with an attached transfer message, and
 * shows the net amount and its value in the legal currency while they type. initView reads the
 * card number and coin unit from the launching intent and calls loadTransferInfo. That fills the
 * shared balance, rate, fee and limit fields, then calls queryAddress, which classifies the
 * entered address through isXwallet. Both the amount watcher and submitWithdraw choose the fee
 * from isXwallet: 1 means no fee, and any other value uses the loaded fee. submitWithdraw checks
 * the limits, asks the server to verify the address and message, and on success hands everything
 * to WithdrawVerificationActivity1.
 */
package com.ralvovel.xwallet.ui.my;

import android.Manifest;
import android.content.DialogInterface;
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
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.ralrator.mewconnect.R;
import com.ralvovel.xwallet.api.ErrorHandlingCallback;
import com.ralvovel.xwallet.api.WithdrawApi;
import com.ralvovel.xwallet.base.BaseAppCompatActivity;
import com.ralvovel.xwallet.bean.AddressBean;
import com.ralvovel.xwallet.bean.TransferSearchBean;
import com.ralvovel.xwallet.bean.WebViewBean;
import com.ralvovel.xwallet.config.ErrorConfig;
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
import com.ralvovel.xwallet.utils.NetworkUtils;
import com.ralvovel.xwallet.view.AlertDialogBuilder;
import com.ralvovel.xwallet.view.dialogutils.HintPopup;
import com.ralvovel.xwallet.web.WebActivity;

import network.http.client.core.result.ApiResponse;

import java.math.BigDecimal;
import java.util.List;

import butterknife.BindView;
import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;
import pub.devrel.easypermissions.PermissionRequest;

public class PostscriptWithdrawActivity extends BaseAppCompatActivity
        implements EasyPermissions.PermissionCallbacks, EasyPermissions.RationaleCallbacks, TextWatcher {
    @BindView(R.id.tv_account_amount)
    TextView tvAccountAmount;
    @BindView(R.id.tv_account_amount_unit)
    TextView tvAccountAmountUnit;
    @BindView(R.id.tv_service_charge)
    TextView tvServiceCharge;
    @BindView(R.id.tv_tip_rate_unit)
    TextView tvTipRateUnit;
    @BindView(R.id.tv_withdrawCurrency)
    TextView tvWithdrawCurrency;
    @BindView(R.id.tv_withdrawal_limit)
    TextView tvWithdrawalLimit;
    @BindView(R.id.tv_allCoinNumber)
    TextView tvAllCoinNumber;
    @BindView(R.id.tv_available)
    TextView tvAvailable;
    @BindView(R.id.tv_available_unit)
    TextView tvAvailableUnit;
    @BindView(R.id.iv_iconScan)
    RelativeLayout ivIconScan;
    @BindView(R.id.iv_iconAddress)
    RelativeLayout ivIconAddress;
    @BindView(R.id.ed_address)
    EditText edAddress;
    @BindView(R.id.ed_Number)
    EditText edNumber;
    @BindView(R.id.btn_withdraw)
    Button btnWithdraw;
    @BindView(R.id.v_lienTransfer)
    View vLienTransfer;
    @BindView(R.id.tv_kycVerify)
    TextView tvKycVerify;

    @BindView(R.id.ed_transferMsg)
    EditText edTransferMsg;
    @BindView(R.id.tv_msg_title)
    TextView tvMsgTitle;
    @BindView(R.id.sl_scroll)
    ScrollView slScroll;
    @BindView(R.id.rl_layout_msg)
    RelativeLayout rlLayoutMsg;
    @BindView(R.id.v_lienCenter)
    View vLienCenter;
    @BindView(R.id.loading)
    View loading;
    @BindView(R.id.view_network_error)
    View viewNetworkError;

    /**
     * Chooses the target of the next scan: true fills the address with request code 1, false fills
     * the transfer message with request code 291. It is kept as a field so the re-run of openScan
     * after a permission grant goes to the same target.
     */
    private boolean scanForAddress;
    private static final String [] cameraPermissions = { Manifest.permission.CAMERA };
    /**
     * Card number from the launching intent, sent to the transfer search and passed on to the
     * verification screen.
     */
    private String cardNumber;
    /**
     * Balance from the last transfer search; the amount watcher and the all-coins shortcut read
     * it.
     */
    private double balance;
    /**
     * Conversion rate from coin to legal currency, multiplied by the typed amount to show its
     * legal value.
     */
    private double rate;
    /**
     * Fee loaded from the server. It is applied only while isXwallet is not 1, and every reload
     * overwrites it.
     */
    private double feeRate;
    /**
     * Smallest amount allowed by the server. The withdraw check uses whichever of this and the fee
     * is larger.
     */
    private double minLimit;
    /**
     * Coin unit from the intent, sent to the server calls; currencyUnit below is the unit text
     * returned by the server and shown on screen.
     */
    private String unit;
    private String currencyUnit;
    /**
     * Starts empty so amount labels built before the first load have no legal-unit suffix.
     */
    private String legalUnit = "";
    /**
     * -1 until loaded, and it matches no case in the KYC click switch, so the link does nothing
     * before the first load.
     */
    private int kycState = -1;
    private HintPopup popup;
    /**
     * Stays false until the user edits the address or message. Until then, an unrecognised address
     * classification resets the net amount to zero.
     */
    private boolean textEdited = false;
    /**
     * -1 until queryAddress succeeds. Values other than 1 are treated like an external address, so
     * the loaded fee applies.
     */
    private int isXwallet = -1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_postscript_withdraw;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        // Both extras are read before any request, because loadTransferInfo sends them unchanged.
        unit = getIntent().getStringExtra("unit");
        cardNumber = getIntent().getStringExtra("cardNum");

        tvMsgTitle.setVisibility(View.VISIBLE);
        rlLayoutMsg.setVisibility(View.VISIBLE);
        vLienCenter.setVisibility(View.GONE);

        ivIconAddress.setVisibility(View.GONE);
        vLienTransfer.setVisibility(View.VISIBLE);
        popup = new HintPopup(context);
        setTitle(getString(R.string.postscript_withdraw_title));
        String hint = getResources().getString(R.string.postscript_withdraw_text);

        edNumber.setHint(hint);
        edAddress.setFilters(new InputFilter[]{new AddressInputFilter()});
        // Watches only the amount field, recomputing the net amount and legal value on every
        // change.
        edNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            // Net amount is the typed amount minus the fee, shown only once it reaches the larger
            // of fee and minimum limit.
            @Override
            public void afterTextChanged(Editable editable) {
                String address = edAddress.getText().toString();
                String number = edNumber.getText().toString();
                String availableAmount = tvAvailable.getText().toString();
                // Commas are stripped so grouped numbers like 1,250.5 parse; unparsable text
                // becomes 0 and falls into the zero branch below.
                String numberPlain = number.replaceAll(",", "");
                String availablePlain = availableAmount.replaceAll(",", "");
                double withDrawNum = DoubleParser.parseDoubleOrDefault(numberPlain, 0.0d);
                double availableAmountNum = DoubleParser.parseDoubleOrDefault(availablePlain, 0.0d);
                if (!TextUtils.isEmpty(number) && withDrawNum > 0) {
                    // value of the amount in the legal currency
                    BigDecimal bigDecimalNumber = DecimalCalculator.multiply3(String.valueOf(withDrawNum)
                            , String.valueOf(rate));
                    // This writes a local, not the field, so the loaded fee is kept for a later
                    // external address.
                    double feeRate = isXwallet == 1 ? 0 : PostscriptWithdrawActivity.this.feeRate;
                    // Compares against the loaded balance field, not the text of tvAvailable; an
                    // amount above the balance shows zero for both figures.
                    if (DecimalCalculator.isGreaterThan(Double.toString(withDrawNum),Double.toString(balance))) {
                        tvWithdrawCurrency.setText("\u2248" + "0.0" + " " + legalUnit);
                        tvAccountAmountUnit.setText("0.0" + " " + currencyUnit);
                    } else {
                        // With feeRate 0.002 and minLimit 0.001 the threshold is the fee, so
                        // typing 0.0015 shows 0.0; typing 0.5 shows 0.498 as the net amount.
                        if (minLimit < feeRate) {
                            if (DecimalCalculator.isGreaterOrEqual(Double.toString(withDrawNum),Double.toString(feeRate))) {
                                tvAccountAmountUnit.setText(AmountFormatter.formatEightDigits(withDrawNum - feeRate) + " " + currencyUnit);
                            } else {
                                tvAccountAmountUnit.setText("0.0" + " " + currencyUnit);
                            }
                        } else {
                            // With feeRate 0.0005 and minLimit 0.01, typing 0.01 passes and shows
                            // a net 0.0095, while 0.005 shows 0.0.
                            if (DecimalCalculator.isGreaterOrEqual(Double.toString(withDrawNum),Double.toString(minLimit))) {
                                tvAccountAmountUnit.setText(AmountFormatter.formatEightDigits(withDrawNum - feeRate) + " " + currencyUnit);
                            } else {
                                tvAccountAmountUnit.setText("0.0" + " " + currencyUnit);
                            }
                        }

                        // The legal value uses bigDecimalNumber, amount times rate, so 0.5 at rate
                        // 20000 shows about 10000 in legalUnit.
                        tvWithdrawCurrency.setText("\u2248" + AmountFormatter.formatTwoDigits(bigDecimalNumber.doubleValue()) + " " + legalUnit);
                    }
                } else {
                    tvWithdrawCurrency.setText("\u2248" + "0.0" + " " + legalUnit);
                    tvAccountAmountUnit.setText("0.0" + " " + currencyUnit);
                }
                // The button depends only on both fields being non-empty; the limit checks happen
                // later in submitWithdraw.
                if (!TextUtils.isEmpty(address) && !TextUtils.isEmpty(number)) {
                    setWithdrawEnabled(true);
                } else {
                    setWithdrawEnabled(false);
                }

            }
        });
        // The activity itself watches the address and message fields, because either one changes
        // how queryAddress classifies the destination.
        edAddress.addTextChangedListener(this);
        edTransferMsg.addTextChangedListener(this);
        SpannableString provinceCityCountryString = new SpannableString(getString(R.string.receiving_address));
        // The second argument makes the size 16 in density-independent units, applied across the
        // whole hint text.
        AbsoluteSizeSpan provinceCityCountryAbsoluteSizeSpan = new AbsoluteSizeSpan(16, true);
        provinceCityCountryString.setSpan(provinceCityCountryAbsoluteSizeSpan, 0, provinceCityCountryString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        SpannedString provinceCityCountrySpanned = new SpannedString(provinceCityCountryString);
        edAddress.setHint(provinceCityCountrySpanned);

        // Only a positive network type counts as connected; otherwise the error view is shown and
        // nothing is requested until the user taps it.
        if (NetworkUtils.getNetworkType(this) > 0) {
            loading.setVisibility(View.VISIBLE);
            viewNetworkError.setVisibility(View.GONE);
            slScroll.setVisibility(View.GONE);
            loadTransferInfo(false);
        } else {
            loading.setVisibility(View.GONE);
            viewNetworkError.setVisibility(View.VISIBLE);
            slScroll.setVisibility(View.GONE);
        }

        // Tapping the error view retries the first load with the full-screen loading view instead
        // of a dialog.
        viewNetworkError.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                loading.setVisibility(View.VISIBLE);
                viewNetworkError.setVisibility(View.GONE);
                slScroll.setVisibility(View.GONE);
                loadTransferInfo(false);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Each request code is paired with the result code its screen returns. Other result codes,
        // such as a cancelled scan, leave the fields unchanged.
        switch (requestCode) {
            case 1:// 扫描返回地址信息
                if (resultCode == 161) {
                    String result = intent.getExtras().getString("qr_scan_result");
                    edAddress.setText(result);
                    // Moves the cursor to the end of the inserted text. Setting the text also
                    // fires the activity watcher and re-queries the address.
                    edAddress.setSelection(result.length());
                }
                break;
            case 6530: // 通讯录
                if (resultCode == 37512) {
                    String address = intent.getStringExtra("Address");
                    edAddress.setText(address);
                    edAddress.setSelection(address.length());
                }
                break;
            case 291: // 扫码后的结果
                if (resultCode == 161) {
                    Bundle bundle = intent.getExtras();
                    String result = bundle.getString("qr_scan_result");
                    // A scan started with request code 291 fills the transfer message, not the
                    // address.
                    edTransferMsg.setText(result);
                    edTransferMsg.setSelection(edTransferMsg.getText().length());
                }
                break;
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Returning to this screen refreshes balance, fees and limits, using a dialog so the
        // visible form stays on screen.
        loadTransferInfo(true);
    }

    /**
     * Click handler for the form's controls, dispatched by view id.
     */
    public void onViewClicked(View view) {
        Intent addressListIntent;
        switch (view.getId()) {
            case R.id.btn_withdraw:
                // Ignores a second tap on the button within 500 ms, so one tap starts a single
                // server verification.
                if (FastClickUtils.isFastDoubleClick(R.id.btn_withdraw, 500L)) {
                    return;
                }
                submitWithdraw();
                break;
            case R.id.iv_icon_address: // address book
                String address = edAddress.getText().toString();
                addressListIntent = new Intent(this, AddressListActivity.class);
                addressListIntent.putExtra("currencyUnit", currencyUnit);
                addressListIntent.putExtra("address", address);
                // The result comes back through onActivityResult under code 6530 and fills the
                // address.
                startActivityIfNeeded(addressListIntent, 6530);
                break;
            case R.id.iv_icon_scan:
                // The flag is set before openScan because the permission path may run openScan
                // again later.
                scanForAddress = true;
                openScan();
                break;
            case R.id.iv_scan_msg: // scan for the transfer message
                scanForAddress = false;
                openScan();
                break;
            case R.id.ll_withdraw_instructions: // withdrawal instructions
                WebViewLauncher.openWebView(this, "https://support.example/hc/en-us/articles/360021994471", " ");
                break;
            case R.id.tv_all_coin_number:
                // Fills the amount with the whole loaded balance. The amount watcher then shows
                // the net after fee.
                if (!TextUtils.isEmpty(AmountFormatter.formatEightDigits(balance))) {
                    edNumber.setText(AmountFormatter.formatEightDigits(balance));
                    edNumber.setSelection(AmountFormatter.formatEightDigits(balance).length());
                }
                break;
            case R.id.tv_kyc_verify:
                // Only states 0, 2, 3 and 4 open a screen; state 1 hides the link in
                // loadTransferInfo, and -1 does nothing.
                switch (kycState) {
                    case 0:
                        startActivity(new Intent(context, KycAuditingActivity.class));
                        break;
                    case 2:
                        startActivity(new Intent(context, KycValidateFail.class));
                        break;
                    case 3:
                    case 4:
                        // States 3 and 4 open a bundled local page in WebActivity, with the
                        // display settings passed as JSON.
                        WebViewBean webViewBean = new WebViewBean();
                        Intent intent = new Intent(context, WebActivity.class);
                        webViewBean.setTitle(" ");
                        webViewBean.setOpacity(0.0f);
                        webViewBean.setBlackBackIcon(true);
                        intent.putExtra("key_url", "file:///android_asset/mining/kycProcedure.html");
                        intent.putExtra("key_data", new Gson().toJson(webViewBean));
                        startActivity(intent);
                        break;
                }
                break;
            case R.id.tv_service_charge:
                showPopup();
                break;
            default:
                break;
        }
    }

    /**
     * 打开扫描
     */
    @AfterPermissionGranted(123)
    public void openScan() {
        if (hasCameraPermission()) {
            if (CameraUtils.isCameraAvailable()) {
                Intent openCameraIntent = new Intent(context, WalletScanActivity.class);
                openCameraIntent.putExtra("isWallet"
                        , true);
                // The address scan needs no label, while the message scan passes a label for the
                // scanner screen.
                if (scanForAddress) {
                    startActivityForResult(openCameraIntent, 1);
                } else {
                    openCameraIntent.putExtra("Label", getString(R.string.postscript_withdraw_text_2));
                    startActivityForResult(openCameraIntent, 291);
                }
            } else {
                Toast.makeText(context, getString(R.string.xem_verify_address_toast_4), Toast.LENGTH_SHORT).show();
            }

        } else {
            // Without the camera permission, an explanation dialog comes first. Only its positive
            // button starts the system request; the negative button does nothing.
            final AlertDialogBuilder alertDialogBuilder = new AlertDialogBuilder(this);
            alertDialogBuilder.setTitleMessage(getString(R.string.xem_verify_address_title_2), getString(R.string.xem_verify_address_title));
            alertDialogBuilder.showWithButtons(new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    String rationale = String.format(getResources().getString(R.string.xem_verify_address_text_2),
                            getResources().getString(R.string.xem_verify_address_text));
                    // Uses the same request code 123 as the annotation on openScan, so a grant
                    // re-runs the scan.
                    EasyPermissions.requestPermissions(
                            new PermissionRequest.Builder(PostscriptWithdrawActivity.this, 123, cameraPermissions)
                                    .setNegativeButtonText(R.string.cancel)
                                    .setPositiveButtonText(R.string.ok)
                                    .setRationale(rationale).build());
                }
            }, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int which) {

                }
            });
        }
    }

    private boolean hasCameraPermission() {
        return EasyPermissions.hasPermissions(this, Manifest.permission.CAMERA);
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        DebugLogger.logWarn("onPermissionsDenied:" + requestCode + ":" + perms.size());
        // When the permission was refused for good, the user is sent to the app settings dialog,
        // since asking again would show nothing.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            new AppSettingsDialog.Builder(this)
                    .setPositiveButton(getString(R.string.ok))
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
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding the result lets EasyPermissions call the granted or denied callbacks and the
        // annotated openScan.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    private void showPopup() {
        if (popup != null) {
            // Anchors the fee hint popup below the service charge label.
            popup.showAsDropDown(tvServiceCharge, 17, 6, 0);
        }
    }

    /**
     * Validates the form and, if it passes, asks the server to verify the address and message
     * before moving to the verification screen.
     */
    private void submitWithdraw() {
        String address = edAddress.getText().toString();
        String collectionAmount = tvAccountAmount.getText().toString();
        String tipRateUnit = tvServiceCharge.getText().toString();
        String withDrawNum = edNumber.getText().toString();
        String availableAmount = tvAvailable.getText().toString();
        String withDrawPlain = withDrawNum.replaceAll(",", "");
        String availablePlain = availableAmount.replaceAll(",", "");
        double withDrawValue = DoubleParser.parseDoubleOrDefault(withDrawPlain, 0.0d);
        double availableValue = DoubleParser.parseDoubleOrDefault(availablePlain, 0.0d);

        // Any empty required value stops the submit silently; only amount and limit problems show
        // a toast.
        if (TextUtils.isEmpty(address)) {
            return;
        }
        if (TextUtils.isEmpty(currencyUnit)) {
            return;
        }
        if (TextUtils.isEmpty(collectionAmount)) {
            return;
        }
        if (TextUtils.isEmpty(tipRateUnit)) {
            return;
        }
        if (TextUtils.isEmpty(availableAmount)) {
            return;
        }
        // Zero, negative or unparsable amounts get the same toast, quoting minLimit.
        if (withDrawValue <= 0) {
            showToast(getString(R.string.postscript_withdraw_toast_2) + " " + minLimit + currencyUnit);
            return;
        }
        double feeRate = isXwallet == 1 ? 0 : this.feeRate;
        // For an internal address the fee is 0, so only the minimum limit applies and an amount
        // equal to it is accepted; 0.001 passes when minLimit is 0.001.
        if (isXwallet == 1) {
            if (minLimit < feeRate) {
                if (withDrawValue < feeRate) {
                    showToast(getString(R.string.postscript_withdraw_toast_2) + " " + feeRate + currencyUnit);
                    return;
                }
            } else {
                if (withDrawValue < minLimit) {
                    showToast(getString(R.string.postscript_withdraw_toast_2) + " " + minLimit + currencyUnit);
                    return;
                }
            }
        } else {
            // For any other address the check is strict while a fee is charged. With feeRate
            // 0.0005 and minLimit 0.001, exactly 0.001 is refused and 0.0011 passes.
            if (minLimit < feeRate) {
                if (withDrawValue <= feeRate) {
                    showToast(getString(R.string.postscript_withdraw_toast_2) + " " + feeRate + currencyUnit);
                    return;
                }
            } else {
                // With no fee, an amount equal to the minimum limit is accepted, as for an
                // internal address.
                if (feeRate <= 0) {
                    if (withDrawValue < minLimit) {
                        showToast(getString(R.string.postscript_withdraw_toast_2) + " " + minLimit + currencyUnit);
                        return;
                    }
                } else {
                    if (withDrawValue <= minLimit) {
                        showToast(getString(R.string.postscript_withdraw_toast_2) + " " + minLimit + currencyUnit);
                        return;
                    }
                }
            }
        }
        // Checks against the displayed available amount after the limits, so the limit toast takes
        // priority.
        if (DecimalCalculator.isGreaterThan(Double.toString(withDrawValue),Double.toString(availableValue))) {
            showToast(getString(R.string.postscript_withdraw_toast) + AmountFormatter.formatEightDigits(availableValue)  + currencyUnit);
            return;
        }
        // The loading dialog is dismissed in both callbacks, so every outcome of the request
        // closes it.
        DialogUtils.showLoadingDialog(this);
        WithdrawApi.verifyAddressWithMessage(unit, address, edTransferMsg.getText().toString(),
                new ErrorHandlingCallback<ApiResponse<Boolean>>(context) {
                    @Override
                    public void onError(int code, String message) {
                        super.onError(code, message);
                        DialogUtils.dismissCurrentDialog();
                        ErrorConfig.setResultInfo(code);
                    }

                    @Override
                    public void onSuccess(ApiResponse<Boolean> result) {
                        DialogUtils.dismissCurrentDialog();
                        // A false result closes the dialog and does nothing else, leaving the form
                        // as it was.
                        if (result.data) {
                            // The fee is worked out again when the response arrives, so it follows
                            // the address classification at that moment.
                            double feeRate = isXwallet == 1 ? 0 : PostscriptWithdrawActivity.this.feeRate;
                            DebugLogger.logError("feeRate == " + feeRate);
                            // Registers this activity with the shared stack manager before the
                            // verification screen starts.
                            ActivityStackManager.getInstance().addToActivityStack(PostscriptWithdrawActivity.this);
                            Intent intent = new Intent(PostscriptWithdrawActivity.this.context, WithdrawVerificationActivity1.class);
                            intent.putExtra("cardNum", cardNumber);
                            intent.putExtra("address", address);
                            intent.putExtra("unit", currencyUnit);
                            // The extra named balance carries the withdrawal amount, the same
                            // value as coinNum but as a double rather than a string.
                            intent.putExtra("balance", withDrawValue);
                            intent.putExtra("tipRate", feeRate);
                            intent.putExtra("coinNum", withDrawValue + "");
                            intent.putExtra("minWithDraw", minLimit);
                            intent.putExtra("remarks", edTransferMsg.getText().toString());
                            PostscriptWithdrawActivity.this.startActivity(intent);
                        }
                    }
                });
    }

    /**
     * Asks the server whether the address, with the current message, is internal, stores the
     * answer in isXwallet, and updates the fee and net labels.
     */
    private void queryAddress(String address) {
        // The message is read at call time, so each edit to it sends a new query with the new
        // text.
        WithdrawApi.scanChainAddress(address, unit, edTransferMsg.getText().toString(), new ErrorHandlingCallback<ApiResponse<AddressBean>>(context) {
            @Override
            public void onError(int code, String message) {
                super.onError(code, message);
                ErrorConfig.setResultInfo(code);
            }

            @Override
            public void onSuccess(ApiResponse<AddressBean> stringApiResponse) {
                AddressBean response = stringApiResponse.data;
                isXwallet = response.getIsXwallet();
                String withDrawNum = edNumber.getText().toString();
                String withDrawPlain = "";
                withDrawPlain = withDrawNum.replaceAll(",", "");
                // The float literal widens to 0.0, which stays when the amount field is empty.
                double withDrawValue = 0f;
                if (!TextUtils.isEmpty(withDrawNum)) {
                    withDrawValue = DoubleParser.parseDoubleOrDefault(withDrawPlain, 0.0d);
                }
                if (isXwallet == 1) {//自搞地址
                    // An internal address is shown with no fee, so the net amount equals the typed
                    // amount.
                    tvTipRateUnit.setText("0.00");
                    if (!TextUtils.isEmpty(withDrawNum)) {
                        tvAccountAmountUnit.setText(AmountFormatter.formatEightDigits(withDrawValue) + " " + currencyUnit);
                    }
                } else if (isXwallet == 0) {//外围地址
                    tvTipRateUnit.setText(AmountFormatter.formatEightDigits(feeRate) + " " + currencyUnit);
                    if (!TextUtils.isEmpty(withDrawNum)) {
                        // This is floored at zero, so an amount below the fee shows a zero net
                        // figure.
                        tvAccountAmountUnit.setText(AmountFormatter.formatEightDigits(Math.max(0d, withDrawValue - feeRate)) + " " + currencyUnit);
                    }
                } else if (!textEdited) {
                    // For any other classification the net is reset only before the first edit, so
                    // later edits keep what the amount watcher showed.
                    tvAccountAmountUnit.setText("0.00000000" + " " + currencyUnit);
                }
            }
        });
    }

    /**
     * isReload picks the loading style: a dialog over the form when true, the full-screen loading
     * and error views when false.
     */
    private void loadTransferInfo(boolean isReload) {
        // The address is captured before the request, so the queryAddress call at its end uses
        // this value, not text typed while waiting.
        String address = edAddress.getText().toString();
        if (isReload) {
            DialogUtils.showLoadingDialog(this);
        }
        WithdrawApi.searchTransfer(cardNumber, unit, new ErrorHandlingCallback<ApiResponse<TransferSearchBean>>(context) {
            @Override
            public void onError(int code, String message) {
                super.onError(code, message);
                ErrorConfig.setResultInfo(code);
                // A failed reload keeps the current form visible; a failed first load shows the
                // retry view instead.
                if (isReload) {
                    DialogUtils.dismissCurrentDialog();
                } else {
                    loading.setVisibility(View.GONE);
                    viewNetworkError.setVisibility(View.VISIBLE);
                    slScroll.setVisibility(View.GONE);
                }
            }

            @Override
            public void onSuccess(ApiResponse<TransferSearchBean> stringApiResponse) {
                if (isReload) {
                    DialogUtils.dismissCurrentDialog();
                } else {
                    loading.setVisibility(View.GONE);
                    viewNetworkError.setVisibility(View.GONE);
                    slScroll.setVisibility(View.VISIBLE);
                }
                TransferSearchBean response = stringApiResponse.data;
                // Every reload overwrites these fields.
                balance = response.getBalance();
                rate = response.getRate();
                feeRate = response.getFeeRate();
                legalUnit = response.getLegalUnit();
                minLimit = response.getMinLimit();
                currencyUnit = response.getCurrencyUnit();
                kycState = response.getKycState();
                // Only state 1 hides the KYC link; 0, 2, 3 and 4 show it, and other values leave
                // its visibility unchanged.
                switch (kycState) {
                    case 0:
                        tvKycVerify.setClickable(true);
                        tvKycVerify.setVisibility(View.VISIBLE);
                        break;
                    case 1:
                        tvKycVerify.setClickable(false);
                        tvKycVerify.setVisibility(View.GONE);
                        break;
                    case 2:
                        tvKycVerify.setClickable(true);
                        tvKycVerify.setVisibility(View.VISIBLE);
                        break;
                    case 3:
                        tvKycVerify.setClickable(true);
                        tvKycVerify.setVisibility(View.VISIBLE);
                        break;
                    case 4:
                        tvKycVerify.setClickable(true);
                        tvKycVerify.setVisibility(View.VISIBLE);
                        break;
                }
                // Shows the day limit and user quota as a pair, day limit first, followed by a
                // fixed unit suffix.
                String dayLimit = AmountFormatter.formatEightDigits(response.getDayLimit());
                String userQuota = String.valueOf(response.getUserQuota());
                tvWithdrawalLimit.setText(dayLimit + "/" + userQuota + " BTC");
                tvAvailable.setText(AmountFormatter.formatEightDigits(balance));
                tvAvailableUnit.setText(currencyUnit);
                // Shows the loaded fee first; queryAddress then replaces it with 0.00 if the
                // address turns out to be internal.
                tvTipRateUnit.setText(AmountFormatter.formatEightDigits(feeRate) + " " + currencyUnit);
                // 一切请求完毕后在调用
                queryAddress(address);

            }
        });

    }

    /**
     * Single place that switches the withdraw button on and off, used by both text watchers.
     */
    private void setWithdrawEnabled(boolean isEnabled) {
        if (isEnabled) {
            btnWithdraw.setEnabled(true);
        } else {
            btnWithdraw.setEnabled(false);
        }

    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

    }

    /**
     * Shared by the address and message fields: it updates the button, marks the form as edited,
     * and re-queries the address on every change.
     */
    @Override
    public void afterTextChanged(Editable editable) {
        String address = edAddress.getText().toString();
        String number = edNumber.getText().toString();
        if (!TextUtils.isEmpty(address) && !TextUtils.isEmpty(number)) {
            setWithdrawEnabled(true);
        } else {
            setWithdrawEnabled(false);
        }
        textEdited = true;
        // The query is sent on every keystroke. Its answer also decides the fee used by the amount
        // watcher and by submitWithdraw.
        queryAddress(address);
    }
}
