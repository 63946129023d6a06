/*
 * Adapts a caller-supplied mutable list of token items to a RecyclerView, always followed by one
 * "add token" footer row. Item rows bind their WalletListItem and report clicks through
 * onItemClickListener, while the footer only calls onAddTokenClickListener.
 */
package com.ralrator.mewconnect.feature.main.adapter

import android.view.View
import android.view.ViewGroup

import com.ralrator.mewconnect.R
import com.ralrator.mewconnect.core.ui.adapter.BaseRecyclerAdapter
import com.ralrator.mewconnect.feature.main.adapter.holder.TokenListHolder
import com.ralrator.mewconnect.feature.main.adapter.holder.WalletListBaseHolder
import com.ralrator.mewconnect.feature.main.adapter.holder.WalletListEmptyHolder
import com.ralrator.mewconnect.feature.main.data.WalletListItem

private const val TYPE_ITEM = 0
private const val TYPE_FOOTER = 2

class TokenListAdapter() : BaseRecyclerAdapter<WalletListBaseHolder>() {

    var items: MutableList<WalletListItem> = ArrayList()
    var onItemClickListener: ((view: View, position: Int) -> Unit)? = null
    var onAddTokenClickListener: (() -> Unit)? = null

    /**
     * There is always exactly one footer. Three items give 4 rows with the footer at position 3,
     * and an empty list gives a single footer row.
     */
    override fun getItemCount(): Int = if (items.isNotEmpty()) items.size + 1 else 1

    override fun getItemViewType(position: Int): Int {
        return when (position) {
            // The footer is always the last position, so every earlier position maps directly to
            // items[position].
            itemCount - 1 -> TYPE_FOOTER
            else -> TYPE_ITEM
        }
    }

    override fun onBindViewHolder(holder: WalletListBaseHolder, position: Int) {
        if (getItemViewType(position) == TYPE_ITEM) {
            holder.bind(items[position])
            holder.itemView.setOnClickListener {
                // The position is captured at bind time, so the callback gets the position this
                // row had when it was last bound.
                onItemClickListener?.invoke(holder.itemView, position)
            }
        } else if (getItemViewType(position) == TYPE_FOOTER) {
            holder.itemView.setOnClickListener {
                onAddTokenClickListener?.invoke()
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): WalletListBaseHolder {
        return when (viewType) {
            TYPE_FOOTER -> WalletListEmptyHolder(inflate(R.layout.list_item_footer_add_token, parent))
            else -> TokenListHolder(inflate(R.layout.list_add_item_token, parent))
        }
    }
}
