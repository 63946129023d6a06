/*
 * A ScrollView that works out whether it is at the top or the bottom of its content and reports
 * this to an OnScrollEdgeListener. The edge flags are recomputed in onOverScrolled, or in
 * onScrollChanged below API 9, and dispatchScrollState then fires the matching callback, with none
 * between the edges. The callbacks repeat on every such event while the view sits at an edge, not
 * only when it arrives there.
 */
package com.ralvovel.xwallet.widget;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.ScrollView;

public class ListenerBottomScrollView extends ScrollView {
    public static final String TAG = ListenerBottomScrollView.class.getSimpleName();

    private boolean atTop = true;
    private boolean atBottom = false;
    private OnScrollEdgeListener scrollListener;

    public ListenerBottomScrollView(Context context) {
        super(context);
    }

    public ListenerBottomScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ListenerBottomScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public ListenerBottomScrollView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Top is checked first, so when content is shorter than the view and scrollY is 0, only
     * onScrollToTop fires.
     */
    private void dispatchScrollState() {
        if (atTop) {
            if (null != scrollListener) {
                scrollListener.onScrollToTop();
            }
        } else if (atBottom) {
            if (null != scrollListener) {
                scrollListener.onScrollToBottom();
            }
        }
    }

    @Override
    protected void onOverScrolled(int scrollX, int scrollY, boolean clampedX, boolean clampedY) {
        super.onOverScrolled(scrollX, scrollY, clampedX, clampedY);
        Log.i(TAG, "onOverScrolled: =scrollY" + scrollY + "，clampedX= " + clampedX + "，clampedY= " + clampedY);

        // Bottom means offset plus padded inner height equals the first child's height; e.g.
        // height 800, no padding, child 2000: bottom at scrollY 1200. Only an exact match counts.
        if (scrollY == 0) {
            atTop = true;
            atBottom = false;
            Log.i(TAG, "onOverScrolled: scrollY == 0");
        } else if (getScrollY() + getHeight() - getPaddingTop() - getPaddingBottom() == getChildAt(0).getHeight()) {
            atBottom = true;
            atTop = false;
            Log.i(TAG, "onOverScrolled: scrollY != 0");
        } else {
            atTop = false;
            atBottom = false;
            Log.i(TAG, "onOverScrolled: scrollY !======= 0");
        }
        dispatchScrollState();
    }


    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // 在API<9的时候，onOverScrolled方法不存在，需要时用这个方法来进行监听

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.GINGERBREAD) {
            // Same edge test as onOverScrolled, but it reads getScrollY() because no scrollY
            // argument comes here.
            if (getScrollY() == 0) {
                atTop = true;
                atBottom = false;
            } else if (getScrollY() + getHeight() - getPaddingTop() - getPaddingBottom() == getChildAt(0).getHeight()) {
                atBottom = true;
                atTop = false;
            } else {
                atTop = false;
                atBottom = false;
            }

            dispatchScrollState();
        }
    }


    /**
     * Only one listener is kept: a new call replaces it, and null stops all callbacks.
     */
    public void setScanScrollChangedListener(OnScrollEdgeListener listener) {
        this.scrollListener = listener;
    }

    public interface OnScrollEdgeListener {
        void onScrollToTop();

        void onScrollToBottom();
    }

}
