/*
 * Plays a WalletConnect dApp against the wallet's connect screen. A local bridge is registered
 * under the bridge URL the scanners use, and a backend serves the signed-in account. Setup stores
 * the imported words under a password, sets the derived address, and points the node URL at a port
 * where nothing listens. The connect screen is reached in three ways: from the card's scan button
 * with the scanner's result fed back, from the main screen's Scan tab, or built directly from the
 * session URI. Each dApp request brings up a dialog, which asked finds; the dApp's replies are
 * read in order with dapp.next, so each test must consume them in the order they arrive.
 */
package com.ralvovel.xwallet.ui.binance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.widget.TextView;

import com.binance.dex.api.client.encoding.Crypto;
import com.dexbinance.wallet.DexWalletCreator;
import com.google.gson.JsonObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.journeyapps.barcodescanner.BarcodeResult;
import com.journeyapps.barcodescanner.BarcodeView;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;
import com.ralvovel.xwallet.Accounts;
import com.ralvovel.xwallet.R;
import com.ralvovel.xwallet.Screens;
import com.ralvovel.xwallet.Wallets;
import com.ralvovel.xwallet.bean.CardListInfoBean;
import com.ralvovel.xwallet.secure.cipher.WalletAccount;
import com.ralvovel.xwallet.ui.newhome.NewMainActivity;
import com.ralvovel.xwallet.ui.newhome.cards.CardCache;
import com.ralvovel.xwallet.ui.newhome.cards.CardListRepository;
import com.ralvovel.xwallet.ui.wallet.WalletScanActivity;
import com.ralvovel.xwallet.utils.BinanceDexConfig;

import org.bouncycastle.crypto.params.ECDomainParameters;
import org.bouncycastle.crypto.params.ECPublicKeyParameters;
import org.bouncycastle.crypto.signers.ECDSASigner;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.web3j.crypto.Hash;
import org.web3j.crypto.Sign;
import org.web3j.utils.Numeric;

import java.lang.reflect.Field;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import backend.BackendServer;
import keystore.AndroidKeyStoreProvider;
import wallet.bnb.connect.client.WCTransport;
import wcbridge.Dapp;
import wcbridge.WCBridge;

/** WalletConnect from the Binance card's scanner and the Scan tab: a dApp's session approved, its order signed with the wallet's key; rejections and the end. */
@RunWith(RobolectricTestRunner.class)
public class BinanceWalletConnectTest {
    private static final String BRIDGE = "https://wallet-bridge.binance.org"; // the bridge the app's scanners take
    private static final List<String> WORDS = Arrays.asList(BinanceWalletTest.IMPORTED.split(" "));
    private BackendServer server;
    private WCBridge bridge;
    private Dapp dapp;
    private String address;

    @Before
    public void aWalletAndADappOnTheBridge() throws Exception {
        AndroidKeyStoreProvider.install();
        server = Wallets.start();
        bridge = new WCBridge();
        // The bridge starts on any free port, and its URL is stored in WCTransport.BRIDGES under
        // the BRIDGE key.
        WCTransport.BRIDGES.put(BRIDGE, bridge.start(0));
        // The dApp is created with the same BRIDGE key, so both sides meet on the local bridge.
        dapp = new Dapp(BRIDGE);
        DexWalletCreator.nodeUrl = "http://127.0.0.1:9"; // no node: the card keeps its own rows
        Accounts.register(server, "bea@example.com", "secret123");
        Accounts.signIn("bea@example.com", "secret123");
        WalletAccount wallet = BinanceDexConfig.createDexClient(RuntimeEnvironment.getApplication());
        wallet.saveMnemonic(BinanceWalletTest.IMPORTED, "bnbSafe123");
        address = DexWalletCreator.createWallet(WORDS, false).getAddress();
        wallet.setAddress(address);
        wallet.setWalletExist(true);
        // The password goes through setBaseUrl, as in the card test, before any screen is built.
        BinanceDexConfig.getInstance().setBaseUrl("bnbSafe123");
    }

    @After
    public void stop() {
        shadowOf(Looper.getMainLooper()).idle(); // the tap guard re-arms, for the next test
        bridge.stop();
        server.stop();
    }

    /** The camera: the scanner's decoder hands over the code it read, as its thread does for a decoded frame. */
    private static void camera(DecoratedBarcodeView scanner, String text) throws Exception {
        // Reflection reaches BarcodeView's private resultHandler field so that a message can be
        // posted to it.
        Field decoded = BarcodeView.class.getDeclaredField("resultHandler");
        decoded.setAccessible(true);
        // The message's what is zxing_decode_succeeded and its obj is a BarcodeResult wrapping a
        // QR Result of the text, with no raw bytes, points or source image.
        Message.obtain((Handler) decoded.get(scanner.getBarcodeView()), com.google.zxing.client.android.R.id.zxing_decode_succeeded,
                new BarcodeResult(new Result(text, null, null, BarcodeFormat.QR_CODE), null)).sendToTarget();
        // sendToTarget only queues the message; idling the main looper delivers it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The card's scan button, the camera reading the dApp's session URI, and the connect screen it opens. */
    private BinanceWalletConnectActivity scan() throws Exception {
        // The card list is built the same way as in the card test; index 1 is the DEX card.
        List<CardListInfoBean.CardInfoBean> cards = new CardListRepository(CardCache.getInstance(RuntimeEnvironment.getApplication()))
                .addLocalCards(new ArrayList<>(Arrays.asList(new CardListInfoBean.CardInfoBean())));
        BinanceCardInfoActivity card = Robolectric.buildActivity(BinanceCardInfoActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), BinanceCardInfoActivity.class).putExtra("key_data", cards.get(1))).setup().get();
        // Camera permission is granted before the scan button is tapped.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        card.findViewById(R.id.btn_scan).performClick();
        // The scanner is started for a result, so its intent is taken from the card's
        // started-for-result record, and the scanner activity is built from that intent.
        Intent started = shadowOf(card).getNextStartedActivityForResult().intent;
        WalletScanActivity scanner = Robolectric.buildActivity(WalletScanActivity.class, started).setup().get();
        camera(scanner.findViewById(R.id.dbv_custom), dapp.uri());
        assertTrue(scanner.isFinishing());
        // The scanner's result code and intent are fed back to the card by hand; the card then
        // opens the connect screen.
        shadowOf(card).receiveResult(started, shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent());
        return (BinanceWalletConnectActivity) Screens.next(card);
    }

    /** The main screen's Scan tab, the camera reading the dApp's session URI, and the connect screen it opens. */
    private BinanceWalletConnectActivity scanTab() throws Exception {
        NewMainActivity main = Robolectric.buildActivity(NewMainActivity.class).setup().get();
        ((ViewPager) main.findViewById(R.id.vp_main_container)).setCurrentItem(0);
        // Once the pager shows page 0, the Scan tab's barcodeScanner view has to exist before the
        // camera can read into it; here the main screen opens the connect screen itself, with no
        // result to feed back.
        Accounts.until(() -> main.findViewById(R.id.barcodeScanner) != null);
        camera(main.findViewById(R.id.barcodeScanner), dapp.uri());
        return (BinanceWalletConnectActivity) Screens.next(main);
    }

    /** The dialog the wallet shows for the dApp's next request. */
    private static Dialog asked(Dialog before) throws InterruptedException {
        // A new dialog is one that is non-null, is not before, and holds bt_dialog_ok; passing the
        // previous dialog keeps it from being taken for the next request.
        Accounts.until(() -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.bt_dialog_ok) != null);
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void sessionApprovedAndAnOrderSignedWithTheWalletsKey() throws Exception {
        // The dApp asks for a session before the wallet scans its URI.
        dapp.requestSession("Dex", "https://dex.example");
        BinanceWalletConnectActivity connect = scan();
        // In these dialogs bt_dialog_cancel is the approving button and bt_dialog_ok the rejecting
        // one, as the notes on each tap mark.
        Dialog session = asked(null);
        assertFalse(Screens.texts(connect).contains(address)); // the wallet's details wait for the approval
        session.findViewById(R.id.bt_dialog_cancel).performClick(); // approve
        assertFalse(Screens.texts(connect).contains(connect.getString(R.string.processing_loading))); // connected: no loading text
        // dapp.next returns replies in order; the first is the session approval, whose result
        // carries approved and the accounts list.
        JsonObject approval = dapp.next().getAsJsonObject("result");
        assertTrue(approval.get("approved").getAsBoolean());
        assertEquals(address, approval.getAsJsonArray("accounts").get(0).getAsString());

        // A transfer of 150000000 BNB units from the wallet's own address back to itself, with
        // account 12, sequence 3 and memo lunch.
        String order = "{\"account_number\":\"12\",\"chain_id\":\"Binance-Chain-Tigris\",\"data\":null,\"memo\":\"lunch\",\"msgs\":[{\"inputs\":[{\"address\":\""
                + address + "\",\"coins\":[{\"amount\":150000000,\"denom\":\"BNB\"}]}],\"outputs\":[{\"address\":\"" + address
                + "\",\"coins\":[{\"amount\":150000000,\"denom\":\"BNB\"}]}]}],\"sequence\":\"3\",\"source\":\"1\"}";
        dapp.requestSign(order);
        // Passing session skips the session dialog, which may still be the latest one.
        Dialog sign = asked(session);
        sign.findViewById(R.id.bt_dialog_cancel).performClick(); // sign
        // The signature reply carries publicKey and signature as hex strings.
        JsonObject signature = dapp.next().getAsJsonObject("result");

        // The expected public key is derived independently from the same words.
        String publicKey = Numeric.toHexStringNoPrefix(Crypto.getPublicKey(Crypto.getPrivateKeyFromMnemonicCode(WORDS)));
        assertEquals(publicKey, signature.get("publicKey").getAsString());
        // The first 32 bytes of the signature are r and the next 32 are s, each read as an
        // unsigned big integer.
        byte[] rs = Numeric.hexStringToByteArray(signature.get("signature").getAsString());
        ECDSASigner verifier = new ECDSASigner();
        // The verifier uses the curve from web3j's Sign.CURVE_PARAMS and decodes the public key
        // point from its hex bytes.
        verifier.init(false, new ECPublicKeyParameters(Sign.CURVE_PARAMS.getCurve().decodePoint(Numeric.hexStringToByteArray(publicKey)),
                new ECDomainParameters(Sign.CURVE_PARAMS.getCurve(), Sign.CURVE_PARAMS.getG(), Sign.CURVE_PARAMS.getN(), Sign.CURVE_PARAMS.getH())));
        // The signed digest is SHA-256 of the order JSON's UTF-8 bytes exactly as sent, so any
        // change to the string shows up in this check.
        assertTrue(verifier.verifySignature(Hash.sha256(order.getBytes(StandardCharsets.UTF_8)),
                new BigInteger(1, Arrays.copyOfRange(rs, 0, 32)), new BigInteger(1, Arrays.copyOfRange(rs, 32, 64))));

        // Back is sent through onKeyDown, which brings up a dialog before the screen is left.
        connect.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        asked(sign).findViewById(R.id.bt_dialog_cancel).performClick(); // leave
        // Leaving sends wc_sessionUpdate, whose first param has approved set to false.
        JsonObject end = dapp.next();
        assertEquals("wc_sessionUpdate", end.get("method").getAsString());
        assertFalse(end.getAsJsonArray("params").get(0).getAsJsonObject().get("approved").getAsBoolean());
        assertTrue(connect.isFinishing());
    }

    @Test
    public void rejectedSessionAndRejectedSigning() throws Exception {
        dapp.requestSession("Dex", "https://dex.example");
        BinanceWalletConnectActivity connect = scanTab();
        asked(null).findViewById(R.id.bt_dialog_ok).performClick(); // reject
        // Rejecting the session replies approved false and finishes the connect screen.
        assertFalse(dapp.next().getAsJsonObject("result").get("approved").getAsBoolean());
        assertTrue(connect.isFinishing());

        // A second session needs a fresh scan, since the first screen has already finished.
        dapp.requestSession("Dex", "https://dex.example");
        connect = scanTab();
        // The earlier rejected dialog may still be the latest one, so it is passed as before.
        Dialog session = asked(ShadowDialog.getLatestDialog());
        session.findViewById(R.id.bt_dialog_cancel).performClick();
        // The approval reply is consumed so that the next reply read is the answer to the sign
        // request.
        dapp.next();
        // An order message carrying id, price, quantity and symbol; rejecting it answers with an
        // error whose message is Rejected.
        dapp.requestSign("{\"account_number\":\"12\",\"chain_id\":\"Binance-Chain-Tigris\",\"data\":null,\"memo\":\"\",\"msgs\":[{\"id\":\"A-1\",\"price\":100000000,\"quantity\":200000000,\"symbol\":\"NPXSXEM-FAB_BNB\"}],\"sequence\":\"3\",\"source\":\"1\"}");
        asked(session).findViewById(R.id.bt_dialog_ok).performClick(); // reject
        assertEquals("Rejected", dapp.next().getAsJsonObject("error").get("message").getAsString());
    }

    /** The connect screen as the scanner opens it for the dApp's session URI. */
    private ActivityController<BinanceWalletConnectActivity> connect() throws Exception {
        // Built straight from the WalletConnectText extra, without either scanner.
        return Robolectric.buildActivity(BinanceWalletConnectActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                BinanceWalletConnectActivity.class).putExtra("WalletConnectText", dapp.uri())).setup();
    }

    @Test
    public void aSessionAskedBeforeTheUserSwitchedAwayIsApprovedOnReturn() throws Exception {
        dapp.requestSession("Dex", "https://dex.example");
        ActivityController<BinanceWalletConnectActivity> connect = connect();
        Dialog session = asked(null);
        connect.pause().stop(); // the user switches to another app
        connect.restart().resume(); // and comes back
        // Work queued by the resume runs before the dialog is tapped.
        shadowOf(Looper.getMainLooper()).idle();
        session.findViewById(R.id.bt_dialog_cancel).performClick(); // approve
        // After the stop and restart, the approval still carries the wallet's address.
        JsonObject approval = dapp.next().getAsJsonObject("result");
        assertTrue(approval.get("approved").getAsBoolean());
        assertEquals(address, approval.getAsJsonArray("accounts").get(0).getAsString());
    }

    @Test
    public void aSignRequestOfAnotherKindIsToldIncompleteAndTheScreenStays() throws Exception {
        dapp.requestSession("Dex", "https://dex.example");
        ActivityController<BinanceWalletConnectActivity> connect = connect();
        Dialog session = asked(null);
        session.findViewById(R.id.bt_dialog_cancel).performClick(); // approve
        // The approval is consumed before the sign request is sent.
        dapp.next();
        // a token freeze: neither an order, a cancel nor a transfer
        dapp.requestSign("{\"account_number\":\"12\",\"chain_id\":\"Binance-Chain-Tigris\",\"data\":null,\"memo\":\"\",\"msgs\":[{\"amount\":100000000,\"from\":\""
                + address + "\",\"symbol\":\"BNB\"}],\"sequence\":\"3\",\"source\":\"1\"}");
        // A message that is not an order, a cancel or a transfer yields
        // wallet_transaction_incomplete as a toast, and the screen does not finish.
        String incomplete = connect.get().getString(R.string.wallet_transaction_incomplete);
        Accounts.until(() -> ShadowToast.getLatestToast() != null);
        assertEquals(incomplete, ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.toastText)).getText().toString());
        assertFalse(connect.get().isFinishing());
    }
}
