package com.ralrator.mewconnect.feature.main.view

/**
 * A view that follows the wallet screen's scroll, given as a ratio.
 */
interface WalletScrollable {
    fun setRatio(ratio: Float)
}
