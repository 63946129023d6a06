/*
 * Connects an FxMiningCoinActivity to its layout. The constructor finds the record list, the
 * swipe-refresh container, the loading view and the network-error view in the source view and
 * stores them in the activity's fields, failing if any ID is missing. unbind clears those fields
 * and drops the target, so it can run only once.
 */
package com.ralvovel.xwallet.ui.fxmining;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvovel.xwallet.R;

public class FxMiningCoinActivity_ViewBinding implements Unbinder {
    private FxMiningCoinActivity target;

    @UiThread
    public FxMiningCoinActivity_ViewBinding(FxMiningCoinActivity target, View source) {
        this.target = target;

        target.rvRecord = Utils.findRequiredViewAsType(source, R.id.rv_record, "field 'rvRecord'", RecyclerView.class);
        target.swfLayoutRefresh = Utils.findRequiredViewAsType(source, R.id.swf_layout_refresh, "field 'swfLayoutRefresh'", SwipeRefreshLayout.class);
        target.loading = Utils.findRequiredView(source, R.id.loading, "field 'loading'");
        target.viewNetworkError = Utils.findRequiredView(source, R.id.view_network_error, "field 'viewNetworkError'");
    }

    @Override
    @CallSuper
    public void unbind() {
        // The target is copied to a local first so its fields can still be nulled after
        // this.target is cleared; a second unbind finds null and throws.
        FxMiningCoinActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.rvRecord = null;
        target.swfLayoutRefresh = null;
        target.loading = null;
        target.viewNetworkError = null;
    }
}
