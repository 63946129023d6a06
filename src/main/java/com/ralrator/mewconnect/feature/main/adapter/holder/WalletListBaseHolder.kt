package com.ralrator.mewconnect.feature.main.adapter.holder

import android.support.v7.widget.RecyclerView
import android.view.View
import com.ralrator.mewconnect.feature.main.data.WalletListItem

/**
 * A row of the wallet and token lists: item rows bind a token, the footer sizes itself.
 */
abstract class WalletListBaseHolder(view: View) : RecyclerView.ViewHolder(view) {
    open fun bind(item: WalletListItem) = Unit

    open fun setupViewHeight(itemCount: Int) = Unit
}
