/*
 * A constraint-layout toolbar inflates its own layout and forwards clicks to nullable callbacks
 * the host assigns. The back button is wired in onFinishInflate. Two setters switch the right-hand
 * slot between an add-token button and a more button.
 */
package com.ralrator.mewconnect.feature.main.view

import android.content.Context
import android.support.constraint.ConstraintLayout
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.ralrator.mewconnect.R

class TokensToolbar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : ConstraintLayout(context, attrs, defStyleAttr), WalletScrollable {
    var onBackClickListener: (() -> Unit)? = null
    var onMoreButtonClickListener: (() -> Unit)? = null
    var onAddCusTokenClickListener: (() -> Unit)? = null
    private var margin = resources.getDimension(R.dimen.dimen_32dp).toInt()

    init {
        // Children inflate into this layout itself, so the findViewById calls below find them.
        View.inflate(context, R.layout.view_tokens_toolbar, this)
    }

    override fun onFinishInflate() {
        super.onFinishInflate()

        findViewById<FrameLayout>(R.id.btn_back_xwallet).setOnClickListener {
            // The callback is read at click time, so a later assignment still applies, and a null
            // callback makes the click do nothing.
            onBackClickListener?.invoke()
        }
    }

    fun setAddTokenButtonVisible() {
        // Only one slot shows at a time; GONE makes the other take no space.
        findViewById<FrameLayout>(R.id.add_token_layout).visibility = View.VISIBLE
        findViewById<FrameLayout>(R.id.more_layout).visibility = View.GONE
        findViewById<FrameLayout>(R.id.add_token_layout).setOnClickListener {
            onAddCusTokenClickListener?.invoke()
        }
    }

    fun setMoreButtonVisible() {
        findViewById<FrameLayout>(R.id.add_token_layout).visibility = View.GONE
        findViewById<FrameLayout>(R.id.more_layout).visibility = View.VISIBLE
        findViewById<FrameLayout>(R.id.more_layout).setOnClickListener {
            onMoreButtonClickListener?.invoke()
        }
    }

    fun setTitle(title: String) {
        findViewById<TextView>(R.id.wallet_toolbar_title).text = title
    }

    /**
     * The WalletScrollable ratio is ignored here.
     */
    override fun setRatio(ratio: Float) = Unit
}
