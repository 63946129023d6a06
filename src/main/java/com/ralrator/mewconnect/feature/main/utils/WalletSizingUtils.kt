package com.ralrator.mewconnect.feature.main.utils

/**
 * Measured in dp, so convert by screen density before using it as pixels.
 */
private const val MARGIN_DP = 16.0f
private const val SIZE_RATIO = 0.63415f
