/*
 * Drives a withdrawal form for one currency unit: it loads the balance, limits and fee from the
 * server, lets the user type or scan an address and amount, and checks both locally and on the
 * server before opening the verification screen. initView reads the unit from the launching
 * intent, sets up the inputs and calls loadTransferInfo, whose searchBean and feeRate feed the
 * live net-amount display and the later limit checks. Tapping next runs onViewClicked, then
 * checkAndTransfer, then two chained server checks, and ends in jumpToVerification, either at once
 * or after a confirmation dialog. Scans and address-book picks return through onActivityResult and
 * refill the text fields, whose watchers keep the next button's enabled state in step.
 */
package com.ralvovel.xwallet.ui.fxmining;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.ralvovel.xwallet.R;
import com.ralvovel.xwallet.api.FxApi;
import com.ralvovel.xwallet.api.MiningErrorCallback;
import com.ralvovel.xwallet.base.BaseAppCompatActivity;
import com.ralvovel.xwallet.bean.BooleanBean;
import com.ralvovel.xwallet.bean.CheckAddressBean2;
import com.ralvovel.xwallet.bean.FxTransferSearchBean;
import com.ralvovel.xwallet.config.ErrorConfig;
import com.ralvovel.xwallet.ui.my.AddressListActivity;
import com.ralvovel.xwallet.ui.my.WithdrawVerificationActivity1;
import com.ralvovel.xwallet.ui.wallet.WalletScanActivity;
import com.ralvovel.xwallet.ui.webview.WebViewLauncher;
import com.ralvovel.xwallet.utils.ActivityStackManager;
import com.ralvovel.xwallet.utils.AmountFormatter;
import com.ralvovel.xwallet.utils.CameraUtils;
import com.ralvovel.xwallet.utils.DebugLogger;
import com.ralvovel.xwallet.utils.DecimalCalculator;
import com.ralvovel.xwallet.utils.DecimalInputFilter;
import com.ralvovel.xwallet.utils.DialogUtils;
import com.ralvovel.xwallet.utils.DoubleParser;
import com.ralvovel.xwallet.utils.MaskUtils;
import com.ralvovel.xwallet.view.AlertDialogBuilder;
import com.ralvovel.xwallet.view.DelayConfirmDialog;
import com.ralvovel.xwallet.view.dialogutils.HintPopup;

import network.http.client.core.result.ApiResponse;

import java.math.BigDecimal;
import java.util.List;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

public class FxTransferActivity extends BaseAppCompatActivity implements EasyPermissions.PermissionCallbacks, EasyPermissions.RationaleCallbacks, DelayConfirmDialog.ConfirmListener {
    /**
     * Passed to EasyPermissions when the camera is requested; hasCameraPermission checks the same
     * permission by name.
     */
    private static final String[] PERMISSIONS_CAMERA = new String[]{Manifest.permission.CAMERA};
    /**
     * The view fields are assigned by the generated binding during ButterKnife.bind in onCreate
     * and set back to null by unbind, so code must not touch them before onCreate or after
     * unbinding.
     */
    RelativeLayout rlTransferCard;
    TextView tvTransferCard;
    RelativeLayout rlTransferCoin;
    TextView tvTransferCoinNum;
    TextView tvTransferAvailable;
    EditText edTransferAddress;
    RelativeLayout rlTransferScan;
    RelativeLayout rlAddressList;
    EditText edTransferCoinNumber;
    TextView tvAllCoinNumber;
    TextView tvTipRateUnit;
    TextView tvAccountAmountUnit;
    Button btnTransferNext;
    TextView tvServiceCharge;
    TextView tvTransferLimit;
    TextView tvKycVerify;
    EditText edTransferMsg;
    TextView tvMsgTitle;
    RelativeLayout rlLayoutMsg;
    View vLineMsg;
    TextView tvXemWarning;
    /**
     * Currency unit from the launching intent, set in initView. It sets the number of decimal
     * places (6 or 8), shows the memo section only for NPXSXEM and picks the confirmation path
     * after the server checks.
     */
    private String unit = "";
    private HintPopup feeTipPopup;
    /**
     * cardNum, address and balance are filled by checkAddress once both server checks pass, and
     * are read by jumpToVerification; balance holds the amount being sent, not the account
     * balance.
     */
    private String cardNum;
    private String address;
    /**
     * Null until the first successful loadTransferInfo; checkAndTransfer treats null as a reason
     * to reload instead of validating.
     */
    private FxTransferSearchBean searchBean;
    private double balance;
    private int kycStatus;
    /**
     * Flat fee from the server response, subtracted from the typed amount for the net display; it
     * stays 0 until the load succeeds.
     */
    private double feeRate;
    /**
     * Picks the request code openScan uses, so onActivityResult knows whether the scan fills the
     * address field or the memo field.
     */
    private boolean isAddressScan;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_transfer;
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Wires the view fields and click handlers; every later use of the view fields depends on
        // this call.
        ButterKnife.bind(this);
    }

    /**
     * Shows a loading dialog, fetches the config for the current unit and, on success, fills the
     * card, balance, fee and limit views; either outcome dismisses the dialog.
     */
    private void loadTransferInfo() {
        DialogUtils.showLoadingDialog(this);
        FxApi.searchEarnWithdrawConfig(unit, new MiningErrorCallback<ApiResponse<FxTransferSearchBean>>(context) {
            @Override
            public void onError(int code, String msgError) {
                super.onError(code, msgError);
                ErrorConfig.setResultInfo(code);
                DialogUtils.dismissCurrentDialog();
            }

            @Override
            public void onSuccess(final ApiResponse<FxTransferSearchBean> result) {
                DialogUtils.dismissCurrentDialog();
                // Stored before the views are filled so that checkAndTransfer and the all-amount
                // shortcut can read the limits and balance later.
                searchBean = result.data;
                feeRate = searchBean.getFeeRate();
                tvTransferCard.setText(MaskUtils.maskCardNumber(searchBean.getCardNum()));
                tvTransferCoinNum.setText(searchBean.getUnit());
                tvTransferAvailable.setText(AmountFormatter.formatEightDigits(searchBean.getBalance()) + " " + searchBean.getUnit());
                tvTipRateUnit.setText(AmountFormatter.formatEightDigits(searchBean.getFeeRate()) + " " + searchBean.getUnit());
                kycStatus = searchBean.getKycStatus();
                // The KYC prompt is hidden on every successful load, whatever kycStatus holds.
                tvKycVerify.setVisibility(View.GONE);
                String availableLimit = AmountFormatter.formatEightDigits(searchBean.getAvailableLimit());
                String dayLimit = AmountFormatter.formatEightDigits(searchBean.getDayLimit());
                // The limit text takes the form available/daily, each amount followed by the unit.
                tvTransferLimit.setText(availableLimit + " " + searchBean.getUnit() + "/" + dayLimit + " " + searchBean.getUnit());

            }
        });
    }

    private boolean hasCameraPermission() {
        return EasyPermissions.hasPermissions(this, Manifest.permission.CAMERA);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Fetches the config again each time the activity returns from being stopped, so the
        // balance and limits shown are refreshed.
        loadTransferInfo();
    }

    private void showFeeTipPopup() {
        // The popup is created in initView; the guard avoids a null popup if this runs before
        // that.
        if (feeTipPopup != null) {
            feeTipPopup.showAsDropDown(tvServiceCharge, 17, 6, 0);
        }
    }


    /**
     * One click handler for every view the generated binding wires, chosen by view id; ids without
     * a case fall to default and do nothing.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_transfer_next:
                // A blank field shows a hint and stops. Unparsable text leaves coinNum at 0, which
                // then fails the minimum check below. For example "0.05" parses to 0.05 and is
                // rejected as less than 0.1.
                double coinNum = 0;
                try {
                    if (TextUtils.isEmpty(edTransferCoinNumber.getText().toString())) {
                        showToast(getString(R.string.fx_input_tip1));
                        return;
                    }
                    coinNum = Double.parseDouble(edTransferCoinNumber.getText().toString());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (coinNum < 0.1) {
                    showToast(getString(R.string.transfer_min_tip) + 0.1);
                    return;
                }
                // Passing this local minimum only starts the server-side limit and address checks.
                checkAndTransfer();
                break;
            case R.id.rl_transfer_scan:
                isAddressScan = true;
                openScan();
                break;
            case R.id.rl_address_list:
                // The current address is passed along to the list screen; the chosen address comes
                // back under request code 6530.
                String oldAddress = edTransferAddress.getText().toString();
                Intent addressSelectIntent = new Intent(this, AddressListActivity.class);
                addressSelectIntent.putExtra("currencyUnit", unit);
                addressSelectIntent.putExtra("address", oldAddress);
                addressSelectIntent.putExtra("key_fx", true);
                startActivityIfNeeded(addressSelectIntent, 6530);
                break;
            case R.id.tv_all_coin_number:
                // Fills in the whole loaded balance, with 6 decimals for NPXSXEM and 8 otherwise
                // to match the input filter set in initView. setText fires the amount watcher, so
                // the net amount updates at once.
                if (searchBean != null) {
                    String coinNumTotal = "";
                    if (unit.equals("NPXSXEM")) {
                        coinNumTotal = AmountFormatter.toPlainString6(String.valueOf(searchBean.getBalance()));
                    } else {
                        coinNumTotal = AmountFormatter.toPlainString8String(String.valueOf(searchBean.getBalance()));
                    }
                    edTransferCoinNumber.setText(coinNumTotal);
                    edTransferCoinNumber.setSelection(coinNumTotal.length());
                }
                break;

            case R.id.tv_service_charge:
                // The start margin is read from the fee label's current width each time, because a
                // view's width is only known after layout.
                feeTipPopup.setStartMargin(tvServiceCharge.getWidth());
                showFeeTipPopup();
                break;
            case R.id.help:
                // Opens a help article in a web view with a blank title.
                WebViewLauncher.openWebView(this, "https://support.example/hc/en-us/articles/360021994471", " ");
                break;
            case R.id.img_scan:
                isAddressScan = false;
                openScan();
                break;
            default:
                break;
        }
    }

    /**
     * EasyPermissions calls this method again by itself once request 123 is granted, so the scan
     * resumes without another tap; isAddressScan still holds the choice made before the request.
     */
    @AfterPermissionGranted(123)
    public void openScan() {
        if (hasCameraPermission()) {
            // With permission granted but no usable camera, only a toast is shown.
            if (CameraUtils.isCameraAvailable()) {
                Intent intent = new Intent(context, WalletScanActivity.class);
                intent.putExtra("isWallet", true);
                if (isAddressScan) {
                    startActivityForResult(intent, 1);
                } else {
                    intent.putExtra("Label", getString(R.string.trust_scan));
                    startActivityForResult(intent, 291);
                }
            } else {
                    Toast.makeText(context, getString(R.string.camera_error), Toast.LENGTH_SHORT).show();
            }
        } else {
            // Without permission, an explanation dialog comes first. Only its positive button
            // sends the system request, under code 123 to match the annotation above; the negative
            // button just closes the dialog.
            AlertDialogBuilder builder = new AlertDialogBuilder(this);
            builder.setTitleMessage(getString(R.string.dialog_permission_camera), getString(R.string.permission_camera_fx));
            builder.showWithButtons(new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    String value = String.format(getResources().getString(R.string.open_permission_setting), getResources().getString(R.string.Permission_camera));
                    EasyPermissions.requestPermissions(
                            FxTransferActivity.this,
                            value, 123,
                            PERMISSIONS_CAMERA);
                }
            }, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                }
            });
        }
    }

    @Override
    protected void initData() {
        // When launched from a scan, the address extra must be present, because its length is read
        // to put the cursor at the end.
        Intent intent = getIntent();
        boolean isScan = intent.getBooleanExtra("isScan", false);
        if (isScan) {
            String address = intent.getStringExtra("address");
            edTransferAddress.setText(address);
            edTransferAddress.setSelection(address.length());
        }
    }

    @Override
    protected void initView() {
        setTitle(R.string.transfer);
        Intent intent = getIntent();
        // The Unit extra is required: equals is called on it directly, so a missing extra throws
        // here.
        unit = intent.getStringExtra("Unit");
        if (unit.equals("NPXSXEM")) {
            tvMsgTitle.setVisibility(View.VISIBLE);
            rlLayoutMsg.setVisibility(View.VISIBLE);
            vLineMsg.setVisibility(View.VISIBLE);
            tvXemWarning.setVisibility(View.VISIBLE);
        }
        //设置总量数字小数位
        if (unit.equals("NPXSXEM")) {
            // decimalDigits is assigned through the class, so the value is shared by every
            // DecimalInputFilter instance rather than held by the one created here. It limits the
            // amount to 6 decimals for NPXSXEM and 8 for other units.
            InputFilter[] filters = {new DecimalInputFilter()};
            DecimalInputFilter.decimalDigits = 6;
            edTransferCoinNumber.setFilters(filters);
        } else {
            InputFilter[] filters = {new DecimalInputFilter()};
            DecimalInputFilter.decimalDigits = 8;
            edTransferCoinNumber.setFilters(filters);
        }

        feeTipPopup = new HintPopup(context);

        edTransferCoinNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Recomputes the net amount after the fee on every edit. With input 1.5 and
                // feeRate 0.01 it shows 1.49. A result of 0 or less, such as input 0.005, shows 0,
                // and input of 0 or less also shows 0.
                try {
                    String inputValue = AmountFormatter.toPlainString8String(s.toString());
                    double inputDouble = Double.parseDouble(s.toString());
                    if (inputDouble > 0) {
                        BigDecimal netAmount = DecimalCalculator.subtract3(inputValue, "" + feeRate);
                        if (netAmount.doubleValue() <= 0) {
                            tvAccountAmountUnit.setText(AmountFormatter.formatUpToEightDigits(0) + " " + unit);
                        } else {
                            tvAccountAmountUnit.setText(AmountFormatter.formatEightDigits(netAmount.doubleValue()) + " " + unit);
                        }
                    } else {
                        tvAccountAmountUnit.setText(AmountFormatter.formatEightDigits(0) + " " + unit);
                    }
                    String addressAmount = edTransferAddress.getText().toString();
                    String coinNumsAmount = edTransferCoinNumber.getText().toString();
                    if (TextUtils.isEmpty(addressAmount) || TextUtils.isEmpty(coinNumsAmount)) {
                        setNextEnabled(false);
                    } else {
                        setNextEnabled(true);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    tvAccountAmountUnit.setText(AmountFormatter.formatEightDigits(0) + " " + unit);
                }
            }
        });
        edTransferAddress.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String addressAmount = edTransferAddress.getText().toString();
                String coinNumsAmount = edTransferCoinNumber.getText().toString();
                if (TextUtils.isEmpty(addressAmount) || TextUtils.isEmpty(coinNumsAmount)) {
                    setNextEnabled(false);
                } else {
                    setNextEnabled(true);
                }
            }
        });
        // The load is asynchronous; until it returns, feeRate is 0 and searchBean is null.
        loadTransferInfo();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 291: memo scan, 1: address scan, 6530: address book selection
        switch (requestCode) {
            case 291:
                // Each branch acts only on its expected result code, and then expects data
                // carrying the qr_scan_result extra.
                if (resultCode == 161) {
                    Bundle extras = data.getExtras();
                    String result = extras.getString("qr_scan_result");
                    edTransferMsg.setText(result);
                    edTransferMsg.setSelection(edTransferMsg.getText().length());
                }
                break;
            case 1:
                if (resultCode == 161) {
                    Bundle extras = data.getExtras();
                    String result = extras.getString("qr_scan_result");
                    edTransferAddress.setText(result);
                    edTransferAddress.setSelection(result.length());
                }
                break;
            case 6530:
                // The address book replies with its own result code and puts the address in the
                // Address extra.
                if (resultCode == 37512) {
                    String addressData = data.getStringExtra("Address");
                    edTransferAddress.setText(addressData);
                    edTransferAddress.setSelection(addressData.length());
                }
                break;
        }
    }

    private void setNextEnabled(boolean isEnable) {
        if (isEnable) {
            btnTransferNext.setEnabled(true);
        } else {
            btnTransferNext.setEnabled(false);
        }
    }

    private void checkAndTransfer() {
        // Non-numeric text parses to 0, which the minimum check or the check for 0 or less below
        // rejects.
        final double transferAmount = DoubleParser.parseDoubleOrDefault(AmountFormatter.toPlainString8String(edTransferCoinNumber.getText().toString()), 0);
        // If the config never loaded, this tap only retries the load; the user has to tap again
        // once it arrives.
        if (searchBean == null) {
            loadTransferInfo();
            return;
        }
        if (TextUtils.isEmpty(unit)) {
            return;
        }
        // The checks run in this order: minimum, available limit, then greater than zero. With a
        // positive minimum, a zero amount is already caught by the first check.
        if (transferAmount < searchBean.getMinLimit()) {
            showToast(getString(R.string.amount_input_empty) + " " + searchBean.getMinLimit() + unit);
            return;
        }
        if (transferAmount > searchBean.getAvailableLimit()) {
            showToast(getString(R.string.month_amount_notenough) + " " + searchBean.getAvailableLimit() + unit);
            return;
        }
        if (transferAmount <= 0) {
            showToast(getString(R.string.amount_input_empty) + " " + "0" + unit);
            return;
        }
        final String addr = edTransferAddress.getText().toString();
        // The loading dialog stays up across both server calls. It is dismissed on either error
        // path, or by checkAddress on success.
        DialogUtils.showLoadingDialog(this);
        FxApi.checkEarnWithdrawAddress(addr, unit, new MiningErrorCallback<ApiResponse<BooleanBean>>(context) {
            @Override
            public void onError(int code, String msg) {
                super.onError(code, msg);
                DialogUtils.dismissCurrentDialog();
                ErrorConfig.setResultInfo(code);
            }

            @Override
            public void onSuccess(ApiResponse<BooleanBean> result) {
                checkAddress(addr, transferAmount);
            }
        });
    }

    /**
     * Second server check, on amount, unit and address together. On success it stores the transfer
     * details in fields so that jumpToVerification can read them, whichever path reaches it.
     */
    private void checkAddress(final String addr, final double amount) {
        FxApi.checkEarnWithdraw(amount, unit, addr, new MiningErrorCallback<ApiResponse<CheckAddressBean2>>(context) {
            @Override
            public void onError(int code, String msg) {
                super.onError(code, msg);
                DialogUtils.dismissCurrentDialog();
                ErrorConfig.setResultInfo(code);
            }

            @Override
            public void onSuccess(ApiResponse<CheckAddressBean2> result) {
                DialogUtils.dismissCurrentDialog();
                address = addr;
                cardNum = searchBean.getCardNum();
                balance = amount;
                // FX goes straight to verification. Every other unit first shows a confirmation
                // dialog that cannot be cancelled, and its onConfirm leads to the same place.
                if (unit.equals("FX")) {
                    jumpToVerification();
                } else {
                    DelayConfirmDialog delayDialog = new DelayConfirmDialog(FxTransferActivity.this, R.style.dialog_delay_confirm);
                    delayDialog.setListener(FxTransferActivity.this);
                    delayDialog.setCancelable(false);
                    delayDialog.show();
                }
            }
        });
    }

    /**
     * Adds this activity to the shared stack before leaving. It passes the amount twice, as a
     * double under balance and as a string under coinNum, and sends the memo only for NPXSXEM, an
     * empty string otherwise.
     */
    public void jumpToVerification() {
        ActivityStackManager.getInstance().addToActivityStack(this);
        Intent intent = new Intent(context, WithdrawVerificationActivity1.class);
        intent.putExtra("cardNum", cardNum);
        intent.putExtra("address", address);
        intent.putExtra("unit", unit);
        intent.putExtra("balance", balance);
        intent.putExtra("tipRate", feeRate);
        intent.putExtra("coinNum", String.valueOf(balance));
        if (unit.equals("NPXSXEM")) {
            intent.putExtra("remarks", edTransferMsg.getText().toString());
        } else {
            intent.putExtra("remarks", "");
        }
        startActivity(intent);
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        DebugLogger.logWarn("onPermissionsDenied:" + requestCode + ":" + perms.size());
        // Only a permanent denial opens the app settings dialog, because the system will not show
        // its prompt again; a plain denial is only logged.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            new AppSettingsDialog.Builder(this).build().show();
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the result so EasyPermissions can call the callbacks here and rerun openScan
        // through its annotation.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
    }

    @Override
    public void onRationaleAccepted(int requestCode) {

    }

    @Override
    public void onRationaleDenied(int requestCode) {

    }

    @Override
    public void onConfirm() {
        jumpToVerification();
    }

    @Override
    public void onCancel() {

    }
}
