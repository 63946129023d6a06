/*
 * A WebView subclass that refuses addJavascriptInterface, so JavaScript bridges cannot be added to
 * it through that method.
 */
package com.ralvovel.xwallet.view;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

import java.util.HashMap;
import java.util.Map;

public class CrossWebview extends WebView {

    public CrossWebview(Context context) {
        super(context);
    }

    private Map<String, Object> extensions = new HashMap<>();

    public CrossWebview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CrossWebview(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void addJavascriptInterface(Object object, String name) {
        // Every call fails immediately, before anything is registered with the page.
        throw new IllegalStateException("addJavascriptInterface not support! see addExtension !!");
    }
}
