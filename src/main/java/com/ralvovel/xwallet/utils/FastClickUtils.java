/*
 * Rejects repeat clicks of one id within a window, using static state shared by every caller.
 */
package com.ralvovel.xwallet.utils;

import android.util.Log;

public class FastClickUtils {

    private static long lastClickTime;
    private static int lastClickId = -1;


    /**
     * 避免短时间内连续多次点击触发
     * @param clickId
     * @param duration
     * @return
     */
    public static boolean isFastDoubleClick(int clickId, long duration) {
        long time = System.currentTimeMillis();
        long lastTime = lastClickTime;
        // Example: with duration 500, the same id at t+300 returns true and keeps the window at t;
        // any other id resets it.
        if (lastClickId == clickId && lastTime > 0 && time - lastTime < duration) {
            Log.v("isFastDoubleClick", "短时间内按钮多次触发");
            return true;
        }
        lastClickTime = time;
        lastClickId = clickId;
        return false;
    }
}
