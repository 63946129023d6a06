package kotlinx.android.synthetic.main.fragment_tokens

import android.support.v4.app.Fragment
import android.support.v7.widget.RecyclerView
import com.ralrator.mewconnect.R
import com.ralrator.mewconnect.feature.main.view.TokensToolbar

/*
 * The views of layout fragment_tokens that its fragment uses, looked up in the fragment's view
 * (the properties Kotlin Android Extensions generated).
 */

val Fragment.mew_tokens_list get() = view!!.findViewById<RecyclerView>(R.id.mew_tokens_list)

val Fragment.token_toolbar get() = view!!.findViewById<TokensToolbar>(R.id.token_toolbar)
