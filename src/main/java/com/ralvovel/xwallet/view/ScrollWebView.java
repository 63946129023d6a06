/*
 * Reports after every scroll whether the page is at its top, so a surrounding pull-to-refresh can
 * be allowed only there.
 */
package com.ralvovel.xwallet.view;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * WebView that tells, on each scroll, whether pull-to-refresh may start (only at the top).
 */
public class ScrollWebView extends WebView {

    public interface RefreshListener {
        void onRefreshAllowed(boolean isAllow);
    }

    private RefreshListener refreshListener;

    public ScrollWebView(Context context) {
        super(context);
    }

    public ScrollWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setRefresh(RefreshListener listener) {
        this.refreshListener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // t is the new vertical offset, and only 0 allows refresh. Scrolling back to the top
        // allows it again, while any downward offset, even 1px, blocks it. Horizontal scrolls also
        // produce a report.
        if (refreshListener != null) {
            refreshListener.onRefreshAllowed(t == 0);
        }
    }
}
