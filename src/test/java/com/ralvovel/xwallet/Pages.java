package com.ralvovel.xwallet;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.webkit.JsPromptResult;
import android.webkit.WebView;
import android.widget.TextView;

import com.ralvovel.xwallet.web.GoogleAuthWebActivity;

/** What a page in the app's WebViews sends through the JS bridge (Robolectric's WebView runs no script). */
public final class Pages {
    private Pages() {
    }

    /** The page's module.method(args..., callback) call, as its script prompts it. */
    public static void call(WebView web, String module, String method, String args) {
        shadowOf(web).getWebChromeClient().onJsPrompt(web, web.getUrl(), "JsBridge:{\"module\":\"" + module + "\",\"method\":\""
                + method + "\",\"args\":[" + args + (args.isEmpty() ? "" : ",") + "{\"__cb\":\"cb1\"}]}", "", new JsPromptResult(r -> { }));
    }

    /** Opens the recaptcha page the tap started; once loaded, the solved page hands its token to auth.recaptcha. */
    public static void solveRecaptcha(Activity from) throws Exception {
        Activity page = Screens.next(from);
        assertEquals(GoogleAuthWebActivity.class, page.getClass());
        WebView web = (WebView) page.findViewById(R.id.webView);
        shadowOf(web).getWebViewClient().onPageFinished(web, web.getUrl());
        call(web, "auth", "recaptcha", "\"token-1\"");
    }

    public static void type(Activity screen, int id, String text) {
        ((TextView) screen.findViewById(id)).setText(text);
    }

    /** The text of the app's last toast (its own toast layout). */
    public static String toast() {
        shadowOf(android.os.Looper.getMainLooper()).idle();
        android.widget.Toast toast = org.robolectric.shadows.ShadowToast.getLatestToast();
        return toast == null ? null : ((TextView) toast.getView().findViewById(R.id.toastText)).getText().toString();
    }

    public static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }
}
