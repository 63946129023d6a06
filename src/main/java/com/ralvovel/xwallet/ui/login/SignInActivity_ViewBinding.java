/*
 * Looks up the tab selector and the fragment container by id and assigns them to SignInActivity's
 * fields; no click listeners are attached. unbind clears both fields.
 */
package com.ralvovel.xwallet.ui.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvovel.xwallet.R;
import com.ralvovel.xwallet.widget.TabModeSelectView;

public class SignInActivity_ViewBinding implements Unbinder {
    private SignInActivity target;

    @UiThread
    public SignInActivity_ViewBinding(SignInActivity target, View source) {
        this.target = target;

        target.tabModeView = Utils.findRequiredViewAsType(source, R.id.tabModeView, "field 'tabModeView'", TabModeSelectView.class);
        target.flSignView = Utils.findRequiredViewAsType(source, R.id.flSignView, "field 'flSignView'", FrameLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SignInActivity target = this.target;
        // Clears target first, so a second unbind throws instead of nulling the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tabModeView = null;
        target.flSignView = null;
    }
}
