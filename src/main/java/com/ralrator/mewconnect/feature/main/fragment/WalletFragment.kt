/*
 * Lists the native coin followed by the cached tokens, and shows the coin's balance and its USD
 * value. onResume rebuilds the list from the current wallet's preferences and, only when online,
 * asks WalletViewModel to load; its two LiveData streams feed onBalanceLoaded and the
 * token-balance observer. Both write into adapter.balances, keyed by contract address with the
 * empty key for the coin, and the fragment keeps its own copies so openToken can pass amount and
 * price on.
 */
package com.ralrator.mewconnect.feature.main.fragment

import android.arch.lifecycle.ViewModelProviders
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView
import com.ralrator.mewconnect.R
import com.ralrator.mewconnect.core.di.ApplicationComponent
import com.ralrator.mewconnect.core.extenstion.formatMoney
import com.ralrator.mewconnect.core.extenstion.formatUsd
import com.ralrator.mewconnect.core.extenstion.observe
import com.ralrator.mewconnect.core.persist.prefenreces.PreferencesManager
import com.ralrator.mewconnect.core.platform.NetworkHandler
import com.ralrator.mewconnect.core.ui.fragment.BaseViewModelFragment
import com.ralrator.mewconnect.feature.backup.fragment.BackUpWalletFragment
import com.ralrator.mewconnect.feature.main.adapter.WalletListAdapter
import com.ralrator.mewconnect.feature.main.data.WalletData
import com.ralrator.mewconnect.feature.main.data.WalletListItem
import com.ralrator.mewconnect.feature.main.view.TokensToolbar
import com.ralrator.mewconnect.feature.main.viewmodel.WalletViewModel
import java.math.BigDecimal
import javax.inject.Inject

private const val KEY_TYPE = "key_type"

/**
 * The wallet: its native-coin balance from the node, and the coin and its tokens with their
 * balances as a list that opens each one's detail screen.
 */
class WalletFragment : BaseViewModelFragment() {

    companion object {
        /**
         * The native coin's symbol.
         */
        const val symbol = "ETH"

        fun newInstance(type: Int) = WalletFragment().apply {
            arguments = Bundle().apply { putInt(KEY_TYPE, type) }
        }
    }

    @Inject
    lateinit var preferences: PreferencesManager

    @Inject
    lateinit var networkHandler: NetworkHandler

    private val adapter = WalletListAdapter()
    private lateinit var viewModel: WalletViewModel
    /**
     * Zero until the first balance arrives, so opening the coin before then passes zero.
     */
    private var balance: BigDecimal = BigDecimal.ZERO
    private var stockPrice: BigDecimal = BigDecimal.ZERO
    private var tokenBalances: Map<String, BigDecimal> = emptyMap()

    override fun layoutId() = R.layout.fragment_mew_wallet

    override fun inject(appComponent: ApplicationComponent) {
        appComponent.inject(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val toolbar = view.findViewById<TokensToolbar>(R.id.token_toolbar)
        toolbar.setTitle(symbol)
        toolbar.onBackClickListener = { close() }
        toolbar.onAddCusTokenClickListener = { addFragment(AddTokensFragment.newInstance()) }
        toolbar.setAddTokenButtonVisible()
        view.findViewById<RecyclerView>(R.id.wallet_list).let {
            it.layoutManager = LinearLayoutManager(context)
            it.adapter = adapter
        }
        view.findViewById<View>(R.id.wallet_backup).setOnClickListener { addFragment(BackUpWalletFragment()) }
        adapter.setOnItemClickListener(object : WalletListAdapter.OnItemClickListener {
            override fun onItemClick(view: View, position: Int) {
                // Row 0 is the header and the last row the footer.
                if (position in 1..adapter.items.size) openToken(adapter.items[position - 1])
            }
        })
        viewModel = ViewModelProviders.of(this, viewModelFactory).get(WalletViewModel::class.java)
        observe(viewModel.walletData, ::onBalanceLoaded)
        observe(viewModel.tokenBalances) {
            tokenBalances = it ?: emptyMap()
            // Keeps only the coin's entry under the empty key and adds the new token balances, so
            // tokens no longer reported drop out; e.g. {"": 1.5, A: 3} with update {B: 2} gives
            // {"": 1.5, B: 2}.
            adapter.balances = adapter.balances.filterKeys { key -> key.isEmpty() } + tokenBalances
            adapter.notifyDataSetChanged()
        }
    }

    override fun onResume() {
        super.onResume()
        val wallet = preferences.currentWalletPreferences
        val address = wallet.walletAddress
        // The coin row comes first with an empty contract address, the same key the balance maps
        // and openToken use for the coin; 18 is its decimals.
        adapter.items = listOf(WalletListItem(symbol, symbol, address, "", BigDecimal(18), "")) +
                (wallet.tokenDataCache ?: emptyList())
        adapter.notifyDataSetChanged()
        // Checked on every resume, so coming back after a finished backup hides the button.
        view?.findViewById<View>(R.id.wallet_backup)?.visibility = if (wallet.isBackedUp) View.GONE else View.VISIBLE
        // Offline, the list shows from the cache and the balances keep their last values.
        if (!networkHandler.isConnected) return
        viewModel.loadData(context, wallet, preferences.applicationPreferences.currentNetwork, address)
    }

    private fun onBalanceLoaded(data: WalletData?) {
        val walletBalance = data?.balance ?: return
        balance = walletBalance.value
        // A missing price becomes zero, which makes the coin's USD value in openToken zero as
        // well.
        stockPrice = walletBalance.stockPrice ?: BigDecimal.ZERO
        view?.findViewById<TextView>(R.id.wallet_balance)?.text = balance.formatMoney(8, symbol)
        view?.findViewById<TextView>(R.id.wallet_balance_usd)?.text = walletBalance.valueUsd.formatUsd()
        adapter.balances = adapter.balances + ("" to balance)
        adapter.notifyDataSetChanged()
    }

    private fun openToken(item: WalletListItem) {
        // Tokens take their balance by contract address, zero if none was loaded, and a zero
        // price, so their USD value is zero; the coin with 2 at a price of 1500 gives 3000,
        // formatted by formatUsd.
        val amount = if (item.contractAddress.isEmpty()) balance else tokenBalances[item.contractAddress] ?: BigDecimal.ZERO
        val price = if (item.contractAddress.isEmpty()) stockPrice else BigDecimal.ZERO
        // toPlainString passes amounts and price without exponent notation.
        addFragment(TokenInfoFragment.newInstance(item.address, item.contractAddress, item.symbol,
                amount.toPlainString(), price.toPlainString(), price.multiply(amount).formatUsd(), item.img))
    }
}
