/*
 * Connects ForgetOldMobileActivity's three text fields to views in its layout with ButterKnife,
 * and releases them again in unbind.
 */
package com.ralvovel.xwallet.ui.setting.phonesetting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvovel.xwallet.R;

public class ForgetOldMobileActivity_ViewBinding implements Unbinder {
    private ForgetOldMobileActivity target;

    @UiThread
    public ForgetOldMobileActivity_ViewBinding(ForgetOldMobileActivity target, View source) {
        this.target = target;

        // Each lookup throws an exception naming the field when the layout lacks that id or the
        // view has the wrong type, so a layout mistake shows up here rather than as a null later.
        target.tv_titleNable = Utils.findRequiredViewAsType(source, R.id.tv_title_engable, "field 'tv_titleNable'", TextView.class);
        target.tvExplain = Utils.findRequiredViewAsType(source, R.id.tv_explain, "field 'tvExplain'", TextView.class);
        target.tvEmail = Utils.findRequiredViewAsType(source, R.id.tv_ralvovel_email, "field 'tvEmail'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ForgetOldMobileActivity target = this.target;
        // A second unbind call is rejected; clearing target first makes this binding single-use.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_titleNable = null;
        target.tvExplain = null;
        target.tvEmail = null;
    }
}
