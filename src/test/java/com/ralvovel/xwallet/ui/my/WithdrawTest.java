/*
 * Robolectric tests of withdrawing from a virtual card through WithdrawActivity, opened with the
 * unit and card number extras. The withdraw helper types address and amount, waits for the fee
 * that the address check gives, and taps Withdraw. It then hands over to SendCoinTest's
 * verification, and confirm finishes the withdrawal through the code dialog. The tests check the
 * debit and the pending order for an outside address, and that the fee follows the address typed
 * last. They also check how the code dialog closes, and that each refusal leaves the balance at
 * 100 with no order.
 */
package com.ralvovel.xwallet.ui.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.view.KeyEvent;
import android.widget.TextView;

import com.ralvovel.xwallet.Accounts;
import com.ralvovel.xwallet.R;
import com.ralvovel.xwallet.Wallets;
import com.ralvovel.xwallet.utils.AmountFormatter;
import com.ralvovel.xwallet.utils.AppPreferences;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.math.BigDecimal;
import java.util.List;

import backend.BackendServer;
import backend.Ledger;

/** Withdrawing from a card as CardRouter opens it: an outside address leaves a pending order; the server's refusals. */
@RunWith(RobolectricTestRunner.class)
public class WithdrawTest {
    /**
     * Forty hex characters after 0x that match no ledger account, so a withdrawal to it is an
     * outside one with a fee.
     */
    private static final String OUTSIDE = "0x" + "cd".repeat(20);
    private BackendServer server;
    private String userNum;
    /**
     * The virtual USDT card with 100 on it that every withdrawal here debits; its cardNum is
     * passed to the screen.
     */
    private Ledger.Card card;

    @Before
    public void signIn() throws Exception {
        server = Wallets.start();
        // Signs in with SendCoinTest's address because SendCoinTest.confirm reads the pending
        // e-mail code for that address.
        userNum = Wallets.signIn(server, SendCoinTest.EMAIL);
        card = Wallets.card(server, userNum, Ledger.VIRTUAL, "USDT", "100");
    }

    @After
    public void stopBackend() {
        server.stop();
    }

    private static void type(Activity screen, int id, String text) {
        ((TextView) screen.findViewById(id)).setText(text);
    }

    /** WithdrawActivity with address and amount typed, Withdraw tapped once the fee that the address check gives shows: the confirmation screen. */
    private ActivityController<WithdrawVerificationActivity1> withdraw(String address, String amount, double fee) throws Exception {
        WithdrawActivity withdraw = Robolectric.buildActivity(WithdrawActivity.class,
                new Intent().putExtra("unit", "USDT").putExtra("cardNum", card.cardNum)).setup().get();
        // Waits for the initial fee unit, so the typed address is checked by a screen that has
        // finished loading.
        Accounts.until(() -> ((TextView) withdraw.findViewById(R.id.tv_tip_rate_unit)).getText().toString().endsWith("USDT"));
        type(withdraw, R.id.ed_address, address);
        type(withdraw, R.id.ed_number, amount);
        // The fee argument is compared in its eight-decimal form, e.g. fee 1 must show as
        // formatEightDigits(1) + " USDT" before Withdraw is tapped.
        Accounts.until(() -> ((TextView) withdraw.findViewById(R.id.tv_tip_rate_unit)).getText().toString()
                .equals(AmountFormatter.formatEightDigits(fee) + " USDT"));
        Thread.sleep(500); // the screen ignores a Withdraw tap within 500 ms of the last one (FastClickUtils)
        withdraw.findViewById(R.id.btn_withdraw).performClick();
        return SendCoinTest.verification(withdraw);
    }

    /**
     * Current USDT balance of the test's card on the server.
     */
    private BigDecimal balance() {
        return server.ledger.account(card, "USDT").balance;
    }

    @Test
    public void outsideWithdrawalDebitsAmountAndFeeAndStaysPending() throws Exception {
        ActivityController<WithdrawVerificationActivity1> confirm = withdraw(OUTSIDE, "10", 1);
        SendCoinTest.confirm(server, confirm.get(), "123456", true);
        // Waits for any drop below 100, then asserts the exact figure once the screen is
        // destroyed.
        Accounts.until(() -> balance().compareTo(new BigDecimal("100")) < 0);
        confirm.pause().stop().destroy();

        // The fee comes out of the amount typed: 10 leaves 90 on the card, with the order carrying
        // 9 to send and 1 as fee.
        assertEquals(0, new BigDecimal("90").compareTo(balance()));
        List<Ledger.Order> out = server.ledger.orders(o -> o.orderType == Ledger.WITHDRAW);
        assertEquals(1, out.size());
        assertEquals(Ledger.PENDING, out.get(0).status);
        assertEquals(0, new BigDecimal("9").compareTo(out.get(0).amount));
        assertEquals(0, BigDecimal.ONE.compareTo(out.get(0).fee));
        assertEquals(OUTSIDE, out.get(0).address);
    }

    @Test
    public void anOutsideAddressTypedAfterAnOwnWalletOneHasItsFeeAgain() throws Exception {
        Ledger.Card other = server.ledger.newCard("99999999", "S1", Ledger.VIRTUAL, "Other");
        WithdrawActivity withdraw = Robolectric.buildActivity(WithdrawActivity.class,
                new Intent().putExtra("unit", "USDT").putExtra("cardNum", card.cardNum)).setup().get();
        TextView tip = withdraw.findViewById(R.id.tv_tip_rate_unit);
        Accounts.until(() -> tip.getText().toString().endsWith("USDT"));
        // A ledger address first, whose fee shows as 0.
        type(withdraw, R.id.ed_address, server.ledger.account(other, "USDT").address);
        Accounts.until(() -> tip.getText().toString().equals(AmountFormatter.formatEightDigits(0) + " USDT"));
        type(withdraw, R.id.ed_number, "10");
        // The outside address is typed after the amount, and the fee must go back to 1.
        type(withdraw, R.id.ed_address, OUTSIDE);
        Accounts.until(() -> tip.getText().toString().equals(AmountFormatter.formatEightDigits(1) + " USDT"));
        assertEquals(AmountFormatter.formatEightDigits(1) + " USDT", tip.getText().toString());
        Thread.sleep(500); // the screen ignores a Withdraw tap within 500 ms of the last one (FastClickUtils)
        withdraw.findViewById(R.id.btn_withdraw).performClick();
        Accounts.until(() -> shadowOf(withdraw).peekNextStartedActivity() != null);
        // The started intent must carry exactly 1.0 as tipRate, not the 0 of the earlier address.
        assertEquals(1.0, shadowOf(withdraw).getNextStartedActivity().getDoubleExtra("tipRate", -1), 0);
    }

    @Test
    public void theCodeDialogClosesWhenNoLoginDetailsAreStored() throws Exception {
        ActivityController<WithdrawVerificationActivity1> confirm = withdraw(OUTSIDE, "10", 1);
        // Clearing the stored user info before the dialog opens is the case this test covers.
        AppPreferences.requireInstance().clearUserInfo();
        confirm.get().findViewById(R.id.btn_withdraw_next1).performClick();
        Accounts.until(() -> confirm.get().getSupportFragmentManager().findFragmentByTag("TransferCode") != null);
        DialogFragment code = (DialogFragment) confirm.get().getSupportFragmentManager().findFragmentByTag("TransferCode");
        // Back is sent to the dialog, and the main looper is idled so the dismissal has run before
        // the fragment is looked up.
        code.getDialog().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(confirm.get().getSupportFragmentManager().findFragmentByTag("TransferCode"));
        confirm.pause().stop().destroy();
    }

    @Test
    public void theCodeDialogClosedWhileItsCodeIsSentLeavesTheScreenUp() throws Exception {
        ActivityController<WithdrawVerificationActivity1> confirm = withdraw(OUTSIDE, "10", 1);
        confirm.get().findViewById(R.id.btn_withdraw_next1).performClick();
        Accounts.until(() -> confirm.get().getSupportFragmentManager().findFragmentByTag("TransferCode") != null);
        DialogFragment code = (DialogFragment) confirm.get().getSupportFragmentManager().findFragmentByTag("TransferCode");
        // The code is requested and back is pressed before the answer arrives.
        code.getDialog().findViewById(R.id.tv_send_email_code).performClick();
        code.getDialog().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // Runs the dialog's removal now, before waiting for the loading dialog to close.
        confirm.get().getSupportFragmentManager().executePendingTransactions();
        Accounts.until(() -> !ShadowDialog.getLatestDialog().isShowing()); // the loading dialog, closed by the answer
        // The confirmation screen must still be up after the late answer.
        assertFalse(confirm.get().isFinishing());
        confirm.pause().stop().destroy();
    }

    @Test
    public void theServerRefusesBelowMinimumWrongCodesAndWrongPayPassword() throws Exception {
        Ledger.Card other = server.ledger.newCard("99999999", "S1", Ledger.VIRTUAL, "Other");
        // Expected refusal text for an amount below the minimum: the message, the minimum 2 in
        // eight decimals, and the unit with no space.
        String belowMinimum = RuntimeEnvironment.getApplication().getString(R.string.available_Withdraw_text)
                + AmountFormatter.formatEightDigits(2) + "USDT";
        // Each row holds address, amount, expected fee, pay password, whether to request the code
        // (empty means no), and the expected toast. The rows cover an internal 1 below the
        // minimum, the unrequested "000000" code, and a wrong pay password.
        String[][] cases = {{server.ledger.account(other, "USDT").address, "1", "0", "123456", "send", belowMinimum},
                {OUTSIDE, "10", "1", "123456", "", RuntimeEnvironment.getApplication().getString(R.string.check_code_error)},
                {OUTSIDE, "10", "1", "654321", "send", "wrong pay password"}};
        for (String[] c : cases) {
            ActivityController<WithdrawVerificationActivity1> confirm = withdraw(c[0], c[1], Double.parseDouble(c[2]));
            SendCoinTest.confirm(server, confirm.get(), c[3], !c[4].isEmpty());
            // Waits for this case's toast, so each row's refusal is seen before its screen is
            // destroyed.
            Accounts.until(() -> c[5].equals(Wallets.toast()));
            assertEquals(c[5], Wallets.toast());
            confirm.pause().stop().destroy();
        }
        // Every case was refused: the card still holds 100 and no WITHDRAW order exists.
        assertEquals(0, new BigDecimal("100").compareTo(balance()));
        assertEquals(0, server.ledger.orders(o -> o.orderType == Ledger.WITHDRAW).size());
    }
}
