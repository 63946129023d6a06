/*
 * Adds vertical nested scrolling to a WebView, so a scrolling parent can react to drags made on
 * the page. Every NestedScrollingChild call goes to one NestedScrollingChildHelper. onTouchEvent
 * starts a nested scroll on finger down, offers each move to the parent before and after the page
 * scrolls, and stops on up or cancel. The constructors also apply the page settings in
 * initSettings.
 */
package com.ralvovel.xwallet.view;

import android.content.Context;
import android.support.v4.view.MotionEventCompat;
import android.support.v4.view.NestedScrollingChild;
import android.support.v4.view.NestedScrollingChildHelper;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

public class NestedWebView extends WebView implements NestedScrollingChild {
    /**
     * Reused out-arrays for the helper. scrollOffset gets how far this view moved in the window
     * during a dispatch, and scrollConsumed gets how much the parent took in a pre-scroll; index 1
     * is the vertical part.
     */
    private final int[] scrollOffset = new int[2];
    private final int[] scrollConsumed = new int[2];
    private int lastY;
    /**
     * Total movement of this view in the window since ACTION_DOWN. Each copied event is shifted by
     * it, so WebView sees one continuous gesture even though the view moved under the finger.
     */
    private int nestedOffsetY;
    private Context context;
    private NestedScrollingChildHelper scrollingHelper;

    public NestedWebView(Context context) {
        this(context, null);
        this.context = context;

    }

    public NestedWebView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.webViewStyle);
        this.context = context;
    }

    /**
     * The order matters. context is set before initSettings, which reads it for the cache
     * directory, and the helper exists before setNestedScrollingEnabled, which this class passes
     * to the helper.
     */
    public NestedWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        scrollingHelper = new NestedScrollingChildHelper(this);
        setNestedScrollingEnabled(true);


        initSettings();
    }

    public void initSettings() {
        WebSettings webSetting = this.getSettings();
        webSetting.setJavaScriptEnabled(true);
        webSetting.setLoadsImagesAutomatically(true);
        webSetting.setSaveFormData(true);
        webSetting.setSupportZoom(false);
        webSetting.setSupportMultipleWindows(false);
        webSetting.setBuiltInZoomControls(false);
        webSetting.setUseWideViewPort(true);
        webSetting.setLoadWithOverviewMode(true);
        webSetting.setGeolocationEnabled(true);
        webSetting.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSetting.setAppCachePath(this.context.getDir("appcache", Context.MODE_PRIVATE).getPath());
        this.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        this.setLongClickable(true);
        this.setDrawingCacheEnabled(true);
        webSetting.setAppCacheEnabled(true);
        webSetting.setDatabaseEnabled(true);
        webSetting.setDomStorageEnabled(true);
        webSetting.setAllowFileAccess(true);
    }

    @Override
    public boolean dispatchNestedFling(float velocityX, float velocityY, boolean consumed) {
        return scrollingHelper.dispatchNestedFling(velocityX, velocityY, consumed);
    }

    @Override
    public boolean dispatchNestedPreFling(float velocityX, float velocityY) {
        return scrollingHelper.dispatchNestedPreFling(velocityX, velocityY);
    }

    @Override
    public boolean dispatchNestedPreScroll(int dx, int dy, int[] consumed, int[] offsetInWindow) {
        return scrollingHelper.dispatchNestedPreScroll(dx, dy, consumed, offsetInWindow);
    }

    @Override
    public boolean dispatchNestedScroll(int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int[] offsetInWindow) {
        return scrollingHelper.dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, offsetInWindow);
    }

    @Override
    public boolean hasNestedScrollingParent() {
        return scrollingHelper.hasNestedScrollingParent();
    }

    @Override
    public boolean isNestedScrollingEnabled() {
        return scrollingHelper.isNestedScrollingEnabled();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean result = false;
        // Works on a copy so the offsets below leave the caller's event unchanged; the copy is
        // recycled before returning.
        final MotionEvent motionEvent = MotionEvent.obtain(event);
        final int action = MotionEventCompat.getActionMasked(motionEvent);
        if (action == MotionEvent.ACTION_DOWN) {
            nestedOffsetY = 0;
        }
        // y is read before any shift, so lastY and deltaY stay in raw view coordinates while only
        // the copy given to WebView is moved.
        int y = (int) motionEvent.getY();
        motionEvent.offsetLocation(0, nestedOffsetY);

        switch (action) {
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                result = super.onTouchEvent(motionEvent);
                stopNestedScroll();
                break;
            case MotionEvent.ACTION_DOWN:
                result = super.onTouchEvent(motionEvent);
                lastY = y;
                startNestedScroll(ViewCompat.SCROLL_AXIS_VERTICAL);
                break;
            case MotionEvent.ACTION_MOVE:
                // Example: a finger moving from y=500 to y=480 gives deltaY = 20, an upward drag
                // of 20 px.
                int deltaY = lastY - y;
                lastY = y;
                // If the parent takes 12 px in the pre-scroll, deltaY drops to 8. If
                // scrollOffset[1] comes back as -12, lastY becomes 480 + 12 = 492 and
                // nestedOffsetY shifts by -12, so the next move is measured as if the view had not
                // moved.
                if (dispatchNestedPreScroll(0, deltaY, scrollConsumed, scrollOffset)) {
                    deltaY -= scrollConsumed[1];
                    lastY = y - scrollOffset[1];
                    motionEvent.offsetLocation(0, -scrollOffset[1]);
                    nestedOffsetY += scrollOffset[1];
                }
                int oldScrollY = getScrollY();
                result = super.onTouchEvent(motionEvent);
                // The amount the page actually scrolled is taken from the change in getScrollY,
                // because super.onTouchEvent does not report what it consumed.
                int scrolledDeltaY = getScrollY() - oldScrollY;
                // The part of deltaY the page did not scroll is offered to the parent as
                // unconsumed after WebView has handled the move.
                if (dispatchNestedScroll(0, scrolledDeltaY, 0, deltaY - scrolledDeltaY, scrollOffset)) {
                    // When the parent scrolled with the leftover and the view moved, the copy, the
                    // running offset and lastY all shift by the same amount, so the next delta
                    // ignores that movement.
                    motionEvent.offsetLocation(0, scrollOffset[1]);
                    nestedOffsetY += scrollOffset[1];
                    lastY -= scrollOffset[1];
                }
                break;
        }
        motionEvent.recycle();
        return result;
    }

    @Override
    public void setNestedScrollingEnabled(boolean enabled) {
        scrollingHelper.setNestedScrollingEnabled(enabled);
    }

    @Override
    public boolean startNestedScroll(int axes) {
        return scrollingHelper.startNestedScroll(axes);
    }

    @Override
    public void stopNestedScroll() {
        scrollingHelper.stopNestedScroll();
    }
}
