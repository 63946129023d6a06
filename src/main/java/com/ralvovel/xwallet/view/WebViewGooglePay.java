/*
 * An activity that enables JavaScript in its WebView and loads the app's Play Store listing.
 */
package com.ralvovel.xwallet.view;

import android.annotation.SuppressLint;
import android.webkit.WebView;

import com.ralvovel.xwallet.R;
import com.ralvovel.xwallet.base.BaseAppCompatActivity;

public class WebViewGooglePay extends BaseAppCompatActivity {

    /**
     * Assigned by WebViewGooglePay_ViewBinding from the wb_googlepay view.
     */
    WebView wbGooglepay;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_web_gg;
    }

    @Override
    protected void initData() {

    }

    @Override
    @SuppressLint("SetJavaScriptEnabled")
    protected void initView() {
        wbGooglepay.getSettings().setJavaScriptEnabled(true);
        wbGooglepay.loadUrl("https://play.google.com/store/apps/details?id=com.ralvovel.xwallet");
    }
}
