/*
 * Hosts a plain WebView that loads ServerHost.SERVER_URL_H5 with JavaScript and DOM storage turned
 * on. A JsBridgeChromeClient subclass handles script-to-Java calls, and llLoadingLayout is shown
 * from each page start until that page finishes. initView configures the settings, sets both
 * clients and only then starts the load. webView and llLoadingLayout must be bound before initView
 * runs.
 */
package com.ralvovel.xwallet.ui.home;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import com.ralvovel.xwallet.R;
import com.ralvovel.xwallet.base.BaseWebActivity;
import com.ralvovel.xwallet.config.ServerHost;
import com.ralvovel.xwallet.view.webutils.JsBridgeChromeClient;

public class WebTestActivity1 extends BaseWebActivity {
    WebView webView;
    LinearLayout llLoadingLayout;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_home_web_test;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        Intent intent = getIntent();
        String scheme = intent.getScheme();
        String data = intent.getDataString();
        Uri uri = intent.getData();
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);//允许使用js
        webSettings.setDomStorageEnabled(true);
        webSettings.setAllowFileAccess(true);

        // Pages loaded from file URLs may not read other files or other origins. File and content
        // access for the WebView itself stays on.
        webSettings.setAllowFileAccessFromFileURLs(false);
        webSettings.setAllowUniversalAccessFromFileURLs(false);

        webSettings.setAppCacheEnabled(true);
        webSettings.setAllowContentAccess(true);


        /**
         * 设置本地调用对象及其接口
         */
        webView.getSettings().setDomStorageEnabled(true);
        webSettings.setJavaScriptEnabled(true);

        // Passes the name "mobileFunc" and HostJsScopeIndex.class to JsBridgeChromeClient, which
        // handles alerts, prompts and progress through the subclass below.
        webView.setWebChromeClient(new MobileJsChromeClient("mobileFunc", HostJsScopeIndex.class));


        // Every page start shows the loading layout and every page finish hides it, so a chain of
        // page loads keeps it visible until the last one finishes.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                //隐藏loading
                llLoadingLayout.setVisibility(View.GONE);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                //显示loading
                llLoadingLayout.setVisibility(View.VISIBLE);
            }
        });
        // The load starts only after both clients are set, so the first page's start and finish
        // events reach them.
        webView.loadUrl(ServerHost.SERVER_URL_H5);
    }

    /**
     * Each override calls the superclass and returns its result unchanged, so behaviour matches
     * JsBridgeChromeClient.
     */
    public class MobileJsChromeClient extends JsBridgeChromeClient {
        public MobileJsChromeClient(String objectName, Class objectType) {
            super(objectName, objectType);
        }

        @Override
        public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
            return super.onJsAlert(view, url, message, result);
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
        }

        @Override
        public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
            // Whether the prompt counts as handled, and the value sent back to script, come
            // entirely from the superclass.
            return super.onJsPrompt(view, url, message, defaultValue, result);
        }
    }
}
