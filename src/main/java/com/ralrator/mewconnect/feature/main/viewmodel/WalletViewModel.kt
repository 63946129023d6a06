/*
 * Loads the wallet's coin balance and, when a cached token list exists, the token balances, each
 * into its own LiveData. The coin balance is converted from wei to ether and then priced with the
 * ticker's ETH rate. The token request runs independently, so the two results can arrive in either
 * order.
 */
package com.ralrator.mewconnect.feature.main.viewmodel

import android.app.Application
import android.arch.lifecycle.AndroidViewModel
import android.arch.lifecycle.MutableLiveData
import android.content.Context
import com.ralrator.mewconnect.content.data.Network
import com.ralrator.mewconnect.core.persist.prefenreces.WalletPreferences
import com.ralrator.mewconnect.feature.main.data.WalletBalance
import com.ralrator.mewconnect.feature.main.data.WalletData
import com.ralrator.mewconnect.feature.main.interactor.GetAllBalances
import com.ralrator.mewconnect.feature.main.interactor.GetTickerData
import com.ralrator.mewconnect.feature.main.interactor.GetWalletBalance
import org.web3j.utils.Convert
import java.math.BigDecimal

private const val COIN_SYMBOL = "ETH"

/**
 * The wallet's native-coin balance from the node, valued at the rates service's USD price.
 */
class WalletViewModel(application: Application,
                      private val getWalletBalance: GetWalletBalance,
                      private val getAllBalances: GetAllBalances,
                      private val getTickerData: GetTickerData) : AndroidViewModel(application) {

    val walletData = MutableLiveData<WalletData>()

    /**
     * Tokens' balances by contract address, for the wallet's token list.
     */
    val tokenBalances = MutableLiveData<Map<String, BigDecimal>>()

    /**
     * Without a price (rates service unreachable) the balance is still shown, with no USD value.
     */
    fun loadData(context: Context?, walletPreferences: WalletPreferences, network: Network, address: String) {
        // A failed balance fetch is ignored and walletData stays unchanged. The price request
        // starts only after a balance arrives.
        getWalletBalance(GetWalletBalance.Params(network, address)) { balance ->
            balance.fold({}, { wei ->
                val value = Convert.fromWei(wei, Convert.Unit.ETHER)
                getTickerData(GetTickerData.Params(listOf(COIN_SYMBOL))) { rates ->
                    val price = rates.fold({ null }, { it[COIN_SYMBOL] })
                    // For example, 2.5 ether at a price of 3000 gives a value of 7500. With no
                    // price, the price field is null and the value is zero.
                    walletData.value = WalletData(WalletBalance(value, price, value.multiply(price ?: BigDecimal.ZERO)))
                }
            })
        }
        // Without a cached token list the token request is skipped. A failed request also leaves
        // tokenBalances unchanged.
        walletPreferences.tokenDataCache?.let { tokens ->
            getAllBalances(GetAllBalances.Params(network, address, tokens)) { it.fold({}, { tokenBalances.value = it }) }
        }
    }
}
