package com.ralvovel.xwallet.view.webutils;

import android.os.Handler;
import android.os.Looper;
import android.webkit.WebView;

import org.json.JSONObject;

import java.lang.ref.WeakReference;

/**
 * A JavaScript function passed to a native method through {@link JsBridgeChromeClient}; calling it
 * runs the page's function with the given arguments.
 */
public class LocationCallback {

    public static class JsCallbackException extends Exception {
        public JsCallbackException(String message) {
            super(message);
        }
    }

    private final WeakReference<WebView> webViewRef;
    private final String jsObjName;
    private final int index;

    LocationCallback(WebView webView, String jsObjName, int index) {
        this.webViewRef = new WeakReference<>(webView);
        this.jsObjName = jsObjName;
        this.index = index;
    }

    /** Calls the JS function with args (strings quoted, others as their text form). */
    public void onResult(Object... args) throws JsCallbackException {
        final WebView webView = webViewRef.get();
        if (webView == null) {
            throw new JsCallbackException("the WebView of this callback is gone");
        }
        StringBuilder js = new StringBuilder("javascript:").append(jsObjName).append(".callback(").append(index);
        for (Object arg : args) {
            js.append(',').append(arg instanceof String ? JSONObject.quote((String) arg) : String.valueOf(arg));
        }
        final String script = js.append(')').toString();
        new Handler(Looper.getMainLooper()).post(() -> webView.loadUrl(script));
    }

    public void onLocationResult(String lng, String lat) throws JsCallbackException {
        onResult(lng, lat);
    }
}
