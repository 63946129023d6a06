/*
 * Checks that refused payments move no money. Ann holds 10 USDT and Bob none, and setup saves a
 * photo of Bob's collection QR for each test. Each test scans that photo as Ann and tries a
 * payment the backend or the screen must refuse. It then checks the toast and, where a charge
 * could reach the backend, that both balances are unchanged.
 */
package com.ralvovel.xwallet.ui.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.ralvovel.xwallet.Accounts;
import com.ralvovel.xwallet.R;
import com.ralvovel.xwallet.Wallets;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.math.BigDecimal;

import backend.BackendServer;

/** The rules a payment rests on: the pay password, the balance, a cancelled order, the amount typed. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PayRulesTest {
    private BackendServer server;
    private String ann, bob;
    private File bobsCode;

    @Before
    public void users() throws Exception {
        server = Wallets.start();
        ann = Payers.user(server, "ann@example.com", "10");
        bob = Payers.user(server, "bob@example.com", "0");
        // Payers.collect signs Bob in, and the later scan signs Ann in, so each test starts as the
        // payer.
        bobsCode = Payers.photo(Payers.collect("bob@example.com"));
    }

    @After
    public void stopBackend() {
        server.stop();
    }

    /**
     * compareTo rather than equals, so 10 and 10.00000000 count as the same balance.
     */
    private void nothingMoved() {
        assertEquals(0, new BigDecimal("10").compareTo(Payers.usdt(server, ann)));
        assertEquals(0, BigDecimal.ZERO.compareTo(Payers.usdt(server, bob)));
    }

    @Test
    public void aWrongPayPasswordPaysNothing() throws Exception {
        // 654321 is not the pay password 123456 that Payers.user sets up.
        Payers.pay((PayingActivity) Payers.scan("ann@example.com", bobsCode), "5", "654321");
        assertEquals("wrong pay password", Payers.toast());
        nothingMoved();
    }

    @Test
    public void moreThanTheBalancePaysNothing() throws Exception {
        // 12.5 is more than Ann's 10.
        Payers.pay((PayingActivity) Payers.scan("ann@example.com", bobsCode), "12.5", "123456");
        assertEquals("not enough balance", Payers.toast());
        nothingMoved();
    }

    @Test
    public void anOrderCancelledByLeavingCantBePaid() throws Exception {
        PayingActivity paying = (PayingActivity) Payers.scan("ann@example.com", bobsCode);
        // A null password stops at the pay-password dialog, with the order made but unpaid.
        ConfirmPayingActivity confirm = Payers.pay(paying, "5", null);
        paying.back(); // the payer leaves the amount screen: the order is cancelled
        // The test waits until the backend has closed the first charge before it types the
        // password, so the closing comes first.
        Accounts.until(() -> server.pay.charges.get(0).status == backend.PayEndpoints.CLOSED);
        Payers.password(confirm, "123456");
        assertEquals("order closed", Payers.toast());
        nothingMoved();
    }

    @Test
    public void anEmptyAmountIsNotSent() throws Exception {
        PayingActivity paying = (PayingActivity) Payers.scan("ann@example.com", bobsCode);
        ((EditText) paying.findViewById(R.id.edAmount)).setText("");
        // With the amount blank, the screen shows its own toast and the backend never sees a
        // charge.
        paying.findViewById(R.id.btnComplete).performClick();
        assertEquals(paying.getString(R.string.paying_toast), Payers.toast());
        assertTrue(server.pay.charges.isEmpty());
    }
}
