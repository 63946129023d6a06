/*
 * Tests the FX mining card's screens against a local backend started per test, with a signed-in
 * user holding an XPass virtual card funded with 1000 NPXS and an empty FX card. Screens are
 * either built directly with Robolectric and given 1.5 s of wall time to fetch, or reached by
 * tapping through the home's card list and the card's rows. Assertions compare screen text and
 * toasts with the backend's ledger, mining and account state. Withdrawals chain several helpers:
 * earn, withdrawal, send or next, then confirm with a freshly mailed code and the pay password
 * 123456. withdrawals and rows then read the results back.
 */
package com.ralvovel.xwallet.ui.fxmining;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralvovel.xwallet.Accounts;
import com.ralvovel.xwallet.R;
import com.ralvovel.xwallet.Screens;
import com.ralvovel.xwallet.Wallets;
import com.ralvovel.xwallet.api.ErrorHandlingCallback;
import com.ralvovel.xwallet.api.FxApi;
import com.ralvovel.xwallet.api.ServerApi;
import com.ralvovel.xwallet.bean.CheckAddressBean;
import com.ralvovel.xwallet.api.MiningErrorCallback;
import com.ralvovel.xwallet.bean.CardListInfoBean;
import com.ralvovel.xwallet.bean.FxPrincipalBean;
import com.ralvovel.xwallet.bean.FxSearchCardUnitBean;
import com.ralvovel.xwallet.db.MiningAddressStore;
import com.ralvovel.xwallet.ui.developer.ui.DeveloperAppInfoActivity;
import com.ralvovel.xwallet.ui.newhome.NewMainActivity;
import com.ralvovel.xwallet.ui.my.AddressListActivity;
import com.ralvovel.xwallet.ui.my.WithdrawVerificationActivity1;
import com.ralvovel.xwallet.utils.AmountFormatter;
import com.ralvovel.xwallet.utils.Md5Utils;
import com.ralvovel.xwallet.web.H5;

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

import java.math.BigDecimal;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import backend.BackendServer;
import network.http.client.core.result.ApiResponse;
import backend.Ledger;

/** The FX mining card: its principal moved in and out, its accounts and records, and its earnings withdrawn from the home's FX card. */
@RunWith(RobolectricTestRunner.class)
public class FxMiningTest {
    /**
     * Started fresh before each test and stopped after it, so ledger and mining state never carry
     * over.
     */
    private BackendServer server;
    private String userNum;
    private Ledger.Card xwallet;
    private Ledger.Card fx;

    @Before
    public void signInWithAnXwalletAndAnFxCard() throws Exception {
        server = Wallets.start();
        Accounts.register(server, "fay@example.com", "secret123");
        Accounts.signIn("fay@example.com", "secret123");
        // Only one account is registered, so the first key of the accounts map is this user's
        // number.
        userNum = server.accounts.accounts.keySet().iterator().next();
        // The XPass card is the principal's source; the FX card starts empty and its units'
        // accounts are filled by the tests.
        xwallet = server.ledger.newCard(userNum, "OPEN", Ledger.VIRTUAL, "XPass");
        fx = server.ledger.newCard(userNum, "FX", Ledger.FX, "FX Mining Card");
        server.ledger.deposit(userNum, xwallet.cardNum, "NPXS", new BigDecimal("1000"));
    }

    @After
    public void stopBackend() {
        // Idling also lets pending main-looper work finish before the backend goes away.
        shadowOf(Looper.getMainLooper()).idle(); // the tap guard re-arms, for the next test
        server.stop();
    }

    private static String toast() {
        // The app's toasts use a custom view, so the text is read from its toastText view rather
        // than from the Toast itself.
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.toastText)).getText().toString();
    }

    private <T extends Activity> T open(Class<T> screen, Intent extras) throws InterruptedException {
        // setClass fills in the target on the caller's intent, so callers only put extras; settle
        // then lets the screen's first requests come back.
        T activity = Robolectric.buildActivity(screen, extras.setClass(RuntimeEnvironment.getApplication(), screen)).setup().get();
        settle();
        return activity;
    }

    /** Lets the screen's calls to the local server come back (1.5 s). */
    private static void settle() throws InterruptedException {
        // The wait runs on the wall clock through Accounts.until, so it lasts at least 1.5 s
        // whatever the main looper does.
        long end = System.currentTimeMillis() + 1500;
        Accounts.until(() -> System.currentTimeMillis() > end);
    }

    private BigDecimal balance(Ledger.Card card, String unit) {
        return server.ledger.account(card, unit).balance;
    }

    private FxInsideTransferActivity transfer(boolean in, String amount) throws Exception {
        // type true moves NPXS from the XPass card into the FX card, and false moves it back out.
        FxInsideTransferActivity transfer = open(FxInsideTransferActivity.class, new Intent().putExtra("cardNum", fx.cardNum).putExtra("type", in));
        ((EditText) transfer.findViewById(R.id.ed_available)).setText(amount);
        transfer.findViewById(R.id.btn_transfer).performClick();
        // The screen finishes when the transfer succeeds; idling afterwards shows the toast it
        // posts.
        Accounts.until(transfer::isFinishing);
        shadowOf(Looper.getMainLooper()).idle();
        return transfer;
    }

    @Test
    public void principalMovesIntoAndOutOfTheFxCard() throws Exception {
        FxInsideTransferActivity in = transfer(true, "600");
        assertTrue(in.isFinishing());
        assertEquals(in.getString(R.string.saved_recharge_tips), toast());
        // 1000 − 600 leaves 400 on XPass and 600 on FX; moving 250 back out then gives 650 and
        // 350.
        assertEquals(0, new BigDecimal("400").compareTo(balance(xwallet, "NPXS")));
        assertEquals(0, new BigDecimal("600").compareTo(balance(fx, "NPXS")));

        assertTrue(transfer(false, "250").isFinishing());
        assertEquals(0, new BigDecimal("650").compareTo(balance(xwallet, "NPXS")));
        assertEquals(0, new BigDecimal("350").compareTo(balance(fx, "NPXS")));
    }

    @Test
    public void accountsTotalAndEarningRecordsOpenTheirDetail() throws Exception {
        server.ledger.deposit(userNum, fx.cardNum, "NPXS", new BigDecimal("500"));
        // Mining at 0.1 on 500 NPXS of principal earns 50 FX, which is the one FX record the coin
        // screen lists.
        server.mining.mine(userNum, new BigDecimal("0.1"));
        FxMiningTotalMoneyActivity total = open(FxMiningTotalMoneyActivity.class, new Intent().putExtra("cardNum", fx.cardNum).putExtra("type", "NPXS"));
        assertTrue(((TextView) total.findViewById(R.id.tv_coin)).getText().toString().endsWith(" NPXS"));
        // The total screen shows the FX card's 500 NPXS, formatted so it starts with 500 and ends
        // with the unit.
        assertTrue(((TextView) total.findViewById(R.id.tv_coin)).getText().toString().startsWith("500"));

        FxMiningCoinActivity coin = open(FxMiningCoinActivity.class, new Intent().putExtra("cardNum", fx.cardNum).putExtra("unit", "FX"));
        RecyclerView records = coin.findViewById(R.id.rv_record);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) records.getAdapter();
        assertEquals(1, adapter.getData().size());
        // Rows follow the adapter's headers, and a row's view holder exists only once it has been
        // scrolled into view and laid out.
        records.scrollToPosition(adapter.getHeaderLayoutCount());
        shadowOf(Looper.getMainLooper()).idle();
        records.findViewHolderForAdapterPosition(adapter.getHeaderLayoutCount()).itemView.performClick();
        Activity detail = Screens.next(coin);
        assertEquals("FxIncomeRecodActivity", detail.getClass().getSimpleName());
        settle();
        // The detail shows the 50 FX earned; the failure message lists every text on the screen.
        assertTrue(String.valueOf(Screens.texts(detail)), Screens.texts(detail).stream().anyMatch(t -> t.startsWith("50")));
    }

    private void earn() throws Exception {
        server.ledger.deposit(userNum, fx.cardNum, "NPXS", new BigDecimal("500"));
        server.mining.mine(userNum, new BigDecimal("0.1")); // 50 FX earned
    }

    private FxTransferActivity earnings() throws Exception {
        earn();
        // The withdrawal form takes the unit under the "Unit" key.
        return open(FxTransferActivity.class, new Intent().putExtra("Unit", "FX"));
    }

    private void send(FxTransferActivity withdraw, String amount) throws InterruptedException {
        ((EditText) withdraw.findViewById(R.id.ed_transfer_address)).setText("0x" + "ab".repeat(20));
        next(withdraw, amount);
    }

    private static void next(FxTransferActivity withdraw, String amount) throws InterruptedException {
        ((EditText) withdraw.findViewById(R.id.ed_transfer_coin_number)).setText(amount);
        // Idling lets the form react to the new amount before Next reads it.
        shadowOf(Looper.getMainLooper()).idle();
        withdraw.findViewById(R.id.btn_transfer_next).performClick();
        settle();
    }

    /** An address of the earnings book, added as the add-address screens add it (with the mailed code and the pay password). */
    private void bookAddress(String address, String unit) throws InterruptedException {
        // One flag per request; each wait below polls its flag, which the callback sets on the
        // main thread.
        boolean[] done = {false, false};
        // Asking for a mailed code first gives the server a pending code, which the address call
        // must carry.
        ServerApi.getEmailCode("fay@example.com", new ErrorHandlingCallback<ApiResponse<Boolean>>(RuntimeEnvironment.getApplication()) {
            @Override
            public void onSuccess(ApiResponse<Boolean> response) {
                done[0] = true;
            }
        });
        Accounts.until(() -> done[0]);
        // The address is booked with the pay password 123456 and the code the server has pending
        // for the user's e-mail.
        FxApi.createEarnWithdrawAddress(address, "exchange", "123456", server.accounts.pendingCode("fay@example.com"), "", unit,
                new MiningErrorCallback<ApiResponse<CheckAddressBean>>(RuntimeEnvironment.getApplication()) {
                    @Override
                    public void onSuccess(ApiResponse<CheckAddressBean> response) {
                        done[1] = true;
                    }
                });
        Accounts.until(() -> done[1]);
    }

    /** The home's FX card: its first tap shows the move guide, which upgrades it; back on the home it stands with the DApp cards, and a tap opens it. */
    private DeveloperAppInfoActivity fxCard() throws Exception {
        ActivityController<NewMainActivity> home = Robolectric.buildActivity(NewMainActivity.class).setup();
        Accounts.until(() -> server.accounts.accounts.get(userNum).pushToken != null); // the main screen's start (push, notices, skins) at 3 s
        // Before the upgrade the FX card is listed with type 2, and its first tap shows the move
        // guide.
        Screens.tap(home.get().findViewById(R.id.rv_xpass), (CardListInfoBean.CardInfoBean c) -> fx.cardNum.equals(c.getCardNum()) && c.getType() == 2);
        // The upgrade is done once the backend has added FX_APP to the card's special type.
        Accounts.until(() -> fx.specialType.contains("FX_APP"));
        // Pausing and resuming the home makes it reload the card list, where the card now shows as
        // type 3, a DApp card.
        home.pause().resume();
        Screens.tap(home.get().findViewById(R.id.rv_xpass), (CardListInfoBean.CardInfoBean c) -> fx.cardNum.equals(c.getCardNum()) && c.getType() == 3);
        return (DeveloperAppInfoActivity) Screens.next(home.get());
    }

    /** Taps the card's row of the unit (CardRouter routes it by its router type); the screen it opens. */
    private static Activity row(DeveloperAppInfoActivity card, String unit) throws Exception {
        // Each account row of the card is matched by its currency unit; which screen it opens
        // depends on its router type.
        Screens.tap(card.findViewById(R.id.rv_app_list), (CardListInfoBean.CardInfoBean.AccountInfoListBean a) -> unit.equals(a.getCurrencyUnit()));
        return Screens.next(card);
    }

    /** Taps the view once the screen shows it (a list's header shows once the list has loaded); the screen it opens. */
    private static Activity tap(Activity screen, int id) throws Exception {
        // The wait covers views that exist only after a list has loaded, such as a list's header.
        Accounts.until(() -> screen.findViewById(id) != null);
        screen.findViewById(id).performClick();
        return Screens.next(screen);
    }

    /** The coin screen's transfer button; the withdrawal form it opens, loaded. */
    private static FxTransferActivity withdrawal(FxMiningCoinActivity coin) throws Exception {
        FxTransferActivity withdraw = (FxTransferActivity) tap(coin, R.id.btn_fx_transfer);
        // settle lets the form load its limits and fee before amounts are entered.
        settle();
        return withdraw;
    }

    /** The verification screen the form opened, confirmed with a newly mailed code and the pay password. */
    private WithdrawVerificationActivity1 confirm(FxTransferActivity withdraw) throws Exception {
        // The form starts verification only after the server accepts the amount, so this waits for
        // that start.
        Accounts.until(() -> shadowOf(withdraw).peekNextStartedActivity() != null);
        // The verification screen is not started by Robolectric, so it is built from the recorded
        // intent, which also takes it off the list.
        ActivityController<WithdrawVerificationActivity1> screen = Robolectric.buildActivity(WithdrawVerificationActivity1.class,
                shadowOf(withdraw).getNextStartedActivity()).setup();
        WithdrawVerificationActivity1 verification = screen.get();
        verification.findViewById(R.id.btn_withdraw_next1).performClick(); // the code dialog: e-mail code and pay password
        Accounts.until(() -> verification.getSupportFragmentManager().findFragmentByTag("TransferCode") != null);
        Dialog codes = ((DialogFragment) verification.getSupportFragmentManager().findFragmentByTag("TransferCode")).getDialog();
        // valueOf turns a missing code into the text "null", so the comparison works before any
        // code has been sent.
        String old = String.valueOf(server.accounts.pendingCode("fay@example.com"));
        codes.findViewById(R.id.tv_send_email_code).performClick();
        // Waiting for the pending code to change makes sure the newly mailed code is typed, not
        // one left from booking an address.
        Accounts.until(() -> !old.equals(String.valueOf(server.accounts.pendingCode("fay@example.com"))));
        ((TextView) codes.findViewById(R.id.edEmailCode)).setText(server.accounts.pendingCode("fay@example.com"));
        ((TextView) codes.findViewById(R.id.edPayPassword)).setText("123456");
        codes.findViewById(R.id.btn_confirm).performClick();
        // The screen finishes once the server accepts the code and the password.
        Accounts.until(verification::isFinishing);
        screen.pause().stop().destroy(); // as the system ends a finished screen (it stops hearing the codes dialog)
        return verification;
    }

    private List<Ledger.Order> withdrawals(String unit) {
        // Only withdrawal orders leaving the FX card in the given unit count, so deposits and
        // mining records are not included.
        return server.ledger.orders(o -> o.orderType == Ledger.WITHDRAW && fx.cardNum.equals(o.fromCard) && unit.equals(o.unit));
    }

    /** The coin screen's rows as shown, each its state and its signed amount, once it lists COUNT rows. */
    private static List<String> rows(FxMiningCoinActivity coin, int count) throws InterruptedException {
        RecyclerView list = coin.findViewById(R.id.rv_record);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) list.getAdapter();
        // The records load asynchronously, so this waits until the adapter holds exactly COUNT
        // items.
        Accounts.until(() -> adapter.getData().size() == count);
        assertEquals(count, adapter.getData().size());
        List<String> rows = new ArrayList<>();
        // Positions start after the headers; each row is scrolled into view and laid out before
        // its view holder is read.
        for (int i = adapter.getHeaderLayoutCount(); i < adapter.getHeaderLayoutCount() + count; i++) {
            list.scrollToPosition(i);
            shadowOf(Looper.getMainLooper()).idle();
            View row = list.findViewHolderForAdapterPosition(i).itemView;
            // Each entry is the status text, a space and the signed amount, for example
            // "processing -19.99000000 FX".
            rows.add(((TextView) row.findViewById(R.id.tv_status)).getText() + " " + ((TextView) row.findViewById(R.id.tv_coin_money)).getText());
        }
        return rows;
    }

    @Test
    public void minedFxIsWithdrawnFromTheCoinScreenOfTheHomesFxCard() throws Exception {
        // earn gives the FX card 50 FX before the home is opened, so the coin screen lists it.
        earn();
        FxMiningCoinActivity coin = (FxMiningCoinActivity) row(fxCard(), "FX");
        FxTransferActivity withdraw = withdrawal(coin);
        send(withdraw, "20");
        WithdrawVerificationActivity1 verification = confirm(withdraw);
        Ledger.Order sent = withdrawals("FX").get(0);
        // Withdrawing 20 of the 50 FX leaves 30 on the card.
        assertEquals(0, new BigDecimal("30").compareTo(balance(fx, "FX")));
        assertEquals("0x" + "ab".repeat(20), sent.address);
        // What the order sends plus its fee equals the 20 entered.
        assertEquals(0, new BigDecimal("20").compareTo(sent.amount.add(sent.fee))); // the fee is taken out of it
        assertEquals(AmountFormatter.formatEightDigits(sent.fee.doubleValue()), ((TextView) verification.findViewById(R.id.tv_coinFee)).getText().toString());

        // A second withdrawal of 5 is refused with a toast giving the 10.0 FX minimum, and no new
        // order is made.
        send(withdrawal(coin), "5");
        assertEquals(withdraw.getString(R.string.amount_input_empty) + " 10.0FX", toast());
        assertEquals(1, withdrawals("FX").size());

        String sentRow = coin.getString(R.string.processing) + " -" + AmountFormatter.formatEightDigits(sent.amount.doubleValue()) + " FX";
        List<String> rows = rows(coin, 2);
        // The list shows the withdrawal as processing with its net amount, and the mined 50 as
        // succeeded.
        assertTrue(rows.toString(), rows.contains(sentRow) && rows.contains(coin.getString(R.string.succeed) + " +50.00000000 FX"));
        // Order type 3 is the withdrawal's record.
        Screens.tap(coin.findViewById(R.id.rv_record), (FxSearchCardUnitBean.OrderOutputListBean r) -> r.getOrderType() == 3);
        Activity detail = Screens.next(coin);
        // The detail shows its withdrawal view once it has loaded.
        Accounts.until(() -> detail.findViewById(R.id.sv_withdraw).isShown());
        // The detail formats the amount to six places, while the list formats it to eight.
        assertEquals("-" + AmountFormatter.toPlainString6(sent.amount.doubleValue()) + " FX", ((TextView) detail.findViewById(R.id.tv_number)).getText().toString());
        assertEquals(sent.address, ((TextView) detail.findViewById(R.id.tv_coin_address)).getText().toString());
        assertEquals(coin.getString(R.string.activities_bill_status_2), ((TextView) detail.findViewById(R.id.tv_status)).getText().toString()); // processing (1)
    }

    @Test
    public void nemEarningsGoToABookAddressFromTheHomesFxCard() throws Exception {
        // A NEM address of an N and 39 more characters, put into the earnings book before the home
        // is opened.
        String nem = "N" + "B".repeat(39);
        server.ledger.deposit(userNum, fx.cardNum, "NPXSXEM", new BigDecimal("100"));
        bookAddress(nem, "NPXSXEM");
        FxMiningCoinActivity coin = (FxMiningCoinActivity) tap(row(fxCard(), "NPXSXEM"), R.id.tv_fx_mining); // the unit's total, its header
        // Two withdrawals, 20 and then 30, take 50 of the 100 NPXSXEM deposited, which leaves 50.
        for (String amount : new String[]{"20", "30"}) {
            FxTransferActivity withdraw = withdrawal(coin);
            // the address from the book: the button opens it with startActivityIfNeeded, which the host doesn't record,
            // so the book is opened and its answer handed back as the button and the system do
            AddressListActivity book = open(AddressListActivity.class, new Intent().putExtra("currencyUnit", "NPXSXEM").putExtra("key_fx", true));
            ((RecyclerView) book.findViewById(R.id.rv_address)).findViewHolderForAdapterPosition(0).itemView.performClick();
            // 6530 is the request code the form's address button uses, so the form takes the
            // book's answer as if the book had been opened by it.
            withdraw.onActivityResult(6530, shadowOf(book).getResultCode(), shadowOf(book).getResultIntent());
            next(withdraw, amount);
            Accounts.until(() -> ShadowDialog.getLatestDialog().findViewById(R.id.action_layout) != null
                    && ShadowDialog.getLatestDialog().findViewById(R.id.action_layout).isShown()); // the cross-chain notice: its buttons after a countdown
            Dialog delay = ShadowDialog.getLatestDialog();
            // The notice's checkbox must be ticked before its confirm button goes on to the
            // verification screen.
            delay.findViewById(R.id.agree_checkbox).performClick();
            delay.findViewById(R.id.button_dialog_confirm).performClick();
            confirm(withdraw);
        }
        assertEquals(0, new BigDecimal("50").compareTo(balance(fx, "NPXSXEM")));
        assertEquals(2, withdrawals("NPXSXEM").size());
        assertTrue(withdrawals("NPXSXEM").stream().allMatch(o -> nem.equals(o.address)));
        List<String> rows = rows(coin, 3); // the deposit and the two withdrawals
        // The deposit made by the ledger shows as pending with +100.
        assertTrue(rows.toString(), rows.contains(coin.getString(R.string.pending) + " +100.00000000 NPXSXEM"));
        for (Ledger.Order sent : withdrawals("NPXSXEM")) {
            String row = coin.getString(R.string.processing) + " -" + AmountFormatter.formatEightDigits(sent.amount.doubleValue()) + " NPXSXEM";
            assertTrue(rows.toString(), rows.contains(row));
        }
    }

    @Test
    public void fxCardsPagesKeepValuesEncryptedEachUnderItsOwnAppId() throws Exception {
        DeveloperAppInfoActivity card = fxCard();
        // Router type 2 is the mining page's row.
        Screens.tap(card.findViewById(R.id.rv_app_list), (CardListInfoBean.CardInfoBean.AccountInfoListBean a) -> a.isMining() && a.getRouterType() == 2);
        WebView web = H5.loaded(Screens.next(card).findViewById(R.id.webView)); // the mining page
        // setup with the app id 123456789 selects the encrypted store used by the crypto calls
        // that follow.
        H5.call(web, "", "setup", "\"123456789\",{}");
        assertEquals(200, H5.call(web, "crypto", "set", "\"seed\",\"apple pie\"").getInt("code"));
        H5.call(web, "crypto", "set", "\"pin\",\"4321\"");
        assertEquals("apple pie", H5.call(web, "crypto", "get", "\"seed\"").getString("data"));
        // all returns every stored key; after pin is removed only seed remains.
        assertEquals("4321", H5.call(web, "crypto", "all", "").getJSONObject("data").getString("pin"));
        H5.call(web, "crypto", "remove", "\"pin\"");
        assertEquals("{\"seed\":\"apple pie\"}", H5.call(web, "crypto", "all", "").getString("data"));
        // The store is a shared-preferences file named after the MD5 of the app id.
        String stored = new String(Files.readAllBytes(Paths.get(card.getApplicationInfo().dataDir, "shared_prefs",
                "encrypt_data_" + Md5Utils.md5("123456789") + ".xml")));
        // The file holds string entries, but neither the key seed nor the value apple pie appears
        // in plain text.
        assertTrue(stored, stored.contains("<string name=") && !stored.contains("seed") && !stored.contains("apple"));

        // Router type 6 is the conversion page; its setup with another app id sees an empty store,
        // so the values are kept apart per app id.
        Screens.tap(card.findViewById(R.id.rv_app_list), (CardListInfoBean.CardInfoBean.AccountInfoListBean a) -> a.isMining() && a.getRouterType() == 6);
        web = H5.loaded(Screens.next(card).findViewById(R.id.webView)); // the conversion page, another app
        H5.call(web, "", "setup", "\"Conversion201904081554693920\",{}");
        assertEquals("{}", H5.call(web, "crypto", "all", "").getString("data"));
    }

    /** A chain address the user added (the add-address screens are not reached), as the app's API adds it. */
    private void chainAddress(String address, String unit, String remark) throws InterruptedException {
        boolean[] added = {false};
        // The remark is stored with the address and is edited later in the test.
        FxApi.createChainAddress(address, remark, unit, new MiningErrorCallback<ApiResponse<FxPrincipalBean>>(RuntimeEnvironment.getApplication()) {
            @Override
            public void onSuccess(ApiResponse<FxPrincipalBean> response) {
                added[0] = true;
            }
        });
        Accounts.until(() -> added[0]);
    }

    /** Taps the address's row in the FX card's accounts of the unit; the step screen it opens. */
    private Activity step(String unit, String address) throws Exception {
        FxMiningTotalMoneyActivity total = open(FxMiningTotalMoneyActivity.class, new Intent().putExtra("cardNum", fx.cardNum).putExtra("type", unit));
        RecyclerView rows = total.findViewById(R.id.rv_account);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) rows.getAdapter();
        // The first account row sits right after the adapter's headers.
        int position = adapter.getHeaderLayoutCount();
        rows.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        rows.findViewHolderForAdapterPosition(position).itemView.performClick();
        Activity step = Screens.next(total);
        // The step screen is given the tapped row's address, which shows that the intended row
        // opened it.
        assertEquals(address, step.getIntent().getStringExtra("address"));
        settle();
        return step;
    }

    @Test
    public void authorisationStepsOpenByTypeAndStatusAndTheRemarkIsEdited() throws Exception {
        // A 0x address with 40 hex characters and a NEM address of 40 characters, distinct from
        // the other tests' addresses.
        String trezor = "0x" + "cd".repeat(20), nem = "N" + "A".repeat(39);
        chainAddress(trezor, "NPXS", "cold");
        chainAddress(nem, "NPXSXEM", "nem");
        // Status 2 with 300 NPXS authorised; mining at 0.1 then earns 30, which the earning screen
        // shows.
        server.mining.authorise(trezor, 2, new BigDecimal("300"), "0xfeed");
        server.mining.mine(userNum, new BigDecimal("0.1"));

        Activity earning = step("NPXS", trezor); // authorised and earning: what it earned
        assertEquals("TrezorGetFxActivity", earning.getClass().getSimpleName());
        assertTrue(Screens.texts(earning).stream().anyMatch(t -> t.startsWith("30")));

        Activity xem = step("NPXSXEM", nem); // waiting for the user's transfer: where to and with which message
        assertEquals("XemMakeMoneyActivity", xem.getClass().getSimpleName());
        // The NEM step shows where to send: the address of the FX card's NPXSXEM account, with the
        // chain address's id as the message.
        assertEquals(server.ledger.account(fx, "NPXSXEM").address, ((TextView) xem.findViewById(R.id.tv_address)).getText().toString());
        assertEquals(server.mining.chainAddresses.get(nem).id, ((TextView) xem.findViewById(R.id.tv_message)).getText().toString());

        // Setting the status to 1 makes the same row open the wallet-address screen instead.
        server.mining.authorise(trezor, 1, new BigDecimal("300"), "0xbeef");
        TrezorWalletAddressActivity wallet = (TrezorWalletAddressActivity) step("NPXS", trezor);
        wallet.setMenuOnClickListener(); // the toolbar menu's tap: a popup whose first button edits the remark
        // popupMenu is a private field, read by reflection to reach the popup's first button.
        java.lang.reflect.Field menu = TrezorWalletAddressActivity.class.getDeclaredField("popupMenu");
        menu.setAccessible(true);
        ((android.widget.PopupWindow) menu.get(wallet)).getContentView().findViewById(R.id.first_button).performClick();
        Dialog remark = ShadowDialog.getLatestDialog();
        ((EditText) remark.findViewById(R.id.input_edit)).setText("hardware");
        // Submitting sends the new remark to the server; settle lets the answer come back and the
        // dialog close.
        remark.findViewById(R.id.submit_btn).performClick();
        settle();
        assertTrue(!remark.isShowing());
        assertEquals("hardware", server.mining.chainAddresses.get(trezor).remarkName);
        assertTrue(Screens.texts(wallet).contains("hardware"));
    }

    private static int signingRuns; // the app's store outlives a test in this JVM: a rerun takes new addresses

    @Test
    public void signingAgainAfterGoingBackKeepsOneRecordOfTheAddress() throws Exception {
        // Each run in the same JVM takes the next letter, 'A', 'B' and so on, so the addresses
        // differ from one run to the next.
        char run = (char) ('A' + signingRuns++);
        // Integer.toHexString of 'A' is "41", so the Trezor address keeps 40 hex characters after
        // 0x; the NEM address is N, 38 Cs and the letter.
        String trezor = "0x" + "ef".repeat(19) + Integer.toHexString(run), nem = "N" + "C".repeat(38) + run;
        chainAddress(trezor, "NPXS", "cold");
        chainAddress(nem, "NPXSXEM", "nem");
        for (String[] address : new String[][]{{trezor, "NPXS"}, {nem, "NPXSXEM"}}) {
            Activity sign = step(address[1], address[0]); // waiting for the user's signed transfer
            // Signing opens the waiting screen; its return button goes back to the sign step,
            // where signing is done again.
            Activity waiting = tap(sign, R.id.tv_sign);
            settle();
            Activity again = tap(waiting, R.id.tv_return_pay); // back to the sign step
            settle();
            tap(again, R.id.tv_sign);
            // The local store is queried by address and unit, and signing twice still leaves
            // exactly one record.
            assertEquals(1, MiningAddressStore.queryMiningAddresses(sign, address[0], address[1]).size());
        }
    }

    // The rules the mining jobs rest on: principal amounts, and the earnings withdrawal's limits.

    @Test
    public void principalAmountMustBeGivenPositiveAndAboveTheMinimum() throws Exception {
        FxInsideTransferActivity transfer = open(FxInsideTransferActivity.class, new Intent().putExtra("cardNum", fx.cardNum).putExtra("type", true));
        // An empty amount and 0 both ask for an amount, and 100 is refused with a toast ending in
        // 100.0, since the number is joined to the text as a double.
        for (String[] entry : new String[][]{{"", transfer.getString(R.string.please_input_amount)},
                {"0", transfer.getString(R.string.please_input_amount)}, {"100", transfer.getString(R.string.amount_enough) + 100.0}}) {
            ((EditText) transfer.findViewById(R.id.ed_available)).setText(entry[0]);
            shadowOf(Looper.getMainLooper()).idle();
            transfer.findViewById(R.id.btn_transfer).performClick();
            assertEquals(entry[1], toast());
        }
        // None of the refused attempts moved anything into the FX card.
        assertEquals(0, BigDecimal.ZERO.compareTo(balance(fx, "NPXS")));
    }

    @Test
    public void earningsWithdrawalKeepsToTheLimits() throws Exception {
        FxTransferActivity withdraw = earnings();
        // 0.05 is below the 0.1 minimum, and 60 is above the 50 FX earned; each is refused with
        // its own toast.
        send(withdraw, "0.05");
        assertEquals(withdraw.getString(R.string.transfer_min_tip) + 0.1, toast());
        send(withdraw, "60");
        assertEquals(withdraw.getString(R.string.month_amount_notenough) + " 50.0FX", toast());
        // No verification screen was started, so neither amount reached the server.
        assertEquals(null, shadowOf(withdraw).getNextStartedActivity());
    }
}
