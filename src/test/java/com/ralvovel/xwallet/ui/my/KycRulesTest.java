/*
 * Checks two KYC outcomes for an e-mail account registered and signed in per test. captured builds
 * the SDK screen for an order number, clicks twice through the capture and relays its result. An
 * order the backend never opened leaves a retry panel on screen and the status at not started. A
 * real order that is captured and then rejected shows as failed on the Me page, whose row opens
 * the fail screen with its tips and a way back into the check.
 */
package com.ralvovel.xwallet.ui.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.ixsafen.android.sdk.capture.IxsafenCaptureActivity;
import com.ralvovel.xwallet.Accounts;
import com.ralvovel.xwallet.Pages;
import com.ralvovel.xwallet.R;
import com.ralvovel.xwallet.Screens;
import com.ralvovel.xwallet.Wallets;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;

import backend.AccountEndpoints;
import backend.BackendServer;
import backend.KycEndpoints;

/** The KYC states: a capture of an order that isn't the user's puts nothing in review; a rejected review asks to verify again. */
@RunWith(RobolectricTestRunner.class)
public class KycRulesTest {
    private BackendServer server;
    private AccountEndpoints.Account account;

    @Before
    public void signIn() throws Exception {
        server = Wallets.start();
        Accounts.register(server, "lou@example.com", "secret123");
        Accounts.signIn("lou@example.com", "secret123");
        // The account registered above, taken as the first in the server's map, so the tests can
        // read its live status and user number.
        account = server.accounts.accounts.values().iterator().next();
    }

    @After
    public void stopBackend() {
        server.stop();
    }

    /** The capture screen as goIxsafenSdk opens it for this order, each step taken. */
    private IxsafenSdkActivity captured(String orderNo) {
        Intent intent = new Intent().putExtra("sdkToken", "sdk-token").putExtra("orderNo", orderNo).putExtra("type", 1);
        IxsafenSdkActivity sdk = Robolectric.buildActivity(IxsafenSdkActivity.class, intent).setup().get();
        // The capture intent the SDK screen started; the same intent later pairs the relayed
        // result with that request.
        Intent toCapture = shadowOf(sdk).getNextStartedActivity();
        Activity camera = Robolectric.buildActivity(IxsafenCaptureActivity.class, toCapture).setup().get();
        camera.findViewById(android.R.id.button1).performClick(); // passport: one side
        camera.findViewById(android.R.id.button1).performClick(); // the face
        shadowOf(sdk).receiveResult(toCapture, shadowOf(camera).getResultCode(), shadowOf(camera).getResultIntent());
        return sdk;
    }

    @Test
    public void captureOfAnUnknownOrderOffersRetryAndLeavesTheStateAlone() throws Exception {
        IxsafenSdkActivity sdk = captured("KYC-not-opened");
        // The retry panel shows while the screen stays open, and the account's status is still not
        // started.
        Accounts.until(() -> sdk.findViewById(R.id.ll_layout_retry).isShown());
        assertFalse(sdk.isFinishing());
        assertEquals(KycEndpoints.NOT_STARTED, account.kycStatus);
    }

    @Test
    public void rejectedReviewShowsItsTipsAndStartsTheCheckAgain() throws Exception {
        // The order is opened with empty identity data; the test waits for the SDK screen to
        // finish before the review rejects it.
        String orderNo = server.kyc.openOrder(account.userNum, new HashMap<>()).get("orderNo");
        IxsafenSdkActivity sdk = captured(orderNo);
        Accounts.until(sdk::isFinishing);
        server.kyc.review(account.userNum, false);

        Activity me = Robolectric.buildActivity(MyActivity.class).setup().get();
        Accounts.until(() -> Pages.text(me, R.id.tv_personal_center).equals(me.getString(R.string.failed)));
        Thread.sleep(600); // past the double-tap guard
        me.findViewById(R.id.rl_layout_personal_center).performClick();
        Activity failed = Screens.next(me);
        assertEquals(KycValidateFail2.class, failed.getClass());
        Accounts.until(() -> failed.findViewById(R.id.tv_content).isShown());
        assertTrue(Pages.text(failed, R.id.tv_content).startsWith("Your documents could not be verified"));
        // Starting again opens the KYC web page and closes the fail screen.
        failed.findViewById(R.id.btn_start_verification).performClick();
        assertEquals(IxsafenKycWebActivity.class, Screens.next(failed).getClass());
        assertTrue(failed.isFinishing());
    }
}
