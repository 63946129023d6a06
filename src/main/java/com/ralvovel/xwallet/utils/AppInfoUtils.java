package com.ralvovel.xwallet.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;

import java.util.UUID;

/**
 * App and device facts sent with requests and shown in About/Feedback.
 */
public class AppInfoUtils {

    private static PackageInfo packageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return new PackageInfo();
        }
    }

    /** versionName, "" when unknown. */
    public static String getVersionName(Context context) {
        String name = packageInfo(context).versionName;
        return name == null ? "" : name;
    }

    /** versionCode. */
    public static int getAppVersion(Context context) {
        return packageInfo(context).versionCode;
    }

    /** ANDROID_ID; may be null or empty on some devices. */
    public static String getDeviceId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /** e.g. "XWallet/2.3.1 (Android 9; Pixel 3)". */
    public static String getUserAgent(Context context) {
        return "XWallet/" + getVersionName(context) + " (Android " + Build.VERSION.RELEASE + "; " + Build.MODEL + ")";
    }

    /** A fresh random string for each request ("rd"). */
    public static String getRd() {
        return UUID.randomUUID().toString().replace("-", "");
    }
}
