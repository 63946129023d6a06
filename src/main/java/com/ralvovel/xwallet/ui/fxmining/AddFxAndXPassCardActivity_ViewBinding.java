/*
 * Fills the activity's tab strip and pager fields from the inflated layout by id.
 * findRequiredViewAsType fails with a message naming the field if the view is missing or has the
 * wrong type. unbind clears both fields and works only once: it nulls target first, so a second
 * call throws.
 */
package com.ralvovel.xwallet.ui.fxmining;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvovel.xwallet.R;
import com.ralvovel.xwallet.view.CustomViewPager;

public class AddFxAndXPassCardActivity_ViewBinding implements Unbinder {

    private AddFxAndXPassCardActivity target;

    @UiThread
    public AddFxAndXPassCardActivity_ViewBinding(AddFxAndXPassCardActivity target, View source) {
        this.target = target;

        target.tabLayoutCardOrDapp = Utils.findRequiredViewAsType(source, R.id.tab_layout_card_or_dapp, "field 'tabLayoutCardOrDapp'", TabLayout.class);
        target.vpCardOrDapp = Utils.findRequiredViewAsType(source, R.id.vp_card_or_dapp, "field 'vpCardOrDapp'", CustomViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AddFxAndXPassCardActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.tabLayoutCardOrDapp = null;
        target.vpCardOrDapp = null;
    }
}
