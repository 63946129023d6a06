/*
 * Forwards each scroll change, after ScrollView has applied it, to one optional listener together
 * with this view. A caller can then work out a toolbar's opacity from the vertical offset.
 */
package com.ralvovel.xwallet.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * ScrollView that reports its scroll changes, used to fade a toolbar in over a header.
 */
public class TranslucentScrollView extends ScrollView {

    public interface OnScrollChangedListener {
        void onScrollChanged2(ScrollView scrollView, int x, int y, int oldX, int oldY);
    }

    private OnScrollChangedListener onScrollChangedListener;

    public TranslucentScrollView(Context context) {
        super(context);
    }

    public TranslucentScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnScrollChangedListener(OnScrollChangedListener listener) {
        this.onScrollChangedListener = listener;
    }

    @Override
    protected void onScrollChanged(int x, int y, int oldX, int oldY) {
        super.onScrollChanged(x, y, oldX, oldY);
        // Called after super, so the listener sees the new offsets. x and y are the new position
        // and oldX and oldY the previous one, all in px. Setting the listener to null stops the
        // reports.
        if (onScrollChangedListener != null) {
            onScrollChangedListener.onScrollChanged2(this, x, y, oldX, oldY);
        }
    }
}
