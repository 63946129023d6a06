/*
 * Gives a page set, get, remove and list access to an EncryptedStorage instance chosen by the
 * logged-in user's number and the page's app id, under the module name "crypto". Every method
 * first answers ERROR_NO_INIT when the page has no app id, then ERROR_NO_USER when no one is
 * logged in, and only then opens the store. Results go back as JBResult JSON.
 */
package com.ralvovel.xwallet.web.module;

import android.text.TextUtils;

import com.ralvovel.jsbridge.module.JBCallback;
import com.ralvovel.jsbridge.module.JBResult;
import com.ralvovel.jsbridge.module.JSBridgeMethod;
import com.ralvovel.jsbridge.module.JsModule;
import com.ralvovel.xwallet.bean.WebResuld;
import com.ralvovel.xwallet.secure.EncryptedStorage;
import com.ralvovel.xwallet.utils.AppPreferences;
import com.ralvovel.xwallet.web.WebViewUtils;

import java.util.Map;

public class StorageCryptoModule extends JsModule {
    @JSBridgeMethod
    public void set(String name, String value, JBCallback callback) {
        String appId = WebViewUtils.getInstance().getAppId(getWebView().getUrl());
        if (TextUtils.isEmpty(appId)) {
            callback.apply(WebResuld.ERROR_NO_INIT.toJson());
            return;
        }
        if (AppPreferences.requireInstance().getLoginBean() == null) {
            callback.apply(WebResuld.ERROR_NO_USER.toJson());
            return;
        }
        // The app id is looked up again inside the getInstance call instead of reusing appId. Both
        // lookups read the same WebView URL.
        String userNum = AppPreferences.requireInstance().getLoginBean().getUserNum();
        EncryptedStorage.getInstance(mContext, userNum, WebViewUtils.getInstance().getAppId(getWebView().getUrl())).put(name, value);
        callback.apply(JBResult.ok().toJsonString());
    }

    @JSBridgeMethod
    public void get(String name, JBCallback callback) {
        String appId = WebViewUtils.getInstance().getAppId(getWebView().getUrl());
        if (TextUtils.isEmpty(appId)) {
            callback.apply(WebResuld.ERROR_NO_INIT.toJson());
            return;
        }
        if (AppPreferences.requireInstance().getLoginBean() == null) {
            callback.apply(WebResuld.ERROR_NO_USER.toJson());
            return;
        }
        String userNum = AppPreferences.requireInstance().getLoginBean().getUserNum();
        // A missing name yields "" through the default. The cast expects a String, which is what
        // set() stores.
        String cryptoValue = (String) EncryptedStorage.getInstance(mContext, userNum, WebViewUtils.getInstance().getAppId(getWebView().getUrl())).get(name, "");
        callback.apply(JBResult.ok(cryptoValue).toJsonString());
    }

    @JSBridgeMethod
    public void all(final JBCallback callback) {
        String appId = WebViewUtils.getInstance().getAppId(getWebView().getUrl());
        if (TextUtils.isEmpty(appId)) {
            callback.apply(WebResuld.ERROR_NO_INIT.toJson());
            return;
        }
        if (AppPreferences.requireInstance().getLoginBean() == null) {
            callback.apply(WebResuld.ERROR_NO_USER.toJson());
            return;
        }
        String userNum = AppPreferences.requireInstance().getLoginBean().getUserNum();
        // Answers with every entry of the store for this user and app id as a map, serialised by
        // JBResult.
        Map<String, ?> cryptoValue = EncryptedStorage.getInstance(mContext, userNum, WebViewUtils.getInstance().getAppId(getWebView().getUrl())).getAll();
        callback.apply(JBResult.ok(cryptoValue).toJsonString());
    }

    @JSBridgeMethod
    public void remove(String name, JBCallback callback) {
        String appId = WebViewUtils.getInstance().getAppId(getWebView().getUrl());
        if(TextUtils.isEmpty(appId)){
            callback.apply(WebResuld.ERROR_NO_INIT.toJson());
            return;
        }
        if (AppPreferences.requireInstance().getLoginBean() == null) {
            callback.apply(WebResuld.ERROR_NO_USER.toJson());
            return;
        }
        String userNum = AppPreferences.requireInstance().getLoginBean().getUserNum();
        // The page is answered ok without checking whether the name existed.
        EncryptedStorage.getInstance(mContext, userNum, WebViewUtils.getInstance().getAppId(getWebView().getUrl())).remove(name);
        callback.apply(JBResult.ok().toJsonString());
    }

    @Override
    public String getModuleName() {
        return "crypto";
    }
}
