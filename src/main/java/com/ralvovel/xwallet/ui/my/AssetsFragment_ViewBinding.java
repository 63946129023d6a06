/*
 * Resolves the fragment's RecyclerView from its root view and clears that field on unbind. unbind
 * throws IllegalStateException if it is called a second time.
 */
package com.ralvovel.xwallet.ui.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvovel.xwallet.R;

public class AssetsFragment_ViewBinding implements Unbinder {
    private AssetsFragment target;

    @UiThread
    public AssetsFragment_ViewBinding(AssetsFragment assetsFragment, View view) {
        this.target = assetsFragment;
        // A required lookup, so the fragment layout must contain rv_currency as a RecyclerView or
        // binding throws.
        assetsFragment.rvCurrency = Utils.findRequiredViewAsType(view, R.id.rv_currency, "field 'rvCurrency'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AssetsFragment assetsFragment = this.target;
        if (assetsFragment != null) {
            // Clearing target first is what makes a second unbind reach the exception.
            this.target = null;
            assetsFragment.rvCurrency = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
