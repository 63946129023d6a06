/*
 * Gives a page plain key/value access to the app-wide AppPreferences store under the module name
 * "storage", once the page URL resolves to an app id. Keys are not scoped by user or app id, so
 * the same names reach the store that holds "token" and "deviceId_extra". ServiceModule reads both
 * of those for its header and device field.
 */
package com.ralvovel.xwallet.web.module;

import android.text.TextUtils;

import com.ralvovel.jsbridge.module.JBCallback;
import com.ralvovel.jsbridge.module.JBResult;
import com.ralvovel.jsbridge.module.JSBridgeMethod;
import com.ralvovel.jsbridge.module.JsModule;
import com.ralvovel.xwallet.bean.WebResuld;
import com.ralvovel.xwallet.utils.AppPreferences;
import com.ralvovel.xwallet.web.WebViewUtils;

import java.util.Map;

public class StorageModule extends JsModule {
    @JSBridgeMethod
    public void set(String name, String value, JBCallback callback) {
        String appId = WebViewUtils.getInstance().getAppId(getWebView().getUrl());
        if(TextUtils.isEmpty(appId)){
            callback.apply(WebResuld.ERROR_NO_INIT.toJson());
            return;
        }
        // Overwrites any existing value of that name.
        AppPreferences.requireInstance().putValue(name, value);
        callback.apply(JBResult.ok().toJsonString());
    }

    @JSBridgeMethod
    public void get(String name, JBCallback callback) {
        String appId = WebViewUtils.getInstance().getAppId(getWebView().getUrl());
        if(TextUtils.isEmpty(appId)){
            callback.apply(WebResuld.ERROR_NO_INIT.toJson());
            return;
        }
        // A name with no stored value is answered with "".
        Object value = AppPreferences.requireInstance().getValue(name, "");
        callback.apply(JBResult.ok(value).toJsonString());
    }

    @JSBridgeMethod
    public void all(JBCallback callback) {
        String appId = WebViewUtils.getInstance().getAppId(getWebView().getUrl());
        if(TextUtils.isEmpty(appId)){
            callback.apply(WebResuld.ERROR_NO_INIT.toJson());
            return;
        }
        // Answers with every preference entry, not only the ones written by pages.
        Map<String, ?> valueMap = AppPreferences.requireInstance().getAll();
        callback.apply(JBResult.ok(valueMap).toJsonString());
    }

    @JSBridgeMethod
    public void remove(String name, JBCallback callback) {
        String appId = WebViewUtils.getInstance().getAppId(getWebView().getUrl());
        if(TextUtils.isEmpty(appId)){
            callback.apply(WebResuld.ERROR_NO_INIT.toJson());
            return;
        }
        // The page is answered ok whether or not the name existed.
        AppPreferences.requireInstance().removeValueCommit(name);
        callback.apply(JBResult.ok().toJsonString());
    }

    @Override
    public String getModuleName() {
        return "storage";
    }
}
