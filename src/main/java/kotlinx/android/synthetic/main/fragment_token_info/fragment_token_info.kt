/*
 * Fragment extension properties for the token info screen. Each read runs findViewById again,
 * because nothing is cached. The !! on view throws NullPointerException if read before the
 * fragment has a view or after that view is destroyed. The typed lookup returns each view as the
 * stated class.
 */
package kotlinx.android.synthetic.main.fragment_token_info

import android.support.v4.app.Fragment
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.ralrator.mewconnect.R
import com.ralrator.mewconnect.feature.main.view.TokensToolbar

/*
 * The views of layout fragment_token_info that its fragment uses, looked up in the fragment's view
 * (the properties Kotlin Android Extensions generated).
 */

val Fragment.btn_receive get() = view!!.findViewById<View>(R.id.btn_receive)

val Fragment.btn_send get() = view!!.findViewById<View>(R.id.btn_send)

val Fragment.iv_coin get() = view!!.findViewById<ImageView>(R.id.iv_coin)

val Fragment.ll_transaction_history get() = view!!.findViewById<View>(R.id.ll_transaction_history)

val Fragment.records_list get() = view!!.findViewById<RecyclerView>(R.id.records_list)

/**
 * The same property name is declared in the other layouts' packages, so a file gets the one whose
 * package it imports.
 */
val Fragment.token_toolbar get() = view!!.findViewById<TokensToolbar>(R.id.token_toolbar)

val Fragment.tv_eth get() = view!!.findViewById<TextView>(R.id.tv_eth)

val Fragment.tv_price get() = view!!.findViewById<TextView>(R.id.tv_price)

val Fragment.tv_token_name get() = view!!.findViewById<TextView>(R.id.tv_token_name)
