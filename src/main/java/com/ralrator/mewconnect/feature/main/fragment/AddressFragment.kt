/*
 * Reads an address and a symbol from its arguments, shows the symbol as the toolbar title and the
 * address as text, and draws the address as a square QR bitmap. The arguments are set only through
 * newInstance; a missing one shows as empty text.
 */
package com.ralrator.mewconnect.feature.main.fragment

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.ralrator.mewconnect.R
import com.ralrator.mewconnect.core.di.ApplicationComponent
import com.ralrator.mewconnect.core.persist.prefenreces.PreferencesManager
import com.ralrator.mewconnect.core.ui.fragment.BaseDiFragment
import com.ralrator.mewconnect.feature.main.utils.WalletSizingUtils
import com.ralrator.mewconnect.feature.main.view.TokensToolbar
import com.ralvovel.xwallet.utils.QrCodeUtils
import javax.inject.Inject

private const val EXTRA_ADDRESS = "address"
private const val EXTRA_SYMBOL = "symbol"
/**
 * QR side as a multiple of the 32dp dimension: 6 × 32dp = 192dp, turned into pixels.
 */
private const val QR_SIZE_DIMENS = 6

/**
 * Receive screen: the wallet address to send the coin or token to, as text and as a QR code.
 */
class AddressFragment : BaseDiFragment() {

    companion object {
        fun newInstance(address: String, symbol: String) = AddressFragment().apply {
            arguments = Bundle().apply {
                putString(EXTRA_ADDRESS, address)
                putString(EXTRA_SYMBOL, symbol)
            }
        }
    }

    @Inject
    lateinit var preferences: PreferencesManager

    override fun layoutId() = R.layout.fragment_mew_address

    override fun inject(appComponent: ApplicationComponent) {
        appComponent.inject(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val toolbar = view.findViewById<TokensToolbar>(R.id.token_toolbar)
        toolbar.onBackClickListener = { close() }
        // The toolbar is placed by setting its y value from WalletSizingUtils, not by the layout.
        toolbar.y = WalletSizingUtils.getToolbarMargin(view)
        toolbar.setTitle(arguments?.getString(EXTRA_SYMBOL).orEmpty())
        val address = arguments?.getString(EXTRA_ADDRESS).orEmpty()
        view.findViewById<TextView>(R.id.address_text).text = address
        // Width and height use the same pixel size, so the bitmap is square.
        val size = resources.getDimensionPixelSize(R.dimen.dimen_32dp) * QR_SIZE_DIMENS
        view.findViewById<ImageView>(R.id.address_qr).setImageBitmap(QrCodeUtils.createQrCodeBitmap(address, size, size))
    }
}
