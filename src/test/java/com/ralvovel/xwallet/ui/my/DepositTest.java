/*
 * Follows a deposit into a physical card's ETH account. The recharge button opens the explanation,
 * whose view button stays off after agreeing until it enables itself, and that button opens the
 * address screen. The address the ledger holds for the card's ETH account must appear as text, be
 * encoded in the rendered QR code and reach the clipboard on copy. A deposit credited to that
 * address must then show on the card's bills as one order to it.
 */
package com.ralvovel.xwallet.ui.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.widget.CheckBox;

import com.ralvovel.xwallet.Accounts;
import com.ralvovel.xwallet.R;
import com.ralvovel.xwallet.Screens;
import com.ralvovel.xwallet.Wallets;
import com.ralvovel.xwallet.ui.home.BillActivity;
import com.ralvovel.xwallet.ui.home.BillTest;
import com.ralvovel.xwallet.ui.pay.PayQrCodeActivity;
import com.ralvovel.xwallet.utils.QrCodeUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.math.BigDecimal;

import backend.BackendServer;
import backend.Ledger;

/** Deposit from a card's coin account: the explanation (agree, countdown), then the card's address, its QR read from the screen, copied; a chain deposit to it shows in the bills. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DepositTest {
    private BackendServer server;
    private String userNum;

    @Before
    public void signIn() throws Exception {
        server = Wallets.start();
        userNum = Wallets.signIn(server, "deposit@example.com");
    }

    @After
    public void stopBackend() {
        server.stop();
    }

    @Test
    public void theAddressShownIsTheOneADepositCredits() throws Exception {
        Ledger.Card card = server.ledger.newCard(userNum, "S1", Ledger.PHYSICAL, "Card");
        PayQrCodeActivity account = Robolectric.buildActivity(PayQrCodeActivity.class, new Intent().putExtra("unit", "ETH")
                .putExtra("cardTitle", "Card").putExtra("cardNum", card.cardNum).putExtra("url", "").putExtra("cardType", 1)).setup().get();
        account.findViewById(R.id.btn_recharge).performClick();
        NewsRechargeExplain explain = (NewsRechargeExplain) Screens.next(account);
        ((CheckBox) explain.findViewById(R.id.cbSelectAgree)).setChecked(true);
        // Ticking the agreement alone does not enable the button; the test then waits until it
        // becomes enabled on its own.
        assertFalse(explain.findViewById(R.id.btnViewRecharge).isEnabled());
        Accounts.until(() -> explain.findViewById(R.id.btnViewRecharge).isEnabled());
        explain.findViewById(R.id.btnViewRecharge).performClick();
        NewsAddressActivity addressScreen = (NewsAddressActivity) Screens.next(explain);
        // The expected address comes from the ledger, not from the screen, so the screen must show
        // what the backend assigned.
        String address = server.ledger.account(card, "ETH").address;
        Accounts.until(() -> Screens.texts(addressScreen).contains(address));
        assertTrue(Screens.texts(addressScreen).contains(address));
        // Native graphics mode makes the screen render real pixels, so the PNG that Screens.png
        // writes can be decoded as a QR code and compared with the address.
        assertEquals(address, QrCodeUtils.decodeQrCode(Screens.png(addressScreen, "deposit_address").getAbsolutePath()).getText());
        addressScreen.findViewById(R.id.btn_singleCopy).performClick();
        ClipboardManager clipboard = (ClipboardManager) addressScreen.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(address, clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        // Looking the account up by address ties the shown address to a ledger account. The
        // deposit of 25 goes to that account's card and coin.
        Ledger.Account credited = server.ledger.accountByAddress(address);
        server.ledger.deposit(userNum, credited.cardNum, credited.unit, new BigDecimal("25"));
        BillActivity bills = Robolectric.buildActivity(BillActivity.class,
                new Intent().putExtra("card_id", card.cardNum).putExtra("card_type", 1)).setup().get();
        // Waits for one order on the card's bills, to the shown address, for 25.
        Accounts.until(() -> BillTest.orders(bills).size() == 1);
        assertEquals(address, BillTest.orders(bills).get(0).getToAddress());
        assertEquals(25, BillTest.orders(bills).get(0).getCurrencyMoney(), 1e-9);
    }
}
