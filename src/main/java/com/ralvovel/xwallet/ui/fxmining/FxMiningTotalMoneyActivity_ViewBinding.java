/*
 * Binds the views of FxMiningTotalMoneyActivity by ID into its package-visible fields and sends
 * taps on the menu icon to its onViewClicked through a debouncing listener. unbind reverses this:
 * it nulls every bound field, detaches the menu listener and drops the target, throwing if called
 * a second time.
 */
package com.ralvovel.xwallet.ui.fxmining;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvovel.xwallet.R;

public class FxMiningTotalMoneyActivity_ViewBinding implements Unbinder {
    private FxMiningTotalMoneyActivity target;

    /**
     * The menu icon is kept here, separate from the target's field, so unbind can still remove its
     * click listener after that field is nulled.
     */
    private View menuView;

    @UiThread
    public FxMiningTotalMoneyActivity_ViewBinding(final FxMiningTotalMoneyActivity target, View source) {
        this.target = target;

        target.ivTopBg = Utils.findRequiredViewAsType(source, R.id.iv_top_bg, "field 'ivTopBg'", ImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        View view;
        // One lookup serves both the field and the click method, so the error text names both uses
        // if the ID is missing.
        view = Utils.findRequiredView(source, R.id.iv_menu, "field 'ivMenu' and method 'onViewClicked'");
        target.ivMenu = Utils.castView(view, R.id.iv_menu, "field 'ivMenu'", ImageView.class);
        menuView = view;
        // The debouncing listener ignores rapid repeat taps and passes the tapped view to
        // onViewClicked, which checks its ID.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.tvMenu = Utils.findRequiredViewAsType(source, R.id.tv_menu, "field 'tvMenu'", TextView.class);
        // The toolbar's ID comes from another package's resource class rather than the app's own
        // R.
        target.toolbar = Utils.findRequiredViewAsType(source, com.ixsafen.android.sdk.capture.base.R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.tvCoin = Utils.findRequiredViewAsType(source, R.id.tv_coin, "field 'tvCoin'", TextView.class);
        target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
        target.llLayoutTotal = Utils.findRequiredViewAsType(source, R.id.ll_layout_total, "field 'llLayoutTotal'", LinearLayout.class);
        target.rvAccount = Utils.findRequiredViewAsType(source, R.id.rv_account, "field 'rvAccount'", RecyclerView.class);
        // The field is filled from the swf_layout_refresh_total ID, so the layout must define that
        // ID for binding to succeed.
        target.swfLayoutRefresh = Utils.findRequiredViewAsType(source, R.id.swf_layout_refresh_total, "field 'swfLayoutRefresh'", SwipeRefreshLayout.class);
        target.loading = Utils.findRequiredView(source, R.id.loading, "field 'loading'");
        target.viewNetworkError = Utils.findRequiredView(source, R.id.view_network_error, "field 'viewNetworkError'");
    }

    @Override
    @CallSuper
    public void unbind() {
        FxMiningTotalMoneyActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.ivTopBg = null;
        target.tvTitle = null;
        target.ivMenu = null;
        target.tvMenu = null;
        target.toolbar = null;
        target.tvCoin = null;
        target.tvMoney = null;
        target.llLayoutTotal = null;
        target.rvAccount = null;
        target.swfLayoutRefresh = null;
        target.loading = null;
        target.viewNetworkError = null;

        // Clearing the listener releases the anonymous listener, which holds a reference to the
        // activity.
        menuView.setOnClickListener(null);
        menuView = null;
    }
}
