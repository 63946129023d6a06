/*
 * Drives JsBridgeChromeClient the way a WebView would. A finished load injects a script naming the
 * scope's methods. Each prompt carries a JSON call that the client runs on the scope class and
 * answers through the prompt result. Function arguments call back later through a javascript: URL
 * loaded on the main looper.
 */
package com.ralvovel.xwallet.view.webutils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.webkit.JsPromptResult;
import android.webkit.WebView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** A page in a bridged WebView (bonus page, merchant H5) calls static Java methods and gets JS callbacks. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class JsBridgeChromeClientTest {

    public static class Scope {
        /**
         * The WebView comes first, then the page's arguments in order; the function argument
         * arrives as a LocationCallback, whose result goes back to the page.
         */
        public static String greet(WebView view, String name, int times, LocationCallback callback)
                throws LocationCallback.JsCallbackException {
            callback.onResult("hi " + name, times);
            return "ok";
        }
    }

    private WebView webView;
    private JsBridgeChromeClient client;
    private final String[] answer = new String[1];

    @Before
    public void openPage() {
        webView = new WebView(RuntimeEnvironment.getApplication());
        client = new JsBridgeChromeClient("mobileFunc", Scope.class);
        // Progress 100 makes the client inject the bridge script, whose tail names the bridge and
        // lists greet.
        client.onProgressChanged(webView, 100);
    }

    private boolean prompt(String message) {
        return client.onJsPrompt(webView, "", message, "",
                new JsPromptResult(r -> answer[0] = ((JsPromptResult) r).getStringResult()));
    }

    @Test
    public void pageCallReachesTheScopeAndItsFunctionArgumentCallsBack() {
        assertTrue(shadowOf(webView).getLastLoadedUrl().endsWith("})(\"mobileFunc\",[\"greet\"])"));

        // types tells the client how to read each argument; the function's value 0 becomes the id
        // in mobileFunc.callback(0,...).
        assertTrue(prompt("{\"method\":\"greet\",\"types\":[\"string\",\"number\",\"function\"],\"args\":[\"Ann\",2,0]}"));

        assertEquals("{\"code\":200,\"result\":\"ok\"}", answer[0]);
        // The callback is posted to the main looper and loads only once the looper runs.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("javascript:mobileFunc.callback(0,\"hi Ann\",2)", shadowOf(webView).getLastLoadedUrl());
    }

    @Test
    public void argumentThatDoesNotFitIsAnsweredAsAFailedCall() {
        // "twice" cannot fill the int parameter, so the call is answered with code 500.
        assertTrue(prompt("{\"method\":\"greet\",\"types\":[\"string\",\"string\",\"function\"],\"args\":[\"Ann\",\"twice\",0]}"));
        assertTrue(answer[0].startsWith("{\"code\":500,"));
    }

    @Test
    public void unknownMethodIsRefusedAndOtherPromptsAreLeftToTheWebView() {
        assertTrue(prompt("{\"method\":\"drop\",\"types\":[],\"args\":[]}"));
        assertEquals("{\"code\":500,\"result\":\"no method drop\"}", answer[0]);

        // A prompt that is not a bridge call returns false, leaving the prompt to the WebView's
        // own handling.
        assertFalse(prompt("Your name?"));
    }
}
