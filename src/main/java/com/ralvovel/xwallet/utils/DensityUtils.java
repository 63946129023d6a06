/*
 * Converts between dp and px using the display density from the given context.
 */
package com.ralvovel.xwallet.utils;

import android.content.Context;

/**
 * dp/px conversions. Callers use several names for the dp→px conversion; they all land in dp2px.
 */
public class DensityUtils {

    /**
     * Adding 0.5 before the int cast rounds to the nearest pixel: 1.5 dp at density 3.0 gives
     * 4.5+0.5=5.0, so 5 px.
     */
    public static int dp2px(Context context, float dpValue) {
        return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int dpToPx(Context context, float dpValue) {
        return dp2px(context, dpValue);
    }

    public static int dipToPx(Context context, float dpValue) {
        return dp2px(context, dpValue);
    }

    public static int dip2px(Context context, float dpValue) {
        return dp2px(context, dpValue);
    }

    /**
     * Returns an unrounded float, so 5 px at density 3.0 gives about 1.67.
     */
    public static float px2dip(Context context, float pxValue) {
        return pxValue / context.getResources().getDisplayMetrics().density;
    }
}
