/*
 * Looks up the activity's five required views in the given source view and assigns them to its
 * fields; unbind sets those fields back to null. Each lookup fails with an error naming the field
 * when its view is missing or of the wrong type.
 */
package com.ralvovel.xwallet.ui.newhome;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixsafen.android.sdk.capture.base.R;

public class ActivityRedPacketOpenList_ViewBinding implements Unbinder {
    private ActivityRedPacketOpenList target;

    @UiThread
    public ActivityRedPacketOpenList_ViewBinding(ActivityRedPacketOpenList target, View source) {
        this.target = target;

        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
        target.flParent = Utils.findRequiredViewAsType(source, R.id.flParent, "field 'flParent'", RelativeLayout.class);
        target.loadingView = Utils.findRequiredView(source, R.id.loadingView, "field 'loadingView'");
        target.errorView = Utils.findRequiredView(source, R.id.errorView, "field 'errorView'");
        target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ActivityRedPacketOpenList target = this.target;
        // A second unbind throws, because the first call nulls the target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.swipeRefreshLayout = null;
        target.flParent = null;
        target.loadingView = null;
        target.errorView = null;
        target.recyclerview = null;
    }
}
