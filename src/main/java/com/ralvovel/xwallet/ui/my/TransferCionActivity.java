/*
 * Runs a coin-withdrawal screen: the user picks a withdrawal card, then a coin from that card's
 * accounts, then enters an amount and a destination address. Picking a card fills accountList from
 * userCards. Picking a coin stores availableBalance and currencyUnit and calls queryTransferInfo,
 * which loads balance, rate, feeRate, minLimit and kycState from the server. Address edits and
 * that query can call checkAddress, which sets isXwallet; both the amount watcher and
 * validateAndTransfer read it and treat the fee as zero when it is 1. The Next button runs
 * validateAndTransfer, then submitTransfer, which asks the server to verify the address. hasCard
 * and hasCoin gate the fee display, address checks and several clicks.
 */
package com.ralvovel.xwallet.ui.my;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.ralvovel.xwallet.R;
import com.ralvovel.xwallet.api.ErrorHandlingCallback;
import com.ralvovel.xwallet.api.ServerApi;
import com.ralvovel.xwallet.api.WithdrawApi;
import com.ralvovel.xwallet.base.BaseAppCompatActivity;
import com.ralvovel.xwallet.bean.AddressBean;
import com.ralvovel.xwallet.bean.TransferSearchBean;
import com.ralvovel.xwallet.bean.TransferUserCardsBean;
import com.ralvovel.xwallet.bean.WebViewBean;
import com.ralvovel.xwallet.config.ErrorConfig;
import com.ralvovel.xwallet.ui.wallet.WalletScanActivity;
import com.ralvovel.xwallet.ui.webview.WebViewLauncher;
import com.ralvovel.xwallet.utils.AppPreferences;
import com.ralvovel.xwallet.utils.AmountFormatter;
import com.ralvovel.xwallet.utils.CameraUtils;
import com.ralvovel.xwallet.utils.DecimalCalculator;
import com.ralvovel.xwallet.utils.DialogUtils;
import com.ralvovel.xwallet.utils.DoubleParser;
import com.ralvovel.xwallet.utils.MoneyUtils;
import com.ralvovel.xwallet.utils.ToastUtils2;
import com.ralvovel.xwallet.view.AlertDialogBuilder;
import com.ralvovel.xwallet.view.dialogutils.CoinTransferPopup;
import com.ralvovel.xwallet.view.dialogutils.HintPopup;
import com.ralvovel.xwallet.view.dialogutils.TransferCardPopup;
import com.ralvovel.xwallet.web.WebActivity;

import network.http.client.core.result.ApiResponse;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;
import butterknife.OnClick;
import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;
import pub.devrel.easypermissions.PermissionRequest;

/**
 * 提币页
 */
public class TransferCionActivity extends BaseAppCompatActivity implements EasyPermissions.PermissionCallbacks, EasyPermissions.RationaleCallbacks, TransferCardPopup.CardSelectListener, CoinTransferPopup.OnAccountSelectListener {

    /**
     * Single-permission array passed with request code 123 when openScan asks for the camera.
     */
    private final static String[] cameraPermissions = new String[]{Manifest.permission.CAMERA};

    @BindView(R.id.rl_transfer_card)
    RelativeLayout rlTransferCard;
    @BindView(R.id.tv_transfer_card)
    TextView tvTransferCard;
    @BindView(R.id.iv_transfer_card)
    ImageView ivTransferCard;
    @BindView(R.id.tv_account_amount)
    TextView tvAccountAmount;
    @BindView(R.id.tv_account_amount_unit)
    TextView tvAccountAmountUnit;
    @BindView(R.id.rl_transfer_coin)
    RelativeLayout rlTransferCoin;
    @BindView(R.id.imageTransfer)
    ImageView imageTransfer;
    @BindView(R.id.tv_transfer_coin_num)
    TextView tvTransferCoinNum;
    @BindView(R.id.iv_transfer_coin_arrow)
    ImageView ivTransferCoinArrow;
    @BindView(R.id.tv_transfer_available)
    TextView tvTransferAvailable;
    @BindView(R.id.ed_transfer_coin_number)
    EditText edTransferCoinNumber;
    @BindView(R.id.tv_all_coin_number)
    TextView tvAllCoinNumber;
    @BindView(R.id.tv_calculation)
    TextView tvCalculation;
    @BindView(R.id.ed_transfer_address)
    EditText edTransferAddress;
    @BindView(R.id.btn_transfer_next)
    Button btnTransferNext;
    @BindView(R.id.ll_zendesk_url)
    LinearLayout llZendeskUrl;
    @BindView(R.id.tv_transfer_limit)
    TextView tvTransferLimit;
    @BindView(R.id.tv_transfer_title)
    TextView tvTransferTitle;
    @BindView(R.id.rl_address_list)
    RelativeLayout rlAddressList;
    @BindView(R.id.tv_service_charge)
    TextView tvServiceCharge;
    @BindView(R.id.rl_transfer_scan)
    RelativeLayout rlTransferScan;
    @BindView(R.id.tv_tip_rate_unit)
    TextView tvTipRateUnit;
    @BindView(R.id.tv_transfer_kyc_verify)
    TextView tvTransferKycVerify;

    /**
     * Filled by loadUserCards when the screen starts; the card popup lists it, and both
     * onCardSelect and loadAccountList index or search it.
     */
    private List<TransferUserCardsBean> userCards;
    /**
     * Accounts of the currently selected card, cleared and refilled on each card selection; it
     * stays empty until a card is chosen, so the coin popup shows nothing before then.
     */
    private List<TransferUserCardsBean.AccountListBean> accountList;

    /**
     * majorNum comes from onCardSelect and is sent to searchTransfer; currencyUnit comes from
     * onSelected and stays empty until a coin is picked, which validateAndTransfer uses as its "no
     * coin" test.
     */
    private String majorNum = "", currencyUnit = "";
    /**
     * rate and feeRate come from queryTransferInfo; availableBalance comes from the coin popup and
     * is the upper bound on the amount. rate converts the amount to the legal-currency estimate,
     * and feeRate is both multiplied by the amount for the fee display and compared against
     * minLimit.
     */
    private double balance, feeRate, rate, availableBalance;
    private double minLimit;

    /**
     * Set to true on card or coin selection and never reset here; they guard checkAddress calls
     * and the reset of the displays to zero.
     */
    private boolean hasCoin = false, hasCard = false;
    private String legalUnit = "";
    private int majorType;
    /**
     * Stays -1 until the first queryTransferInfo response; the KYC click switch has no case for
     * -1, so a tap does nothing before then.
     */
    private int kycState = -1;
    private HintPopup serviceChargePopup;
    /**
     * -1 means not yet known, 1 makes every fee calculation use zero, and 0 applies feeRate.
     * checkAddress sets it, and the address watcher sets it back to -1 when the text matches
     * neither address shape.
     */
    private int isXwallet = -1;
    /**
     * Text shown in the fee tip whenever no fee rate is displayed.
     */
    private String placeholderAmount = "0.00";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_transfer_cion;
    }

    @Override
    protected void initData() {
        // The lists are created before loadUserCards so that its callback has a list to append to.
        userCards = new ArrayList<>();
        accountList = new ArrayList<>();
        Intent intent = getIntent();
        // When isScan is true, the intent must carry an "address" extra, because its length is
        // read to put the cursor at the end.
        boolean isScan = intent.getBooleanExtra("isScan", false);
        if (isScan) {
            String address = intent.getStringExtra("address");
            edTransferAddress.setText(address);
            edTransferAddress.setSelection(address.length());
        }
        //获取用户提币卡
        loadUserCards();
    }

    @Override
    protected void initView() {
        setTitle(R.string.account_transfer);
        serviceChargePopup = new HintPopup(context);
        edTransferCoinNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @SuppressLint("SetTextI18n")
            @Override
            public void afterTextChanged(Editable s) {
                // Runs on every amount edit. It recomputes the fee line and the legal-currency
                // estimate, then enables Next when both fields have text.
                String address = edTransferAddress.getText().toString();
                String coinStr = edTransferCoinNumber.getText().toString();
                // Unparsable text becomes 0, so text such as "." falls into the reset branch below
                // instead of throwing.
                double num = DoubleParser.parseDoubleOrDefault(coinStr, 0);
                if (!TextUtils.isEmpty(coinStr) && num > 0) {
                    // Estimate is amount × rate; for example, 0.5 at rate 40000 gives "≈20000.00"
                    // followed by legalUnit.
                    BigDecimal bigDecimal = DecimalCalculator.multiply3(String.valueOf(num), String.valueOf(rate));
                    // An amount above availableBalance leaves both the fee and the estimate
                    // showing their previous text; the excess is reported only when Next is
                    // pressed.
                    if (!DecimalCalculator.isGreaterThan(Double.toString(num), Double.toString(availableBalance))) {
                        // This is a local copy, so the feeRate field keeps the server's value.
                        double feeRate = isXwallet == 1 ? 0 : TransferCionActivity.this.feeRate;
                        // The fee appears only once the amount reaches the larger of minLimit and
                        // the local feeRate; below that threshold it shows 0.0. For example, with
                        // minLimit 0.001 and feeRate 0.0005, an amount of 0.0008 shows 0.0 and
                        // 0.002 shows the MoneyUtils.multiply2 product.
                        if (minLimit < feeRate) {
                            if (DecimalCalculator.isGreaterOrEqual(Double.toString(num), Double.toString(feeRate))) {
                                double val = (MoneyUtils.multiply2(num, feeRate));
                                tvAccountAmountUnit.setText(AmountFormatter.formatEightDigits(val) + " " + currencyUnit);
                            } else {
                                tvAccountAmountUnit.setText("0.0 " + currencyUnit);
                            }
                        } else {
                            if (DecimalCalculator.isGreaterOrEqual(Double.toString(num), Double.toString(minLimit))) {
                                double val = (MoneyUtils.multiply2(num, feeRate));
                                tvAccountAmountUnit.setText(AmountFormatter.formatEightDigits(val) + " " + currencyUnit);
                            } else {
                                tvAccountAmountUnit.setText("0.0 " + currencyUnit);
                            }
                        }
                        tvCalculation.setText("≈" + AmountFormatter.formatTwoDigits(bigDecimal.doubleValue()) + legalUnit);
                    }
                } else if (hasCoin && hasCard) {
                    tvCalculation.setText("≈0.0" + legalUnit);
                    tvAccountAmountUnit.setText("0.0" + " " + currencyUnit);
                }

                // Next depends only on both fields being non-empty; limits and balance are checked
                // later, in validateAndTransfer.
                if (!TextUtils.isEmpty(address) && !TextUtils.isEmpty(coinStr)) {
                    setNextEnabled(true);
                } else {
                    setNextEnabled(false);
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
                // Runs on every address edit, including text set by the scanner, the address list
                // or the isScan intent.
                String address = edTransferAddress.getText().toString();
                String coinStr = edTransferCoinNumber.getText().toString();
                if (!TextUtils.isEmpty(address) && !TextUtils.isEmpty(coinStr)) {
                    setNextEnabled(true);
                } else {
                    setNextEnabled(false);
                }

                // A 34-character address is checked only when the selected coin is "BTC", while a
                // 42-character "0x" address is checked for any coin. Both checks wait until a card
                // and a coin are chosen.
                if (!TextUtils.isEmpty(address) && address.length() == 34 && "BTC".equals(currencyUnit)) {
                    if (hasCoin && hasCard) {
                        checkAddress(address);
                    }

                } else if (!TextUtils.isEmpty(address) && address.length() == 42 && address.startsWith("0x")) {
                    if (hasCoin && hasCard) {
                        checkAddress(address);
                    }
                } else {
                    // Any other address resets the fee tip and clears isXwallet.
                    isXwallet = -1;
                    tvTipRateUnit.setText(placeholderAmount);
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Request code 1 is the scan started by openScan; only result code 161 carries
            // "qr_scan_result". Setting the text fires the address watcher, which may call
            // checkAddress.
            case 1:
                if (resultCode == 161) {
                    String strv = data.getExtras().getString("qr_scan_result");
                    edTransferAddress.setText(strv);
                    edTransferAddress.setSelection(strv.length());
                }
                break;
            // 6530 matches the request code used for AddressListActivity in onViewClicked; result
            // code 37512 carries the chosen "Address".
            case 6530:
                if (resultCode == 37512) { //选择地址
                    String address = data.getStringExtra("Address");
                    edTransferAddress.setText(address);
                    edTransferAddress.setSelection(address.length());
                }
                break;
        }

    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding to EasyPermissions lets it call the @AfterPermissionGranted(123) method
        // openScan again once the camera is granted.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onRationaleAccepted(int requestCode) {

    }

    @Override
    public void onRationaleDenied(int requestCode) {

    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {

    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {

    }

    @OnClick({R.id.rl_transfer_card, R.id.rl_transfer_coin, R.id.btn_transfer_next, R.id.ll_zendesk_url, R.id.tv_all_coin_number, R.id.rl_address_list, R.id.tv_service_charge, R.id.rl_transfer_scan, R.id.tv_transfer_kyc_verify})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_transfer_card:
                // showTimerObservable here is paired with hindTimerObservable in the dismiss
                // listener, so every opened card popup undoes it on close.
                showTimerObservable();

                TransferCardPopup transferCardPopup = new TransferCardPopup(this, userCards, getString(R.string.select_card), true);
                transferCardPopup.setCardSelectListener(this);
                transferCardPopup.showAtLocation(tvTransferCard, Gravity.BOTTOM, 0, 0);
                transferCardPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        hindTimerObservable();
                    }
                });
                break;
            case R.id.rl_transfer_coin:
                hideSoftKeyboard();
                // Shows accounts of the selected card only; after a choice the popup calls
                // onSelected on this activity.
                CoinTransferPopup coinTransferPopup = new CoinTransferPopup(this, accountList, getString(R.string.detail_coin_select), true);
                coinTransferPopup.setOnAccountSelectListener(this);
                coinTransferPopup.showAtLocation(tvTransferCoinNum, Gravity.BOTTOM, 0, 0);

                showTimerObservable();
                coinTransferPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        hindTimerObservable();
                    }
                });

                break;
            case R.id.btn_transfer_next:
                validateAndTransfer();
                break;
            case R.id.ll_zendesk_url:
                WebViewLauncher.openWebView(this, "https://helpdesk.example/hc/en-us/articles/360021994471", "");
                break;
            case R.id.tv_all_coin_number:
                // The guard blocks only when neither a card nor a coin is chosen (&&), whereas the
                // address list below requires both (||).
                if (!hasCoin && !hasCard) {
                    showToast(getString(R.string.add_card));
                    return;
                }
                // Puts availableBalance as an eight-decimal plain string into the amount field,
                // which triggers the amount watcher's fee and estimate update.
                if (!TextUtils.isEmpty(AmountFormatter.toPlainString8(availableBalance))) {
                    edTransferCoinNumber.setText(AmountFormatter.toPlainString8(availableBalance));
                    edTransferCoinNumber.setSelection(AmountFormatter.toPlainString8(availableBalance).length());
                }
                break;
            case R.id.rl_address_list:
                if (!hasCoin || !hasCard) {
                    ToastUtils2.showToast(getString(R.string.add_card), context);
                    return;
                }
                String address = edTransferAddress.getText().toString();
                Intent intent2 = new Intent(this, AddressListActivity.class);
                // Passes the coin and the current address; the chosen address comes back through
                // onActivityResult with request code 6530.
                intent2.putExtra("currencyUnit", currencyUnit);
                intent2.putExtra("address", address);
                startActivityIfNeeded(intent2, 6530);
                break;
            case R.id.tv_service_charge:
                showServiceChargePopup();
                break;
            case R.id.rl_transfer_scan:
                openScan();
                break;
            case R.id.tv_transfer_kyc_verify:
                // State 1 and the initial -1 do nothing; 0 and 2 open their KYC screens.
                switch (kycState) {
                    case 0: //未认证
                        startActivity(new Intent(context, KycAuditingActivity.class)); //跳转认证
                        break;
                    case 1: //已认证
                        break;
                    case 2: //认证失败
                        startActivity(new Intent(context, KycValidateFail.class)); //跳转认证
                        break;
                    case 3://待认证
                    case 4://待认证
                        // States 3 and 4 open a bundled HTML page in WebActivity, with the title,
                        // opacity and back-icon settings serialized by Gson as "key_data".
                        WebViewBean bean = new WebViewBean();
                        Intent intent = new Intent(context, WebActivity.class);
                        bean.setTitle(" ");
                        bean.setOpacity(0f);
                        bean.setBlackBackIcon(true);
                        intent.putExtra("key_url", "file:///android_asset/mining/kycProcedure.html")
                                .putExtra("key_data", new Gson().toJson(bean));
                        startActivity(intent);
                        break;
                }
                break;
        }
    }

    /**
     * The annotation makes EasyPermissions run this again after request 123 is granted. With
     * permission, it starts the scanner for request code 1 if a camera is available and otherwise
     * shows a toast.
     */
    @AfterPermissionGranted(123)
    public void openScan() {
        if (hasCameraPermission()) {
            if (CameraUtils.isCameraAvailable()) {
                Intent intent = new Intent(context, WalletScanActivity.class);
                intent.putExtra("isWallet", true);
                startActivityForResult(intent, 1);
            } else {
                Toast.makeText(context, getString(R.string.camera_disable), Toast.LENGTH_SHORT).show();
            }
        } else {
            // Without permission, an explanation dialog is shown first; only its positive button
            // issues the real permission request, and its negative button does nothing.
            AlertDialogBuilder alertDialogBuilder = new AlertDialogBuilder(this);
            alertDialogBuilder.setTitleMessage(getString(R.string.dialog_permission), getString(R.string.permission_camera));
            alertDialogBuilder.showWithButtons(new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    String rationale = String.format(getResources().getString(R.string.rationale_camera), getResources().getString(R.string.app_name));
                    EasyPermissions.requestPermissions(new PermissionRequest.Builder(TransferCionActivity.this, 123, cameraPermissions)
                            .setNegativeButtonText(R.string.reject)
                            .setPositiveButtonText(R.string.go_settings)
                            .setRationale(rationale)
                            .build());
                }
            }, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {

                }
            });
        }
    }


    private void queryTransferInfo() {
        // The address is read before the request, so the check at the end uses the text as it was
        // when the query started.
        String address = edTransferAddress.getText().toString();
        DialogUtils.showLoadingDialog(this);
        //查询提币信息
        //currencyUnit是币种缩写
        WithdrawApi.searchTransfer(majorNum, currencyUnit, new ErrorHandlingCallback<ApiResponse<TransferSearchBean>>(context) {
            @Override
            public void onError(int code, String message) {
                super.onError(code, message);
                ErrorConfig.setResultInfo(code);
                DialogUtils.dismissCurrentDialog();
            }

            @Override
            public void onSuccess(ApiResponse<TransferSearchBean> result) {
                DialogUtils.dismissCurrentDialog();
                TransferSearchBean data = result.data;

                // Every response replaces balance, rate, feeRate, legalUnit, minLimit and
                // kycState. This reloads feeRate from the server.
                balance = data.getBalance();
                rate = data.getRate();
                feeRate = data.getFeeRate();
                legalUnit = data.getLegalUnit();
                minLimit = data.getMinLimit();
                // This local shadows the field; the field keeps the popup's value, and only the
                // address check below uses the server's value.
                String currencyUnit = data.getCurrencyUnit();
                kycState = data.getKycState();
                // State 1 hides the KYC prompt, 0, 2, 3 and 4 show it as clickable, and any other
                // value leaves it as it was.
                switch (kycState) {
                    case 0: //未认证
                        tvTransferKycVerify.setClickable(true);
                        tvTransferKycVerify.setVisibility(View.VISIBLE);
                        break;
                    case 1: //已认证
                        tvTransferKycVerify.setVisibility(View.GONE);
                        break;
                    case 2: //认证失败
                        tvTransferKycVerify.setClickable(true);
                        tvTransferKycVerify.setVisibility(View.VISIBLE);
                        break;
                    case 3://待认证
                        tvTransferKycVerify.setClickable(true);
                        tvTransferKycVerify.setVisibility(View.VISIBLE);
                        break;
                    case 4://待认证
                        tvTransferKycVerify.setClickable(true);
                        tvTransferKycVerify.setVisibility(View.VISIBLE);
                        break;
                }
                String transferUsedLimit, transferLimit;
                // Shows the day limit with eight decimals over the user quota as-is, always
                // suffixed " BTC" whatever coin is selected.
                transferUsedLimit = AmountFormatter.formatEightDigits(data.getDayLimit());
                transferLimit = String.valueOf(data.getUserQuota());
                tvTransferLimit.setText(transferUsedLimit + "/" + transferLimit + " BTC");

                // This branch also accepts "USDT" for 34-character addresses, unlike the address
                // watcher, and compares against the server's currency.
                if (!TextUtils.isEmpty(address) && address.length() == 34) {
                    if (("BTC".equals(currencyUnit) || "USDT".equals(currencyUnit)) && hasCoin && hasCard) {
                        checkAddress(address);
                    }
                } else if (!TextUtils.isEmpty(address) && address.length() == 42 && address.startsWith("0x")) {
                    if (hasCoin && hasCard) {
                        checkAddress(address);
                    }
                } else {
                    tvTipRateUnit.setText(placeholderAmount);
                }
            }
        });
    }

    private boolean hasCameraPermission() {
        return EasyPermissions.hasPermissions(this, Manifest.permission.CAMERA);
    }

    /**
     * 显示资费说明弹窗
     */
    private void showServiceChargePopup() {
        // The popup is built in initView, so the null check only matters if it is clicked before
        // then.
        if (serviceChargePopup != null) {
            // Passed as showAsDropDown's horizontal offset, so the popup sits 6 pixels right of
            // the anchor's position.
            int offx = 6;
            serviceChargePopup.showAsDropDown(tvServiceCharge, offx, 0, Gravity.CENTER);
        }
    }

    /*提交提币*/
    @SuppressLint("SetTextI18n")
    private void validateAndTransfer() {
        String address = edTransferAddress.getText().toString();
        String transferNumStr = edTransferCoinNumber.getText().toString();
        double amount = DoubleParser.parseDoubleOrDefault(transferNumStr, 0);
        // Blocks only when neither selection exists; a missing coin is caught by the currencyUnit
        // check below.
        if (!hasCoin && !hasCard) {
            ToastUtils2.showToast(getString(R.string.add_card), context);
            return;
        }
        if (TextUtils.isEmpty(address)) {
            return;
        }
        if (TextUtils.isEmpty(currencyUnit)) { //检测是否有币
            return;
        }
        // The toast always shows minLimit here, even when feeRate would be the larger threshold.
        if (amount <= 0) {
            ToastUtils2.showToast(getString(R.string.tip_min_count) + minLimit + " " + currencyUnit, context);
            return;
        }
        // A zero fee for isXwallet 1 means the first branch effectively requires amount ≥
        // minLimit; for example, with minLimit 0.001, an amount of 0.001 passes.
        double feeRate = (isXwallet == 1) ? 0 : this.feeRate;

        if (isXwallet == 1) {
            if (minLimit < feeRate) {
                if (amount < feeRate) {
                    ToastUtils2.showToast(getString(R.string.tip_min_count) + " " + feeRate + " " + currencyUnit, context); //提示最小值
                    return;
                }
            } else {
                if (amount < minLimit) {
                    ToastUtils2.showToast(getString(R.string.tip_min_count) + " " + minLimit + " " + currencyUnit, context); //提示最小值
                    return;
                }
            }
        } else {
            // Otherwise the amount must strictly exceed the larger of minLimit and feeRate, unless
            // feeRate is zero or less, where an amount equal to minLimit is allowed. For example,
            // with feeRate 0.0005 and minLimit 0.001, 0.001 is rejected and 0.0011 passes.
            if (minLimit < feeRate) {
                if (amount <= feeRate) {
                    ToastUtils2.showToast(getString(R.string.tip_min_count) + " " + feeRate + " " + currencyUnit, context); //提示最小值
                    return;
                }
            } else if (feeRate <= 0) { //没有费用
                if (amount < minLimit) {
                    ToastUtils2.showToast(getString(R.string.tip_min_count) + " " + minLimit + " " + currencyUnit, context); //提示最小值
                    return;
                }
            } else {
                if (amount <= minLimit) {
                    ToastUtils2.showToast(getString(R.string.tip_min_count) + " " + minLimit + " " + currencyUnit, context); //提示最小值
                    return;
                }
            }
        }
        // Compared through DecimalCalculator on string forms; an amount equal to availableBalance
        // passes.
        if (DecimalCalculator.isGreaterThan(Double.toString(amount), Double.toString(availableBalance))) {//可用余额不足进行提示
            ToastUtils2.showToast(getString(R.string.money_not_enough) + AmountFormatter.formatEightDigits(availableBalance) + currencyUnit, context);
            return;
        }
        // This loading dialog is dismissed in submitTransfer's callbacks.
        DialogUtils.showLoadingDialog(this);
        submitTransfer(address, amount);
    }

    /**
     * 获取用户提币卡
     */
    public void loadUserCards() {
        DialogUtils.showLoadingDialog(this);
        // Appends to userCards, so each call adds the cards again; it runs once, from initData. On
        // error the list stays empty and the card popup has nothing to show.
        ServerApi.getUserCards(new ErrorHandlingCallback<ApiResponse<List<TransferUserCardsBean>>>(this) {
            @Override
            public void onError(int code, String message) {
                super.onError(code, message);
                DialogUtils.dismissCurrentDialog();
                ErrorConfig.setResultInfo(code);
            }

            @Override
            public void onSuccess(ApiResponse<List<TransferUserCardsBean>> result) {
                DialogUtils.dismissCurrentDialog();

                if (result != null && result.data.size() > 0) {
                    userCards.addAll(result.data);
                }
            }
        });
    }

    /**
     * 扫描地址
     */
    private void checkAddress(String address) {
        // Sends no loading dialog; each response overwrites isXwallet and the fee views, so the
        // most recently received answer decides what is shown.
        WithdrawApi.scanAddress(address, new ErrorHandlingCallback<ApiResponse<AddressBean>>(context) {
            @SuppressLint("SetTextI18n")
            @Override
            public void onError(int code, String message) {
                super.onError(code, message);
                ErrorConfig.setResultInfo(code);
            }

            @SuppressLint("SetTextI18n")
            @Override
            public void onSuccess(ApiResponse<AddressBean> result) {
                AddressBean data = result.data;
                isXwallet = data.getIsXwallet();
                String coinNum = edTransferCoinNumber.getText().toString();
                // For 1 the tip shows the placeholder and the fee shows eight zeros, but only when
                // an amount has been entered.
                if (isXwallet == 1) {
                    tvTipRateUnit.setText(placeholderAmount);
                    if (!TextUtils.isEmpty(coinNum)) {
                        tvAccountAmountUnit.setText("0.00000000 " + currencyUnit); //手续费显示0
                    }
                } else if (isXwallet == 0) {
                    tvTipRateUnit.setText(AmountFormatter.formatEightDigits(feeRate) + " " + currencyUnit + "");
                    if (!TextUtils.isEmpty(coinNum)) {
                        double num;
                        try {
                            num = Double.parseDouble(coinNum);
                        } catch (Exception e) {
                            e.printStackTrace();
                            num = 0;
                        }
                        double fee = (MoneyUtils.multiply2(num, feeRate));
                        tvAccountAmountUnit.setText(AmountFormatter.formatEightDigits(fee) + " " + currencyUnit + ""); //手续费
                    }
                } else {
                    // For any other value the tip still shows feeRate while the fee line shows
                    // zero, once a card and a coin exist.
                    if (hasCoin && hasCard) {
                        tvTipRateUnit.setText(AmountFormatter.formatEightDigits(feeRate) + " " + currencyUnit + "");
                        tvAccountAmountUnit.setText("0.00000000 " + currencyUnit); //手续费显示0
                    }
                }
            }
        });
    }


    /**
     * 加载账户地址
     */
    public void loadAccountList(String majorNum) {
        // Refills accountList from the card whose major number matches; if several match, the last
        // one wins, and with no match the list keeps its previous contents.
        for (int i = 0; i < userCards.size(); i++) {
            if (majorNum.equals(userCards.get(i).getMajorNum())) {
                accountList.clear();
                accountList.addAll(userCards.get(i).getAccountList());
            }
        }
    }

    //设置button可用
    private void setNextEnabled(boolean enabled) {
        if (enabled) {
            btnTransferNext.setEnabled(true);
        } else {
            btnTransferNext.setEnabled(false);
        }
    }


    /**
     * 提交提币
     */
    public void submitTransfer(String address, double amount) {
        // Asks the server whether the address is valid for the selected coin; the dialog shown by
        // validateAndTransfer is dismissed on both outcomes.
        WithdrawApi.verifyAddress(currencyUnit, address, new ErrorHandlingCallback<ApiResponse<Boolean>>(context) {
            @Override
            public void onError(int code, String message) {
                super.onError(code, message);
                DialogUtils.dismissCurrentDialog();
                ErrorConfig.setResultInfo(code);
            }

            @Override
            public void onSuccess(ApiResponse<Boolean> otResult) {

                if (majorType != 0) {
                    String selectedMajorNum = majorNum;
                }
                double feeRate = (isXwallet == 1) ? 0 : TransferCionActivity.this.feeRate;
                DialogUtils.dismissCurrentDialog();
                if (otResult.data) {
                    int otpAuthStatus = (int) AppPreferences.requireInstance().getValue("otpAuthStatus", 0);
                }
            }
        });
    }

    @Override
    public void onCardSelect(String major, int position, boolean isDefaultTransfer, String majorNumberStr) {
        // Changing the card refreshes its account list but does not call queryTransferInfo; only a
        // coin selection does.
        majorNum = major;
        tvTransferCard.setText(majorNumberStr);
        loadAccountList(major);
        // position indexes userCards directly, so the popup's order must match that list.
        majorType = userCards.get(position).getMajorType();
        hasCard = true;
    }

    @Override
    public void onSelected(String coinUnit, int position, double coinBalance) {
        // The limit for the amount comes from the popup's coinBalance, not from the balance the
        // server returns.
        availableBalance = coinBalance;
        currencyUnit = coinUnit;
        tvTransferCoinNum.setText(coinUnit);
        tvTransferAvailable.setText(AmountFormatter.formatEightDigits(coinBalance) + " " + coinUnit);
        hasCoin = true;
        //查询提币信息
        queryTransferInfo();
    }

}
