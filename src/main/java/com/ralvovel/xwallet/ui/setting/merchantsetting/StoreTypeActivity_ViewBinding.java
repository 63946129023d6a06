/*
 * Binds StoreTypeActivity's list field to the RecyclerView with id rv_newsNation and clears it on
 * unbind. A missing or differently typed view makes the constructor throw an exception naming the
 * field.
 */
package com.ralvovel.xwallet.ui.setting.merchantsetting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvovel.xwallet.R;

public class StoreTypeActivity_ViewBinding implements Unbinder {
    private StoreTypeActivity target;

    @UiThread
    public StoreTypeActivity_ViewBinding(StoreTypeActivity target, View source) {
        this.target = target;

        target.rvNewsNation = Utils.findRequiredViewAsType(source, R.id.rv_newsNation, "field 'rvNewsNation'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        StoreTypeActivity target = this.target;
        // Setting target to null first means a second unbind throws rather than repeating.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvNewsNation = null;
    }
}
