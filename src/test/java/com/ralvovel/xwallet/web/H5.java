package com.ralvovel.xwallet.web;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.JsPromptResult;
import android.webkit.WebView;

import com.ralvovel.xwallet.Accounts;

import org.json.JSONArray;
import org.json.JSONObject;

/** What a loaded page's script does through the bridge: Robolectric's WebView runs no script, so this sends the prompts it would send. */
public final class H5 {
    private static int ids;

    private H5() {
    }

    /** The page has loaded: the WebView tells its client, which injects the bridge. */
    public static WebView loaded(WebView web) {
        shadowOf(web).getWebViewClient().onPageFinished(web, web.getUrl());
        return web;
    }

    /** Sends what BRIDGE.module.method(args..., function (r) {...}) prompts; returns the text the callback gets. */
    public static String callRaw(WebView web, String bridge, String module, String method, String args) throws Exception {
        String id = "cb" + ++ids;
        String comma = args.isEmpty() ? "" : ",";
        String[] error = {null};
        shadowOf(web).getWebChromeClient().onJsPrompt(web, web.getUrl(), bridge + ":{\"module\":\"" + module + "\",\"method\":\""
                + method + "\",\"args\":[" + args + comma + "{\"__cb\":\"" + id + "\"}]}", "",
                new JsPromptResult(r -> error[0] = ((JsPromptResult) r).getStringResult()));
        assertTrue(String.valueOf(error[0]), error[0] == null || error[0].isEmpty());
        String start = bridge + "._callback(\"" + id + "\",";
        Accounts.until(() -> String.valueOf(shadowOf(web).getLastEvaluatedJavascript()).startsWith(start));
        String js = shadowOf(web).getLastEvaluatedJavascript();
        return js.startsWith(start) ? new JSONArray("[" + js.substring(start.length(), js.length() - 1) + "]").getString(0) : null;
    }

    /** Like callRaw on the app's JsBridge, the answer read as JSON. */
    public static JSONObject call(WebView web, String module, String method, String args) throws Exception {
        String answer = callRaw(web, "JsBridge", module, method, args);
        return answer == null ? null : new JSONObject(answer);
    }
}
