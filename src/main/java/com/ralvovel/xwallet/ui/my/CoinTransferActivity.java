/*
 * Runs a screen for sending a coin from one of the user's cards to an address, with an optional
 * message. On start it fetches the user's cards, picks the first card and its first account, then
 * loads that coin's rate, fee, minimum and message mode from the server; each later choice of a
 * coin, or of a card that has accounts, repeats this load. Edits to the amount recompute the
 * amount received after the fee and a fiat estimate, while edits to the address or message can ask
 * the server whether the address is internal, which decides whether the fee applies. The fields
 * feeRate, minLimit, exchangeRate, addressType and messageType are shared by these handlers and
 * only hold server values after the first load returns. Pressing Next checks the amount against
 * the fee, the minimum and the available amount, verifies the address with the server and then
 * opens the verification screen.
 */
package com.ralvovel.xwallet.ui.my;

import android.Manifest;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ralvovel.xwallet.R;
import com.ralvovel.xwallet.api.ErrorHandlingCallback;
import com.ralvovel.xwallet.api.ServerApi;
import com.ralvovel.xwallet.api.WithdrawApi;
import com.ralvovel.xwallet.base.BaseAppCompatActivity;
import com.ralvovel.xwallet.bean.AddressBean;
import com.ralvovel.xwallet.bean.LoginBean;
import com.ralvovel.xwallet.bean.SearchUnitRemarksBean;
import com.ralvovel.xwallet.bean.TransferSearchBean;
import com.ralvovel.xwallet.bean.TransferUserCardsBean;
import com.ralvovel.xwallet.config.ErrorConfig;
import com.ralvovel.xwallet.ui.wallet.WalletScanActivity;
import com.ralvovel.xwallet.ui.webview.WebViewLauncher;
import com.ralvovel.xwallet.utils.AmountFormatter;
import com.ralvovel.xwallet.utils.ActivityStackManager;
import com.ralvovel.xwallet.utils.AppPreferences;
import com.ralvovel.xwallet.utils.CameraUtils;
import com.ralvovel.xwallet.utils.DebugLogger;
import com.ralvovel.xwallet.utils.DecimalCalculator;
import com.ralvovel.xwallet.utils.DecimalInputFilter;
import com.ralvovel.xwallet.utils.DialogUtils;
import com.ralvovel.xwallet.utils.DoubleParser;
import com.ralvovel.xwallet.utils.PopupUtils;
import com.ralvovel.xwallet.utils.TimerHelper;
import com.ralvovel.xwallet.utils.ToastUtils2;
import com.ralvovel.xwallet.view.AlertDialogBuilder;
import com.ralvovel.xwallet.view.dialogutils.CoinTransferPopup;
import com.ralvovel.xwallet.view.dialogutils.HintPopup;
import com.ralvovel.xwallet.view.dialogutils.MessageDialog;
import com.ralvovel.xwallet.view.dialogutils.TransferCardPopup;

import network.http.client.core.result.ApiResponse;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import butterknife.BindView;
import butterknife.OnClick;
import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;
import pub.devrel.easypermissions.PermissionRequest;

/**
 * Implements the EasyPermissions callbacks for the camera request, the selection listeners of the
 * card and coin popups, and TextWatcher, which it uses for the address and message fields.
 */
public class CoinTransferActivity extends BaseAppCompatActivity
        implements EasyPermissions.PermissionCallbacks,
        EasyPermissions.RationaleCallbacks,
        TransferCardPopup.CardSelectListener,
        CoinTransferPopup.OnAccountSelectListener, TextWatcher {
    @BindView(R.id.iv_transfer_icon)
    ImageView ivTransferIcon;
    @BindView(R.id.rl_transfer_scan)
    RelativeLayout rlTransferScan;
    @BindView(R.id.ed_transfer_address)
    EditText edTransferAddress;
    @BindView(R.id.rl_address_list)
    RelativeLayout rlAddressList;
    @BindView(R.id.tv_transfer_available)
    TextView tvTransferAvailable;
    @BindView(R.id.tv_all_coin_number)
    TextView tvAllCoinNumber;
    @BindView(R.id.ed_transfer_coin_number)
    EditText edTransferCoinNumber;
    @BindView(R.id.tv_account_amount_unit)
    TextView tvAccountAmountUnit;
    @BindView(R.id.tv_calculation)
    TextView tvCalculation;
    @BindView(R.id.tv_transfer_coin_num)
    TextView tvTransferCoinNum;
    @BindView(R.id.rl_transfer_coin)
    RelativeLayout rlTransferCoin;
    @BindView(R.id.tv_server_charge)
    TextView tvServiceCharge;
    @BindView(R.id.v_lien_center)
    View vLienCenter;
    @BindView(R.id.tv_tip_rate)
    TextView tvTipRateUnit;
    @BindView(R.id.rl_transfer_card)
    RelativeLayout rlTransferCard;
    @BindView(R.id.tv_transfer_card)
    TextView tvTransferCard;
    @BindView(R.id.v_lien_transfer)
    View vLienTransfer;
    @BindView(R.id.btn_transfer_next)
    Button btnTransferNext;
    @BindView(R.id.tv_kycverify)
    TextView tvKycVerify;
    @BindView(R.id.ed_msg)
    EditText edTransferMsg;
    @BindView(R.id.rl_layout_msg)
    RelativeLayout rlLayoutMsg;
    @BindView(R.id.tv_msg_title)
    TextView tvMsgTitle;
    @BindView(R.id.tv_transfer_quota)
    TextView tvTransferLimit;

    /**
     * Cards returned by the server; the card popup reports a position into this list, so its order
     * must match what the popup was given.
     */
    private List<TransferUserCardsBean> cardList = new ArrayList<>();
    /**
     * Spendable amount of the selected account, the upper limit checked before submitting and the
     * value used by the fill-all shortcut.
     */
    private double availableAmount;
    /**
     * Accounts of the selected card, refilled in place by selectCardAccounts and handed to each
     * new coin popup.
     */
    private List<TransferUserCardsBean.AccountListBean> accountList = new ArrayList<>();
    /**
     * Number of the selected card, sent with the transfer-info request and passed to the internal
     * address list.
     */
    private String cardNum = "";
    /**
     * Currency unit of the selected account, appended to every amount label and sent with each
     * server request.
     */
    private String unit = "";
    /**
     * Multiplied with the typed amount to give the fiat estimate.
     */
    private double exchangeRate;
    /**
     * Fee loaded from the server; it is applied only when addressType is not 1.
     */
    private double feeRate;
    /**
     * Minimum transfer from the server; compared with the fee to decide which threshold the amount
     * must pass.
     */
    private double minLimit;
    private double balance;
    private final static String[] CAMERA_PERMISSIONS = {Manifest.permission.CAMERA};
    /**
     * Chooses which field a scan fills: true for the address, false for the message.
     */
    private boolean scanForAddress;
    /**
     * Set true by onSelected and onCardSelect and never reset here, so once a card and coin are
     * chosen they stay counted as chosen.
     */
    private boolean coinSelected = false, cardSelected = false;
    /**
     * Major type of the selected card; a value of 0 makes submitTransfer send an empty card number
     * onward.
     */
    private int cardType;
    /**
     * Fee text shown for an internal address and for any message mode other than 0 or 1.
     */
    private String tipRateText = "0.00";
    /**
     * -1 until the first address query answers; then the server's isXwallet value, where 1 removes
     * the fee everywhere it is computed.
     */
    private int addressType = -1;
    private int kycState;
    /**
     * Keeps showInnerTransferGuide from posting its check more than once per instance.
     */
    private Boolean tipShown = false;
    /**
     * Message mode from the transfer info; 1 shows the message row, and 0 or 1 enable address
     * queries.
     */
    private int messageType;
    /**
     * Fiat unit suffix for the estimate, taken from the transfer info.
     */
    private String legalUnit = "";
    /**
     * Both must be true for onRestart to reload the transfer info.
     */
    private boolean dataLoaded, resumeReady;
    private HintPopup tipPopup;

    /**
     * Left empty: after a grant EasyPermissions calls openScan through its
     * AfterPermissionGranted(123) annotation, which starts the scan.
     */
    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> list) {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_coin_transfer;
    }

    /**
     * A scan result passed in with isScan prefills the address with the cursor at its end, then
     * the cards are fetched, the two one-time hints are posted, and the KYC label is hidden when a
     * login record exists. An exception while reading the login record is printed and ignored, so
     * the screen still opens.
     */
    @Override
    protected void initData() {
        Intent intent = getIntent();
        if (intent.getBooleanExtra("isScan", false)) {
            String address = intent.getStringExtra("address");
            edTransferAddress.setText(address);
            edTransferAddress.setSelection(edTransferAddress.length());
        }
        // The rest of the screen's data follows from this call: its success selects the first
        // card, and that loads the transfer info.
        loadUserCards();
        showInnerTransferGuide();
        showServiceChargeTipOnce();
        try {
            LoginBean loginBean = AppPreferences.requireInstance().getLoginBean();
            if (loginBean != null) {
                loginBean.getKycStatus();
                hideKycVerify();
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * The amount field gets an eight-decimal filter and its own watcher, while the address and
     * message fields go to this activity's afterTextChanged.
     */
    @Override
    protected void initView() {
        setTitle(R.string.wallet_btn_transfer);
        tipPopup = new HintPopup(context);
        InputFilter digitFilter = new DecimalInputFilter();
        InputFilter[] filters = new InputFilter[]{digitFilter};
        // decimalDigits is assigned through the class, so it is a static setting shared by every
        // DecimalInputFilter, set here to eight places.
        DecimalInputFilter.decimalDigits = 8;
        edTransferCoinNumber.setFilters(filters);
        edTransferCoinNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            // Runs on each amount edit; the text is normalised to plain eight-place text and
            // parsed, and text that cannot be parsed counts as 0.
            @Override
            public void afterTextChanged(Editable s) {
                String address = edTransferAddress.getText().toString();
                String coinNum = edTransferCoinNumber.getText().toString();
                double num = DoubleParser.parseDoubleOrDefault(AmountFormatter.toPlainString8String(coinNum), 0);

                if (!TextUtils.isEmpty(coinNum) && num > 0) {
                    // Fiat estimate is amount times exchangeRate, e.g. 0.5 with a rate of 60000
                    // gives 30000, shown as ≈ followed by the two-digit value and the legal unit.
                    BigDecimal multiply = DecimalCalculator.multiply3(String.valueOf(num), String.valueOf(exchangeRate));
                    // 超过可用余额时不更新
                    if (!DecimalCalculator.isGreaterThan(Double.toString(num), Double.toString(availableAmount))) {
                        // An internal address (addressType 1) carries no fee. A local copy is
                        // used, so the loaded feeRate field keeps its value.
                        double feeRate = addressType == 1 ? 0.00 : CoinTransferActivity.this.feeRate;
                        // When the minimum is below the fee, the fee is the threshold: with fee
                        // 0.001 and minLimit 0.0005, an amount of 0.01 shows 0.009 received and
                        // 0.0008 shows 0.
                        if (minLimit < feeRate) {
                            if (DecimalCalculator.isGreaterOrEqual(Double.toString(num), Double.toString(feeRate))) {
                                double availableFee = num - feeRate;
                                tvAccountAmountUnit.setText(AmountFormatter.formatEightDigits(availableFee) + " " + unit);
                            } else {
                                tvAccountAmountUnit.setText(AmountFormatter.formatEightDigits(0) + " " + unit);
                            }
                        } else {
                            // Otherwise minLimit is the threshold: with minLimit 0.01 and fee
                            // 0.001, 0.005 shows 0 and 0.02 shows 0.019. An internal address has a
                            // fee of 0, so with a non-negative minLimit it lands here and shows
                            // the full amount once that amount reaches minLimit.
                            if (DecimalCalculator.isGreaterOrEqual(Double.toString(num), Double.toString(minLimit))) {
                                double availableFee = num - feeRate;
                                tvAccountAmountUnit.setText(AmountFormatter.formatEightDigits(availableFee) + " " + unit);
                            } else {
                                tvAccountAmountUnit.setText(AmountFormatter.formatEightDigits(0) + " " + unit);
                            }
                        }

                        tvCalculation.setText("≈" + AmountFormatter.formatTwoDigits(multiply.doubleValue()) + legalUnit);
                    }
                } else {
                    // An empty or zero amount resets both labels to zero, but only once a card and
                    // a coin have been chosen.
                    if (coinSelected && cardSelected) {
                        tvCalculation.setText("≈" + AmountFormatter.formatTwoDigits(0) + legalUnit);
                        tvAccountAmountUnit.setText(AmountFormatter.formatEightDigits(0) + " " + unit);
                    }
                }

                // Next is enabled only when both address and amount have text; the activity's own
                // watcher repeats this check for address and message edits.
                if (!TextUtils.isEmpty(address) && !TextUtils.isEmpty(coinNum)) {
                    setNextEnabled(true);
                } else {
                    setNextEnabled(false);
                }
            }
        });
        // Edits to these two fields run the activity's afterTextChanged, not the amount logic
        // above.
        edTransferMsg.addTextChangedListener(this);
        edTransferAddress.addTextChangedListener(this);
    }

    /**
     * Posted to the label so it runs after layout, when getWidth gives the real width used as the
     * popup's start margin. The preference key is committed before the popup shows, so the tip
     * appears only while that key is empty.
     */
    public void showServiceChargeTipOnce() {
        tvServiceCharge.post(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(AppPreferences.requireInstance().getString("Key_Withdrawactivity_Servicecharge", null))) {
                    AppPreferences.requireInstance().putStringCommit("Key_Withdrawactivity_Servicecharge", "ServiceChargeInfo");
                    tipPopup.setStartMargin(tvServiceCharge.getWidth());
                    showServiceChargePopup();
                }
            }
        });
    }

    /**
     * Puts results back into the fields by request code: 1 and 291 are camera scans for the
     * address and the message, started by openScan, and 6530 is the internal address list. Each
     * case reads extras only on its expected result code and expects the returned Intent to be
     * present then; the cursor is moved to the end of the filled text.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 1: // 外部 - 扫描二维码
                if (resultCode == 161) {
                    String result = data.getExtras().getString("qr_scan_result");
                    // Setting the text fires this activity's watcher, which re-checks Next and may
                    // query the address type.
                    edTransferAddress.setText(result);
                    edTransferAddress.setSelection(result.length());
                }
                break;
            case 291: // 外部 - 扫描二维码(MSG)
                if (resultCode == 161) {
                    String result = data.getExtras().getString("qr_scan_result");
                    edTransferMsg.setText(result);
                    edTransferMsg.setSelection(edTransferMsg.getText().length());
                }
                break;
            case 6530: // 内部
                if (resultCode == 37512) {
                    String address = data.getStringExtra("Address");
                    // The list returns an address and, when it has one, a message; an empty
                    // message leaves the current message text as it is.
                    edTransferAddress.setText(address);
                    edTransferAddress.setSelection(address.length());
                    String message = data.getStringExtra("Message");
                    if (!TextUtils.isEmpty(message)) {
                        edTransferMsg.setText(message);
                        edTransferMsg.setSelection(edTransferMsg.getText().length());
                    }
                }
                break;
        }
    }

    /**
     * One click handler for all bound views, dispatched by view id.
     */
    @OnClick({R.id.rl_transfer_scan,
            R.id.iv_msg_scan,
            R.id.iv_transfer_help,
            R.id.rl_address_list,
            R.id.rl_transfer_coin,
            R.id.rl_transfer_card,
            R.id.tv_server_charge,
            R.id.tv_all_coin_number,
            R.id.btn_transfer_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_all_coin_number:
                // The shortcut is refused only when neither a coin nor a card is chosen; otherwise
                // it writes availableAmount as plain eight-place text, and the amount watcher then
                // turns it into the received amount.
                if (!coinSelected && !cardSelected) {
                    showToast(getString(R.string.select_currency));
                } else {
                    if (!TextUtils.isEmpty(AmountFormatter.toPlainString8Double(availableAmount))) {
                        edTransferCoinNumber.setText(AmountFormatter.toPlainString8Double(availableAmount));
                        edTransferCoinNumber.setSelection(AmountFormatter.toPlainString8Double(availableAmount).length());
                    }

                }
                break;
            // Shows the service-charge hint on demand, with the same margin setup as the one-time
            // tip.
            case R.id.tv_service_charge:
                tipPopup.setStartMargin(tvServiceCharge.getWidth());
                showServiceChargePopup();
                break;
            case R.id.rl_transfer_scan://扫描二维码
                // scanForAddress tells openScan which field to fill, since EasyPermissions can
                // also call openScan again after a grant.
                scanForAddress = true;
                openScan();
                break;
            case R.id.iv_msg_scan:
                scanForAddress = false;
                openScan();
                break;
            case R.id.iv_transfer_help:
                // Opens the help article in the in-app web view with a blank title.
                WebViewLauncher.openWebView(this, "https://support.example/hc/en-us/articles/360021994471", " ");
                break;
            case R.id.rl_address_list:
                // Both selections are required because the list is opened with the current unit
                // and card number; its result arrives under request code 6530.
                if (coinSelected && cardSelected) {
                    Intent intent = new Intent(this, InternalTransferActivity.class);
                    intent.putExtra("unit", unit);
                    intent.putExtra("cardNum", cardNum);
                    startActivityIfNeeded(intent, 6530);
                } else {
                    showToast(getString(R.string.select_currency));
                }
                break;
            case R.id.rl_transfer_coin:
                hideSoftKeyboard();
                // A new popup is built on each click from the current accountList, which
                // onCardSelect refilled for the chosen card; the choice comes back through
                // onSelected.
                CoinTransferPopup popup = new CoinTransferPopup(this, accountList, getString(R.string.coin_type), true);
                popup.setOnAccountSelectListener(this);
                popup.showAtLocation(tvTransferCoinNum, Gravity.BOTTOM, 0, 0);
                // Dims the window after a 300 ms delay; the dismiss listener restores it after the
                // same delay.
                showTimerObservable();
                popup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        hindTimerObservable();
                    }
                });
                break;
            case R.id.rl_transfer_card:
                hideSoftKeyboard();
                // The chosen card comes back through onCardSelect with its position in cardList.
                TransferCardPopup cardPopup = new TransferCardPopup(this, cardList, getString(R.string.appcard_account), true);
                cardPopup.setCardSelectListener(this);
                cardPopup.showAtLocation(tvTransferCard, Gravity.BOTTOM, 0, 0);
                showTimerObservable();
                cardPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        hindTimerObservable();
                    }
                });
                break;
            case R.id.btn_transfer_next:
                submitTransfer();
                break;
        }
    }

    /**
     * With the camera permission and an available camera, starts the scanner under request code 1
     * for the address or 291 for the message, so onActivityResult knows where the text goes.
     * Without the permission it first shows an explanation dialog, whose positive button asks
     * through EasyPermissions with code 123, the same code as the annotation, so a grant calls
     * this method again.
     */
    @AfterPermissionGranted(123)
    public void openScan() {
        if (hasCameraPermission()) {
            if (CameraUtils.isCameraAvailable()) {
                Intent intent = new Intent(context, WalletScanActivity.class);
                intent.putExtra("isWallet", true);
                if (scanForAddress) {
                    startActivityForResult(intent, 1);
                } else {
                    intent.putExtra("Label", getString(R.string.wallet_add_tag));
                    startActivityForResult(intent, 291);
                }
            } else {
                Toast.makeText(context, getString(R.string.unable_open_camera), Toast.LENGTH_SHORT).show();
            }
        } else {
            AlertDialogBuilder dialogBuilder = new AlertDialogBuilder(this);
            dialogBuilder.setTitleMessage(getString(R.string.request_camera_permission), getString(R.string.request_camera_permission_content));
            dialogBuilder.showWithButtons((dialog, which) -> {
                String rationale =
                        String.format(getResources().getString(R.string.request_camera_permission_rationale),
                                getResources().getString(R.string.permission_camera));
                EasyPermissions.requestPermissions(
                        new PermissionRequest.Builder(CoinTransferActivity.this, 123, CAMERA_PERMISSIONS)
                                .setNegativeButtonText(R.string.cancel_button)
                                .setPositiveButtonText(R.string.set_button)
                                .setRationale(rationale)
                                .build());
            }, (dialog, which) -> {

            });
        }
    }

    private boolean hasCameraPermission() {
        return EasyPermissions.hasPermissions(this, Manifest.permission.CAMERA);
    }

    /**
     * Only a permanent denial leads anywhere: it offers the app settings screen, since a new
     * request would no longer show the system prompt. A plain denial is only logged.
     */
    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        DebugLogger.logWarn("onPermissionsDenied:" + requestCode + ":" + perms.size());
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            new AppSettingsDialog
                    .Builder(this)
                    .setPositiveButton(getString(R.string.set_button))
                    .setNegativeButton(getString(R.string.cancel_button))
                    .build()
                    .show();
        }
    }

    /**
     * Forwarding to EasyPermissions is what triggers onPermissionsGranted, onPermissionsDenied and
     * the annotated openScan.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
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
     * Fetches the cards behind a loading dialog that is dismissed on either outcome. On success
     * the first card is selected as if the user picked it; an empty list leaves nothing selected,
     * so the actions that need a selection keep showing the select-currency toast.
     */
    public void loadUserCards() {
        DialogUtils.showLoadingDialog(this);
        ServerApi.getUserCards(new ErrorHandlingCallback<ApiResponse<List<TransferUserCardsBean>>>(this) {
            @Override
            public void onError(int code, String msg) {
                super.onError(code, msg);
                DialogUtils.dismissCurrentDialog();
                ErrorConfig.setResultInfo(code);
            }

            @Override
            public void onSuccess(ApiResponse<List<TransferUserCardsBean>> data) {
                DialogUtils.dismissCurrentDialog();
                if (data != null && data.data.size() > 0) {
                    // Cards are appended to cardList, not replacing what is already there.
                    cardList.addAll(data.data);
                    onCardSelect(cardList.get(0).getMajorNum(), 0, true, cardList.get(0).getCardAppInfo());
                }
            }
        });
    }

    /**
     * Dims the window to 0.4 alpha after 300 ms; hindTimerObservable restores full opacity after
     * the same delay.
     */
    @Override
    public void showTimerObservable() {
        TimerHelper.getInstance().runAfterDelay(300L, TimeUnit.MILLISECONDS, () -> backgroundAlpha(0.4f));
    }

    /**
     * Sets the window alpha, from 0 to 1, on the window's attributes and turns on FLAG_DIM_BEHIND;
     * setAttributes is the call that applies the change.
     */
    @Override
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setAttributes(lp);
    }

    @Override
    public void hindTimerObservable() {
        TimerHelper.getInstance().runAfterDelay(300L, TimeUnit.MILLISECONDS, () -> backgroundAlpha(1f));
    }

    /**
     * On return to the screen, refreshes rate, fee and limits without a loading dialog, but only
     * when isDataReady reports both flags set.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        if (isDataReady()) {
            loadTransferInfo(false);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * Asks the server for remarks about the current unit and, if text comes back, shows it in a
     * message dialog whose confirm listener has no action of its own. Errors go only to the base
     * callback. It is called after each successful loadTransferInfo, so the remarks can appear
     * again on every reload.
     */
    public void showUnitRemarks() {
        WithdrawApi.searchTransferRemarks(unit, new ErrorHandlingCallback<ApiResponse<SearchUnitRemarksBean>>(this) {
            @Override
            public void onError(int errcode, String errmsg) {
                super.onError(errcode, errmsg);
            }

            @Override
            public void onSuccess(ApiResponse<SearchUnitRemarksBean> data) {
                SearchUnitRemarksBean sourceBean = data.data;
                if (sourceBean != null) {
                    if (!TextUtils.isEmpty(sourceBean.getRemarks())) {
                        MessageDialog dialog = MessageDialog.create(context);
                        dialog.setTitle(getString(R.string.remarks_title));
                        dialog.setContent(sourceBean.getRemarks());
                        dialog.setConfirmButton("", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                            }
                        });
                        dialog.show();
                    }
                }
            }
        });

    }

    public boolean isDataReady() {
        return dataLoaded && resumeReady;
    }

    public void hideKycVerify() {
        tvKycVerify.setVisibility(View.GONE);
    }

    /**
     * Shows the internal-transfer guide anchored to the transfer icon, at most once per instance
     * through tipShown and only while its preference key is empty; the key is committed before
     * showing. Posting to the icon runs the check after the icon is laid out.
     */
    public void showInnerTransferGuide() {
        //内部转账引导
        if (!tipShown) {
            tipShown = true;
            ivTransferIcon.post(new Runnable() {
                @Override
                public void run() {
                    if (TextUtils.isEmpty(AppPreferences.requireInstance().getString("Key_WithdrawActivity_InnerTrans", null))) {
                        AppPreferences.requireInstance().putStringCommit("Key_WithdrawActivity_InnerTrans", "HaveShow");
                        PopupUtils.showActionPopup(CoinTransferActivity.this, ivTransferIcon, getString(R.string.transfer_guide), new CoinTransferClickListener(CoinTransferActivity.this));
                    }
                }
            });
        }
    }

    /**
     * Makes the given card current: stores its number and label, copies its accounts into
     * accountList, records its type, and if it has accounts selects the first one, which loads
     * that coin's transfer info. The position must index cardList, the list the popup was built
     * from.
     */
    @Override
    public void onCardSelect(String cardNum, int position, boolean isfresh, String appCardInfo) {
        this.cardNum = cardNum;
        tvTransferCard.setText(appCardInfo);
        selectCardAccounts(cardNum);
        cardType = cardList.get(position).getMajorType();
        // This local list is the card's own account list and hides the accountList field; only its
        // first entry is used.
        List<TransferUserCardsBean.AccountListBean> accountList = cardList.get(position).getAccountList();
        if (accountList.size() > 0) {
            String currencyUnit = accountList.get(0).getCurrencyUnit();
            DebugLogger.logInfo("currencyUnit" + currencyUnit);
            double currencyAmount = accountList.get(0).getCurrencyAmount();
            DebugLogger.logInfo("currencyUnit" + currencyAmount);
            onSelected(currencyUnit, 0, currencyAmount);
        }
        cardSelected = true;
        dataLoaded = true;
    }

    /**
     * Asks the server about the typed address with the current unit and message, and stores the
     * isXwallet answer in addressType, which the amount watcher and submitTransfer read to decide
     * whether the fee applies. Each answer also rewrites the fee label and the received amount for
     * the text then in the amount field.
     */
    private void queryAddress(String address) {
        WithdrawApi.scanChainAddress(address, unit, edTransferMsg.getText().toString(), new ErrorHandlingCallback<ApiResponse<AddressBean>>(context) {
            @Override
            public void onSuccess(ApiResponse<AddressBean> data) {
                AddressBean addressBean = data.data;
                addressType = addressBean.getIsXwallet();
                String coinNum = edTransferCoinNumber.getText().toString();
                // Internal address: the fee label shows tipRateText and the amount received equals
                // the typed amount.
                if (addressType == 1) {// 内部
                    tvTipRateUnit.setText(AmountFormatter.formatEightDigitsString(tipRateText) + " " + unit);
                    if (!TextUtils.isEmpty(coinNum)) {
                        tvAccountAmountUnit.setText(AmountFormatter.formatEightDigitsString(coinNum) + " " + unit);
                    }
                } else if (addressType == 0) {
                    tvTipRateUnit.setText(AmountFormatter.formatEightDigits(feeRate) + " " + unit);
                    if (!TextUtils.isEmpty(coinNum)) {
                        double coinNumFormat = DoubleParser.parseDoubleOrDefault(AmountFormatter.toPlainString8String(coinNum), 0);
                        tvAccountAmountUnit.setText(AmountFormatter.formatEightDigits(Math.max(0d, coinNumFormat - feeRate)) + " " + unit);
                    }
                } else {
                    if (coinSelected && cardSelected) {
                        tvTipRateUnit.setText(AmountFormatter.formatEightDigits(feeRate) + " " + unit);
                        tvAccountAmountUnit.setText(AmountFormatter.formatEightDigits(0) + unit);
                    }
                }
            }

            @Override
            public void onError(int code, String msg) {
                super.onError(code, msg);
                ErrorConfig.setResultInfo(code);
            }
        });
    }

    /**
     * Makes the chosen coin current: stores its unit and available amount, shows them, resets the
     * received label to zero, and reloads the transfer info with a loading dialog.
     */
    @Override
    public void onSelected(String unit, int position, double availableAmount) {
        this.availableAmount = availableAmount;
        this.unit = unit;
        tvTransferCoinNum.setText(unit);
        tvTransferAvailable.setText(AmountFormatter.formatEightDigits(availableAmount) + " " + unit);
        dataLoaded = true;
        coinSelected = true;
        tvAccountAmountUnit.setText(AmountFormatter.formatEightDigits(0) + " " + this.unit);
        loadTransferInfo(true);
    }

    /**
     * Replaces the contents of accountList in place with the accounts of the card whose number
     * matches; if several match the last one wins, and if none matches the previous accounts
     * remain.
     */
    public void selectCardAccounts(String cardNum) {
        for (int i = 0; i < cardList.size(); i++) {
            if (cardNum.equals(cardList.get(i).getMajorNum())) {
                accountList.clear();
                accountList.addAll(cardList.get(i).getAccountList());
            }
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    /**
     * Handles edits to the address and message fields. It keeps Next in step with address and
     * amount, then, when messageType is 0 or 1 and a card and coin are chosen, queries the address
     * again so addressType and the fee labels follow the new text; any other mode sets the fee
     * label to tipRateText without a query. A query is sent on every edit.
     */
    @Override
    public void afterTextChanged(Editable s) {
        String address = edTransferAddress.getText().toString();
        String coinNum = edTransferCoinNumber.getText().toString();
        if (!TextUtils.isEmpty(address) && !TextUtils.isEmpty(coinNum)) {
            setNextEnabled(true);
        } else {
            setNextEnabled(false);
        }

        if (messageType == 1) {
            if (coinSelected && cardSelected) {
                queryAddress(address);
            }
        } else if (messageType == 0) {
            if (coinSelected && cardSelected) {
                queryAddress(address);
            }
        } else {
            tvTipRateUnit.setText(tipRateText);
        }
    }

    private void setNextEnabled(boolean enabled) {
        if (enabled) {
            btnTransferNext.setEnabled(true);
        } else {
            btnTransferNext.setEnabled(false);
        }
    }

    /**
     * Fetches rate, fee, minimum, limits and message mode for the current card and unit and stores
     * them in the fields the watchers and submitTransfer read. The isloading flag decides both
     * whether a loading dialog is shown and whether one is dismissed, so a silent reload never
     * calls dismiss.
     */
    private void loadTransferInfo(boolean isloading) {
        // The address is read before the request, so the later queryAddress uses the text as it
        // was when the load started.
        String address = edTransferAddress.getText().toString();
        if (isloading) {
            DialogUtils.showLoadingDialog(this);
        }
        WithdrawApi.searchTransfer(cardNum, unit, new ErrorHandlingCallback<ApiResponse<TransferSearchBean>>(context) {
            @Override
            public void onError(int code, String msg) {
                super.onError(code, msg);
                if (isloading) {
                    DialogUtils.dismissCurrentDialog();
                }
                ErrorConfig.setResultInfo(code);
            }

            @Override
            public void onSuccess(ApiResponse<TransferSearchBean> data) {
                TransferSearchBean dataCache = data.data;
                balance = dataCache.getBalance();
                exchangeRate = dataCache.getRate();
                feeRate = dataCache.getFeeRate();
                legalUnit = dataCache.getLegalUnit();
                minLimit = dataCache.getMinLimit();
                dataCache.getCurrencyUnit();
                kycState = dataCache.getKycState();
                messageType = dataCache.getMessageType();

                hideKycVerify();

                // The day limit goes through formatEightDigits, while the user quota is shown as
                // String.valueOf gives it.
                String dayLimit = AmountFormatter.formatEightDigits(dataCache.getDayLimit());
                String userQuota = String.valueOf(dataCache.getUserQuota());
                tvTransferLimit.setText(dayLimit + "/" + userQuota + " BTC");

                // messageType 为1时显示留言栏，否则不显示
                if (messageType == 1) {
                    tvMsgTitle.setVisibility(View.VISIBLE);
                    rlLayoutMsg.setVisibility(View.VISIBLE);
                    // Clearing an existing message fires the activity's watcher on the message
                    // field, which may send its own address query before the one below.
                    if (edTransferMsg.getText().length() > 0) {
                        edTransferMsg.getText().clear();
                    }
                } else {
                    tvMsgTitle.setVisibility(View.GONE);
                    rlLayoutMsg.setVisibility(View.GONE);
                }

                // Same rule as afterTextChanged: modes 0 and 1 query the address once a card and
                // coin are chosen, and any other mode shows tipRateText as the fee.
                if (messageType == 1) {
                    if (coinSelected && cardSelected) {
                        queryAddress(address);
                    }
                } else if (messageType == 0) {
                    if (coinSelected && cardSelected) {
                        queryAddress(address);
                    }
                } else {
                    tvTipRateUnit.setText(tipRateText);
                }

                if (isloading) {
                    DialogUtils.dismissCurrentDialog();
                }
                // Remarks are fetched only after a successful load, and after each one.
                showUnitRemarks();
            }
        });
    }

    /**
     * Validates the form and, if it passes, verifies the address and message with the server
     * before opening the verification screen. Checks run in order: selection, non-empty address
     * and unit, a positive amount, the fee or minimum rule, then the available amount. The first
     * failure returns, with a toast except for an empty address or unit.
     */
    private void submitTransfer() {
        String address = edTransferAddress.getText().toString();
        String coinNum = edTransferCoinNumber.getText().toString();

        // 兼容小数点数字
        double fixedNum = DoubleParser.parseDoubleOrDefault(AmountFormatter.toPlainString8String(coinNum), 0);
        // Only the case where neither a coin nor a card is chosen is reported here.
        if (!coinSelected && !cardSelected) {
            showToast(getString(R.string.select_currency));
            return;
        }
        if (TextUtils.isEmpty(address)) {
            return;
        }
        if (TextUtils.isEmpty(unit)) {
            return;
        }
        if (fixedNum <= 0) {
            showToast(getString(R.string.error_input_legal_amount));
            return;
        }
        // A local copy is used, so the loaded feeRate field keeps its value.
        double feeRate = addressType == 1 ? 0.00 : this.feeRate;
        if (addressType == 1) {
            if (minLimit < feeRate && fixedNum < feeRate) {
                showToast(getString(R.string.least_transfer) + " " + feeRate + " " + unit);
                return;
            }
        } else {
            // External address with minLimit below the fee: the amount must be above the fee, e.g.
            // fee 0.001 rejects 0.001 and accepts 0.0011, and the toast quotes the fee.
            if (minLimit < feeRate) {
                if (fixedNum <= feeRate) {
                    showToast(getString(R.string.least_transfer) + " " + feeRate + " " + unit);
                    return;
                }
            } else {
                // Otherwise the amount must reach minLimit whatever the fee, e.g. minLimit 0.01
                // rejects 0.009, and the toast quotes minLimit.
                if (feeRate <= 0) {
                    if (fixedNum < minLimit) {
                        showToast(getString(R.string.least_transfer) + " " + minLimit + " " + unit);
                        return;
                    }
                } else {
                    if (fixedNum < minLimit) {
                        showToast(getString(R.string.least_transfer) + " " + minLimit + " " + unit);
                        return;
                    }
                }
            }
        }
        // Compared as decimal strings, so an amount equal to availableAmount passes and only a
        // larger one is refused.
        if (DecimalCalculator.isGreaterThan(Double.toString(fixedNum), Double.toString(availableAmount))) {
            ToastUtils2.showToast(getString(R.string.pledge_make_least) + AmountFormatter.formatEightDigits(availableAmount) + unit, context);
            return;
        }
        DialogUtils.showLoadingDialog(this);
        String remarks = edTransferMsg.getText().toString();
        // The server's Boolean decides whether to continue; false only dismisses the dialog and
        // leaves the user on this screen.
        WithdrawApi.verifyAddressWithMessage(unit, address, remarks, new ErrorHandlingCallback<ApiResponse<Boolean>>(context) {
            @Override
            public void onError(int code, String msg) {
                super.onError(code, msg);
                DialogUtils.dismissCurrentDialog();
                ErrorConfig.setResultInfo(code);
            }

            @Override
            public void onSuccess(ApiResponse<Boolean> data) {
                // A card type of 0 sends an empty card number; the fee passed on is worked out
                // from addressType when the response arrives, so an address answer received in the
                // meantime is included.
                String num = cardType == 0 ? "" : cardNum;
                double feeRate = addressType == 1 ? 0.0 : CoinTransferActivity.this.feeRate;
                DialogUtils.dismissCurrentDialog();
                if (data.data) {
                    // Pushes this screen onto ActivityStackManager's stack before the verification
                    // screen opens.
                    ActivityStackManager.getInstance().addToActivityStack(CoinTransferActivity.this);
                    Intent intent = new Intent(context, WithdrawVerificationActivity1.class);
                    intent.putExtra("cardNum", num);
                    intent.putExtra("address", address);
                    intent.putExtra("unit", unit);
                    // Both balance and coinNum carry the parsed amount, one as a double and one as
                    // text.
                    intent.putExtra("balance", fixedNum);
                    intent.putExtra("tipRate", feeRate);
                    intent.putExtra("coinNum", "" + fixedNum);
                    intent.putExtra("remarks", edTransferMsg.getText().toString());
                    intent.putExtra("isEntityCard", false);
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * Drops the hint below the service-charge label with an x offset of 6 and centre gravity;
     * callers set the start margin to the label width first.
     */
    private void showServiceChargePopup() {
        if (tipPopup != null) {
            tipPopup.showAsDropDown(tvServiceCharge, 6, 0, Gravity.CENTER);
        }
    }
}
