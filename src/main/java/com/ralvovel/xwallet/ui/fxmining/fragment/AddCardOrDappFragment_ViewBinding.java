/*
 * Binds the fragment's RecyclerView and SwipeRefreshLayout fields from the inflated view, and
 * clears them again on unbind.
 */
package com.ralvovel.xwallet.ui.fxmining.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvovel.xwallet.R;

public class AddCardOrDappFragment_ViewBinding implements Unbinder {
    private AddCardOrDappFragment target;

    @UiThread
    public AddCardOrDappFragment_ViewBinding(AddCardOrDappFragment target, View source) {
        this.target = target;

        // Fails with the quoted field name if the id is missing or of the wrong type, so the
        // layout must contain both ids.
        target.rv_card_lsit = Utils.findRequiredViewAsType(source, R.id.rv_card_lsit, "field 'rv_card_lsit'", RecyclerView.class);
        target.swfLayoutRefresh = Utils.findRequiredViewAsType(source, R.id.swfLayout_refresh, "field 'swfLayoutRefresh'", SwipeRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AddCardOrDappFragment target = this.target;
        // unbind may run only once; a second call throws because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rv_card_lsit = null;
        target.swfLayoutRefresh = null;

    }
}
