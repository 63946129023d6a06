/*
 * A FrameLayout that inflates the edge-detection label layout into itself when it is built and
 * lets callers replace its text. updateText relies on that layout holding a TextView with the
 * labelText id.
 */
package com.ixsafen.android.sdk.capture.edge_detector

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

import com.ixsafen.android.sdk.capture.R

class EdgeDetectorTextLabel : FrameLayout {

    /**
     * Both constructors call init, so the layout is inflated whichever constructor is used.
     */
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs, 0) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init()
    }

    private fun init() {
        View.inflate(context, R.layout.ixsafen_edge_detection_label, this)
    }

    fun updateText(text: String) {
        findViewById<TextView>(R.id.labelText).text = text
    }
}
