/*
 * Opens the main screen, switches to the tab labelled me_title, and checks that its WebView loads
 * the bundled red/main.html. Once loaded, the page receives a Refresh call, and it can push the
 * coupon list through the router bridge. withText finds the tab by its label, and H5 plays the
 * page's side of the bridge.
 */
package com.ralvovel.xwallet.ui.bonus;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.ralvovel.xwallet.Accounts;
import com.ralvovel.xwallet.R;
import com.ralvovel.xwallet.Screens;
import com.ralvovel.xwallet.Wallets;
import com.ralvovel.xwallet.ui.my.CouponActivity;
import com.ralvovel.xwallet.ui.newhome.NewMainActivity;
import com.ralvovel.xwallet.web.H5;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.BackendServer;

/** The main screen's Extra tab shows red/main.html, which the app refreshes and which opens the app's screens. */
@RunWith(RobolectricTestRunner.class)
public class ExtraTabTest {
    private BackendServer server;

    @Before
    public void signIn() throws Exception {
        server = Wallets.start();
        Accounts.register(server, "extra@example.com", "secret123");
        Accounts.signIn("extra@example.com", "secret123");
    }

    @After
    public void stopBackend() {
        server.stop();
    }

    /**
     * Searches depth first and returns the first TextView whose text matches exactly, or null; the
     * caller taps the result at once, so a missing label fails with a NullPointerException.
     */
    private static View withText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = withText(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void extraTabLoadsItsPageRefreshesItAndThePageOpensCoupons() throws Exception {
        NewMainActivity main = Robolectric.buildActivity(NewMainActivity.class).setup().get();
        withText(main.findViewById(R.id.magic_indicator), main.getString(R.string.me_title)).performClick();
        WebView web = main.findViewById(R.id.webView);
        Accounts.until(() -> web.getUrl() != null);
        assertEquals("file:///android_asset/red/main.html", web.getUrl());

        // After the page reports it has loaded, the last script run in the WebView must be the
        // bridge's Refresh call with an empty payload.
        H5.loaded(web);
        Accounts.until(() -> String.valueOf(shadowOf(web).getLastEvaluatedJavascript()).startsWith("JsBridge._handle"));
        assertEquals("JsBridge._handle(\"Refresh\",\"\")", shadowOf(web).getLastEvaluatedJavascript());

        // setup is called before the router push; the push answers code 200 and starts
        // CouponActivity.
        H5.call(web, "", "setup", "\"Red201903291553845970\",{}");
        assertEquals(200, H5.call(web, "router", "push", "\"xwallet://goCouponList\",{}").getInt("code"));
        Activity coupons = Screens.next(main);
        assertEquals(CouponActivity.class, coupons.getClass());
    }
}
