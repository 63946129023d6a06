/*
 * Converts dp to whole pixels by display density, so 16 dp at density 1.5 gives 24.
 */
package com.ralrator.mewconnect.feature.main.utils;

import android.content.Context;

public class DensityMewUtils {
    public static int dp2px(Context context, int dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
