/*
 * Body params that carry device, app and locale fields common to every API call. The API classes
 * create one object per call, add their own keys with addParam or addLoggedParam, and ApiClient
 * serializes it with toJson. The static fields are read once when the class loads, while the
 * constructor recomputes tt, rd, version, network and language for each new object.
 */
package com.ralvovel.xwallet.api;

import android.os.Build;
import android.text.TextUtils;

import com.ralvovel.xwallet.XWalletApplication;
import com.ralvovel.xwallet.xpass.GlobalConfig;
import com.ralvovel.xwallet.utils.AppInfoUtils;
import com.ralvovel.xwallet.utils.DebugLogger;
import com.ralvovel.xwallet.utils.LanguageUtils;
import com.ralvovel.xwallet.utils.NetworkUtils;

import network.http.client.core.BaseParams;

public class RequestParams extends BaseParams {
    public static String manufacturer = Build.MANUFACTURER;
    public static String model = Build.MODEL;
    public static String platform = "Android";
    public static String sdkVersion = Build.VERSION.SDK;
    public static String osRelease = Build.VERSION.RELEASE;
    public static String emptyValue = "";
    public static String appVersion = GlobalConfig.sharedValue;
    public static String apiVersion = "1";
    public static String channel = "XWallet";

    public RequestParams() {
        super();
        getParams().put("version_pro", appVersion);
        getParams().put("version_api", apiVersion);
        // TextUtils.isEmpty also returns true for null, so a null or empty model is stored as it
        // is and only a non-empty model is trimmed.
        getParams().put("model", TextUtils.isEmpty(model) ? model : model.trim());
        // Reads back the trimmed model. For example, manufacturer "M1" and model " A1 " give
        // "M1(A1)".
        getParams().put("equipment", manufacturer + "(" + getParams().get("model") + ")");
        getParams().put("version", AppInfoUtils.getVersionName(XWalletApplication.sAppContext));
        getParams().put("os", platform);
        getParams().put("version_os", sdkVersion);
        // Keeps only the major.minor part, so "13.0.1" becomes "13.0". A release such as "13" does
        // not match the pattern and is sent unchanged.
        getParams().put("system", osRelease.replaceAll("^(\\d+\\.\\d+).*", "$1"));
        getParams().put("channel", channel);
        // Set when the object is built, so a params object sent later still carries that earlier
        // time.
        getParams().put("tt", System.currentTimeMillis() + "");
        getParams().put("rd", AppInfoUtils.getRd());
        getParams().put("network", NetworkUtils.getNetworkType(XWalletApplication.sAppContext));
        getParams().put("language", LanguageUtils.getInstance().getLocaleTag());
    }

    public void addParam(String key, String value) {
        getParams().put(key, value);
    }

    /**
     * Accepts any Object, so numbers are stored without conversion. Each value is also logged at
     * warn level.
     */
    public void addLoggedParam(String key, Object value) {
        DebugLogger.logWarn("==========" + value);
        getParams().put(key, value);
    }

}
