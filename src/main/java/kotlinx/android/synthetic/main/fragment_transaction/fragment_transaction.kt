/*
 * Fragment extension properties for the transaction screen: address and amount fields, the fee
 * rows with their radio images, and the amount and fee texts. Each access does a new findViewById
 * on the fragment's view with no caching. The !! throws NullPointerException when the fragment has
 * no view, so these can be read only between view creation and destruction. Odd names such as
 * iv_nomal_radio and tv_sybmic must match the layout ids exactly.
 */
package kotlinx.android.synthetic.main.fragment_transaction

import android.support.v4.app.Fragment
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.ralrator.mewconnect.R
import com.ralrator.mewconnect.feature.main.view.TokensToolbar

/*
 * The views of layout fragment_transaction that its fragment uses, looked up in the fragment's view
 * (the properties Kotlin Android Extensions generated).
 */

val Fragment.btn_max get() = view!!.findViewById<View>(R.id.btn_max)

/**
 * Unlike the other buttons, this one is typed as TextView, so callers can set its text without a
 * cast.
 */
val Fragment.btn_next get() = view!!.findViewById<TextView>(R.id.btn_next)

val Fragment.btn_scan get() = view!!.findViewById<View>(R.id.btn_scan)

/**
 * This is a plain View, so callers can change only its View properties, such as visibility,
 * without a cast.
 */
val Fragment.calculating_fees get() = view!!.findViewById<View>(R.id.calculating_fees)

val Fragment.edit_address get() = view!!.findViewById<EditText>(R.id.edit_address)

val Fragment.edit_amount get() = view!!.findViewById<EditText>(R.id.edit_amount)

val Fragment.iv_faster_radio get() = view!!.findViewById<ImageView>(R.id.iv_faster_radio)

val Fragment.iv_nomal_radio get() = view!!.findViewById<ImageView>(R.id.iv_nomal_radio)

val Fragment.iv_slower_radio get() = view!!.findViewById<ImageView>(R.id.iv_slower_radio)

val Fragment.ll_fee_layout get() = view!!.findViewById<View>(R.id.ll_fee_layout)

val Fragment.rl_amount_layout get() = view!!.findViewById<View>(R.id.rl_amount_layout)

val Fragment.rl_faster_layout get() = view!!.findViewById<View>(R.id.rl_faster_layout)

val Fragment.rl_normal_layout get() = view!!.findViewById<View>(R.id.rl_normal_layout)

val Fragment.rl_slower_layout get() = view!!.findViewById<View>(R.id.rl_slower_layout)

/**
 * This is read from this screen's layout; the same name in other packages refers to other layouts.
 */
val Fragment.token_toolbar get() = view!!.findViewById<TokensToolbar>(R.id.token_toolbar)

val Fragment.tv_amount get() = view!!.findViewById<TextView>(R.id.tv_amount)

val Fragment.tv_amount_fiet get() = view!!.findViewById<TextView>(R.id.tv_amount_fiet)

val Fragment.tv_amount_info get() = view!!.findViewById<TextView>(R.id.tv_amount_info)

val Fragment.tv_nomal_fee get() = view!!.findViewById<TextView>(R.id.tv_nomal_fee)

val Fragment.tv_not_funds get() = view!!.findViewById<TextView>(R.id.tv_not_funds)

val Fragment.tv_sybmic get() = view!!.findViewById<TextView>(R.id.tv_sybmic)

val Fragment.tv_total_fee get() = view!!.findViewById<TextView>(R.id.tv_total_fee)
