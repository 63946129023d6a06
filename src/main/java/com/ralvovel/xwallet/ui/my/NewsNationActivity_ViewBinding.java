/*
 * Connects NewsNationActivity's five view fields to views found by id in the source layout through
 * ButterKnife, and nulls them again in unbind. No listeners are attached. The constructor throws
 * if a view is missing or has the wrong type.
 */
package com.ralvovel.xwallet.ui.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvovel.xwallet.R;
import com.ralvovel.xwallet.view.SideBar;

public class NewsNationActivity_ViewBinding implements Unbinder {
    private NewsNationActivity target;

    @UiThread
    public NewsNationActivity_ViewBinding(NewsNationActivity target, View source) {
        this.target = target;

        target.rvNewsNation = Utils.findRequiredViewAsType(source, R.id.rvNewsNation, "field 'rvNewsNation'", RecyclerView.class);
        target.tv_diglogLetters = Utils.findRequiredViewAsType(source, R.id.tv_diglogLetters, "field 'tv_diglogLetters'", TextView.class);
        target.sidrbar = Utils.findRequiredViewAsType(source, R.id.sidrbar, "field 'sidrbar'", SideBar.class);
        target.mLetterText = Utils.findRequiredViewAsType(source, R.id.mLetterText, "field 'mLetterText'", TextView.class);
        // vTopLien is bound as a plain View with no cast, so any view type at v_topLien is
        // accepted.
        target.vTopLien = Utils.findRequiredView(source, R.id.v_topLien, "field 'vTopLien'");
    }

    /**
     * Clears the target first, so a second call throws instead of running twice. Then it nulls
     * each bound field.
     */
    @Override
    @CallSuper
    public void unbind() {
        NewsNationActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.rvNewsNation = null;
        target.tv_diglogLetters = null;
        target.sidrbar = null;
        target.mLetterText = null;
        target.vTopLien = null;
    }
}
