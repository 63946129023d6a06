/*
 * Binds the AssetsActivity layout's views into the activity's package-private fields and clears
 * them on unbind. The constructor must run against the inflated root before the activity touches
 * any of these fields. unbind can run only once, because the cleared `target` marks the binding as
 * spent.
 */
package com.ralvovel.xwallet.ui.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvovel.xwallet.R;
import com.ralvovel.xwallet.view.CustomViewPager;

public class AssetsActivity_ViewBinding implements Unbinder {
    /**
     * Activity being bound; null after unbind, which is what makes a second unbind throw.
     */
    private AssetsActivity target;

    /**
     * Every one of the twenty-one lookups is required. A missing id or a view of the wrong type
     * throws IllegalStateException naming the quoted field, so the layout must contain them all.
     */
    @UiThread
    public AssetsActivity_ViewBinding(AssetsActivity assetsActivity, View view) {
        this.target = assetsActivity;
        assetsActivity.mIvIcon = Utils.findRequiredViewAsType(view, R.id.iv_icon, "field 'mIvIcon'", ImageView.class);
        assetsActivity.mTvTitle = Utils.findRequiredViewAsType(view, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        assetsActivity.mIvMenu = Utils.findRequiredViewAsType(view, R.id.iv_menu, "field 'mIvMenu'", ImageView.class);
        assetsActivity.mTvMenu = Utils.findRequiredViewAsType(view, R.id.tv_menu, "field 'mTvMenu'", TextView.class);
        // The toolbar and, further down, the progress bar take their ids from other modules' R
        // classes rather than this app's R.
        assetsActivity.mToolbar = Utils.findRequiredViewAsType(view, com.ixsafen.android.sdk.capture.base.R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        assetsActivity.mRlLayoutBalanceAssets = Utils.findRequiredViewAsType(view, R.id.rl_layout_balance_assets, "field 'mRlLayoutBalanceAssets'", RelativeLayout.class);
        assetsActivity.mTvAssetsAmount = Utils.findRequiredViewAsType(view, R.id.tv_assets_amount, "field 'mTvAssetsAmount'", TextView.class);
        assetsActivity.mTvTotalLegal = Utils.findRequiredViewAsType(view, R.id.tv_total_legal, "field 'mTvTotalLegal'", TextView.class);
        assetsActivity.tabNavigation = Utils.findRequiredViewAsType(view, R.id.tab_navigation, "field 'tabNavigation'", TabLayout.class);
        // mViewAssets and mViewBalance are untyped lookups; AssetsActivity only toggles their
        // visibility, so no concrete type is needed.
        assetsActivity.mViewAssets = Utils.findRequiredView(view, R.id.view_assets, "field 'mViewAssets'");
        assetsActivity.mRlAssets = Utils.findRequiredViewAsType(view, R.id.rl_assets, "field 'mRlAssets'", RelativeLayout.class);
        assetsActivity.mViewBalance = Utils.findRequiredView(view, R.id.view_balance, "field 'mViewBalance'");
        assetsActivity.mRlBalance = Utils.findRequiredViewAsType(view, R.id.rl_balance, "field 'mRlBalance'", RelativeLayout.class);
        assetsActivity.mRlLayoutBottom = Utils.findRequiredViewAsType(view, R.id.rl_layout_bottom, "field 'mRlLayoutBottom'", RelativeLayout.class);
        // The pager must be the project's CustomViewPager, since setupTabs calls setPagingEnabled
        // on it.
        assetsActivity.vpMainContainer = Utils.findRequiredViewAsType(view, R.id.vp_main_container, "field 'vpMainContainer'", CustomViewPager.class);
        assetsActivity.mRvCurrency = Utils.findRequiredViewAsType(view, R.id.rv_currency, "field 'mRvCurrency'", RecyclerView.class);
        assetsActivity.mProgressBar = Utils.findRequiredViewAsType(view, com.ralrator.mewconnect.R.id.progressBar, "field 'mProgressBar'", ProgressBar.class);
        assetsActivity.mTvHintText = Utils.findRequiredViewAsType(view, R.id.tv_hint_text, "field 'mTvHintText'", TextView.class);
        // Must resolve, because AssetsActivity registers itself as this layout's refresh listener
        // in initData.
        assetsActivity.swfLayoutRefresh = Utils.findRequiredViewAsType(view, R.id.swf_layout_refresh, "field 'swfLayoutRefresh'", SwipeRefreshLayout.class);
        assetsActivity.layoutLoading = Utils.findRequiredView(view, R.id.layout_loading, "field 'layoutLoading'");
        assetsActivity.layoutNetworkErr = Utils.findRequiredView(view, R.id.layout_network_err, "field 'layoutNetworkErr'");
    }

    @Override
    @CallSuper
    public void unbind() {
        AssetsActivity assetsActivity = this.target;
        if (assetsActivity != null) {
            // Clearing target first means a repeated call reaches the exception below.
            this.target = null;
            assetsActivity.mIvIcon = null;
            assetsActivity.mTvTitle = null;
            assetsActivity.mIvMenu = null;
            assetsActivity.mTvMenu = null;
            assetsActivity.mToolbar = null;
            assetsActivity.mRlLayoutBalanceAssets = null;
            assetsActivity.mTvAssetsAmount = null;
            assetsActivity.mTvTotalLegal = null;
            assetsActivity.tabNavigation = null;
            assetsActivity.mViewAssets = null;
            assetsActivity.mRlAssets = null;
            assetsActivity.mViewBalance = null;
            assetsActivity.mRlBalance = null;
            assetsActivity.mRlLayoutBottom = null;
            assetsActivity.vpMainContainer = null;
            assetsActivity.mRvCurrency = null;
            assetsActivity.mProgressBar = null;
            assetsActivity.mTvHintText = null;
            assetsActivity.swfLayoutRefresh = null;
            assetsActivity.layoutLoading = null;
            assetsActivity.layoutNetworkErr = null;
            return;
        }
        // Reached only when unbind is called a second time.
        throw new IllegalStateException("Bindings already cleared.");
    }
}
