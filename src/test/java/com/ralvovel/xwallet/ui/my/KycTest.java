/*
 * Walks the identity check for an e-mail account registered and signed in per test. The Me page's
 * identity row opens the KYC web page. The test finds its WebView, fires the page-loaded callback
 * so the bridge is in, and calls bridge methods as the page script would: two pickers, each
 * answered by tapping its first row and relaying the result, then goIxsafenSdk with an order the
 * backend opened. After the three-step capture the auditing screen opens. Once the backend
 * approves, the Me page leads to the success screen.
 */
package com.ralvovel.xwallet.ui.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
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
import java.util.Map;

import backend.AccountEndpoints;
import backend.BackendServer;
import backend.KycEndpoints;

/** The identity check: the KYC page's pickers and capture through the bridge, the review, the status pages. */
@RunWith(RobolectricTestRunner.class)
public class KycTest {
    private static final String EMAIL = "kim@example.com";
    private BackendServer server;
    private AccountEndpoints.Account account;

    @Before
    public void signIn() throws Exception {
        server = Wallets.start();
        Accounts.register(server, EMAIL, "secret123");
        Accounts.signIn(EMAIL, "secret123");
        account = server.accounts.accounts.values().iterator().next();
    }

    @After
    public void stopBackend() {
        server.stop();
    }

    /**
     * Depth-first search of the view tree for the first WebView, or null if none. The loop
     * condition stops at once for a view that is not a ViewGroup.
     */
    private static WebView webView(View view) {
        if (view instanceof WebView) {
            return (WebView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            WebView found = webView(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Taps the first row of a picker's list once it came, and hands its result to the page's screen. */
    private static void pickFirst(Activity web, Activity picker, int listId) throws Exception {
        RecyclerView list = picker.findViewById(listId);
        // Waits both for data in the adapter and for a bound first row, since a row can be clicked
        // only once its view holder exists.
        Accounts.until(() -> !((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().isEmpty()
                && list.findViewHolderForAdapterPosition(0) != null);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertTrue(picker.isFinishing());
        // The picker finishes itself on the tap. Its result is handed to the web screen by hand,
        // paired with the picker's own intent.
        shadowOf(web).receiveResult(picker.getIntent(), shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle(); // the page's callback runs
    }

    private Activity capture(Activity web, WebView view) throws Exception {
        Map<String, Object> identity = new HashMap<>();
        identity.put("firstName", "Kim");
        identity.put("lastName", "Lee");
        identity.put("paperworkNum", "P1234567");
        // The order carries the identity data, so its document number is what the success page
        // shows later. The token and order number go into the bridge call's JSON.
        Map<String, String> order = server.kyc.openOrder(account.userNum, identity);
        // With type 2 the capture titles count to 3, as the loop checks.
        Pages.call(view, "system", "goIxsafenSdk", "{\"token\":\"" + order.get("token") + "\",\"orderNo\":\"" + order.get("orderNo") + "\",\"type\":2}");
        Activity sdk = Screens.next(web);
        Intent toCapture = shadowOf(sdk).getNextStartedActivity();
        assertEquals(IxsafenCaptureActivity.class.getName(), toCapture.getComponent().getClassName());
        Activity camera = Robolectric.buildActivity(IxsafenCaptureActivity.class, toCapture).setup().get();
        for (int step = 1; step <= 3; step++) { // ID card front, back, then the face
            // Each click must find the title counting step/3, for example 2/3 before the second
            // click.
            assertTrue(((TextView) camera.findViewById(android.R.id.title)).getText().toString().startsWith(step + "/3"));
            camera.findViewById(android.R.id.button1).performClick();
        }
        assertTrue(camera.isFinishing());
        shadowOf(sdk).receiveResult(toCapture, shadowOf(camera).getResultCode(), shadowOf(camera).getResultIntent());
        return sdk;
    }

    /** The Me page once its status came, and the screen its identity row opens. */
    private static Activity fromMePage(int label) throws Exception {
        Activity me = Robolectric.buildActivity(MyActivity.class).setup().get();
        Accounts.until(() -> Pages.text(me, R.id.tv_personal_center).equals(me.getString(label)));
        Thread.sleep(600); // past the double-tap guard
        me.findViewById(R.id.rl_layout_personal_center).performClick();
        return Screens.next(me);
    }

    @Test
    public void pickersAndCaptureThenReviewApproved() throws Exception {
        // A fresh account shows the start verification label, and that row opens the KYC web page.
        Activity web = fromMePage(R.string.start_verification);
        assertEquals(IxsafenKycWebActivity.class, web.getClass());
        WebView view = webView(web.getWindow().getDecorView());
        shadowOf(view).getWebViewClient().onPageFinished(view, view.getUrl()); // the page loaded: the bridge is in

        // A type of -1 asks for the nation list. Its first row is picked, and the page's last
        // evaluated script must carry Hong Kong.
        Pages.call(view, "system", "getNationList", "{\"type\":-1}");
        pickFirst(web, Screens.next(web), R.id.rvNewsNation);
        assertTrue(shadowOf(view).getLastEvaluatedJavascript().contains("Hong Kong"));
        // The states picker takes the backend's URL for US as a JSON string, hence the quotes
        // around it. Its first row, California, reaches the page the same way.
        Pages.call(view, "system", "getEstadosList", "\"" + server.kyc.estadosUrl("US") + "\"");
        Activity states = Screens.next(web);
        assertEquals(EstadisListActivity.class, states.getClass());
        // The states list uses rv_newsNation, the nation list rvNewsNation.
        pickFirst(web, states, R.id.rv_newsNation);
        assertTrue(shadowOf(view).getLastEvaluatedJavascript().contains("California"));

        Activity sdk = capture(web, view);
        // The SDK screen opens the auditing screen and closes itself, and the server already
        // counts the account as auditing.
        Activity auditing = Screens.next(sdk);
        assertEquals(KycAuditingActivity.class, auditing.getClass());
        assertTrue(sdk.isFinishing());
        assertEquals(KycEndpoints.AUDITING, account.kycStatus);

        server.kyc.review(account.userNum, true);
        Activity success = fromMePage(R.string.approved);
        assertEquals(KycValidateSuccess.class, success.getClass());
        Accounts.until(() -> success.findViewById(R.id.llLayoutInfo).isShown());
        // P1234567 is the paperworkNum given when the order was opened.
        assertEquals("P1234567", Pages.text(success, R.id.certificates));
    }
}
