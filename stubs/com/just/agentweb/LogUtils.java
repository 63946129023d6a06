// Stand-in for AgentWeb 4.x (com.just.agentweb:agentweb, not served by a registry): LogUtils.
package com.just.agentweb;

import android.util.Log;

public class LogUtils {
    public static void i(String tag, String message) {
        Log.i(tag, message);
    }
}
