/*
 * Reads the active network from ConnectivityManager, and the other two methods are built on
 * getNetworkType.
 */
package com.ralvovel.xwallet.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Current connection: 0 = none, 1 = Wi-Fi, 2 = mobile or other. Callers treat > 0 as online.
 */
public class NetworkUtils {

    public static int getNetworkType(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing ConnectivityManager counts as no connection instead of throwing.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return 0;
        }
        // Any connected type other than Wi-Fi, such as mobile or Ethernet, returns 2.
        return info.getType() == ConnectivityManager.TYPE_WIFI ? 1 : 2;
    }

    public static int getNetworkState(Context context) {
        return getNetworkType(context);
    }

    /**
     * Both 1 and 2 count as online.
     */
    public static boolean isNetworkConnected(Context context) {
        return getNetworkType(context) > 0;
    }
}
