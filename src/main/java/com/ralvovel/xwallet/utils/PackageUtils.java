/*
 * Checks whether an app is installed by asking the PackageManager for its application info. A
 * NameNotFoundException means it is not installed, and an empty package name returns false without
 * any lookup.
 */
package com.ralvovel.xwallet.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;

public class PackageUtils {

    private static String facebookPackageName = "com.facebook.katana";
    /**
     * 检测应用是否安装
     */
    public static boolean isPackageInstalled(Context context, String packageName) {
        if (TextUtils.isEmpty(packageName)) {
            return false;
        }
        try {
            // The lookup result is only logged; what matters is whether the call throws.
            DebugLogger.logDebug(context.getPackageManager().getApplicationInfo(packageName, 0).toString());
        } catch (PackageManager.NameNotFoundException e) {
            DebugLogger.logInfo(e.toString());
            return false;
        }
        return true;
    }

    public static boolean isFacebookInstalled(Context context) {
        return isPackageInstalled(context, facebookPackageName);
    }

}
