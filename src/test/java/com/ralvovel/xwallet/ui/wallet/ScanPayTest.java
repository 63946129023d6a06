package com.ralvovel.xwallet.ui.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.ralvovel.xwallet.Screens;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.math.BigDecimal;

import backend.BackendServer;

/** Scan to pay: one user pays another user's collection code, scanned from a picture. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScanPayTest {
    private BackendServer server;
    private String ann, bob;

    @Before
    public void users() throws Exception {
        server = Payers.start();
        ann = Payers.user(server, "ann@example.com", "100");
        bob = Payers.user(server, "bob@example.com", "0");
    }

    @After
    public void stopBackend() {
        server.stop();
    }

    @Test
    public void payingBobsCollectionCodeMovesTheMoney() throws Exception {
        PayingActivity paying = (PayingActivity) Payers.scan("ann@example.com", Payers.photo(Payers.collect("bob@example.com")));
        Activity success = Screens.next(Payers.pay(paying, "12.5", "123456"));

        assertEquals(PayingSuccessActivity.class, success.getClass());
        assertTrue(Screens.texts(success).toString(), Screens.texts(success).contains("-12.50000000 USDT"));
        assertEquals(0, new BigDecimal("87.5").compareTo(Payers.usdt(server, ann)));
        assertEquals(0, new BigDecimal("12.5").compareTo(Payers.usdt(server, bob)));
    }
}
