/*
 * Exposes Java methods to page JavaScript in a WebView, where each @JavascriptInterface method can
 * be called from script. The held activity is the context for the toasts and is the screen that
 * backAction closes.
 */
package com.ralvovel.xwallet.ui.home;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.webkit.JavascriptInterface;
import android.widget.Toast;

import com.just.agentweb.AgentWeb;

public class MobileJsInterface {
    /**
     * Activity passed in at construction. It is the context for every toast and is finished by
     * backAction.
     */
    private Activity activity;
    MobileJsInterface(AgentWeb agentWeb, Activity activity) {
        this.activity=activity;
    }


    @JavascriptInterface
    @SuppressLint("JavascriptInterface")
    public void intentHome(){

    }

    @JavascriptInterface
    @SuppressLint("JavascriptInterface")
    public void shareSNS(String shareInfoList) {
        Toast.makeText(activity,"shareSNS"+shareInfoList,Toast.LENGTH_SHORT).show();
    }

    @JavascriptInterface
    @SuppressLint("JavascriptInterface")
    public void goMerchantRegistSuccess() {
        Toast.makeText(activity,"goMerchantRegistSuccess",Toast.LENGTH_SHORT).show();
    }

    @JavascriptInterface
    @SuppressLint("JavascriptInterface")
    public void backAction() {
        activity.finish();
    }
}
