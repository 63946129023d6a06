/*
 * Stores the app ID a page passes to setup against that page's current URL in WebViewUtils. The
 * other modules look this mapping up and answer ERROR_NO_INIT while it is empty, so a page must
 * call setup first.
 */
package com.ralvovel.xwallet.web.module;

import android.text.TextUtils;

import com.ralvovel.jsbridge.JsBridge;
import com.ralvovel.jsbridge.module.JBCallback;
import com.ralvovel.jsbridge.module.JBMap;
import com.ralvovel.jsbridge.module.JBResult;
import com.ralvovel.jsbridge.module.JSBridgeMethod;
import com.ralvovel.jsbridge.module.JsStaticModule;
import com.ralvovel.xwallet.web.JsErrorCode;
import com.ralvovel.xwallet.web.Logs;
import com.ralvovel.xwallet.web.WebViewUtils;

public class InitModule extends JsStaticModule {

    @JSBridgeMethod
    public void setup(String appId, JBMap para, JBCallback callback) {
        Logs.e("getWebView().getUrl()>>>>" + getWebView().getUrl() + "====appId===>>" + appId);
        WebViewUtils.getInstance().setAppId(getWebView().getUrl(), appId);
        // The appId is stored even when it is empty, so an empty value leaves the page
        // uninitialised and it is told so.
        if (!TextUtils.isEmpty(appId)) {
            callback.apply(JBResult.ok(JsBridge.arrResult).toJsonString());
        } else {
            callback.apply(JBResult.create(JsErrorCode.ERROR_NO_INIT).toJsonString());
        }
    }

}
