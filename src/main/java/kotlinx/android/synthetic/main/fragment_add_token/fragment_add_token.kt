package kotlinx.android.synthetic.main.fragment_add_token

import android.support.v4.app.Fragment
import android.view.View
import android.widget.EditText
import com.ralrator.mewconnect.R
import com.ralrator.mewconnect.feature.main.view.TokensToolbar

/*
 * The views of layout fragment_add_token that its fragment uses, looked up in the fragment's view
 * (the properties Kotlin Android Extensions generated).
 */

val Fragment.btn_scan get() = view!!.findViewById<View>(R.id.btn_scan)

val Fragment.edit_contract_address get() = view!!.findViewById<EditText>(R.id.edit_contract_address)

val Fragment.edit_symbol get() = view!!.findViewById<EditText>(R.id.edit_symbol)

val Fragment.edit_token_decimals get() = view!!.findViewById<EditText>(R.id.edit_token_decimals)

val Fragment.token_toolbar get() = view!!.findViewById<TokensToolbar>(R.id.token_toolbar)
