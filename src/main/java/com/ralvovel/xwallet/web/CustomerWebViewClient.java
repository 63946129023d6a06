/*
 * Injects the JsBridge script into a page once it has rendered or finished loading, using
 * whichever callback passes the guard first. The URL map and the firstInit flag are shared by both
 * callbacks, so injection happens at most once for each client instance.
 */
package com.ralvovel.xwallet.web;

import android.util.Log;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.ralvovel.jsbridge.JsBridge;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;
import java.util.concurrent.atomic.AtomicBoolean;

public class CustomerWebViewClient extends WebViewClient {


    public ConcurrentMap<String, Boolean> init = new ConcurrentHashMap<>();

    public final AtomicBoolean firstInit = new AtomicBoolean(false);
    private JsBridge jsBridge;

    public CustomerWebViewClient(JsBridge jsBridge) {
        this.jsBridge = jsBridge;
    }

    @Override
    public void onPageCommitVisible(WebView view, String url) {
        super.onPageCommitVisible(view, url);
        Log.d("JsBridgeDebug", "H5请求的地址onPageCommitVisible" + " start load JsBridge");
        //避免相同的URL加载多次
        if (jsBridge != null && init.get(url) == null && firstInit.compareAndSet(false, true)) {
            init.put(url, true);
            jsBridge.injectJs(view);
        }
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        Log.d("JsBridgeDebug", "onPageFinished" + " start load JsBridge");
        //避免相同的URL加载多次
        if (jsBridge != null && init.get(url) == null && firstInit.compareAndSet(false, true)) {
            init.put(url, true);
            jsBridge.injectJs(view);
        }
    }

}
