/*
 * Compares the running app's package name with a name decoded from an embedded Base64 constant and
 * ends the process when they differ; checkPackage is the entry point.
 */
package com.ralvovel.xwallet.utils;

import android.content.Context;
import android.util.Base64;
import android.util.Log;

public class PackageGuard {
    private static final String TAG = "p1";

    private static boolean isIllegalPackage(Context context) {
        try {
            String pkgName = context.getPackageName();
            Log.i(TAG, "isleagalPackage1: " + pkgName);
            Log.i(TAG, "isleagalPackage2: " + "Y29tLnB1bmRpeC54d2FsbGV0");
            byte[] b = Base64.decode("Y29tLnB1bmRpeC54d2FsbGV0", 0);
            String lpn = new String(b);
            // A null package name, or any exception while reading or decoding, counts as a match,
            // so the app keeps running.
            if (pkgName != null && !pkgName.equals(lpn)) {
                Log.e(TAG, "unLegalPackage");
                return true;
            }
            Log.i(TAG, "normal package");
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        return false;
    }

    public static void checkPackage(Context context) {
        if (isIllegalPackage(context)) {
            exitApp();
        }
    }

    private static void exitApp() {
        Log.i(TAG, "exit: ");
        System.exit(0);
    }
}
