/*
 * A process-wide singleton. It records which app id each page url was opened for, and turns an app
 * id into the asset folder or base address its pages live under. WebActivity.rightImage looks up
 * the app id by page url and passes it to getModule to build asset paths.
 */
package com.ralvovel.xwallet.web;

import java.util.HashMap;

public class WebViewUtils {
    private static WebViewUtils mWebViewUtils = null;
    public HashMap<String, String> mapAppId = new HashMap<>();

    public static WebViewUtils getInstance() {
        // Double-checked creation: the class lock is taken only while no instance exists yet.
        if (mWebViewUtils == null) {
            synchronized (WebViewUtils.class) {
                if (mWebViewUtils == null) {
                    mWebViewUtils = new WebViewUtils();
                }
            }
        }
        return mWebViewUtils;
    }

    public void cleanAllAppId() {
        mapAppId.clear();
    }

    public void setAppId(String url, String appId) {
        mapAppId.put(url, appId);
    }

    /**
     * Returns null for a url that was never registered, or after cleanAllAppId.
     */
    public String getAppId(String url) {
        return mapAppId.get(url);
    }

    /**
     * appId must not be null, because a switch on a null String throws NullPointerException.
     * Unknown ids give "/".
     */
    public String getModule(String appId) {
        String module = "/";
        switch (appId) {
            case "Merchant201903291553853058":
                //如果是商家
                module = "merchant/";
                break;
            case "Red201903291553845970":
                module = "red/";
                break;
            case "123456789":
                module = "mining/";
                break;
            default:
                break;
        }
        return module;
    }


    public String getWebPath(String appId) {
        String url = "https://m.ralvovel.com/";
        // Null is mapped to an empty string, so it falls to the default base address instead of
        // throwing as getModule does.
        switch (appId == null ? "" : appId) {
            case "Merchant201903291553853058":
                url = "file:///android_asset/merchant/";
                break;
            case "Red201903291553845970":
                url = "file:///android_asset/red/";
                break;
            case "123456789":
                url = "file:///android_asset/mining/";
                break;
            case "Conversion201904081554693920":
                url = "https://m.ralvovel.com/conversion/";
                break;
            default:
                break;
        }
        return url;
    }

}
