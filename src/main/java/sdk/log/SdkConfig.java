/*
 * Writes messages to Android's log under one fixed tag at debug, info, warn or error level;
 * RequestCall uses error for failed requests.
 */
package sdk.log;

import android.util.Log;

/** The library's log output. */
public class SdkConfig {
    private static final String TAG = "SdkConfig";

    public static void debug(String message) {
        Log.d(TAG, message);
    }

    public static void info(String message) {
        Log.i(TAG, message);
    }

    public static void warn(String message) {
        Log.w(TAG, message);
    }

    public static void error(String message) {
        Log.e(TAG, message);
    }
}
