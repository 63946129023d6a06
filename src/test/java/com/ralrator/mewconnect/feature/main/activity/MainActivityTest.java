/*
 * Drives the wallet activity end to end under Robolectric: each test starts a backend and signs a
 * user in, opens the activity the way the app's card does, and acts on the screen through view
 * ids. One EthNode kept across tests answers balance, fee, token and transaction queries, and the
 * tests fund it, mint tokens on it and read balances back to check what the screens show and what
 * transactions moved. Small helpers type, click and wait through Accounts.until, and larger ones
 * chain whole flows such as creating a wallet, backing it up, sending or adding a token. Wallet
 * state is read back from the current wallet's preferences.
 */
package com.ralrator.mewconnect.feature.main.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import com.ralrator.mewconnect.R;
import com.ralrator.mewconnect.content.data.Network;
import com.ralrator.mewconnect.core.persist.prefenreces.PreferencesManager;
import com.ralrator.mewconnect.core.persist.prefenreces.WalletPreferences;
import com.ralrator.mewconnect.core.platform.Either;
import com.ralrator.mewconnect.core.utils.crypto.StorageCryptHelper;
import com.ralrator.mewconnect.core.utils.web3j.Web3jUtils;
import com.ralrator.mewconnect.feature.auth.fragment.AuthFragment;
import com.ralrator.mewconnect.feature.backup.fragment.WalletBackedUpFragment;
import com.ralrator.mewconnect.feature.main.data.WalletListItem;
import com.ralrator.mewconnect.feature.main.fragment.IntroFragment;
import com.ralrator.mewconnect.feature.main.fragment.SendFragment;
import com.ralrator.mewconnect.feature.main.fragment.WalletFragment;
import com.ralrator.mewconnect.feature.main.interactor.GetERC20Balances;
import com.ralrator.mewconnect.feature.main.interactor.GetERC20Balances_Factory;
import com.ralrator.mewconnect.feature.register.fragment.setwallet.WalletCreatedFragment;
import com.ralvovel.xwallet.Accounts;
import com.ralvovel.xwallet.Wallets;
import com.ralvovel.xwallet.config.Customer;
import com.ralvovel.xwallet.ui.newhome.MEWAppInfoActivity;
import com.ralvovel.xwallet.utils.PreferenceUtils;
import com.ralvovel.xwallet.zxing.activity.CaptureActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.web3j.crypto.Hash;
import org.web3j.crypto.MnemonicUtils;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import backend.BackendServer;
import ethnode.EthNode;
import kotlin.Unit;

/** The wallet module opened from the app as its cards open it, for a signed-in user, against the node stand-in. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * The password every created wallet uses, needed again to unlock, back up and sign.
     */
    private static final String PASSWORD = "wallet-password-1";
    /**
     * 1.5 ether in wei: 1.5 × 10^18.
     */
    private static final BigInteger ONE_AND_A_HALF_ETH = new BigInteger("1500000000000000000");
    /**
     * Contract address the curated token list is expected to offer first, so the node's token is
     * created at it.
     */
    private static final String USDT = "0xdAC17F958D2ee523a2206206994597C13D831ec7";

    /** One node for the run: the module's web3j client keeps the first node URL for the process. */
    private static EthNode node;
    /**
     * A fresh backend each test, stopped in stopBackend so the next setUp can start another.
     */
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        // The node starts only once and keeps every balance and token it was given, so tests read
        // a recipient's balance before sending rather than assume zero.
        if (node == null) {
            node = new EthNode();
            Web3jUtils.setNodeHost(node.start(0));
            // A price of 150 makes 1.5 ether show as $225.00 on the wallet screen.
            node.setPrice("ETH", new BigDecimal("150"));
        }
        server = Wallets.start();
        Accounts.register(server, "eve@example.com", "secret123");
        // Registers and signs in before each test, since the activity is opened for the user
        // number Customer reports.
        Accounts.signIn("eve@example.com", "secret123");
    }

    @After
    public void stopBackend() {
        server.stop();
    }

    /** The MEW card opened as the cards home opens it. */
    private MainActivity open(int type) {
        Context context = RuntimeEnvironment.getApplication();
        // setup() takes the activity through create, start and resume, so the screen is ready to
        // read; type is always 0 in these tests.
        return Robolectric.buildActivity(MainActivity.class, MainActivity.Companion.createIntent(context, Customer.getUserNum(), type)).setup().get();
    }

    private static Fragment shown(MainActivity activity) {
        // The fragment in the main container, used to tell which screen is showing.
        return activity.getSupportFragmentManager().findFragmentById(R.id.main_mew_container);
    }

    private static String text(MainActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void type(MainActivity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private static void click(MainActivity activity, int id) throws InterruptedException {
        activity.findViewById(id).performClick();
        Accounts.until(() -> true);
    }

    private static WalletPreferences wallet() {
        // Reads the current wallet from preferences on each call, so a test sees whatever the
        // screens have saved since.
        return new PreferencesManager(RuntimeEnvironment.getApplication()).getCurrentWalletPreferences();
    }

    /** Intro, password twice, generating: the created screen. */
    private MainActivity createWallet() throws InterruptedException {
        MainActivity activity = open(0);
        type(activity, R.id.password_text, PASSWORD);
        type(activity, R.id.password_repeat_text, PASSWORD);
        click(activity, R.id.btn_password_next);
        // Generation can finish later, so the helper waits until the created screen is in the
        // container.
        Accounts.until(() -> shown(activity) instanceof WalletCreatedFragment);
        return activity;
    }

    /** From the created screen to the words the backup shows; they stay on screen. */
    private static String[] backupWords(MainActivity activity) throws InterruptedException {
        click(activity, R.id.step_button); // back up now
        click(activity, R.id.step_button); // prepared
        return shownWords(activity);
    }

    private static String[] shownWords(MainActivity activity) {
        // Picks each numbered entry of the step text in shown order, so "1. apple 2. bread" gives
        // apple and bread.
        Matcher words = Pattern.compile("\\d+\\. (\\w+)").matcher(text(activity, R.id.step_text));
        StringBuilder phrase = new StringBuilder();
        while (words.find()) {
            phrase.append(words.group(1)).append(' ');
        }
        // With no match, trimming and splitting the empty string gives one empty word, not an
        // empty array.
        return phrase.toString().trim().split(" ");
    }

    private static void unlock(MainActivity activity, String password) throws InterruptedException {
        EditText field = activity.findViewById(R.id.auth_password_text);
        field.setText(password);
        // The password is submitted through the keyboard's done action rather than a button.
        field.onEditorAction(EditorInfo.IME_ACTION_DONE);
        Accounts.until(() -> true);
    }

    @Test
    public void createsAWalletWhoseCardShowsOnTheCardsHome() throws Exception {
        MainActivity activity = open(0);
        assertTrue(shown(activity) instanceof IntroFragment);
        type(activity, R.id.password_text, PASSWORD);
        // A repeat that differs by one character must keep the intro screen and set the mismatch
        // error on the repeat field.
        type(activity, R.id.password_repeat_text, PASSWORD + "x");
        click(activity, R.id.btn_password_next);
        assertEquals(activity.getString(R.string.mew_password_mismatch),
                String.valueOf(((TextInputLayout) activity.findViewById(R.id.password_repeat_input_layout)).getError()));
        assertTrue(shown(activity) instanceof IntroFragment);

        activity = createWallet();
        String address = wallet().getWalletAddress();
        // The created screen's step text ends with the new wallet's address as stored in
        // preferences.
        assertTrue(text(activity, R.id.step_text).endsWith(address));
        // Creating a wallet sets a per-user flag in preferences, keyed by the user number.
        assertTrue(PreferenceUtils.getBoolean2(activity, "mew_connect_" + Customer.getUserNum()));
        // The node is funded before the wallet screen opens, so its first balance read sees 1.5
        // ether.
        node.fund(address, ONE_AND_A_HALF_ETH);
        click(activity, R.id.step_other_button);
        assertTrue(shown(activity) instanceof WalletFragment);
        MainActivity wallet = activity;
        // The balance arrives asynchronously, so the test waits for any text before comparing.
        Accounts.until(() -> text(wallet, R.id.wallet_balance).length() > 0);
        assertEquals("1.5 ETH", text(activity, R.id.wallet_balance));
        assertEquals("$225.00", text(activity, R.id.wallet_balance_usd));
        // Opening the card again now shows the password screen instead of the intro, since a
        // wallet exists.
        assertTrue(shown(open(0)) instanceof AuthFragment);
    }

    @Test
    public void backupFromTheWalletScreenRefusesAWrongWordAndTakesTheRightOnes() throws Exception {
        MainActivity activity = createWallet();
        click(activity, R.id.step_other_button); // to the wallet
        // The wallet screen has its own backup entry, which reaches the words through the backup
        // steps and a password check.
        click(activity, R.id.wallet_backup);
        click(activity, R.id.step_button); // start
        click(activity, R.id.step_button); // prepared
        // Unlike backupWords, this route asks for the password before the words are shown.
        unlock(activity, PASSWORD);
        String[] words = shownWords(activity);
        // A newly created wallet shows twelve words.
        assertEquals(12, words.length);
        click(activity, R.id.step_button); // written down
        // The quiz names words by 1-based position as "#n"; answers are collected in the order
        // asked, so "#3 #7" gives words[2] then words[6].
        Matcher asked = Pattern.compile("#(\\d+)").matcher(text(activity, R.id.step_text));
        StringBuilder answer = new StringBuilder();
        while (asked.find()) {
            answer.append(words[Integer.parseInt(asked.group(1)) - 1]).append(' ');
        }
        // Only the first answered word is swapped for "zoo", so one answer is wrong.
        type(activity, R.id.step_input, answer.toString().replaceFirst("^\\w+", "zoo"));
        click(activity, R.id.step_button);
        assertEquals(activity.getString(R.string.mew_words_wrong), String.valueOf(((TextInputLayout) activity.findViewById(R.id.step_input_layout)).getError()));
        // The rejected answer must leave the backed-up flag unset.
        assertFalse(wallet().isBackedUp());

        type(activity, R.id.step_input, answer.toString());
        click(activity, R.id.step_button);
        assertTrue(shown(activity) instanceof WalletBackedUpFragment);
        assertTrue(wallet().isBackedUp());
        click(activity, R.id.step_button); // done
        // After a finished backup the wallet screen hides its backup entry.
        assertEquals(View.GONE, activity.findViewById(R.id.wallet_backup).getVisibility());
    }

    @Test
    public void forgottenPasswordIsReplacedWithTheWalletsPhraseOnly() throws Exception {
        // The phrase comes from a created wallet, then the card is reopened at the password screen
        // to reset the password.
        String[] words = backupWords(createWallet());
        String address = wallet().getWalletAddress();
        MainActivity activity = open(0);
        click(activity, R.id.auth_forgot_password);
        type(activity, R.id.password_text, "new-password-2");
        type(activity, R.id.password_repeat_text, "new-password-2");
        click(activity, R.id.btn_password_next);
        // A well-formed phrase built from fixed entropy, which the test expects the reset to
        // reject as not this wallet's.
        type(activity, R.id.step_input, MnemonicUtils.generateMnemonic(new byte[16]));
        click(activity, R.id.step_button);
        assertEquals(activity.getString(R.string.mew_phrase_wrong), String.valueOf(((TextInputLayout) activity.findViewById(R.id.step_input_layout)).getError()));

        type(activity, R.id.step_input, String.join(" ", words));
        click(activity, R.id.step_button);
        assertTrue(shown(activity) instanceof WalletFragment);
        // Recovery with the right phrase keeps the same address.
        assertEquals(address, wallet().getWalletAddress());
        // The stored key now decrypts only with the new password; the old one yields null.
        assertNull(StorageCryptHelper.decrypt(wallet().getWalletPrivateKey(), PASSWORD));
        assertNotNull(StorageCryptHelper.decrypt(wallet().getWalletPrivateKey(), "new-password-2"));
    }

    @Test
    public void rightPasswordUnlocksIntoTheAppAndAWrongOneIsRefused() throws Exception {
        createWallet();
        MainActivity activity = open(0);
        unlock(activity, "not-the-password");
        // A wrong password keeps the activity open with an error on the password field.
        assertFalse(activity.isFinishing());
        assertEquals(activity.getString(R.string.auth_forgot_password_error),
                String.valueOf(((TextInputLayout) activity.findViewById(R.id.auth_password_input_layout)).getError()));

        unlock(activity, PASSWORD);
        assertTrue(activity.isFinishing());
        // The right password finishes this activity and starts the app-info activity next.
        assertEquals(MEWAppInfoActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    /** The wallet screen's row for the coin or token, tapped. */
    private static void openRow(MainActivity activity, int row) throws InterruptedException {
        RecyclerView list = activity.findViewById(R.id.wallet_list);
        // Rows are bound lazily, so the helper waits for the row's view holder before tapping it.
        Accounts.until(() -> list.findViewHolderForAdapterPosition(row) != null);
        list.findViewHolderForAdapterPosition(row).itemView.performClick();
        Accounts.until(() -> true);
    }

    /** From a coin or token screen: the send form, the fee at normal speed, the password; the fee shown. */
    private static String send(MainActivity activity, String recipient, String amount) throws InterruptedException {
        click(activity, R.id.btn_send);
        type(activity, R.id.edit_address, recipient);
        type(activity, R.id.edit_amount, amount);
        click(activity, R.id.calculating_fees);
        // The fee arrives asynchronously; its text ends in " ETH" once computed.
        Accounts.until(() -> text(activity, R.id.tv_nomal_fee).endsWith(" ETH"));
        String fee = text(activity, R.id.tv_nomal_fee);
        signAndSend(activity);
        return fee;
    }

    /** Picks the normal speed, signs with the wallet's password and sends; waits for the transaction id. */
    private static void signAndSend(MainActivity activity) throws InterruptedException {
        click(activity, R.id.rl_normal_layout);
        click(activity, R.id.btn_next);
        // Each later screen appears asynchronously, so the helper waits for the password field,
        // then the send button, then a transaction id beginning with 0x.
        Accounts.until(() -> activity.findViewById(R.id.auth_password_text) != null);
        unlock(activity, PASSWORD);
        Accounts.until(() -> activity.findViewById(R.id.send_transcation) != null);
        click(activity, R.id.send_transcation);
        Accounts.until(() -> text(activity, R.id.transaction_id).startsWith("0x"));
    }

    @Test
    public void sendFromTheCreatedWalletSignsWithItsPasswordAndTheNodeMovesTheEther() throws Exception {
        MainActivity activity = createWallet();
        String address = wallet().getWalletAddress();
        node.fund(address, ONE_AND_A_HALF_ETH);
        String recipient = "0x000000000000000000000000000000000000beef";
        BigInteger received = node.balanceOf(recipient);
        click(activity, R.id.step_other_button);
        // Waits for the first read; the extra 0.5 ether funded next is only seen by the coin
        // screen opened after it.
        Accounts.until(() -> text(activity, R.id.wallet_balance).equals("1.5 ETH"));
        node.fund(address, new BigInteger("500000000000000000"));
        openRow(activity, 1);
        // The coin's screen reads the node afresh.
        Accounts.until(() -> text(activity, R.id.tv_eth).equals("2 ETH"));
        assertEquals("2 ETH", text(activity, R.id.tv_eth));
        // The normal-speed fee shown is 420000 gwei, which is 0.00042 ETH.
        assertEquals("0.00042 ETH", send(activity, recipient, "0.5"));
        // The shown transaction id must equal the Keccak-256 hash of the last raw transaction the
        // node received.
        assertEquals(Hash.sha3(node.sentTransactions.get(node.sentTransactions.size() - 1)), text(activity, R.id.transaction_id));
        // The sender's expected balance below is 2 - 0.5 - 0.00042 = 1.49958 ether.
        assertEquals(received.add(new BigInteger("500000000000000000")), node.balanceOf(recipient));
        // 21000 gas at the node's 20 gwei
        assertEquals(new BigInteger("1499580000000000000"), node.balanceOf(address));
    }

    @Test
    public void recipientCorrectedAfterTheFeeGetsTheEtherAndTheFirstOneNothing() throws Exception {
        MainActivity activity = createWallet();
        node.fund(wallet().getWalletAddress(), ONE_AND_A_HALF_ETH);
        String first = "0x000000000000000000000000000000000000f1a5";
        String second = "0x000000000000000000000000000000000000f1b5";
        BigInteger firstBefore = node.balanceOf(first);
        BigInteger secondBefore = node.balanceOf(second);
        click(activity, R.id.step_other_button);
        openRow(activity, 1);
        Accounts.until(() -> text(activity, R.id.tv_eth).equals("1.5 ETH"));
        click(activity, R.id.btn_send);
        type(activity, R.id.edit_address, first);
        type(activity, R.id.edit_amount, "0.5");
        click(activity, R.id.calculating_fees);
        Accounts.until(() -> text(activity, R.id.tv_nomal_fee).endsWith(" ETH"));
        click(activity, R.id.rl_normal_layout);
        type(activity, R.id.edit_address, second);
        // Editing the recipient after the fee was computed disables Next.
        assertFalse(activity.findViewById(R.id.btn_next).isEnabled());
        click(activity, R.id.rl_normal_layout);
        click(activity, R.id.btn_next); // the fee is not asked for again: nothing is signed
        // Waits for any dialog to close, then checks that the send form is still showing.
        Accounts.until(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertTrue(shown(activity) instanceof SendFragment);

        // Computing the fee again for the new recipient lets the flow continue, and the signed
        // transfer goes to the second address only.
        click(activity, R.id.calculating_fees);
        Accounts.until(() -> !ShadowDialog.getLatestDialog().isShowing());
        signAndSend(activity);
        assertEquals(secondBefore.add(new BigInteger("500000000000000000")), node.balanceOf(second));
        // The first recipient's balance must be the same as before the test.
        assertEquals(firstBefore, node.balanceOf(first));
    }

    /** Created wallet with ether and 2.5 of a 6-decimal token on the node, its wallet screen shown. */
    private MainActivity walletHolding(String contract, String symbol) throws InterruptedException {
        MainActivity activity = createWallet();
        String address = wallet().getWalletAddress();
        node.fund(address, ONE_AND_A_HALF_ETH);
        node.addToken(contract, symbol + " token", symbol, 6);
        // 2500000 units at 6 decimals is 2.5 tokens.
        node.mintToken(contract, address, new BigInteger("2500000"));
        click(activity, R.id.step_other_button);
        return activity;
    }

    /** USDT, first on the curated list, added to a wallet holding 2.5 of it; its screen shown. */
    private MainActivity walletWithUsdt() throws InterruptedException {
        MainActivity activity = walletHolding(USDT, "USDT");
        // The first tap opens the token list; after row 0 is picked, the second tap on the same id
        // adds it and returns to the wallet screen.
        click(activity, R.id.add_token_layout);
        RecyclerView offered = activity.findViewById(R.id.mew_tokens_list);
        Accounts.until(() -> offered.findViewHolderForAdapterPosition(0) != null);
        assertEquals("USDT", ((TextView) offered.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.wallet_item_symbol)).getText().toString());
        offered.findViewHolderForAdapterPosition(0).itemView.performClick();
        click(activity, R.id.add_token_layout);
        assertTrue(shown(activity) instanceof WalletFragment);
        RecyclerView rows = activity.findViewById(R.id.wallet_list);
        // The token row is at position 2, below ether's at position 1, and its balance loads
        // asynchronously.
        Accounts.until(() -> rows.findViewHolderForAdapterPosition(2) != null && "2.5".equals(
                ((TextView) rows.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.wallet_item_balance)).getText().toString()));
        assertEquals("1.5", ((TextView) rows.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.wallet_item_balance)).getText().toString());
        openRow(activity, 2);
        Accounts.until(() -> text(activity, R.id.tv_eth).equals("2.5 USDT"));
        return activity;
    }

    @Test
    public void tokenFromTheCuratedListShowsItsNodeBalanceAndReceivesAtTheWalletsQrAddress() throws Exception {
        MainActivity activity = walletWithUsdt();
        assertEquals("2.5 USDT", text(activity, R.id.tv_eth));
        click(activity, R.id.btn_receive);
        // The receive screen shows the wallet's address both as text and as a QR image.
        assertEquals(wallet().getWalletAddress(), text(activity, R.id.address_text));
        Bitmap qr = ((BitmapDrawable) ((ImageView) activity.findViewById(R.id.address_qr)).getDrawable()).getBitmap();
        int[] pixels = new int[qr.getWidth() * qr.getHeight()];
        // The bitmap's pixels are read as ARGB ints, the form ZXing's RGB luminance source takes.
        qr.getPixels(pixels, 0, qr.getWidth(), 0, 0, qr.getWidth(), qr.getHeight());
        // the view's own bitmap holds the code alone: read as such (the finder search misses some addresses' codes)
        assertEquals(wallet().getWalletAddress(), new QRCodeReader().decode(new BinaryBitmap(
                new HybridBinarizer(new RGBLuminanceSource(qr.getWidth(), qr.getHeight(), pixels))),
                Collections.singletonMap(DecodeHintType.PURE_BARCODE, Boolean.TRUE)).getText());
    }

    @Test
    public void customTokenFromAScannedContractTakesItsDecimalsAndCanBeDeleted() throws Exception {
        String contract = "0x00000000000000000000000000000000000c0ffe";
        MainActivity activity = walletHolding(contract, "CAF");
        click(activity, R.id.add_token_layout);
        RecyclerView offered = activity.findViewById(R.id.mew_tokens_list);
        // The last item of the offered list opens the custom-token form.
        int footer = offered.getAdapter().getItemCount() - 1;
        // Scrolling first gets the footer's view holder bound.
        offered.scrollToPosition(footer);
        Accounts.until(() -> offered.findViewHolderForAdapterPosition(footer) != null);
        offered.findViewHolderForAdapterPosition(footer).itemView.performClick();
        Accounts.until(() -> true);
        click(activity, R.id.btn_scan);
        // The camera: the scanner screen answers with the code's text.
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent,
                CaptureActivity.RESULT_CODE_QR_SCAN,
                new Intent().putExtra(CaptureActivity.INTENT_EXTRA_KEY_QR_SCAN, contract));
        Accounts.until(() -> activity.findViewById(R.id.edit_contract_address) != null);
        // The scanned text fills the contract-address field.
        assertEquals(contract, text(activity, R.id.edit_contract_address));
        type(activity, R.id.edit_symbol, "CAF");
        // Decimals of 6 match the node's token, so 2500000 units show as 2.5 CAF.
        type(activity, R.id.edit_token_decimals, "6");
        click(activity, R.id.add_token_layout);
        assertTrue(shown(activity) instanceof WalletFragment);

        openRow(activity, 2);
        Accounts.until(() -> text(activity, R.id.tv_eth).equals("2.5 CAF"));
        assertEquals("2.5 CAF", text(activity, R.id.tv_eth));
        click(activity, R.id.more_layout);
        AlertDialog menu = (AlertDialog) ShadowDialog.getLatestDialog();
        // The first item of the more menu leads to a confirm dialog whose positive button removes
        // the token.
        menu.getListView().performItemClick(null, 0, 0);
        Accounts.until(() -> true);
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Accounts.until(() -> shown(activity) instanceof WalletFragment);
        // With the only custom token removed, the cached token data is empty.
        assertTrue(wallet().getTokenDataCache().isEmpty());
    }

    @Test
    public void tokenSendMovesTheAmountInTheTokensOwnDecimals() throws Exception {
        MainActivity activity = walletWithUsdt();
        String recipient = "0x000000000000000000000000000000000000beef";
        send(activity, recipient, "1.25");
        // 1.25 tokens at 6 decimals is 1250000 units, leaving the sender 2500000 - 1250000 =
        // 1250000.
        assertEquals("1.25 USDT", text(activity, R.id.tv_coinNumber)); // the confirmation's amount
        assertEquals(new BigInteger("1250000"), node.tokenBalanceOf(USDT, recipient));
        assertEquals(new BigInteger("1250000"), node.tokenBalanceOf(USDT, wallet().getWalletAddress()));
    }

    @Test
    public void erc20BalancesAnswerEachTokensBalanceOnTheNode() throws Exception {
        // Calls the balance interactor directly, without the activity, for a holder given two
        // tokens on the node.
        String holder = "0x00000000000000000000000000000000000e2c20";
        String dai = "0x6B175474E89094C44Da98b954EedeAC495271d0F";
        node.addToken(USDT, "USDT token", "USDT", 6);
        node.mintToken(USDT, holder, new BigInteger("2500000"));
        node.addToken(dai, "DAI token", "DAI", 6);
        node.mintToken(dai, holder, new BigInteger("1000000"));
        Map<String, BigDecimal> expected = new HashMap<>();
        // Map equality uses BigDecimal.equals, which counts scale, so expected values carry six
        // decimals: 2.5 would not equal 2.500000.
        expected.put(USDT, new BigDecimal("2.500000"));
        expected.put(dai, new BigDecimal("1.000000"));
        assertEquals(expected, erc20Balances(Arrays.asList(new WalletListItem("Tether", "USDT", holder, USDT, new BigDecimal(6), null),
                new WalletListItem("Dai", "DAI", holder, dai, new BigDecimal(6), null))));
        // An empty token list must give an empty map.
        assertEquals(Collections.emptyMap(), erc20Balances(Collections.emptyList()));
    }

    private static Map<String, BigDecimal> erc20Balances(List<WalletListItem> tokens) throws Exception {
        AtomicReference<Map<String, BigDecimal>> answered = new AtomicReference<>();
        // The interactor answers through a callback; the AtomicReference carries a copy of the map
        // out of it, and until waits for it to be set. The cast takes the result to be a Right.
        GetERC20Balances_Factory.create().get().invoke(new GetERC20Balances.Params(RuntimeEnvironment.getApplication(), Network.MAIN, tokens), result -> {
            answered.set(new HashMap<>(((Either.Right<Map<String, BigDecimal>>) result).getB()));
            return Unit.INSTANCE;
        });
        Accounts.until(() -> answered.get() != null);
        return answered.get();
    }
}
