/*
 * A LinearLayout that only passes the three standard constructors straight to its parent and adds
 * no behavior of its own; the forms that take attributes let it be inflated from XML layouts.
 */
package com.ralvovel.xwallet.ui.newhome;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class FaunchSearchView extends LinearLayout {


    public FaunchSearchView(Context context) {
        super(context);
    }
    public FaunchSearchView(Context context,  @Nullable AttributeSet attrs) {
        super(context, attrs);
    }
    public FaunchSearchView(Context context,  @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

}
