/*
 * Fills NewWebActivity's three view fields by id from the source view and clears them again on
 * unbind; ButterKnife.bind creates it.
 */
package com.ralvovel.xwallet.ui.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvovel.xwallet.R;

public class NewWebActivity_ViewBinding implements Unbinder {
    private NewWebActivity target;

    /**
     * The required lookups throw if an id is absent; the quoted field name appears in that error.
     */
    @UiThread
    public NewWebActivity_ViewBinding(NewWebActivity target, View source) {
        this.target = target;

        target.webView = Utils.findRequiredViewAsType(source, R.id.wv_web, "field 'webView'", WebView.class);
        target.mSpinTest1 = Utils.findRequiredViewAsType(source, R.id.spin_kit_test1, "field 'mSpinTest1'", ProgressBar.class);
        target.viewNetworkError = Utils.findRequiredView(source, R.id.viewNetworkError, "field 'viewNetworkError'");
    }

    /**
     * The target is cleared first, so a second unbind throws IllegalStateException.
     */
    @Override
    @CallSuper
    public void unbind() {
        NewWebActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.webView = null;
        target.mSpinTest1 = null;
        target.viewNetworkError = null;
    }
}
