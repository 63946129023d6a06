/*
 * Connects XemWaitRalvovelActivity's fields to views found by id in the source view, and routes
 * clicks on tv_return_pay to onViewClicked. unbind reverses this by clearing the fields and the
 * listener.
 */
package com.ralvovel.xwallet.ui.fxmining;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvovel.xwallet.R;

public class XemWaitRalvovelActivity_ViewBinding implements Unbinder {
    private XemWaitRalvovelActivity target;

    /**
     * The click view is kept so that unbind can remove its listener after the target fields are
     * cleared.
     */
    private View returnPayView;

    @UiThread
    public XemWaitRalvovelActivity_ViewBinding(final XemWaitRalvovelActivity target, View source) {
        this.target = target;

        View view;
        target.tvTitleSum = Utils.findRequiredViewAsType(source, R.id.tv_title_sum, "field 'tvTitleSum'", TextView.class);
        // A required view that is missing makes the lookup fail, with this description naming both
        // the field and the method.
        view = Utils.findRequiredView(source, R.id.tv_return_pay, "field 'tvReturnPay' and method 'onViewClicked'");
        target.tvReturnPay = Utils.castView(view, R.id.tv_return_pay, "field 'tvReturnPay'", TextView.class);
        returnPayView = view;
        // DebouncingOnClickListener ignores extra clicks that arrive right after one has been
        // handled, so a quick double tap does not run onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
        target.rvProgress = Utils.findRequiredViewAsType(source, R.id.rv_progress, "field 'rvProgress'", RecyclerView.class);
        target.loading = Utils.findRequiredView(source, R.id.loading, "field 'loading'");
        target.viewNetworkError = Utils.findRequiredView(source, R.id.view_network_error, "field 'viewNetworkError'");
        target.nvScrollview = Utils.findRequiredViewAsType(source, R.id.nv_scrollview, "field 'nvScrollview'", NestedScrollView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        XemWaitRalvovelActivity target = this.target;
        // Unbinding twice throws, because target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitleSum = null;
        target.tvReturnPay = null;
        target.rvProgress = null;
        target.loading = null;
        target.viewNetworkError = null;
        target.nvScrollview = null;

        returnPayView.setOnClickListener(null);
        returnPayView = null;
    }
}
