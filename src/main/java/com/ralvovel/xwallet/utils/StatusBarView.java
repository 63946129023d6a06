/*
 * Plain View with no drawing or sizing logic of its own, used as a placeholder; the two-argument
 * constructor lets layouts declare it in XML.
 */
package com.ralvovel.xwallet.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * 用于占位的statusbar
 */
public class StatusBarView extends View {

    public StatusBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StatusBarView(Context context) {
        super(context);
    }

}
