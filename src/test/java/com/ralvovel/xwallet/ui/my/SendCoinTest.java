/*
 * Robolectric tests of sending a coin from CoinTransferActivity, started as the scanner starts it
 * with an address extra. The send helper types the amount and taps Next. The verification helper
 * builds WithdrawVerificationActivity1 from the intent that the tap recorded. The confirm helper
 * fills the pay-password and e-mail-code dialog and confirms it. WithdrawTest reuses the
 * verification and confirm helpers and EMAIL. Each test starts with 100 USDT on the user's balance
 * card and checks the ledger, the toast or the intent extras that result.
 */
package com.ralvovel.xwallet.ui.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import com.ralvovel.xwallet.Accounts;
import com.ralvovel.xwallet.R;
import com.ralvovel.xwallet.Wallets;
import com.ralvovel.xwallet.utils.AmountFormatter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.math.BigDecimal;

import backend.AccountEndpoints;
import backend.BackendServer;
import backend.Ledger;

/** Sending a coin to an address from the scanner's route, confirmed with the pay password and the e-mail code. */
@RunWith(RobolectricTestRunner.class)
public class SendCoinTest {
    /**
     * Package-visible because WithdrawTest signs in with the same address, and confirm reads the
     * e-mail code the server keeps for it.
     */
    static final String EMAIL = "send@example.com";
    private BackendServer server;
    private String userNum;

    @Before
    public void signIn() throws Exception {
        server = Wallets.start();
        userNum = Wallets.signIn(server, EMAIL);
        // 100 USDT on the balance card is the base for every amount below: 10 sent leaves 90, 150
        // is over the balance, and 4.35 more makes 104.35.
        Wallets.card(server, userNum, Ledger.BALANCE, "USDT", "100");
    }

    @After
    public void stopBackend() {
        server.stop();
    }

    /**
     * setText fires the field's TextWatchers as typing would, which is what triggers the screen's
     * fee and address checks.
     */
    private static void type(Activity screen, int id, String text) {
        ((TextView) screen.findViewById(id)).setText(text);
    }

    /** CoinTransferActivity as the scanner starts it, with the amount typed and Next tapped. */
    private CoinTransferActivity send(String address, String amount) throws Exception {
        // isScan plus address make the screen start as the scanner's route, with the destination
        // already filled in.
        CoinTransferActivity send = Robolectric.buildActivity(CoinTransferActivity.class,
                new Intent().putExtra("isScan", true).putExtra("address", address)).setup().get();
        // Waits until the coin unit and the fee unit have loaded; Next tapped earlier could be
        // checked against a screen that is not ready.
        Accounts.until(() -> ((TextView) send.findViewById(R.id.tv_transfer_coin_num)).getText().toString().equals("USDT"));
        Accounts.until(() -> ((TextView) send.findViewById(R.id.tv_tip_rate_unit)).getText().toString().endsWith("USDT"));
        type(send, R.id.ed_transfer_coin_number, amount);
        send.findViewById(R.id.btn_transfer_next).performClick();
        Accounts.until(() -> true); // runs what the tap posted (the click debouncer's reset)
        return send;
    }

    /** The confirmation screen that the tap started, to be destroyed when the test is done with it (it listens on the EventBus until then). */
    static ActivityController<WithdrawVerificationActivity1> verification(Activity from) throws Exception {
        // Robolectric only records the started intent, so the helper waits for it, takes it, and
        // builds the confirmation screen from it itself.
        Accounts.until(() -> shadowOf(from).peekNextStartedActivity() != null);
        return Robolectric.buildActivity(WithdrawVerificationActivity1.class, shadowOf(from).getNextStartedActivity()).setup();
    }

    /** Confirms on WithdrawVerificationActivity1: the code dialog with the pay password and the e-mail code that the user asks for. */
    static void confirm(BackendServer server, Activity verification, String payPassword, boolean sendCode) throws Exception {
        // The first confirm tap adds the dialog fragment tagged TransferCode, which is looked up
        // once it exists.
        verification.findViewById(R.id.btn_withdraw_next1).performClick();
        AppCompatActivity screen = (AppCompatActivity) verification;
        Accounts.until(() -> screen.getSupportFragmentManager().findFragmentByTag("TransferCode") != null);
        Dialog dialog = ((DialogFragment) screen.getSupportFragmentManager().findFragmentByTag("TransferCode")).getDialog();
        // With sendCode false no code is requested and "000000" is typed, which is how
        // WithdrawTest gets the wrong-code refusal.
        if (sendCode) {
            dialog.findViewById(R.id.tv_send_email_code).performClick();
            // The e-mail code is taken from the server's pending codes once the send tap has
            // reached it, then typed into the dialog.
            Accounts.until(() -> server.accounts.pendingCode(EMAIL) != null);
        }
        ((TextView) dialog.findViewById(R.id.edEmailCode)).setText(sendCode ? server.accounts.pendingCode(EMAIL) : "000000");
        ((TextView) dialog.findViewById(R.id.edPayPassword)).setText(payPassword);
        dialog.findViewById(R.id.btn_confirm).performClick();
    }

    @Test
    public void coinSentToAnotherUsersAddressMovesInsideTheLedger() throws Exception {
        // A card under another user number, so its USDT address is internal to the ledger but not
        // the signer's own.
        Ledger.Card other = server.ledger.newCard("99999999", "S1", Ledger.VIRTUAL, "Other");
        String address = server.ledger.account(other, "USDT").address;
        ActivityController<WithdrawVerificationActivity1> screen = verification(send(address, "10"));
        WithdrawVerificationActivity1 verification = screen.get();
        confirm(server, verification, "123456", true);
        // Waits for both the credit and the toast, since the toast is asserted after the screen is
        // destroyed.
        Accounts.until(() -> server.ledger.account(other, "USDT").balance.signum() > 0 && Wallets.toast() != null);
        // Destroying the confirmation screen ends its EventBus listening, as the verification
        // helper requires.
        screen.pause().stop().destroy();

        // compareTo ignores scale, so a stored 10.00000000 still equals 10; the sender keeps 100 −
        // 10 = 90 with no fee taken.
        assertEquals(0, new BigDecimal("10").compareTo(server.ledger.account(other, "USDT").balance));
        assertEquals(0, new BigDecimal("90").compareTo(server.ledger.account(server.ledger.balanceCard(userNum), "USDT").balance));
        assertEquals(verification.getString(R.string.text_withdraw_success), Wallets.toast());
    }

    @Test
    public void withTwoFactorOnTheAuthenticatorCodeConfirms() throws Exception {
        // Turning on authenticator two-factor for the account makes the code dialog show the 2FA
        // field checked below.
        server.accounts.accounts.get(userNum).otpSecret = "JBFHX9CSUMMI2IFV";
        server.accounts.accounts.get(userNum).otpAuthStatus = 1;
        // Forty hex characters after 0x; no ledger account has this address, so the send goes
        // outside.
        String outside = "0x" + "ab".repeat(20);
        ActivityController<WithdrawVerificationActivity1> screen = verification(send(outside, "10"));
        WithdrawVerificationActivity1 verification = screen.get();
        verification.findViewById(R.id.btn_withdraw_next1).performClick();
        Accounts.until(() -> verification.getSupportFragmentManager().findFragmentByTag("TransferCode") != null);
        Dialog dialog = ((DialogFragment) verification.getSupportFragmentManager().findFragmentByTag("TransferCode")).getDialog();
        assertEquals(android.view.View.VISIBLE, dialog.findViewById(R.id.rl_layout_2fa_code).getVisibility());
        ((TextView) dialog.findViewById(R.id.ed_2fa_code)).setText(AccountEndpoints.totp("JBFHX9CSUMMI2IFV", System.currentTimeMillis()));
        ((TextView) dialog.findViewById(R.id.edPayPassword)).setText("123456");
        dialog.findViewById(R.id.btn_confirm).performClick();
        // An outside send creates a WITHDRAW order rather than moving the coins inside the ledger.
        Accounts.until(() -> !server.ledger.orders(o -> o.orderType == Ledger.WITHDRAW).isEmpty());
        screen.pause().stop().destroy();

        // The order stays pending, and the 10 has already left the balance card: 100 − 10 = 90.
        assertEquals(Ledger.PENDING, server.ledger.orders(o -> o.orderType == Ledger.WITHDRAW).get(0).status);
        assertEquals(0, new BigDecimal("90").compareTo(server.ledger.account(server.ledger.balanceCard(userNum), "USDT").balance));
    }

    @Test
    public void anInternalDestinationComesBackAsTheAddress() throws Exception {
        // A second card owned by the same user is the internal destination that should be listed.
        Ledger.Card card = server.ledger.newCard(userNum, "S1", Ledger.VIRTUAL, "Card");
        CoinTransferActivity send = send("", "1");
        send.findViewById(R.id.rl_address_list).performClick(); // startActivityIfNeeded(.., 6530), which Robolectric doesn't record
        // Built by hand with the unit and the balance card number that the list is shown for.
        InternalTransferActivity internal = Robolectric.buildActivity(InternalTransferActivity.class, new Intent()
                .putExtra("unit", "USDT").putExtra("cardNum", server.ledger.balanceCard(userNum).cardNum)).setup().get();
        BaseQuickAdapter<?, ?> cards = (BaseQuickAdapter<?, ?>) ((RecyclerView) internal.findViewById(R.id.rvCard)).getAdapter();
        Accounts.until(() -> cards.getData().size() > 0);
        // Only the new card is listed.
        assertEquals(1, cards.getData().size());
        // Tapping the first entry sets the result and finishes the list screen.
        cards.getOnItemClickListener().onItemClick(cards, null, 0);
        Accounts.until(internal::isFinishing);

        // The result is passed back by hand with the request code the send screen listens for.
        send.onActivityResult(6530, shadowOf(internal).getResultCode(), shadowOf(internal).getResultIntent());
        assertEquals(server.ledger.account(card, "USDT").address, ((TextView) send.findViewById(R.id.ed_transfer_address)).getText().toString());
    }

    @Test
    public void theFeeStaysForAnOutsideAddressAfterAnInternalOne() throws Exception {
        Ledger.Card other = server.ledger.newCard("99999999", "S1", Ledger.VIRTUAL, "Other");
        CoinTransferActivity send = send(server.ledger.account(other, "USDT").address, "150"); // internal, refused: over the balance
        // Retyping the amount and then an outside address must bring the fee back after the
        // refused internal attempt.
        type(send, R.id.ed_transfer_coin_number, "10");
        type(send, R.id.ed_transfer_address, "0x" + "ab".repeat(20));
        // Fee for an outside USDT address: 1, in the eight-decimal form the screen shows.
        String fee = AmountFormatter.formatEightDigits(1) + " USDT";
        Accounts.until(() -> ((TextView) send.findViewById(R.id.tv_tip_rate_unit)).getText().toString().equals(fee));
        assertEquals(fee, ((TextView) send.findViewById(R.id.tv_tip_rate_unit)).getText().toString());
        send.findViewById(R.id.btn_transfer_next).performClick();
        ActivityController<WithdrawVerificationActivity1> screen = verification(send);
        // The fee travels to the confirmation screen as the tipRate extra; -1 is returned only if
        // it is missing.
        assertEquals(1.0, screen.get().getIntent().getDoubleExtra("tipRate", -1), 1e-9);
        screen.pause().stop().destroy();
    }

    @Test
    public void allFillsInTheWholeBalance() throws Exception {
        // The balance card now holds 104.35, so tapping All must fill in that amount with eight
        // decimals.
        Wallets.card(server, userNum, Ledger.BALANCE, "USDT", "4.35"); // 104.35 in all
        CoinTransferActivity send = Robolectric.buildActivity(CoinTransferActivity.class,
                new Intent().putExtra("isScan", true).putExtra("address", "0x" + "ab".repeat(20))).setup().get();
        Accounts.until(() -> ((TextView) send.findViewById(R.id.tv_transfer_coin_num)).getText().toString().equals("USDT"));
        send.findViewById(R.id.tv_all_coin_number).performClick();
        assertEquals("104.35000000", ((TextView) send.findViewById(R.id.ed_transfer_coin_number)).getText().toString());
    }

    @Test
    public void theSendScreenRefusesWhatItChecks() throws Exception {
        String outside = "0x" + "ab".repeat(20);
        // "0" is rejected as an amount before any minimum check.
        send(outside, "0");
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.error_input_legal_amount), Wallets.toast());
        // 1.5 is below the 2.0 USDT minimum, which the toast quotes.
        send(outside, "1.5");
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.least_transfer) + " 2.0 USDT", Wallets.toast());
        // 150 is over the 100 balance: the toast starts with pledge_make_least and no confirmation
        // screen is started.
        CoinTransferActivity tooMuch = send(outside, "150");
        assertEquals(true, Wallets.toast().startsWith(tooMuch.getString(R.string.pledge_make_least)));
        assertNull(shadowOf(tooMuch).getNextStartedActivity());
    }
}
