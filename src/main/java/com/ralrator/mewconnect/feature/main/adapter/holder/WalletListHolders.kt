/*
 * View holders for the wallet list rows: coin rows that show a balance, token rows with a
 * selection mark, a plain header, and a footer whose minimum height pads a short list.
 */
package com.ralrator.mewconnect.feature.main.adapter.holder

import android.view.View
import android.widget.TextView
import com.ralrator.mewconnect.R
import com.ralrator.mewconnect.core.extenstion.formatMoney
import com.ralrator.mewconnect.feature.main.data.WalletListItem
import java.math.BigDecimal

/**
 * Rows the footer fills up to, so a short list still reaches the bottom of the card.
 */
private const val FILLED_ROWS = 4

class WalletListHolder(view: View) : WalletListBaseHolder(view) {
    override fun bind(item: WalletListItem) {
        itemView.findViewById<TextView>(R.id.wallet_item_symbol).text = item.symbol
        itemView.findViewById<TextView>(R.id.wallet_item_name).text = item.name
    }

    fun showBalance(balance: BigDecimal?) {
        // A null balance clears the text; otherwise the balance goes to formatMoney with eight
        // decimal places.
        itemView.findViewById<TextView>(R.id.wallet_item_balance).text = balance?.formatMoney(8).orEmpty()
    }
}

class TokenListHolder(view: View) : WalletListBaseHolder(view) {
    override fun bind(item: WalletListItem) {
        itemView.findViewById<TextView>(R.id.wallet_item_symbol).text = item.symbol
        itemView.findViewById<TextView>(R.id.wallet_item_name).text = item.name
        itemView.isSelected = item.selected
        // INVISIBLE keeps the mark's space in the row whether or not the token is picked.
        itemView.findViewById<View>(R.id.token_item_selected).visibility = if (item.selected) View.VISIBLE else View.INVISIBLE
    }
}

class WalletListHeaderHolder(view: View) : WalletListBaseHolder(view)

class WalletListEmptyHolder(view: View) : WalletListBaseHolder(view) {
    override fun setupViewHeight(itemCount: Int) {
        val rowHeight = itemView.resources.getDimensionPixelSize(R.dimen.dimen_32dp) * 2
        // Each row short of four adds two 32dp heights: one item gives (4 - 1) × 64dp = 192dp, and
        // four or more items give zero.
        itemView.minimumHeight = (FILLED_ROWS - itemCount).coerceAtLeast(0) * rowHeight
    }
}
