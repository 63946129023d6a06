/*
 * Extends AppCompatTextView and attaches an AutofitHelper in its three-argument constructor. The
 * other constructors delegate to that one, so every instance gets a helper and the default
 * textViewStyle when none is given.
 */
package com.ralvovel.xwallet.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

/**
 * TextView whose text shrinks to fit its width (see {@link AutofitHelper}).
 */
public class AutofitTextView extends AppCompatTextView {

    public AutofitTextView(Context context) {
        this(context, null);
    }

    public AutofitTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public AutofitTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The helper is reached only through the listeners it registers on this view, because the
        // returned reference is discarded.
        AutofitHelper.create(this);
    }
}
