/*
 * Runs the screen for withdrawing a coin balance to an address. loadTransferInfo fetches the
 * balance, fixed fee, minimum, fiat rate, unit and message settings from the server, and every
 * later calculation reads those fields. Edits to the amount recompute the fiat estimate and the
 * amount received. Edits to the address or message ask the server to classify the address through
 * checkAddress, and the isXwallet value it sets removes the fee for own-wallet addresses. The
 * withdraw button validates the amount locally, verifies the address remotely, and then hands the
 * values to WithdrawVerificationActivity1; QR scans and the internal-transfer picker fill the
 * address and message fields.
 */
package com.ralvovel.xwallet.ui.my;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannedString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.ralrator.mewconnect.R;
import com.ralvovel.xwallet.api.ErrorHandlingCallback;
import com.ralvovel.xwallet.api.WithdrawApi;
import com.ralvovel.xwallet.base.BaseAppCompatActivity;
import com.ralvovel.xwallet.bean.AddressBean;
import com.ralvovel.xwallet.bean.SearchUnitRemarksBean;
import com.ralvovel.xwallet.bean.TransferSearchBean;
import com.ralvovel.xwallet.config.ErrorConfig;
import com.ralvovel.xwallet.ui.wallet.WalletScanActivity;
import com.ralvovel.xwallet.ui.webview.WebViewLauncher;
import com.ralvovel.xwallet.utils.ActivityStackManager;
import com.ralvovel.xwallet.utils.AddressInputFilter;
import com.ralvovel.xwallet.utils.AmountFormatter;
import com.ralvovel.xwallet.utils.AppPreferences;
import com.ralvovel.xwallet.utils.CameraUtils;
import com.ralvovel.xwallet.utils.DebugLogger;
import com.ralvovel.xwallet.utils.DecimalCalculator;
import com.ralvovel.xwallet.utils.DecimalInputFilter;
import com.ralvovel.xwallet.utils.DialogUtils;
import com.ralvovel.xwallet.utils.DoubleParser;
import com.ralvovel.xwallet.utils.FastClickUtils;
import com.ralvovel.xwallet.utils.MoneyUtils;
import com.ralvovel.xwallet.utils.NetworkUtils;
import com.ralvovel.xwallet.utils.PopupUtils;
import com.ralvovel.xwallet.view.AlertDialogBuilder;
import com.ralvovel.xwallet.view.dialogutils.HintPopup;
import com.ralvovel.xwallet.view.dialogutils.MessageDialog;

import network.http.client.core.result.ApiResponse;

import java.math.BigDecimal;
import java.util.List;

import butterknife.BindView;
import butterknife.OnClick;
import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;
import pub.devrel.easypermissions.PermissionRequest;

/**
 * Acts as the TextWatcher for the address and message fields only, and the amount field has its
 * own anonymous watcher. The EasyPermissions callbacks let openScan run again after the camera
 * permission is granted.
 */
public class WithdrawActivity extends BaseAppCompatActivity implements
        EasyPermissions.PermissionCallbacks, EasyPermissions.RationaleCallbacks, TextWatcher {

    @BindView(R.id.tv_withdraw_currency)
    TextView tvWithdrawCurrency;
    @BindView(R.id.edit_number)
    EditText edNumber;
    @BindView(R.id.tvw_tip_rate)
    TextView tvServiceCharge;
    @BindView(R.id.tv_available)
    TextView tvAvailable;
    @BindView(R.id.tv_available_unit)
    TextView tvAvailableUnit;
    @BindView(R.id.edit_address)
    EditText edAddress;
    @BindView(R.id.edit_transfer_msg)
    EditText edTransferMsg;
    @BindView(R.id.btn_withdraw)
    Button btnWithdraw;
    @BindView(R.id.tv_account_amount)
    TextView tvAccountAmount;
    @BindView(R.id.tv_tip_rate_unit)
    TextView tvTipRateUnit;
    @BindView(R.id.tv_account_amount_unit)
    TextView tvAccountAmountUnit;
    @BindView(R.id.tv_all_coin_number)
    TextView tvAllCoinNumber;
    @BindView(R.id.ivIcon_address)
    RelativeLayout ivIconAddress;
    @BindView(R.id.v_line_transfer)
    View vLienTransfer;
    @BindView(R.id.v_loading)
    View loading;
    @BindView(R.id.v_net_error)
    View viewNetworkError;
    @BindView(R.id.sl_scroll)
    ScrollView slScroll;
    @BindView(R.id.rl_layout_msg)
    RelativeLayout rlLayoutMsg;
    @BindView(R.id.tvw_kyc_verify)
    TextView tvKycVerify;
    @BindView(R.id.v_line_center)
    View vLienCenter;
    @BindView(R.id.tv_withdrawal_limit)
    TextView tvWithdrawalLimit;
    @BindView(R.id.tv_msg_title)
    TextView tvMsgTitle;
    @BindView(R.id.ivIcon_transfer)
    ImageView ivTransferIcon;
    @BindView(R.id.ivIcon_scan)
    RelativeLayout ivIconScan;

    private static final int RC_CAMERA_PERM = 123;
    /**
     * A scan started while isWalletScan is true returns under this code and fills the address
     * field.
     */
    private static final int SCAN_ADDRESS_REQUEST_CODE = 1;
    /**
     * A scan started while isWalletScan is false returns under this code and fills the transfer
     * message field, not the address field.
     */
    private static final int SCAN_TRANSFER_REQUEST_CODE = 291;
    /**
     * The reply from InternalTransferActivity comes back under this code and carries an address
     * and an optional message.
     */
    private static final int TRANSFER_ADDRESS_REQUEST_CODE = 6530;


    private static final String[] camerPermissions = {
            Manifest.permission.CAMERA
    };

    /**
     * Read from the launching intent and passed unchanged to searchTransfer,
     * InternalTransferActivity and the verification screen.
     */
    private String cardNum;
    /**
     * Holds the server balance after loadTransferInfo and stays 0.0 until then, so the all-coin
     * shortcut and the balance check see zero before the first load.
     */
    private double balance;
    /**
     * Multiplier from the coin amount to legalUnit for the approximate fiat text; for example, an
     * amount of 0.5 at a rate of 20000 shows ≈10000.00.
     */
    private double rate;
    /**
     * A fixed fee in coin units that is subtracted from the amount rather than applied as a
     * percentage, so an amount of 0.5 with a fee of 0.001 leaves 0.499 received. It is treated as
     * zero wherever isXwallet is 1.
     */
    private double feeRate;
    private String legalUnit = "";
    private String unit;
    /**
     * The server minimum. Whether it or the fee bounds the amount depends on which of the two is
     * larger.
     */
    private double minLimit;
    private String currencyUnit;
    /**
     * Set to true before each checkAddress call that comes from a text edit. In the code here it
     * only decides whether the not-an-address branch of checkAddress clears the received amount,
     * and nothing here sets it back to false.
     */
    private boolean amountChanged = false;
    private int chainType;
    /**
     * Starts at -1 until a checkAddress reply arrives. A value of 1 drops the fee to zero, 0 keeps
     * the server fee, and any other value is handled by the last branch of checkAddress.
     */
    private int isXwallet = -1;
    /**
     * Chooses the request code and extras in openScan and therefore which field the scan result
     * fills.
     */
    private boolean isWalletScan;


    private int kycState;

    /**
     * Created in initView. Until then showServiceChargeTip does nothing.
     */
    private HintPopup tipPopup;

    /**
     * check if application has camera permission
     */
    private boolean hasCameraPermission() {
        return EasyPermissions.hasPermissions(this, camerPermissions);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_withdraw;
    }

    @Override
    protected void initData() {

    }

    /**
     * Anchors the popup below the fee text view. The width must be passed through setStartMargin
     * first, as both callers do.
     */
    private void showServiceChargeTip() {
        if (tipPopup != null) {
            tipPopup.showAsDropDown(tvServiceCharge, 17, 6, 0);
        }
    }

    /**
     * Reads the form, rejects bad input locally and then asks the server to verify the address
     * together with the message. Only a true reply opens the first verification step. The amount
     * and balance are parsed from their 8-decimal plain strings, so both sides are compared at the
     * same precision.
     */
    private void withdraw() {
        final String addressNum = edAddress.getText().toString();
        String address_number = tvAccountAmount.getText().toString();
        String tipRate = tvServiceCharge.getText().toString();
        String amount = edNumber.getText().toString();
        amount = AmountFormatter.toPlainString8String(amount);
        final String balanceAmount = AmountFormatter.toPlainString8(balance);
        // An amount that cannot be parsed falls back to the 0.0 default and is then rejected by
        // the amountD <= 0 check below with a toast.
        final double amountD = DoubleParser.parseDoubleOrDefault(amount, 0.0);
        double balanceD = DoubleParser.parseDoubleOrDefault(balanceAmount, 0.0);

        // These guards return without any message. currencyUnit stays null until loadTransferInfo
        // succeeds, so tapping withdraw before the first load does nothing.
        if (TextUtils.isEmpty(addressNum)) {
            return;
        }

        if (TextUtils.isEmpty(currencyUnit)) {
            return;
        }

        if (TextUtils.isEmpty(address_number)) {
            return;
        }

        if (TextUtils.isEmpty(tipRate)) {
            return;
        }

        if (TextUtils.isEmpty(balanceAmount)) {
            return;
        }


        // Only a zero or negative amount gets a toast. The empty-field guards above return
        // silently.
        if (amountD <= 0) {
            showToast(getString(R.string.input_withdrawal_quantity));
            return;
        }

        // A local copy is used, so the loaded feeRate field keeps the server's fee for a later
        // address that is not an own-wallet one.
        double feeRate = isXwallet == 1 ? 0 : this.feeRate;
        // With isXwallet at 1 the local fee is 0, so this check cannot reject the positive amount
        // that has already passed the check above. Only the balance check can still stop an
        // own-wallet withdrawal.
        if (isXwallet == 1) {
            if (minLimit < feeRate && amountD < feeRate) {
                showToast(getString(R.string.please_enter_a_quota) + " " + AmountFormatter.toPlainString8(feeRate) + " " + currencyUnit);
                return;
            }
        } else {
            // When the fee exceeds the minimum, the amount must be strictly above the fee so
            // something is left after the deduction. For example, with a fee of 0.001 and a
            // minimum of 0.0005, an amount of 0.001 is rejected and the toast quotes 0.001.
            if (minLimit < feeRate) {
                if (amountD <= feeRate) {
                    showToast(getString(R.string.please_enter_a_quota) + " " + AmountFormatter.toPlainString8(feeRate) + " " + currencyUnit);
                    return;
                }
            } else {
                // When the minimum is at least the fee, the minimum is the bound and an amount
                // equal to it passes. For example, with a minimum of 0.002, an amount of 0.0015 is
                // rejected and the toast quotes 0.002.
                if (feeRate <= 0) {
                    if (amountD < minLimit) {
                        showToast(getString(R.string.please_enter_a_quota) + " " + AmountFormatter.toPlainString8(minLimit) + " " + currencyUnit);
                        return;
                    }
                } else {
                    if (amountD < minLimit) {
                        showToast(getString(R.string.please_enter_a_quota) + " " + AmountFormatter.toPlainString8(minLimit) + " " + currencyUnit);
                        return;
                    }
                }

            }
        }
        // The amount is compared as decimal strings against the rounded balance, so an amount
        // equal to the balance is accepted.
        if (DecimalCalculator.isGreaterThan(Double.toString(amountD), Double.toString(balanceD))) {
            showToast(getString(R.string.balance_is_insufficient) + AmountFormatter.formatEightDigits(balanceD) + currencyUnit);
            return;
        }
        // Both callbacks dismiss this dialog, so it closes whether verification succeeds or fails.
        DialogUtils.showLoadingDialog(this);
        WithdrawApi.verifyAddressWithMessage(unit, addressNum, edTransferMsg.getText().toString(),
                new ErrorHandlingCallback<ApiResponse<Boolean>>(context) {
                    @Override
                    public void onError(int code, String msg) {
                        super.onError(code, msg);
                        DialogUtils.dismissCurrentDialog();
                        ErrorConfig.setResultInfo(code);
                    }

                    @Override
                    public void onSuccess(ApiResponse<Boolean> res) {
                        DialogUtils.dismissCurrentDialog();
                        // A false reply only closes the dialog and leaves the user on the form
                        // without a message from this callback.
                        boolean suc = res.data;
                        if (suc) {
                            // The fee is derived again from isXwallet when the reply arrives, so a
                            // checkAddress answer that landed while verification was running is
                            // picked up here.
                            double feeRate = isXwallet == 1 ? 0 : WithdrawActivity.this.feeRate;
                            DebugLogger.logInfo("feeRate == " + feeRate);
                            ActivityStackManager.getInstance().addToActivityStack(WithdrawActivity.this);
                            Intent StepOneintent = new Intent(context, WithdrawVerificationActivity1.class);
                            StepOneintent.putExtra("cardNum", cardNum);
                            StepOneintent.putExtra("address", addressNum);
                            StepOneintent.putExtra("unit", currencyUnit);
                            // Both "balance" and "coinNum" carry the entered amount, not the
                            // account balance. "tipRate" carries the fee that applies to this
                            // address type.
                            StepOneintent.putExtra("balance", amountD);
                            StepOneintent.putExtra("tipRate", feeRate);
                            StepOneintent.putExtra("coinNum", amountD + "");
                            StepOneintent.putExtra("minWithDraw", minLimit);
                            StepOneintent.putExtra("remarks", edTransferMsg.getText().toString());
                            StepOneintent.putExtra("isEntityCard", false);
                            startActivity(StepOneintent);
                        }

                    }
                });
    }

    /**
     * Reads the extras, sets up the input filters and watchers, and starts the first load only
     * when a network is available.
     */
    @Override
    protected void initView() {
        unit = getIntent().getStringExtra("unit");
        cardNum = getIntent().getStringExtra("cardNum");
        tipPopup = new HintPopup(context);
        setTitle(getString(R.string.cash_deposit));
        String hintInfo = getResources().getString(R.string.please_enter_the);
        edNumber.setHint(hintInfo);
        InputFilter[] filters1 = {new AddressInputFilter()};
        edAddress.setFilters(filters1);
        InputFilter[] filters2 = {new DecimalInputFilter()};
        // decimalDigits is a static field, so the limit of 8 decimals applies to every
        // DecimalInputFilter in the process and not just this field.
        DecimalInputFilter.decimalDigits = 8;
        edNumber.setFilters(filters2);
        // Recomputes the fiat estimate and the amount received on each amount edit, using the fee
        // for the current isXwallet. For example, with an amount of 0.5, a balance of 1, a fee of
        // 0.001 and a minimum of 0.002, the minimum is the bound, so 0.499 is shown as received.
        edNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String addressNum = edAddress.getText().toString();
                String number = edNumber.getText().toString();
                double amount = DoubleParser.parseDoubleOrDefault(AmountFormatter.toPlainString8String(number), 0.0);
                String balanceAmount = AmountFormatter.toPlainString8(balance);
                DebugLogger.logDebug("====" + balanceAmount);
                double balanceD = DoubleParser.parseDoubleOrDefault(balanceAmount, 0.0);

                if (!TextUtils.isEmpty(number) && amount > 0) {
                    //number 汇率
                    BigDecimal bigDecimal = DecimalCalculator.multiply3(String.valueOf(amount), String.valueOf(rate));
                    double feeRate = isXwallet == 1 ? 0 : WithdrawActivity.this.feeRate;

                    // An amount above the balance shows zero for both the fiat estimate and the
                    // amount received, instead of a toast.
                    if (!DecimalCalculator.isGreaterThan(Double.toString(amount), Double.toString(balance))) {
                        // The choice between the fee and the minimum mirrors withdraw(). Here,
                        // though, an amount equal to the fee shows 0 received, whereas withdraw()
                        // rejects it.
                        if (minLimit < feeRate) {
                            if (DecimalCalculator.isGreaterOrEqual(Double.toString(amount), Double.toString(feeRate))) {
                                double accountAmount = MoneyUtils.subtract2(amount, feeRate);
                                tvAccountAmountUnit.setText(AmountFormatter.formatEightDigits(accountAmount) + " " + currencyUnit);
                            } else {
                                tvAccountAmountUnit.setText(AmountFormatter.formatEightDigits(0) + " " + currencyUnit);
                            }

                        } else if (DecimalCalculator.isGreaterOrEqual(Double.toString(amount), Double.toString(minLimit))) {
                            double accountAmount = MoneyUtils.subtract2(amount, feeRate);
                            tvAccountAmountUnit.setText(AmountFormatter.formatEightDigits(accountAmount) + " " + currencyUnit);
                        } else {
                            tvAccountAmountUnit.setText(AmountFormatter.formatEightDigits(0) + " " + currencyUnit);
                        }
                        // legalUnit starts empty, so the estimate has no unit suffix until
                        // loadTransferInfo fills it.
                        tvWithdrawCurrency.setText("≈" + AmountFormatter.formatTwoDigits(bigDecimal.doubleValue()) + legalUnit);
                    } else {
                        tvWithdrawCurrency.setText("≈" + AmountFormatter.formatTwoDigits(0) + legalUnit);
                        tvAccountAmountUnit.setText(AmountFormatter.formatEightDigits(0) + " " + currencyUnit);
                    }

                } else {
                    tvWithdrawCurrency.setText("≈" + AmountFormatter.formatTwoDigits(0) + legalUnit);
                    tvAccountAmountUnit.setText(AmountFormatter.formatEightDigits(0) + " " + currencyUnit);
                }


                // Enables the button on non-empty text alone. The amount rules are enforced in
                // withdraw(), not here.
                if (!TextUtils.isEmpty(addressNum) && !TextUtils.isEmpty(number)) {
                    setWithdrawEnabled(true);

                } else {
                    setWithdrawEnabled(false);

                }
            }
        });
        // Address and message edits run the activity's afterTextChanged, which calls checkAddress.
        // Amount edits do not re-check the address.
        edAddress.addTextChangedListener(this);
        edTransferMsg.addTextChangedListener(this);

        SpannableString addressSpan = new SpannableString(getString(R.string.receiving_address));
        AbsoluteSizeSpan addressSpanSize = new AbsoluteSizeSpan(16, true);
        addressSpan.setSpan(addressSpanSize, 0, addressSpan.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        edAddress.setHint(new SpannedString(addressSpan));

        // A positive network type hides the form behind the full-screen loading view while the
        // load runs. Otherwise the error view is shown, and tapping it runs the same first load.
        if (NetworkUtils.getNetworkType(this) > 0) {
            loading.setVisibility(View.VISIBLE);
            viewNetworkError.setVisibility(View.GONE);
            slScroll.setVisibility(View.GONE);

            // Passing false selects the full-screen views rather than a dialog, and on success it
            // also shows the first-run guides. The remarks request runs in parallel.
            loadTransferInfo(false);
            showUnitRemarks();
        } else {
            loading.setVisibility(View.GONE);
            viewNetworkError.setVisibility(View.VISIBLE);
            slScroll.setVisibility(View.GONE);
        }

        viewNetworkError.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loading.setVisibility(View.VISIBLE);
                viewNetworkError.setVisibility(View.GONE);
                slScroll.setVisibility(View.GONE);

                loadTransferInfo(false);
                showUnitRemarks();
            }
        });
    }

    /**
     * Routes taps by view id. Each branch starts its own flow: help page, withdraw, scanning,
     * internal transfer, fee tip or filling in the whole balance.
     */
    @OnClick({R.id.tvw_kyc_verify, R.id.btn_withdraw,
            R.id.ivIcon_scan, R.id.ivIcon_address, R.id.tv_all_coin_number, R.id.tvw_tip_rate, R.id.ivIcon_transfer})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_kyc_verify:
                // Opens a help article in the in-app web view.
                WebViewLauncher.openWebView(this, "https://help.example/hc/en-us/articles/360021994471", "");

                break;
            case R.id.btn_withdraw: {
                // The 500 ms fast-click guard stops a double tap from sending two verification
                // requests.
                if (!FastClickUtils.isFastDoubleClick(R.id.btn_withdraw, 500L)) {
                    withdraw();
                }
            }
            break;

            case R.id.tv_service_charge:
                // The popup needs the anchor's width before it is shown, so the margin is set on
                // every tap.
                tipPopup.setStartMargin(tvServiceCharge.getWidth());
                showServiceChargeTip();


                break;
            case R.id.iv_icon_address:
                isWalletScan = false;
                openScan();
                break;

            case R.id.iv_icon_scan:
                isWalletScan = true;
                openScan();
                break;

            // Opens the internal-transfer picker. Its result is handled in onActivityResult under
            // TRANSFER_ADDRESS_REQUEST_CODE.
            case R.id.ivIcon_transfer: {
                Intent addressintent = new Intent(WithdrawActivity.this, InternalTransferActivity.class);
                addressintent.putExtra("unit", unit);
                addressintent.putExtra("cardNum", cardNum);
                startActivityIfNeeded(addressintent, TRANSFER_ADDRESS_REQUEST_CODE);
            }
            break;

            case R.id.tv_all_coin_number:
                // setText fires the amount watcher, so the estimate and the amount received update
                // at once. The cursor is then moved to the end of the inserted balance.
                if (!TextUtils.isEmpty(AmountFormatter.toPlainString8(balance))) {
                    edNumber.setText(AmountFormatter.toPlainString8(balance));
                    edNumber.setSelection(AmountFormatter.toPlainString8(balance).length());
                }

                break;

            default:
                break;

        }
    }

    /**
     * build scanIntent to start scan activity
     */
    @AfterPermissionGranted(RC_CAMERA_PERM)
    public void openScan() {
        if (hasCameraPermission()) {
            if (CameraUtils.isCameraAvailable()) {
                Intent scanIntent = new Intent(context, WalletScanActivity.class);
                scanIntent.putExtra("isWallet", true);
                // Only a scan for the address field omits the "Label" extra; the message scan
                // passes the receiving-address label.
                if (isWalletScan) {
                    startActivityForResult(scanIntent, SCAN_ADDRESS_REQUEST_CODE);
                } else {
                    scanIntent.putExtra("Label", getString(R.string.receiving_address));
                    startActivityForResult(scanIntent, SCAN_TRANSFER_REQUEST_CODE);
                }
            } else {
                Toast.makeText(context, getString(R.string.camera_permission), Toast.LENGTH_SHORT).show();
            }
        } else {
            AlertDialogBuilder dialogBuilder = new AlertDialogBuilder(this);
            dialogBuilder.setTitleMessage(getString(R.string.acquire_camera_permission), getString(R.string.acquire_camera_permission_tip));
            dialogBuilder.showWithButtons(
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            String rationale = String.format(getResources().getString(R.string.rationale_camera), getResources().getString(R.string.app_name));
                            EasyPermissions.requestPermissions(
                                    new PermissionRequest.Builder(WithdrawActivity.this, RC_CAMERA_PERM, camerPermissions)
                                            .setNegativeButtonText(R.string.cancel)
                                            .setPositiveButtonText(R.string.ok)
                                            .setRationale(rationale)
                                            .build());
                        }
                    },
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    });

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        switch (requestCode) {
            case SCAN_ADDRESS_REQUEST_CODE:
                if (resultCode == 161) {
                    Bundle bundle = intent.getExtras();
                    String addressNum = bundle.getString("qr_scan_result");
                    edAddress.setText(addressNum);
                    edAddress.setSelection(addressNum.length());
                }
                break;
            case SCAN_TRANSFER_REQUEST_CODE:
                if (resultCode == 161) {
                    Bundle bundle = intent.getExtras();
                    String msg = bundle.getString("qr_scan_result");
                    edTransferMsg.setText(msg);
                    edTransferMsg.setSelection(edTransferMsg.getText().length());
                }
                break;
            case TRANSFER_ADDRESS_REQUEST_CODE:
                if (resultCode == 0x9288) {
                    String address = intent.getStringExtra("Address");
                    edAddress.setText(address);
                    edAddress.setSelection(address.length());

                    // The message field is overwritten only when the picker returned a non-empty
                    // message, so an earlier memo survives an address-only pick.
                    String message = intent.getStringExtra("Message");
                    if (!TextUtils.isEmpty(message)) {
                        edTransferMsg.setText(message);
                        edTransferMsg.setSelection(edTransferMsg.getText().length());
                    }
                }
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * When a denial is permanent, the system prompt will not appear again, so the library's
     * settings dialog is offered instead.
     */
    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        DebugLogger.logError("onPermissionsDenied:" + requestCode + ":" + perms.size());
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            new AppSettingsDialog.Builder(this)
                    .setPositiveButton(getString(R.string.ok))
                    .setNegativeButton(getString(R.string.cancel))
                    .build().show();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding the result to EasyPermissions is what triggers onPermissionsDenied and the
        // @AfterPermissionGranted rerun of openScan.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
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
     * Reloads with a dialog when the user returns from another screen, so the balance, fee and
     * limits reflect any withdrawal made meanwhile. The full-screen views and guides are left
     * alone.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        loadTransferInfo(true);
    }

    /**
     * Shows the server's remarks for this unit in a dialog. Empty or missing remarks, or a
     * finishing activity, show nothing, and the confirm button only closes the dialog.
     */
    public void showUnitRemarks() {
        WithdrawApi.searchTransferRemarks(unit, new ErrorHandlingCallback<ApiResponse<SearchUnitRemarksBean>>(this) {
            @Override
            public void onSuccess(ApiResponse<SearchUnitRemarksBean> response) {
                SearchUnitRemarksBean data = response.data;
                if (data == null || TextUtils.isEmpty(data.getRemarks()) || isFinishing()) {
                    return;
                }

                MessageDialog messageDialog = MessageDialog.create(context);
                messageDialog.setTitle(getString(R.string.tip0));
                messageDialog.setContent(data.getRemarks());
                messageDialog.setConfirmButton("", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                });
                messageDialog.show();
            }

            @Override
            public void onError(int code, String message) {
                super.onError(code, message);

            }
        });
    }

    /**
     * Stops a repeat of loadTransferInfo(false), such as a retry after an error, from posting the
     * guide twice in this instance. The preference key below covers later launches.
     */
    private Boolean transferGuideShown = false;

    public void showTransferGuide() {
        if (transferGuideShown) {
            return;
        }
        transferGuideShown = true;
        // Posting defers the popup until the icon has been laid out, so the popup has a valid
        // anchor.
        ivTransferIcon.post(() -> {
            String value = AppPreferences.requireInstance().getString("Key_WithdrawActivity_InnerTrans", null);
            if (!TextUtils.isEmpty(value)) {
                return;
            }
            // The flag is committed before the popup is shown, so the guide appears at most once
            // per install even if the popup is dismissed straight away.
            AppPreferences.requireInstance().putStringCommit("Key_WithdrawActivity_InnerTrans", "HaveShow");
            PopupUtils.showActionPopup(WithdrawActivity.this, ivTransferIcon, getString(R.string.tips11), v -> {
            });
        });
    }

    /**
     * Relies only on the preference key, so the fee tip shows once and every later call returns
     * early inside the posted task.
     */
    public void showServiceChargeGuide() {
        tvServiceCharge.post(() -> {
            String value = AppPreferences.requireInstance().getString("Key_Withdrawactivity_Servicecharge", null);
            if (!TextUtils.isEmpty(value)) {
                return;
            }
            AppPreferences.requireInstance().putStringCommit("Key_Withdrawactivity_Servicecharge", "ServiceChargeInfo");
            tipPopup.setStartMargin(tvServiceCharge.getWidth());
            showServiceChargeTip();
        });
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    /**
     * Runs for the address and message fields. It updates the button state and then, for message
     * types 0 and 1, asks the server about the address on every keystroke. Any other message type
     * only resets the fee text to zero.
     */
    @Override
    public void afterTextChanged(Editable s) {
        String addressNum = edAddress.getText().toString();
        String number = edNumber.getText().toString();

        if (!TextUtils.isEmpty(addressNum) && !TextUtils.isEmpty(number)) {
            setWithdrawEnabled(true);

        } else {
            setWithdrawEnabled(false);

        }

        if (messageType == 1) {
            amountChanged = true;
            checkAddress(addressNum);
        } else if (messageType == 0) {
            amountChanged = true;
            checkAddress(addressNum);
        } else {
            tvTipRateUnit.setText(AmountFormatter.formatEightDigits(0.0)
                    + " " + currencyUnit);
        }


    }

    /**
     * Taken from the server in loadTransferInfo. It starts at 0 before the first load, so edits
     * made earlier still call checkAddress.
     */
    private int messageType;

    /**
     * Sends the address, unit and current message to the server. It stores the returned isXwallet
     * and updates the fee and received texts to match. For a non-own address with a fee of 0.001,
     * an amount of 0.0005 shows 0 received and an amount of 0.01 shows 0.009.
     */
    private void checkAddress(String addressNum) {
        WithdrawApi.scanChainAddress(addressNum, unit, edTransferMsg.getText().toString(), new ErrorHandlingCallback<ApiResponse<AddressBean>>(context) {
            @Override
            public void onError(int code, String msg) {
                super.onError(code, msg);
                ErrorConfig.setResultInfo(code);
            }

            @Override
            public void onSuccess(ApiResponse<AddressBean> response) {
                AddressBean bean = response.data;
                // This value is read by withdraw() and by the amount watcher, so the address
                // classification decides the fee everywhere until the next reply.
                isXwallet = bean.getIsXwallet();
                String number = edNumber.getText().toString();
                if (!TextUtils.isEmpty(number)) {
                    double amount = DoubleParser.parseDoubleOrDefault(AmountFormatter.toPlainString8String(number), 0.0);
                }

                if (isXwallet == 1) {   //是自己钱包
                    tvTipRateUnit.setText(AmountFormatter.formatEightDigits(0)
                            + " " + currencyUnit);
                    if (!TextUtils.isEmpty(number)) {
                        double amount = DoubleParser.parseDoubleOrDefault(AmountFormatter.toPlainString8String(number), 0.0);
                        double accountAmount = amount;
                        tvAccountAmountUnit.setText(AmountFormatter.formatEightDigits(accountAmount)
                                + " " + currencyUnit);
                    }
                } else if (isXwallet == 0) {   //其他钱包
                    tvTipRateUnit.setText(AmountFormatter.formatEightDigits(feeRate)
                            + " " + currencyUnit);
                    if (!TextUtils.isEmpty(number)) {
                        double amount = DoubleParser.parseDoubleOrDefault(AmountFormatter.toPlainString8String(number), 0.0);
                        if (amount >= feeRate) {
                            double accountAmount = amount - feeRate;
                            tvAccountAmountUnit.setText(AmountFormatter.formatEightDigits(accountAmount)
                                    + " " + currencyUnit);
                        } else {
                            tvAccountAmountUnit.setText(AmountFormatter.formatEightDigits(0)
                                    + " " + currencyUnit);
                        }
                    }
                } else {   //不是地址
                    // The received amount is cleared only when this check was not triggered by a
                    // text edit, as on the first load.
                    if (!amountChanged) {
                        tvAccountAmountUnit.setText(AmountFormatter.formatEightDigits(0)
                                + " " + currencyUnit);
                    }
                }
            }
        });
    }

    private void setWithdrawEnabled(boolean enabled) {
        if (enabled) {
            btnWithdraw.setEnabled(true);

        } else {
            btnWithdraw.setEnabled(false);

        }
    }

    /**
     * Fetches the withdrawal settings for cardNum and unit. It then overwrites the shared fields,
     * refreshes the labels, sets the message wording and visibility, and re-checks the address
     * that was entered when the call started. A true argument uses a dialog; false uses the
     * full-screen loading and error views and shows the guides on success.
     */
    private void loadTransferInfo(boolean showLoading) {
        String addressNum = edAddress.getText().toString();
        if (showLoading) {
            DialogUtils.showLoadingDialog(this);
        }
        WithdrawApi.searchTransfer(cardNum, unit, new ErrorHandlingCallback<ApiResponse<TransferSearchBean>>(context) {
            @Override
            public void onSuccess(ApiResponse<TransferSearchBean> response) {
                if (showLoading) {
                    DialogUtils.dismissCurrentDialog();
                } else {
                    loading.setVisibility(View.GONE);
                    viewNetworkError.setVisibility(View.GONE);
                    slScroll.setVisibility(View.VISIBLE);

                    showTransferGuide();
                    showServiceChargeGuide();
                }

                DialogUtils.dismissCurrentDialog();
                TransferSearchBean data = response.data;
                // Every reload overwrites these.
                balance = data.getBalance();
                rate = data.getRate();
                feeRate = data.getFeeRate();
                legalUnit = data.getLegalUnit();
                minLimit = data.getMinLimit();
                currencyUnit = data.getCurrencyUnit();
                kycState = data.getKycState();
                messageType = data.getMessageType();
                chainType = data.getChainType();


                // The KYC link is hidden on every load, whatever kycState holds.
                tvKycVerify.setVisibility(View.GONE);

                // Shows the daily limit against the user's quota.
                String managerLimit = AmountFormatter.formatEightDigits(data.getDayLimit());
                String useLimit = String.valueOf(data.getUserQuota());
                tvWithdrawalLimit.setText(managerLimit + "/" + useLimit + " " + "BTC");


                tvAvailable.setText(AmountFormatter.formatEightDigits(balance));
                tvAvailableUnit.setText(currencyUnit);

                tvTipRateUnit.setText(AmountFormatter.formatEightDigits(feeRate)
                        + " " + currencyUnit);
                tvAccountAmountUnit.setText(AmountFormatter.formatEightDigits(0)
                        + " " + currencyUnit);

                // chainType 1 labels the extra field as a transfer message. Any other type labels
                // it as a memo.
                if (chainType == 1) {
                    tvMsgTitle.setText(getString(R.string.transfer_message));
                    edTransferMsg.setHint(getString(R.string.transfer_message));
                } else {
                    tvMsgTitle.setText(getString(R.string.insert_memo));
                    edTransferMsg.setHint(getString(R.string.insert_memo));
                }

                // A message type of 1 reveals the message row. No branch here hides it again.
                if (messageType == 1) {
                    tvMsgTitle.setVisibility(View.VISIBLE);
                    rlLayoutMsg.setVisibility(View.VISIBLE);
                    checkAddress(addressNum);

                } else if (messageType == 0) {
                    checkAddress(addressNum);

                } else {
                    // For message types other than 0 and 1, the server fee is shown with no
                    // address check, so isXwallet keeps its previous value.
                    tvTipRateUnit.setText(AmountFormatter.formatEightDigits(feeRate)
                            + " " + currencyUnit);

                }
            }

            @Override
            public void onError(int code, String msg) {
                super.onError(code, msg);
                if (showLoading) {
                    DialogUtils.dismissCurrentDialog();
                } else {
                    loading.setVisibility(View.GONE);
                    viewNetworkError.setVisibility(View.VISIBLE);
                    slScroll.setVisibility(View.GONE);
                }
                ErrorConfig.setResultInfo(code);
            }
        });
    }
}
