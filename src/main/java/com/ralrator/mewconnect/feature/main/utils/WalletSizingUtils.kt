package com.ralrator.mewconnect.feature.main.utils

import android.view.View

/**
 * Measured in dp, so convert by screen density before using it as pixels.
 */
private const val MARGIN_DP = 16.0f
private const val SIZE_RATIO = 0.63415f

object WalletSizingUtils {
    /**
     * Where the toolbar of a wallet screen sits: MARGIN_DP below the top, in pixels.
     */
    fun getToolbarMargin(view: View): Float = MARGIN_DP * view.resources.displayMetrics.density
}
