/*
 * Filters a fixed item list through Android's Filter, which runs performFiltering on a worker
 * thread and publishResults on the main thread, where the matches replace the adapter's items.
 * isEmpty reports on the full list, not on the current matches.
 */
package com.ralrator.mewconnect.feature.main.adapter.filter

import android.widget.Filter
import com.ralrator.mewconnect.feature.main.adapter.WalletListAdapter
import com.ralrator.mewconnect.feature.main.data.WalletListItem

/**
 * Filters the wallet list by symbol or name; the adapter then shows the matches.
 */
class WalletListFilter(private val adapter: WalletListAdapter, private val items: List<WalletListItem>) : Filter() {

    fun isEmpty(): Boolean = items.isEmpty()

    override fun performFiltering(constraint: CharSequence?): FilterResults {
        // A null or blank query keeps every item; otherwise the symbol or the name must contain
        // the query, ignoring case, so "et" matches ETH.
        val query = constraint?.toString()?.trim().orEmpty()
        val matches = items.filter {
            query.isEmpty() || it.symbol.contains(query, true) || it.name.contains(query, true)
        }
        return FilterResults().apply {
            values = matches
            count = matches.size
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun publishResults(constraint: CharSequence?, results: FilterResults) {
        adapter.items = results.values as List<WalletListItem>
        adapter.notifyDataSetChanged()
    }
}
