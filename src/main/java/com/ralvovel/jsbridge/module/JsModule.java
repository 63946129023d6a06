package com.ralvovel.jsbridge.module;

import android.content.Context;
import android.webkit.WebView;

/**
 * A group of {@link JSBridgeMethod} methods that pages reach as {@code JsBridge.<moduleName>.<method>(...)}.
 * The bridge sets the page's context and WebView when it injects itself.
 */
public abstract class JsModule {
    protected Context mContext;
    protected WebView mWebView;

    public abstract String getModuleName();

    public Context getContext() {
        return mContext;
    }

    public WebView getWebView() {
        return mWebView;
    }

    /** Called by the bridge when it is injected into (or leaves) a page. */
    public void setWebView(WebView webView) {
        mWebView = webView;
        mContext = webView == null ? null : webView.getContext();
    }
}
