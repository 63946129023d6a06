/*
 * Shows one Binance DEX card: its title, image, fiat total, shortened wallet address and coin
 * rows, and it refreshes those rows from the live account balances. The rows start as copies of
 * the card's account list in allCoins, and updateBalances overwrites or appends entries in
 * coinList, which backs the adapter. The scan button first checks a stored password against the
 * mnemonic, shows a password dialog if that check fails, and checks camera permission before
 * opening the scanner. Scanner and wallet-connect results hand off to each other in
 * onActivityResult, and balances reload whenever the screen restarts.
 */
package com.ralvovel.xwallet.ui.binance;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.binance.dex.api.client.domain.Account;
import com.binance.dex.api.client.domain.Balance;
import com.dexbinance.wallet.DexWalletCreator;
import com.dexbinance.wallet.callback.DexCallback;
import com.ralvovel.xwallet.R;
import com.ralvovel.xwallet.base.BaseAppCompatActivity;
import com.ralvovel.xwallet.bean.CardListInfoBean;
import com.ralvovel.xwallet.config.ServerHost;
import com.ralvovel.xwallet.ui.binance.adapter.BinanceDexCionAdapter;
import com.ralvovel.xwallet.ui.webview.WebViewLauncher;
import com.ralvovel.xwallet.ui.wallet.WalletScanActivity;
import com.ralvovel.xwallet.utils.ActivityStackManager;
import com.ralvovel.xwallet.utils.AmountFormatter;
import com.ralvovel.xwallet.utils.BinanceDexConfig;
import com.ralvovel.xwallet.utils.CameraUtils;
import com.ralvovel.xwallet.utils.CardImageLoader;
import com.ralvovel.xwallet.utils.DebugLogger;
import com.ralvovel.xwallet.utils.ToastUtils3;
import com.ralvovel.xwallet.view.AutoScaleWidthImageView;
import com.ralvovel.xwallet.view.AlertDialogBuilder;
import com.ralvovel.xwallet.view.BinancePasswordDialogFragment;
import com.ralvovel.xwallet.view.dialogutils.QrCodeDialog;

import io.reactivex.plugins.RxJavaPlugins;

import java.util.ArrayList;
import java.util.List;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;
import pub.devrel.easypermissions.PermissionRequest;

public class BinanceCardInfoActivity extends BaseAppCompatActivity implements
    EasyPermissions.PermissionCallbacks, EasyPermissions.RationaleCallbacks {

    AutoScaleWidthImageView ivBg;
    AutoScaleWidthImageView ivCardBg;
    TextView tvAmout;
    LinearLayout layoutAmout;
    ImageView ivSetting;
    LinearLayout layoutSetting;
    RecyclerView rvCoinList;
    TextView tvAddress;
    ImageView ivQrCode;
    Button btnScan;

    private static final int RC_OPEN_SCAN = 155;
    private static final String[] permissions = {Manifest.permission.CAMERA};
    /**
     * These request codes tell the scanner result apart from the wallet-connect result in
     * onActivityResult.
     */
    private static final int BINANCE_SCAN_CODE = 29280;
    private static final int BINANCE_WALLET_CONNECT = 29449;

    private CardListInfoBean.CardInfoBean cardInfo;
    private BinanceDexCionAdapter coinAdapter;

    private String address;
    /**
     * coinList backs the adapter and can grow, while allCoins keeps the card's original rows so
     * updateBalances can trim coinList back to them.
     */
    private List<CardListInfoBean.CardInfoBean.AccountInfoListBean> coinList;
    private List<CardListInfoBean.CardInfoBean.AccountInfoListBean> allCoins;
    /**
     * Kept in a field so the password listener can dismiss the dialog after a correct entry.
     */
    private BinancePasswordDialogFragment passwordDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_binance_card_info;
    }

    @Override
    protected void initData() {
        // initView uses cardInfo without a null check, so callers must supply the key_data extra.
        cardInfo = (CardListInfoBean.CardInfoBean) getIntent().getSerializableExtra("key_data");
    }

    @Override
    protected void initView() {
        setTitle(cardInfo.getCardTitle());
        CardImageLoader.loadCardImageRaw(context, cardInfo.getCardStyle(), ivCardBg);
        address = BinanceDexConfig.createDexClient(context).getAddress();
        DebugLogger.logInfo("====" + address);
        tvAddress.setText(getShortAddress());
        coinList = new ArrayList<>();
        allCoins = new ArrayList<>();
        // The fiat total comes from the card bean rather than from the live balances, so
        // updateBalances leaves this text unchanged.
        tvAmout.setText(AmountFormatter.formatTwoDigits(cardInfo.getLegalAmount()) + " " + cardInfo.getLegalUnit());
        allCoins.addAll(cardInfo.getAccountInfoList());
        // coinList gets the same bean objects as allCoins, so an amount written to row 0 or row 1
        // later shows through in allCoins as well.
        coinList.addAll(allCoins);
        coinAdapter = new BinanceDexCionAdapter(coinList);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(context);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvCoinList.setLayoutManager(mLayoutManager);
        rvCoinList.setAdapter(coinAdapter);
        // This is called after the adapter is attached, so updateBalances always has an adapter to
        // notify.
        loadAccount(address);
        setMenu(R.mipmap.home_ic_help_nickel);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The scanner and the wallet-connect screen alternate. Result 161 from the scanner opens
        // wallet-connect with the scanned text, and result 161 from wallet-connect reopens the
        // scanner with the same scan type that openScan uses. Any other result code ends the loop.
        if (requestCode == BINANCE_SCAN_CODE) {
            if (resultCode == 161) {
                String url = data.getStringExtra("WalletConnectText");
                Intent intent = new Intent(this, BinanceWalletConnectActivity.class);
                intent.putExtra("isWalletType", true);
                intent.putExtra("WalletConnectText", url);
                startActivityForResult(intent, BINANCE_WALLET_CONNECT);
            }
        } else if (requestCode == BINANCE_WALLET_CONNECT) {
            if (resultCode == 161) {
                Intent intent = new Intent(context, WalletScanActivity.class);
                intent.putExtra("WalletScanType", 100001);
                startActivityForResult(intent, BINANCE_SCAN_CODE);
            }
        }
    }

    /**
     * Keeps the first and last 14 characters around "...", so a 42-character address becomes 14 +
     * 3 + 14 = 31 characters. A null or empty address is returned as is, and a non-empty address
     * is expected to have at least 14 characters.
     */
    public String getShortAddress() {
        if (!TextUtils.isEmpty(address)) {
            String startAddressString = address.substring(0, 14);
            String endAddressString = address.substring(address.length() - 14);
            return startAddressString + "..." + endAddressString;
        }
        return address;
    }

    /**
     * 加载账户
     */
    public void loadAccount(String address) {
        // The request is asynchronous and passes ServerHost.isDebug through. A failure is only
        // logged, which leaves the card's own rows on screen.
        DexWalletCreator.getAccount(address, ServerHost.isDebug).enqueue(new DexCallback<Account>() {
            @Override
            public void onError(Throwable e) {
                DebugLogger.logInfo("账号资产====>>>>" + e.toString());
            }

            @Override
            public void onSuccess(Account account) {
                DebugLogger.logInfo("账号资产====>>>>" + account.toString());
                // If the account has no balances, the existing rows are left untouched.
                if (account.getBalances().size() > 0) {
                    updateBalances(account);
                }
            }
        });
    }

    /**
     * The value in the config's base-url slot is treated as a cached password. If it still
     * validates against the mnemonic, the scanner opens without asking; otherwise the dialog is
     * shown, and it stores a correct entry in that same slot.
     */
    public void checkPasswordThenScan() {
        String password = BinanceDexConfig.getInstance().getBaseUrl();
        boolean unlock = BinanceDexConfig.createDexClient(this).isMnemonicValid(password);
        if (unlock) {
            openScan();
        } else {
            showPasswordDialog();
        }
    }

    public void showPasswordDialog() {
        FragmentManager fm = getSupportFragmentManager();
        // A new dialog is created on each call, and the field always points to the latest one.
        passwordDialog = new BinancePasswordDialogFragment();
        passwordDialog.show(fm, "BinancePassword");
        passwordDialog.setOnBinancePasswordListener(new BinancePasswordDialogFragment.OnBinancePasswordListener() {
            @Override
            public void onPasswordEntered(String password) {
                boolean unlock = BinanceDexConfig.createDexClient(BinanceCardInfoActivity.this).isMnemonicValid(password);
                if (unlock) {
                    // The password is cached before the scan starts, so later scans skip the
                    // dialog. The dialog is dismissed only after openScan has returned.
                    BinanceDexConfig.getInstance().setBaseUrl(password);
                    openScan();
                    passwordDialog.dismiss();
                } else {
                    // A wrong password keeps the dialog open and shows a throttled toast, so
                    // repeated wrong entries do not stack up messages.
                    ToastUtils3.showToastThrottled(getString(R.string.transfer_password_error));
                }
            }

            @Override
            public void onWalletReset() {

            }

            @Override
            public void onDismissed() {

            }
        });
    }

    @AfterPermissionGranted(RC_OPEN_SCAN)
    public void openScan() {
        if (hasCameraPermission()) {
            // Having permission is not enough; if no camera is available, only a toast is shown.
            if (CameraUtils.isCameraAvailable()) {
                Intent intent = new Intent(context, WalletScanActivity.class);
                intent.putExtra("WalletScanType", 100001);
                startActivityForResult(intent, BINANCE_SCAN_CODE);
            } else {
                Toast.makeText(context, getString(R.string.camera_unavailable), Toast.LENGTH_SHORT).show();
            }
        } else {
            // Without permission, an in-app dialog explains the request first. Only its positive
            // button goes on to the EasyPermissions request, which shows its own rationale built
            // from the two strings, and the negative button does nothing.
            AlertDialogBuilder dialogBuilder = new AlertDialogBuilder(this);
            dialogBuilder.setTitleMessage(getString(R.string.title_settings_dialog), getString(R.string.rationale_open_setting_dialog));
            dialogBuilder.showWithButtons(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        String rationale = String.format(getResources()
                            .getString(R.string.camera_permission_denied_rationale), getResources()
                            .getString(R.string.camera_permission_name));
                        EasyPermissions.requestPermissions(new PermissionRequest.Builder(BinanceCardInfoActivity.this, RC_OPEN_SCAN, permissions)
                            .setNegativeButtonText(R.string.cancel).setPositiveButtonText(R.string.allow).setRationale(rationale).build());
                    }
                }, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });
        }
    }

    /**
     * A shared click handler for the QR, settings and scan views, told apart by id.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_qr_code:
                QrCodeDialog qrCodeDialog = new QrCodeDialog(this, R.style.BaseDialog);
                qrCodeDialog.setContent(address);
                qrCodeDialog.show();
                break;
            case R.id.iv_setting:
                // The card screen is added to the shared stack before the settings screen opens,
                // so a later finishStackActivities call can close it.
                ActivityStackManager.getInstance().addToActivityStack(this);
                startActivity(new Intent(this, BinanceCardSettingActivity.class));
                break;
            case R.id.btn_scan:
                checkPasswordThenScan();
                break;
            default:
                break;

        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding to EasyPermissions is what triggers onPermissionsDenied and the
        // @AfterPermissionGranted rerun of openScan.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {

    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        // Only a permanent denial opens the app-settings dialog; an ordinary denial ends silently,
        // and the user can tap scan again.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            new AppSettingsDialog.Builder(this)
                .setPositiveButton(getString(R.string.allow))
                .setNegativeButton(getString(R.string.cancel)).build().show();
        }
    }

    @Override
    public void onRationaleAccepted(int requestCode) {

    }

    @Override
    public void onRationaleDenied(int requestCode) {

    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Balances are refetched each time the user returns to this screen, for example from
        // settings or the scanner.
        loadAccount(address);
    }

    @Override
    public void setMenuOnClickListener() {
        super.setMenuOnClickListener();
        // The menu icon set in initView opens the card guide page after the base class has handled
        // the click.
        WebViewLauncher.openWebView(this,new WebViewLauncher().coinWalletGuideUrl,getString(R.string.card_guide));
    }

    /**
     * 更新余额
     */
    public void updateBalances(Account account) {
        // More rows than allCoins means coins were appended on an earlier call. Resetting to
        // allCoins keeps them from being added twice. Rows 0 and 1 are overwritten below.
        if (coinList.size() > allCoins.size()) {
            coinList.clear();
            coinList.addAll(allCoins);
        }
        // Each balance contributes only its free amount, parsed with Double.parseDouble.
        List<Balance> list = account.getBalances();
        for (int i = 0; i < list.size(); i++) {
            Balance balance = list.get(i);
            // BNB always overwrites row 0, so the card's account list is expected to start with a
            // BNB row.
            if (balance.getSymbol().equals("BNB")) {
                coinList.get(0).setCurrencyAmount(Double.parseDouble(balance.getFree()));
                coinList.get(0).setCurrencyUnit(balance.getSymbol());
                //处理特殊币
            } else if (balance.getSymbol().equals("NPXSXEM-FAB") || balance.getSymbol
                ().equals("NPXSXEM-89C")) {
                // Both listed symbols share row 1. When coinList has only one row, the first match
                // is appended, and the size becomes 2, so a second match then overwrites that new
                // row.
                if (coinList.size() > 1) {
                    coinList.get(1).setCurrencyAmount(Double.parseDouble(balance.getFree()));
                    coinList.get(1).setCurrencyUnit(balance.getSymbol());
                } else {
                    CardListInfoBean.CardInfoBean.AccountInfoListBean coin = new CardListInfoBean.CardInfoBean.AccountInfoListBean();
                    coin.setCurrencyAmount(Double.parseDouble(balance.getFree()));
                    coin.setCurrencyUnit(balance.getSymbol());
                    coinList.add(coin);
                }

            } else {
                // Any other symbol is appended. That makes coinList longer than allCoins, and the
                // reset at the top trims it on the next call.
                CardListInfoBean.CardInfoBean.AccountInfoListBean coin = new CardListInfoBean.CardInfoBean.AccountInfoListBean();
                coin.setCurrencyAmount(Double.parseDouble(balance.getFree()));
                coin.setCurrencyUnit(balance.getSymbol());
                coinList.add(coin);
            }
        }
        // One full refresh after the loop covers both overwritten and appended rows.
        coinAdapter.notifyDataSetChanged();
        // 忽略 RxJava 未处理的异常
        RxJavaPlugins.setErrorHandler(e -> {});
    }
    /**
     * 是否都授予了摄像头权限
     */
    private boolean hasCameraPermission() {
        return EasyPermissions.hasPermissions(this, Manifest.permission.CAMERA);
    }

}
