/*
 * Tests paying from the payment-code screen. A till charge is made against the code the screen
 * shows; the app's polling then shows a popup naming the merchant, and entering the pay password
 * completes the payment. Ann starts with 100 USDT and is the signed-in payer; Bob starts with 0
 * and acts as the merchant. The second test makes one order check fail on the server and confirms
 * the screen keeps polling and still shows the later charge.
 */
package com.ralvovel.xwallet.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ralvovel.xwallet.Accounts;
import com.ralvovel.xwallet.R;
import com.ralvovel.xwallet.Wallets;
import com.ralvovel.xwallet.Screens;
import com.ralvovel.xwallet.ui.wallet.Payers;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.lang.reflect.Field;
import java.math.BigDecimal;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import backend.BackendServer;

/** My payment code: a merchant's till charges the code shown, the app asks for the pay password and pays. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PayCodeTest {
    private BackendServer server;
    private String ann, bob;

    @Before
    public void users() throws Exception {
        server = Wallets.start();
        ann = Payers.user(server, "ann@example.com", "100");
        bob = Payers.user(server, "bob@example.com", "0");
        Accounts.signIn("ann@example.com", "secret123");
    }

    @After
    public void stopBackend() {
        server.stop();
    }

    @Test
    public void aTillChargesMyPaymentCodeAndIPayWithMyPassword() throws Exception {
        PayCodeActivity code = Robolectric.buildActivity(PayCodeActivity.class).setup().get(); // as MiningRoute starts it
        server.pay.till(bob, Payers.scanned(code), new BigDecimal("5"), "USDT");
        Accounts.until(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null); // polled every 3 s
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertEquals("bob@example.com", ((TextView) popup.getContentView().findViewById(R.id.store_name_tv)).getText().toString());
        ((EditText) popup.getContentView().findViewById(R.id.password_input)).setText("123456");
        // Nothing is clicked after the six digits are typed, so the move to the next screen is
        // expected to follow from the entry itself.
        Activity paid = Screens.next(code);

        assertEquals(PaySuccessActivity.class, paid.getClass());
        assertTrue(Screens.texts(paid).toString(), Screens.texts(paid).contains("5.00000000 USDT"));
        // compareTo is used rather than equals because BigDecimal equals also compares scale, so
        // 95 would not equal 95.00. 100 minus the 5 charged leaves 95 for ann, and bob goes from 0
        // to 5.
        assertEquals(0, new BigDecimal("95").compareTo(Payers.usdt(server, ann)));
        assertEquals(0, new BigDecimal("5").compareTo(Payers.usdt(server, bob)));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void aChargeAfterOneFailedCheckIsStillAskedFor() throws Exception {
        PayCodeActivity code = Robolectric.buildActivity(PayCodeActivity.class).setup().get();
        String scanned = Payers.scanned(code);
        // the server answers the next check with an error, once
        Field field = BackendServer.class.getDeclaredField("endpoints");
        field.setAccessible(true);
        BackendServer.Endpoint check = ((Map<String, BackendServer.Endpoint>) field.get(server)).get("/v1/pay/checkOrder");
        AtomicBoolean failed = new AtomicBoolean();
        // The replacement reinstalls the original handler before it throws, so exactly one check
        // gets the 500 and every later check reaches the real endpoint.
        server.on("/v1/pay/checkOrder", true, c -> {
            server.on("/v1/pay/checkOrder", true, check);
            failed.set(true);
            throw new BackendServer.ApiError(500, "busy");
        });
        // The test waits for the failure before creating the charge, so the charge can only be
        // seen by a poll that comes after the failed one.
        Accounts.until(failed::get);
        server.pay.till(bob, scanned, new BigDecimal("5"), "USDT");
        Accounts.until(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);

        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertNotNull(popup);
        assertEquals("bob@example.com", ((TextView) popup.getContentView().findViewById(R.id.store_name_tv)).getText().toString());
    }
}
