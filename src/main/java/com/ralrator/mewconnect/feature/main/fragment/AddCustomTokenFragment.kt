/*
 * Lets the user describe one token by contract address, symbol and decimals, and prepends it to
 * the current wallet's cached token list in preferences. The toolbar's add button runs
 * addCustomToken, which validates the three fields, writes the updated list and closes the screen.
 * The scan button opens ScanAddressFragment with this fragment as its target. onScanResult only
 * stores the scanned text in address, and onResume later copies it into the contract field, so a
 * scan shows up only once this fragment resumes.
 */
package com.ralrator.mewconnect.feature.main.fragment

import android.os.Bundle
import android.text.Editable
import android.view.View
import com.ralrator.mewconnect.R
import com.ralrator.mewconnect.core.di.ApplicationComponent
import com.ralrator.mewconnect.core.persist.prefenreces.PreferencesManager
import com.ralrator.mewconnect.core.ui.fragment.BaseDiFragment
import com.ralrator.mewconnect.core.utils.MToasts
import com.ralrator.mewconnect.feature.main.callback.ScanCallback
import com.ralrator.mewconnect.feature.main.data.WalletListItem
import com.ralrator.mewconnect.feature.main.utils.WalletSizingUtils
import kotlinx.android.synthetic.main.fragment_add_token.*
import java.math.BigDecimal
import javax.inject.Inject

/**
 * Request code passed with setTargetFragment when the scanner is opened.
 */
private const val AUTH_REQUEST_CODE = 102

class AddCustomTokenFragment : BaseDiFragment(), ScanCallback {

    companion object {

        fun newInstance(): AddCustomTokenFragment {
            return AddCustomTokenFragment()
        }

    }

    @Inject
    lateinit var preferences: PreferencesManager

    /**
     * Last scanned contract address; it stays empty until onScanResult runs.
     */
    var address: String = ""

    /**
     * Field checks run in a fixed order: contract, symbol, decimals, then format. Only the first
     * failure is toasted, and nothing is saved.
     */
    private fun addCustomToken() {
        val decimals = edit_token_decimals.text.toString()
        val symbol = edit_symbol.text.toString()
        val contract = edit_contract_address.text.toString()

        if (contract.isEmpty()) {
            MToasts.toastMessage(getString(R.string.contract_address_info), context!!)
            return
        }

        if (symbol.isEmpty()) {
            MToasts.toastMessage(getString(R.string.symbol_info), context!!)
            return
        }

        if (decimals.isEmpty()) {
            MToasts.toastMessage(getString(R.string.decimals_info), context!!)
            return
        }

        // The format check is case-insensitive: "0X" passes it too. A value such as "0x1234" still
        // fails because it is shorter than 20 characters.
        if (!contract.startsWith("0x", true) || contract.length < 20) {
            MToasts.toastMessage(getString(R.string.invalid_address), context!!)
            return
        }

        val tokens = ArrayList<WalletListItem>()
        // This local shadows the scanned-address field and holds the wallet address. If it is
        // empty, nothing is saved and the screen stays open without a message.
        val address = preferences.currentWalletPreferences.walletAddress
        val tokenDataCache = preferences.currentWalletPreferences.tokenDataCache
        if (tokenDataCache != null) {
            tokens.addAll(tokenDataCache)
            // The duplicate test is an exact, case-sensitive string match on the contract address.
            if (tokens.any { it.contractAddress == contract }) {
                MToasts.toastMessage(getString(R.string.contract_exists), context!!)
                return
            }

            if (address.isNotEmpty()) {
                // Index 0 puts the new token at the top of the wallet's list. Symbol fills both
                // the name and symbol slots, and the last argument is left empty.
                tokens.add(0, WalletListItem(symbol, symbol, address, contract, BigDecimal(decimals), ""))
                preferences.currentWalletPreferences.tokenDataCache = tokens
                close()
            }
            return
        }
        if (address.isNotEmpty()) {
            tokens.add(0, WalletListItem(symbol, symbol, address, contract, BigDecimal(decimals), ""))
            preferences.currentWalletPreferences.tokenDataCache = tokens
            close()
        }
    }

    override fun layoutId() = R.layout.fragment_add_token

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        token_toolbar.onBackClickListener = { close() }
        token_toolbar.y = WalletSizingUtils.getToolbarMargin(view).toFloat()
        token_toolbar.setTitle(getString(R.string.add_custom_token))
        token_toolbar.setAddTokenButtonVisible()
        init()
    }

    private fun init() {
        token_toolbar.onAddCusTokenClickListener = {
            addCustomToken()
        }

        btn_scan.setOnClickListener {
            val fragment = ScanAddressFragment.newInstance()
            fragment.setTargetFragment(this, AUTH_REQUEST_CODE)
            addFragment(fragment)
        }
    }

    /**
     * Once a scan has set address, every resume writes it over whatever the user typed into the
     * contract field.
     */
    override fun onResume() {
        super.onResume()
        if (address.isNotEmpty()) {
            edit_contract_address.text =
                    Editable.Factory.getInstance().newEditable(address)
        }
    }

    override fun inject(appComponent: ApplicationComponent) {
        appComponent.inject(this)
    }

    override fun onScanResult(address: String) {
        this.address = address
    }

    override fun onScanCancel() {

    }

}
