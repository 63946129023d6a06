/*
 * Shows wallet items between a header row at position 0 and a footer row at the last position. An
 * empty list either yields no rows or a header, a placeholder row and the footer, depending on the
 * filter. Assigning items rebuilds the WalletListFilter over the new list, and getFilter exposes
 * it. Each bound item row also receives its balance looked up by contract address.
 */
package com.ralrator.mewconnect.feature.main.adapter

import android.view.View
import android.view.ViewGroup
import android.widget.Filterable

import com.ralrator.mewconnect.R
import com.ralrator.mewconnect.core.extenstion.isTrue
import com.ralrator.mewconnect.core.ui.adapter.BaseRecyclerAdapter
import com.ralrator.mewconnect.feature.main.adapter.filter.WalletListFilter
import com.ralrator.mewconnect.feature.main.adapter.holder.WalletListBaseHolder
import com.ralrator.mewconnect.feature.main.adapter.holder.WalletListEmptyHolder
import com.ralrator.mewconnect.feature.main.adapter.holder.WalletListHeaderHolder
import com.ralrator.mewconnect.feature.main.adapter.holder.WalletListHolder
import com.ralrator.mewconnect.feature.main.data.WalletListItem
import java.math.BigDecimal

private const val TYPE_ITEM = 0
private const val TYPE_HEADER = 1
private const val TYPE_FOOTER = 2
private const val TYPE_NOTHING = 3

class WalletListAdapter() : BaseRecyclerAdapter<WalletListBaseHolder>(), Filterable {

    var items: List<WalletListItem> = ArrayList()
        set(value) {
            field = value
            // The filter is null until items is first assigned, and it is replaced on every
            // assignment.
            filter = WalletListFilter(this, field)
        }
    /**
     * Balances by contract address ("" for the coin), shown in the rows.
     */
    var balances: Map<String, BigDecimal> = emptyMap()
    private lateinit var onItemClickListener: OnItemClickListener
    private var filter: WalletListFilter? = null

    /**
     * Four items give 6 rows (header, 4 items, footer). With no items, the filter's empty check
     * decides between 0 rows and 3 rows (header, one placeholder, footer).
     */
    override fun getItemCount(): Int = when {
        items.isNotEmpty() -> items.size + 2
        filter?.isEmpty().isTrue(true) -> 0
        else -> 3
    }


    override fun getItemViewType(position: Int): Int {
        return when {
            position == 0 -> TYPE_HEADER
            position == itemCount - 1 -> TYPE_FOOTER
            // In the 3-row case, position 1 is TYPE_NOTHING. It is inflated with the item layout
            // but held by an empty holder and never bound to data.
            filter?.isEmpty().isTrue(true) || items.isNotEmpty() -> TYPE_ITEM
            else -> TYPE_NOTHING
        }
    }

    override fun onBindViewHolder(holder: WalletListBaseHolder, position: Int) {
        if (getItemViewType(position) == TYPE_ITEM) {
            // Position is offset by one for the header. A contract address missing from balances
            // passes null to showBalance, and only WalletListHolder rows show a balance.
            holder.bind(items[position - 1])
            (holder as? WalletListHolder)?.showBalance(balances[items[position - 1].contractAddress])
        } else if (getItemViewType(position) == TYPE_FOOTER) {
            holder.setupViewHeight(items.size)
        }
        // Every row, including the header and footer, forwards clicks with its adapter position,
        // not the item index. setOnItemClickListener must be called before any click, or the
        // lateinit listener throws.
        holder.itemView.setOnClickListener { onItemClickListener.onItemClick(holder.itemView, position) }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): WalletListBaseHolder {
        return when (viewType) {
            TYPE_HEADER -> WalletListHeaderHolder(inflate(R.layout.list_item_header_wallet, parent))
            TYPE_FOOTER -> WalletListEmptyHolder(inflate(R.layout.list_item_footer_wallet, parent))
            TYPE_NOTHING -> WalletListEmptyHolder(inflate(R.layout.list_item_wallet, parent))
            else -> WalletListHolder(inflate(R.layout.list_item_wallet, parent))
        }
    }

    /**
     * Returns null until items has been assigned at least once.
     */
    override fun getFilter(): WalletListFilter? = filter

    fun setOnItemClickListener(listener: OnItemClickListener) {
        this.onItemClickListener = listener
    }

    interface OnItemClickListener {
        fun onItemClick(view: View, position: Int)
    }
}
