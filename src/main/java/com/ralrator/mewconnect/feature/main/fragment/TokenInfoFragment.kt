/*
 * Shows one wallet asset and keeps its balance fresh. onViewCreated copies the arguments that
 * newInstance packed into fields, and init binds the views and buttons from those fields. loadData
 * then asks WalletViewModel when the symbol equals TOKEN_DEFAULT, or TokenViewModel otherwise; the
 * observers write the new amount and price back into the fields and text views. The timer is
 * started in onResume and cancelled in onStop, and it calls loadData on each tick. For other
 * tokens, the toolbar menu leads to a confirmation dialog that removes the token from the wallet's
 * cached token list.
 */
package com.ralrator.mewconnect.feature.main.fragment

import android.arch.lifecycle.ViewModelProviders
import android.os.Bundle
import android.os.CountDownTimer
import android.support.v7.app.AlertDialog
import android.support.v7.widget.LinearLayoutManager
import android.view.View
import com.bumptech.glide.Glide
import com.ralrator.mewconnect.R
import com.ralrator.mewconnect.core.di.ApplicationComponent
import com.ralrator.mewconnect.core.extenstion.formatMoney
import com.ralrator.mewconnect.core.extenstion.formatUsd
import com.ralrator.mewconnect.core.extenstion.observe
import com.ralrator.mewconnect.core.persist.prefenreces.PreferencesManager
import com.ralrator.mewconnect.core.ui.fragment.BaseViewModelFragment
import com.ralrator.mewconnect.core.utils.HexUtils
import com.ralrator.mewconnect.core.utils.LaunchUtils
import com.ralrator.mewconnect.core.utils.web3j.Web3jUtils
import com.ralrator.mewconnect.feature.main.adapter.TokenListAdapter
import com.ralrator.mewconnect.feature.main.data.WalletBalance
import com.ralrator.mewconnect.feature.main.data.WalletData
import com.ralrator.mewconnect.feature.main.data.WalletListItem
import com.ralrator.mewconnect.feature.main.dialog.DeleteWalletTokenDialog
import com.ralrator.mewconnect.feature.main.utils.WalletSizingUtils
import com.ralrator.mewconnect.feature.main.viewmodel.TokenViewModel
import com.ralrator.mewconnect.feature.main.viewmodel.WalletViewModel
import kotlinx.android.synthetic.main.fragment_token_info.*
import java.math.BigDecimal
import javax.inject.Inject

/**
 * These keys are written in newInstance and read in onViewCreated, so both sides must use the same
 * constant.
 */
private const val EXTRA_TOKEN_SYMBOL = "token_symbol"
private const val EXTRA_TOKEN_ADDRESS = "token_address"
private const val EXTRA_TOKEN_CONTACT_ADDRESS = "token_contact_address"
private const val EXTRA_TOKEN_PRICE = "token_price"
private const val EXTRA_TOKEN_STOCKPRICE = "stock_price"
private const val EXTRA_TOKEN_AMOUNT = "token_amount"
private const val EXTRA_TOKEN_IMG = "token_img"
/**
 * A symbol equal to this takes the WalletViewModel path in loadData and keeps the delete menu
 * hidden in init.
 */
internal val TOKEN_DEFAULT = WalletFragment.symbol

class TokenInfoFragment : BaseViewModelFragment() {

    private val adapter = TokenListAdapter()
    /**
     * Both stay zero when their argument is absent, and SendFragment receives them as plain
     * strings.
     */
    private var stockPrice: BigDecimal = BigDecimal.ZERO
    private var amount: BigDecimal = BigDecimal.ZERO
    private lateinit var address: String
    private lateinit var contactAddress: String
    private lateinit var symbol: String
    private lateinit var valueUsd: String
    private lateinit var img: String
    /**
     * Filled only while deleting a token, from a copy of the cached token list.
     */
    private var itemCaches: MutableList<WalletListItem> = mutableListOf()

    private lateinit var viewModel: WalletViewModel
    private lateinit var tokenModel: TokenViewModel

    // Reloads the balance every 5 seconds while the fragment is resumed
    private val countDownTimer = object : CountDownTimer(Long.MAX_VALUE, 5000) {
        override fun onTick(millisUntilFinished: Long) {
           loadData()
        }

        // The duration is Long.MAX_VALUE, so in practice only cancel in onStop ends the ticking.
        override fun onFinish() {
        }
    }

    @Inject
    lateinit var preferences: PreferencesManager

    companion object {
        const val TAG = "TokenInfoFragment"

        /**
         * The address is lowercased and passed through HexUtils.withPrefix before storing, while
         * the nullable strings are stored exactly as given.
         */
        fun newInstance(address: String, contactAddress: String, symbol: String, amount: String?, stockPrice: String?, price: String?, img: String?): TokenInfoFragment {
            val fragment = TokenInfoFragment()
            val args = Bundle()
            args.putString(EXTRA_TOKEN_ADDRESS, HexUtils.withPrefix(address.lowercase()))
            args.putString(EXTRA_TOKEN_CONTACT_ADDRESS, contactAddress)
            args.putString(EXTRA_TOKEN_SYMBOL, symbol)
            args.putString(EXTRA_TOKEN_AMOUNT, amount)
            args.putString(EXTRA_TOKEN_STOCKPRICE, stockPrice)
            args.putString(EXTRA_TOKEN_PRICE, price)
            args.putString(EXTRA_TOKEN_IMG, img)
            fragment.arguments = args

            return fragment
        }

    }
    override fun inject(appComponent: ApplicationComponent) {
        appComponent.inject(this)
    }

    override fun layoutId(): Int = R.layout.fragment_token_info

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Calling toString on a missing argument gives the text "null", not an empty string, so
        // these fields are never empty because of an absent key.
        address = arguments?.getString(EXTRA_TOKEN_ADDRESS).toString()
        contactAddress = arguments?.getString(EXTRA_TOKEN_CONTACT_ADDRESS).toString()
        symbol = arguments?.getString(EXTRA_TOKEN_SYMBOL).toString()
        valueUsd = arguments?.getString(EXTRA_TOKEN_PRICE).toString()
        img = arguments?.getString(EXTRA_TOKEN_IMG).toString()
        // BigDecimal throws NumberFormatException if the stored text is not numeric.
        arguments?.getString(EXTRA_TOKEN_STOCKPRICE)?.let {
            stockPrice = BigDecimal(it)
        }
        arguments?.getString(EXTRA_TOKEN_AMOUNT)?.let {
            // Parsing, formatting to 8 decimals and parsing again limits amount to the precision
            // that formatMoney(8) produces.
            amount = BigDecimal(BigDecimal(it).formatMoney(8))
        }


        token_toolbar.onMoreButtonClickListener = {
            showBubble()
        }
        token_toolbar.onBackClickListener = {
            close()
        }

        // Offsets the toolbar vertically by a margin computed from the root view.
        token_toolbar.y = WalletSizingUtils.getToolbarMargin(view)
        token_toolbar.setTitle("")

        init()
    }

    /**
     * Receives TokenViewModel results on every refresh; tv_eth is checked because the synthetic
     * view can be null when no view is attached.
     */
    private fun getBalance(tokenBalance: WalletBalance?) {
        // tokenBalance must not be null; a null value throws here.
        amount = BigDecimal(tokenBalance!!.getValue().formatMoney(8))
        if (tv_eth != null) {
            tv_eth.text = amount.formatMoney(8, symbol)
        }
    }

    private fun confirmDelToken() {
        // With no contract address there is nothing to match in the cache, so no dialog is shown.
        if (contactAddress.isEmpty()) {
            return
        }

        val dialog = DeleteWalletTokenDialog.newInstance()
        dialog.setListener {
            val cache = preferences.currentWalletPreferences.getTokenDataCache()
            if (cache != null) {
                itemCaches = cache.toMutableList()
                // Removes only the first entry whose contract address matches ignoring case, then
                // saves the list and closes. When the cache is null, nothing is saved and the
                // fragment stays open.
                var i = 0
                while (i < itemCaches.size) {
                    if (itemCaches.get(i).getContractAddress().equals(contactAddress, ignoreCase = true)) {
                        itemCaches.removeAt(i)
                        break
                    }
                    i++
                }
                preferences.currentWalletPreferences.setTokenDataCache(itemCaches)
                close()
            }
        }
        dialog.show(childFragmentManager)
    }

    private fun init() {
        val layoutManager = LinearLayoutManager(context)
        records_list.layoutManager = layoutManager
        records_list.adapter = adapter

        // This comparison is case-sensitive, unlike the one in loadData. Only tokens that don't
        // match get the more button and so can reach the delete flow.
        if (TOKEN_DEFAULT == symbol) {
            Glide.with(context!!)
                    .load(img)
                    .placeholder(R.drawable.icon_eth_black)
                    .error(R.drawable.icon_eth_black)
                    .into(iv_coin)
        } else {
            token_toolbar.setMoreButtonVisible()
            Glide.with(context!!)
                    .load(img)
                    .placeholder(R.drawable.empty_token)
                    .error(R.drawable.empty_token)
                    .into(iv_coin)
        }
        tv_token_name.text = symbol
        tv_eth.text = amount.formatMoney(8, symbol)
        tv_price.text = valueUsd

        btn_receive.setOnClickListener {
            addFragment(AddressFragment.newInstance(address, symbol))
        }

        // amount and stockPrice are read at click time, so SendFragment gets the latest refreshed
        // values.
        btn_send.setOnClickListener { addFragment(SendFragment.newInstance(address, contactAddress, symbol, amount.toPlainString(), stockPrice.toPlainString())) }
        ll_transaction_history.setOnClickListener { LaunchUtils.openWebSite(context, Web3jUtils.getInstance(context!!).getEtherscanAddress(address)) }

        loadData()
    }

    private fun loadData() {
        // On each tick this reuses the view model, because the lateinit check creates it and
        // registers its observer only on the first call.
        if (address.isNotEmpty()) {
            if (TOKEN_DEFAULT.equals(symbol, true)) {
                // One observer for all the ticks.
                if (!::viewModel.isInitialized) {
                    viewModel = ViewModelProviders.of(this, viewModelFactory).get(WalletViewModel::class.java)
                    observe(viewModel.walletData, ::onBalancesLoaded)
                }
                viewModel.loadData(context, preferences.currentWalletPreferences, preferences.applicationPreferences.currentNetwork, address)
            } else {
                if (!::tokenModel.isInitialized) {
                    tokenModel = ViewModelProviders.of(this, viewModelFactory).get(TokenViewModel::class.java)
                    observe(tokenModel.tokenData, ::getBalance)
                }
                tokenModel.loadData(address, contactAddress)
            }
        }
    }

    /**
     * start restarts the countdown each time the fragment resumes.
     */
    override fun onResume() {
        super.onResume()
        countDownTimer.start()
    }

    /**
     * This path formats with 5 decimals while the token path uses 8. stockPrice keeps its previous
     * value when the new one is null.
     */
    private fun onBalancesLoaded(walletData: WalletData?) {
        if (walletData != null) {
            val walletBalance = walletData.getBalance()
            amount = walletBalance.getValue()
            tv_eth.text = amount.formatMoney(5, symbol)

            val latestStockPrice = walletBalance.getStockPrice()
            if (latestStockPrice != null) {
                stockPrice = latestStockPrice
            }
            tv_price.text = walletBalance.getValueUsd().formatUsd()
        }
    }

    private fun showBubble() {
        // The list has a single entry, so any selection leads to confirmDelToken.
        val items = arrayOf(context!!.getString(R.string.del_token))
        AlertDialog.Builder(context!!).setTitle(context!!.getString(R.string.info_title))
                .setItems(items) { _, _ ->
                    confirmDelToken()
                }.create().show()
    }

    /**
     * Cancelling here stops loadData from being called while the fragment is not visible.
     */
    override fun onStop() {
        super.onStop()
        countDownTimer.cancel()
    }
}
