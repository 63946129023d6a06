/*
 * Runs a WalletConnect session for a Binance chain key. The activity reads the session URI from
 * the launching intent, rebuilds a key pair from the decrypted mnemonic, and opens a WCClient that
 * reports back through the WCClientListener callbacks. Session requests, sign requests and status
 * changes each go through a one-item Observable, so that views and dialogs are touched only on the
 * main thread. Each sign request is parsed into BinanceSignMsgsBean to pick a trade, refid or
 * transfer summary, and is signed with BnbSigner before the dialog opens. The signature is sent
 * only when the user takes the approving dialog button. initView touches tvLoading and
 * layoutConnectFail at once, so the bound views must already be set.
 */
package com.ralvovel.xwallet.ui.binance;

import android.content.Intent;
import android.provider.Settings;
import android.support.v4.widget.NestedScrollView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.paytomat.walletconnect.android.model.WCBinanceOrder;
import com.paytomat.walletconnect.android.model.WCBinanceOrderSignature;
import com.paytomat.walletconnect.android.model.WCPeerMeta;
import com.paytomat.walletconnect.android.model.WCSession;
import com.ralvovel.xwallet.R;
import com.ralvovel.xwallet.base.BaseAppCompatActivity;
import com.ralvovel.xwallet.bean.BinanceBuyOrSellBean;
import com.ralvovel.xwallet.bean.BinanceSignMsgsBean;
import com.ralvovel.xwallet.config.ServerHost;
import com.ralvovel.xwallet.secure.cipher.WalletAccount;
import com.ralvovel.xwallet.utils.AmountFormatter;
import com.ralvovel.xwallet.utils.BinanceDexConfig;
import com.ralvovel.xwallet.utils.DebugLogger;
import com.ralvovel.xwallet.utils.GsonUtils;
import com.ralvovel.xwallet.utils.MoneyUtils;
import com.ralvovel.xwallet.utils.ToastUtils3;
import com.ralvovel.xwallet.view.dialogutils.ConfirmDialog;

import wallet.bnb.sign.BnbSigner;
import wallet.bnb.key.BnbKeyPair;
import wallet.bnb.connect.client.WCClient;
import wallet.bnb.connect.client.WCClientListener;
import wallet.bnb.connect.client.WCStatus;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.bouncycastle.util.encoders.Hex;
import com.binance.dex.api.client.encoding.Crypto;

public class BinanceWalletConnectActivity extends BaseAppCompatActivity implements WCClientListener {
    /**
     * The view fields have package access so the generated binding class can assign them, and it
     * sets them back to null on unbind.
     */
    ImageView ivLogo;
    TextView tvStatus;
    RelativeLayout rlStatus;
    TextView tvConnectedTo;
    RelativeLayout rlConnectedTo;
    TextView tvAddress;
    LinearLayout rlAddress;
    LinearLayout llWalletInfo;
    ImageView ivClose;
    TextView tvLoading;
    NestedScrollView nsvScrollview;
    View layoutLoading;
    View layoutConnectFail;

    private String walletConnectUri;
    private WCClient wcClient;
    private ConfirmDialog confirmDialog;
    private ConfirmDialog exitDialog;
    private WalletAccount walletAccount;
    /**
     * Each field holds the Disposable of the latest one-shot Observable of its kind, and a new
     * request overwrites the previous value.
     */
    private Disposable signDisposable, sessionDisposable, statusDisposable;
    private BnbKeyPair bnbKeyPair;
    /**
     * Read in initView from BinanceDexConfig.getBaseUrl and handed to WalletAccount.loadMnemonic.
     * A null value ends the screen before any connection is made.
     */
    private String encryptedMnemonic;
    /**
     * Scale between the integer amounts in sign messages and the displayed units. For example,
     * 150000000 times this value gives 1.5.
     */
    private String minUnit = "0.00000001";
    /**
     * When true, a tap on the failure view returns result code 161 to the caller before finishing.
     * Otherwise the tap only finishes the activity.
     */
    private boolean isWalletType;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_binance_wallet_connect;
    }

    /**
     * 是否需要使用公共的toolBar
     */
    @Override
    public boolean isShowToolBar() {
        return false;
    }

    @Override
    public void setStatusBarColor(int colorResource) {
        super.setStatusBarColor(R.color.statubar);
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        // Both extras must be set by the caller. A missing URI arrives as null, and a missing flag
        // defaults to false.
        walletConnectUri = intent.getStringExtra("WalletConnectText");
        isWalletType = intent.getBooleanExtra("isWalletType", false);
    }

    @Override
    protected void initView() {
        // Loading stays visible until showWalletInfo runs after approval, or until
        // showConnectFailed runs on a Failed status.
        showLoading();
        encryptedMnemonic = BinanceDexConfig.getInstance().getBaseUrl();
        // On null the activity finishes without connecting, so wcClient stays null and the
        // onStart, onStop and onDestroy guards skip it.
        if (null == encryptedMnemonic) {
            ToastUtils3.showToastThrottled("Unsuccessful retrieval of encrypted data, please enter password again");
            finish();
        } else {
            walletAccount = BinanceDexConfig.createDexClient(BinanceWalletConnectActivity.this);
            String mnemonic = walletAccount.loadMnemonic(encryptedMnemonic);
            // The phrase is split on single spaces into words, and these are turned into a private
            // key string that builds bnbKeyPair.
            List<String> mnemonicWords = Arrays.asList(mnemonic.split(" "));
            String mnemonics = Crypto.getPrivateKeyFromMnemonicCode(mnemonicWords);
            bnbKeyPair = new BnbKeyPair(mnemonics, false);
            // Connecting only after bnbKeyPair exists means sign callbacks never see a missing
            // key.
            connectWallet();
        }

        layoutConnectFail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isWalletType) {
                    Intent intent = new Intent();
                    setResult(161, intent);
                    finish();
                } else {
                    finish();
                }
            }
        });
    }

    public void connectWallet() {
        // Metadata this wallet presents to the peer, with an empty description and no icons.
        WCPeerMeta meta = new WCPeerMeta("WalletConnect SDK",
                "https://github.com/Paytomat/wallet-connect-android",
                "", Collections.emptyList());
        WCSession session = WCSession.Companion.fromURI(walletConnectUri);
        // The device ANDROID_ID serves as the client id passed to WCClient.
        String id = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
        wcClient = new WCClient(session, meta, id);
        WCClient.Companion.setDebug(ServerHost.isDebug);
        // The listener is registered before connect, so the status and request callbacks raised by
        // the connection reach this activity.
        wcClient.setListener(BinanceWalletConnectActivity.this);
        wcClient.connect();
    }

    /**
     * showLoading, showWalletInfo and showConnectFailed each leave exactly one of the loading
     * layout, the scroll view and the failure layout visible.
     */
    public void showLoading() {
        tvLoading.setText(R.string.processing_loading);
        layoutLoading.setVisibility(View.VISIBLE);
        nsvScrollview.setVisibility(View.GONE);
        layoutConnectFail.setVisibility(View.GONE);
    }

    private void showWalletInfo() {
        layoutLoading.setVisibility(View.GONE);
        nsvScrollview.setVisibility(View.VISIBLE);
        layoutConnectFail.setVisibility(View.GONE);
    }

    private void showConnectFailed() {
        layoutLoading.setVisibility(View.GONE);
        nsvScrollview.setVisibility(View.GONE);
        layoutConnectFail.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Setting the field to null after disconnecting makes every later guarded call skip the
        // client.
        if (wcClient != null) {
            wcClient.disconnect();
            wcClient = null;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is always consumed here. Leaving is decided by handleBackPressed.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            handleBackPressed();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    public void handleBackPressed() {
        // Whether the session is over is judged by the displayed status text, which
        // showSessionStatus sets. Only the disconnected or failed text finishes the screen
        // directly.
        if (tvStatus.getText().toString().contentEquals(getString(R.string.disconnected_status))
                || tvStatus.getText().toString().contentEquals(getString(R.string.connect_failed_status))) {
            finish();
        } else {
            exitDialog = new ConfirmDialog(BinanceWalletConnectActivity.this, R.style.ConfirmDialog);
            exitDialog.setDialogTitle(getString(R.string.break_short_way));
            exitDialog.setMessage(getString(R.string.walletconnect_cancel1));
            // The confirm callback does nothing and leaves the session open. The cancel callback
            // disconnects, clears the client and finishes.
            exitDialog.setConfirmListener(new ConfirmDialog.ConfirmListener() {
                @Override
                public void onConfirm() {

                }

                @Override
                public void onCancel() {
                    if (wcClient != null) {
                        wcClient.disconnect();
                        wcClient = null;
                    }
                    finish();
                }
            });
            exitDialog.show();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // This reconnects on returning to the foreground. It pairs with onStop, which disconnects
        // but keeps wcClient so that this reconnect is possible.
        if (wcClient != null) {
            wcClient.connect();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (wcClient != null) {
            // Unlike onDestroy, the client is not cleared here, so onStart can reuse it.
            wcClient.disconnect();
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    /**
     * Serializes the order with null fields kept and signs those bytes with bnbKeyPair.
     * encryptOrderForSign below does the same.
     */
    public byte[] encryptOrder(WCBinanceOrder<?> order) {
        String json = new GsonBuilder().serializeNulls().create().toJson(order);
        return BnbSigner.sign(json.getBytes(), this.bnbKeyPair);
    }

    public byte[] encryptOrderForSign(WCBinanceOrder<?> order) {
        String json = new GsonBuilder().serializeNulls().create().toJson(order);
        return BnbSigner.sign(json.getBytes(), this.bnbKeyPair);
    }

    /**
     * 修改交易数量后，使用修改后的json字符串进行签名
     */
    public byte[] encryptOrderWithAmounts(WCBinanceOrder<?> order, long price, long quantity) {
        // 1. 获取原始的JSON字符串
        String json = new GsonBuilder().serializeNulls().create().toJson(order);
        // 2. 解析JSON
        BinanceBuyOrSellBean orderData = GsonUtils.fromJson(json, BinanceBuyOrSellBean.class);
        // 3. 修改msgs中第一个交易的price和quantity
        List<BinanceBuyOrSellBean.MsgsBean> msgs = orderData.getMsgs();
        // Callers reach this only after showSignRequest has found at least one message parsed from
        // the same order. An empty list would throw here.
        BinanceBuyOrSellBean.MsgsBean firstMsg = msgs.get(0);
        // The values come from showSignRequest, parsed as longs from the message's own price and
        // quantity strings. The signed bytes are the BinanceBuyOrSellBean re-serialization, not
        // the order object.
        firstMsg.setPrice(price);
        firstMsg.setQuantity(quantity);
        msgs.set(0, firstMsg);
        orderData.setMsgs(msgs);
        // 4. 将修改后的数据转换回JSON字符串
        String modifiedJson = new GsonBuilder().serializeNulls().create().toJson(orderData);
        DebugLogger.logInfo("====>>>>>原始JSON" + json);
        DebugLogger.logInfo("====>>>>>修改后的JSON" + modifiedJson);
        // 5. 使用修改后的JSON进行签名
        return BnbSigner.sign(modifiedJson.getBytes(), this.bnbKeyPair);
    }

    /**
     * Called by WCClient when a peer asks to open a session. The dialog built by
     * showSessionRequest decides the answer.
     */
    @Override
    public void onSessionRequest(long id, WCPeerMeta peer) {
        DebugLogger.logInfo("onSessionRequest======>>>>>" + peer.toString());
        showSessionRequest(id, peer);
    }

    /**
     * Invoked by the close icon through the view binding, so it behaves the same as the back key.
     */
    public void onViewClicked() {
        handleBackPressed();
    }

    @Override
    public void onStatusChanged(WCStatus status) {
        showSessionStatus(status);
    }

    public String formatTransferMessage(BinanceSignMsgsBean.MsgsBean msgsBean, String memo) {
        String symbol;

        // Only the first coin of the first output is shown. For example, an amount of "150000000"
        // with denom XYZ becomes "1.5 XYZ".
        List<BinanceSignMsgsBean.OutputsBean.CoinsBean> coins = msgsBean.getOutputs().get(0).getCoins();
        String mAmount = AmountFormatter.toPlainString8String(MoneyUtils.multiplyStrings(coins.get(0).getAmount(), minUnit));
        symbol = mAmount + " " + coins.get(0).getDenom();

        String to = msgsBean.getOutputs().get(0).getAddress();

        // The format arguments are the amount with its denom, the destination address and the
        // memo, in that order.
        return String.format(getString(R.string.transfer_dialog_message), symbol, to, memo);
    }

    public String formatRefidMessage(BinanceSignMsgsBean.MsgsBean msgsBean) {
        String symbol;

        // For example, "AAA_BBB" gives "AAA/BBB". With no underscore, both sides come from the
        // same part, so "AAA" gives "AAA/AAA".
        String[] singers = msgsBean.getSymbol().split("_");
        String market = singers[0] + "/" + singers[singers.length - 1];
        String refId = msgsBean.getRefid();
        symbol = market;

        return String.format(getString(R.string.Refid_dialog_message), symbol, refId);
    }

    public String formatTradeMessage(BinanceSignMsgsBean.MsgsBean msgsBean) {
        String symbol;
        String[] singers = msgsBean.getSymbol().split("_");

        // 处理数量和总额的小数精度
        String mTotal = MoneyUtils.multiplyStrings(msgsBean.getPrice(), minUnit);
        // For example, a price of "200000000" becomes "2", suffixed with the part after the last
        // underscore of the symbol.
        String mPrice = AmountFormatter.toPlainString8String(MoneyUtils.multiplyStrings(msgsBean.getPrice(), minUnit)) + " " + singers[singers.length - 1];
        String mQuantity = MoneyUtils.multiplyStrings(msgsBean.getQuantity(), minUnit);
        String mAmount = AmountFormatter.toPlainString8String(MoneyUtils.multiplyStrings(msgsBean.getQuantity(), minUnit)) + " " + singers[0];
        // The total multiplies the unformatted scaled values, so formatting does not lose
        // precision. A price of 200000000 and a quantity of 50000000 give 2 × 0.5 = 1.
        String total = MoneyUtils.multiplyStrings(mTotal, mQuantity);
        total = AmountFormatter.toPlainString8String(total) + " " + singers[singers.length - 1];

        symbol = total;

        // The format arguments are the total, the amount in the first symbol part and the price,
        // in that order.
        return String.format(getString(R.string.bnb_buy_or_sell), symbol, mAmount, mPrice);
    }

    public void showSessionRequest(long id, WCPeerMeta peer) {
        // The one-item stream exists only to run onNext on the main thread, because the request
        // arrives on the client's callback thread.
        Observable.create(new ObservableOnSubscribe<Integer>() {
            @Override
            public void subscribe(ObservableEmitter<Integer> emitter) {
                emitter.onNext(1);
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Integer>() {
            @Override
            public void onSubscribe(Disposable d) {

                sessionDisposable = d;
            }

            @Override
            public void onNext(Integer integer) {
                // The peer URL and the wallet address are written into the info views before the
                // user answers, and they become visible in showWalletInfo.
                confirmDialog = new ConfirmDialog(BinanceWalletConnectActivity.this, R.style.ConfirmDialog);
                confirmDialog.setDialogTitle(peer.getUrl());
                confirmDialog.setMessage(getString(R.string.connect_dailog_message));
                String address = walletAccount.getAddress();
                tvConnectedTo.setText(peer.getUrl());
                tvAddress.setText(address);
                confirmDialog.setConfirmListener(new ConfirmDialog.ConfirmListener() {
                    // Here the confirm callback rejects the session and finishes, and the cancel
                    // callback approves the session with the single address and the value 1.
                    @Override
                    public void onConfirm() {
                        if (wcClient != null) {
                            wcClient.rejectSession("Session Rejected");
                            wcClient.disconnect();
                            wcClient = null;
                        }
                        finish();
                    }

                    @Override
                    public void onCancel() {
                        String[] addresses = new String[]{address};
                        if (wcClient != null) {
                            wcClient.approveSession(addresses, 1);
                        }
                        // The wallet info replaces the loading view only on approval.
                        showWalletInfo();
                    }
                });
                confirmDialog.show();

                if (sessionDisposable != null && sessionDisposable.isDisposed()) {
                    sessionDisposable.dispose();
                }
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }

    public void showSignRequest(final long id, final WCBinanceOrder<?> order, BinanceSignMsgsBean signMsgs) {
        Observable.create(new ObservableOnSubscribe<Integer>() {
            @Override
            public void subscribe(ObservableEmitter<Integer> emitter) {
                emitter.onNext(1);
                // 一旦发射了所有数据，就可以通过调用 onComplete 表明已完成
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Integer>() {
            @Override
            public void onSubscribe(Disposable d) {
                signDisposable = d;
            }

            @Override
            public void onNext(Integer integer) {
                confirmDialog = new ConfirmDialog(BinanceWalletConnectActivity.this, R.style.ConfirmDialog);

                String message = "";

                // Only the first message decides the kind of request and its summary.
                List<BinanceSignMsgsBean.MsgsBean> msgsBeanList = signMsgs.getMsgs();
                // With no messages, the request gets no answer, and a toast is the only feedback.
                if (msgsBeanList.size() <= 0) {
                    showToast(getString(R.string.wallet_transaction_incomplete));
                    return;
                }
                BinanceSignMsgsBean.MsgsBean msgsBean = msgsBeanList.get(0);
                byte[] orderSinger = null;
                // The kind of request is chosen by which field is present: an id means a trade, a
                // refid means a refid request, and outputs mean a transfer. The first match wins,
                // and if none match, nothing is signed or sent.
                if (msgsBean.getId() != null) {
                    orderSinger = encryptOrderWithAmounts(order, Long.parseLong(msgsBean.getPrice()), Long.parseLong(msgsBean.getQuantity()));
                    confirmDialog.setDialogTitle(formatTradeMessage(msgsBean));
                    message = getString(R.string.wallet_connect);
                } else if (msgsBean.getRefid() != null) {
                    orderSinger = encryptOrder(order);
                    confirmDialog.setDialogTitle(formatRefidMessage(msgsBean));
                    message = getString(R.string.sign_dailog_message);
                } else if (msgsBean.getOutputs() != null) {
                    orderSinger = encryptOrderForSign(order);
                    confirmDialog.setDialogTitle(formatTransferMessage(msgsBean, signMsgs.getMemo()));
                    message = getString(R.string.transfer_dialog_message1);
                } else {
                    showToast(getString(R.string.wallet_transaction_incomplete));
                    return;
                }
                confirmDialog.setMessage(message);

                ///签名
                final WCBinanceOrderSignature signature =
                        new WCBinanceOrderSignature(Hex.toHexString(orderSinger), Hex.toHexString(bnbKeyPair.getPublicKey().toBytes()));
                // The signature is built before the dialog opens, from the hex of the signed bytes
                // and of the public key bytes.
                confirmDialog.setConfirmListener(new ConfirmDialog.ConfirmListener() {
                    @Override
                    public void onConfirm() {
                        if (wcClient != null) {
                            // Confirm rejects the request and cancel approves it with the prepared
                            // signature. Both replies need a non-null wcClient, so nothing is sent
                            // after onDestroy.
                            wcClient.rejectRequest(id, "Rejected");
                        }
                    }

                    @Override
                    public void onCancel() {
                        if (wcClient != null) {
                            wcClient.approveRequest(id, signature);
                        }
                    }
                });
                confirmDialog.show();

                if (signDisposable != null && signDisposable.isDisposed()) {
                    signDisposable.dispose();
                }
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onComplete() {
            }
        });

    }

    /**
     * The order is serialized with nulls kept and then read back as BinanceSignMsgsBean, which
     * gives typed access to its messages for the dialog.
     */
    @Override
    public void onBnbSign(long id, WCBinanceOrder<?> order, String rawJson) {
        String orderJson = new GsonBuilder().serializeNulls().create().toJson(order);
        DebugLogger.logInfo("onBnbSign======>>>>>" + orderJson);
        BinanceSignMsgsBean signMsgsBean = new Gson().fromJson(orderJson, BinanceSignMsgsBean.class);
        showSignRequest(id, order, signMsgsBean);
    }

    /**
     * The status text set here is what handleBackPressed compares against, so both must use the
     * same string resources.
     */
    public void showSessionStatus(WCStatus status) {
        Observable.create(new ObservableOnSubscribe<Integer>() {
            @Override
            public void subscribe(ObservableEmitter<Integer> emitter) throws Exception {
                emitter.onNext(1);
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Integer>() {
            @Override
            public void onSubscribe(Disposable d) {
                statusDisposable = d;
            }

            @Override
            public void onNext(Integer integer) {
                // The WCStatus cases are compared against their singleton instances. Any other
                // status leaves the text unchanged.
                if (WCStatus.Connected.INSTANCE.equals(status)) {
                    DebugLogger.logInfo("WalletConnect_Status==>>>连接成功");
                    tvStatus.setText(R.string.connected_status);
                } else if (WCStatus.Connecting.INSTANCE.equals(status)) {
                    DebugLogger.logInfo("WalletConnect_Status==>>>连接中");
                    tvStatus.setText(R.string.connecting_status);
                } else if (WCStatus.Disconnected.INSTANCE.equals(status)) {
                    DebugLogger.logInfo("WalletConnect_Status==>>>取消连接");
                    tvStatus.setText(R.string.disconnected_status);
                } else if (WCStatus.Failed.INSTANCE.equals(status)) {
                    DebugLogger.logInfo("WalletConnect_Status==>>>连接失败");
                    tvStatus.setText(R.string.connect_failed_status);
                    // Only Failed switches the layout. Disconnected changes only the text.
                    showConnectFailed();
                }
                if (statusDisposable != null && statusDisposable.isDisposed()) {
                    statusDisposable.dispose();
                }
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }
}
