/*
 * Offers a list of known tokens that the current wallet does not track yet and saves the picked
 * one at the front of the wallet's cached token list. On the MAIN network, candidates are parsed
 * with Gson from the bundled top_tokens.json asset; on any other network they come from a fixed
 * three-entry list. Either way, tokens whose contract address is already cached are filtered out.
 * The adapter's items and selectedList are kept in step by the item click handler, and the
 * toolbar's add button persists selectedList. The adapter's add-token callback swaps this screen
 * for AddCustomTokenFragment.
 */
package com.ralrator.mewconnect.feature.main.fragment

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.view.View
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.ralrator.mewconnect.R
import com.ralrator.mewconnect.content.data.Network
import com.ralrator.mewconnect.core.di.ApplicationComponent
import com.ralrator.mewconnect.core.persist.prefenreces.PreferencesManager
import com.ralrator.mewconnect.core.ui.fragment.BaseDiFragment
import com.ralrator.mewconnect.core.utils.MToasts
import com.ralrator.mewconnect.feature.main.adapter.TokenListAdapter
import com.ralrator.mewconnect.feature.main.data.WalletListItem
import com.ralrator.mewconnect.feature.main.utils.FileUtil
import com.ralrator.mewconnect.feature.main.utils.WalletSizingUtils
import kotlinx.android.synthetic.main.fragment_tokens.*
import java.math.BigDecimal
import javax.inject.Inject

class AddTokensFragment : BaseDiFragment() {

    companion object {
        fun newInstance(): AddTokensFragment {
            return AddTokensFragment()
        }
    }

    @Inject
    lateinit var preferences: PreferencesManager

    private val adapter = TokenListAdapter()
    /**
     * Tokens chosen for saving. Each entry is also an element of adapter.items, with its selected
     * flag set.
     */
    private val selectedList = ArrayList<WalletListItem>()

    /**
     * With an empty selection, the user gets a toast and the screen stays open.
     */
    private fun addCustomToken() {
        if (selectedList == null) return
        if (selectedList.size == 0) {
            MToasts.toastMessage(getString(R.string.select_token), context!!)
            return
        }
        val tokenDataCache = preferences.currentWalletPreferences.tokenDataCache
        if (tokenDataCache == null) {
            // When no cache exists yet, selectedList itself is stored as the wallet's token list.
            preferences.currentWalletPreferences.tokenDataCache = selectedList
            close()
        } else {
            // toMutableList makes a new list, so the cached list is not changed in place. The
            // selection goes in front of the existing tokens.
            val list = tokenDataCache.toMutableList()
            list.addAll(0, selectedList)
            preferences.currentWalletPreferences.tokenDataCache = list
            close()
        }
    }

    private fun getTokenDatas() {
        val network = Network.getCurrentNetWork(context!!)
        if (network == Network.MAIN) {
            var json = FileUtil.readTxtAssetsFile(context!!, "top_tokens.json")
            try {
                // The safe cast yields null when the parsed value is not a mutable list, and then
                // the adapter is left unchanged. Parse errors are caught below with the same
                // result.
                val list = Gson().fromJson<Any>(json, object : TypeToken<List<WalletListItem>>() {}.type) as? MutableList<WalletListItem>
                if (list != null) {
                    val tokenDataCache = preferences.currentWalletPreferences.tokenDataCache
                    if (tokenDataCache != null) {
                        // Offer only tokens that are not in the wallet's token list yet
                        val diffList = list.filter { top ->
                            tokenDataCache.all { data -> top.contractAddress != data.contractAddress }
                        }
                        adapter.items = diffList.toMutableList()
                    } else {
                        adapter.items = list
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else {
            // Every fixed entry is stamped with the current wallet address.
            val address = preferences.currentWalletPreferences.walletAddress
            val list = mutableListOf(
                    WalletListItem("Pundi X Token",
                            "NPXS", address,
                            "0x1db81702913b93fb190fefa155356832ffeb30bb",
                            BigDecimal(18), "https://etherscan.io/token/images/ralvovel-28.png"),
                    WalletListItem("BNB",
                            "BNB", address,
                            "0xfa42a565b4a283849fa01e09e4ab0c9306eea2e7",
                            BigDecimal(18), "https://etherscan.io/token/images/bnb_28_2.png"),
                    WalletListItem("FunctionX", "f(x)",
                            address,
                            "0x7e43276671ae363cA6a796BDA9fe99f365d63eB7",
                            BigDecimal(18), "")
            )
            val tokenDataCache = preferences.currentWalletPreferences.tokenDataCache
            if (tokenDataCache != null) {
                // For example, if the cache already holds one of these three contracts, only the
                // other two are offered.
                val diffList = list.filter { top ->
                    tokenDataCache.all { data -> top.contractAddress != data.contractAddress }
                }
                adapter.items = diffList.toMutableList()
            } else {
                adapter.items = list
            }
        }
        // Runs on every path, including a failed parse, so the list always redraws.
        adapter.notifyDataSetChanged()
    }

    override fun layoutId() = R.layout.fragment_tokens

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        token_toolbar.onBackClickListener = { close() }
        token_toolbar.y = WalletSizingUtils.getToolbarMargin(view).toFloat()
        token_toolbar.setAddTokenButtonVisible()
        init()
    }

    private fun init() {
        token_toolbar.onAddCusTokenClickListener = {
            addCustomToken()
        }
        val layoutManager = LinearLayoutManager(context)
        mew_tokens_list.layoutManager = layoutManager
        mew_tokens_list.adapter = adapter
        adapter.onAddTokenClickListener = {
            close()
            addFragment(AddCustomTokenFragment.newInstance())
        }
        // Positions at or past the end of items are ignored.
        adapter.onItemClickListener = { view, position ->
            if (position < adapter.items.size) {
                // All flags and the selection are cleared first, so each tap leaves at most one
                // token selected.
                resetSelectList()
                val address = preferences.currentWalletPreferences.walletAddress
                val data = adapter.items[position]
                // The wallet address is written onto the item before it can be saved.
                data.address = address
                // ArrayList.add returns true, so an unselected item becomes selected and joins
                // selectedList.
                data.selected = if (!data.selected) {
                    selectedList.add(data)
                } else {
                    selectedList.remove(data)
                    false
                }
                adapter.items[position] = data
                adapter.notifyDataSetChanged()
            }
        }
        getTokenDatas()
    }

    /**
     * Unselects every adapter item and empties selectedList together, keeping the two in step.
     */
    private fun resetSelectList() {
        if(adapter.items == null) return
        for (data in adapter.items) {
            data.selected = false
        }
        adapter.notifyDataSetChanged()
        selectedList.clear()
    }

    override fun inject(appComponent: ApplicationComponent) {
        appComponent.inject(this)
    }

}
