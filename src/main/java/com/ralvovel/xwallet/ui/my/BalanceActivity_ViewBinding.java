/*
 * Fills BalanceActivity's view fields from a root view and clears them again. The constructor
 * looks up each id in source with ButterKnife's required-view helpers, which throw when a view is
 * missing or has the wrong type and use the description string to name the field in the error.
 * unbind can run only once: it drops the target reference, then nulls every field it set, so the
 * activity no longer holds the views.
 */
package com.ralvovel.xwallet.ui.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvovel.xwallet.R;

public class BalanceActivity_ViewBinding implements Unbinder {
  private BalanceActivity target;

  @UiThread
  public BalanceActivity_ViewBinding(BalanceActivity target, View source) {
    this.target = target;

    // Required lookups fail at bind time, rather than leaving a null field that would crash later
    // in initView or initData.
    target.rvBalance = Utils.findRequiredViewAsType(source, R.id.rv_balance, "field 'rvBalance'", RecyclerView.class);
    target.tvAssetsTitle = Utils.findRequiredViewAsType(source, R.id.tv_assets_title, "field 'tvAssetsTitle'", TextView.class);
    target.tvTotalMoeny = Utils.findRequiredViewAsType(source, R.id.tv_total_moeny, "field 'tvTotalMoeny'", TextView.class);
    target.swfLayoutRefresh = Utils.findRequiredViewAsType(source, R.id.swf_layout_refresh, "field 'swfLayoutRefresh'", SwipeRefreshLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, com.ixsafen.android.sdk.capture.base.R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.rlLayoutBalanceAssets = Utils.findRequiredViewAsType(source, R.id.rl_layout_balance_assets, "field 'rlLayoutBalanceAssets'", RelativeLayout.class);
    // Loading and error layouts are bound as plain View with no type check, because the activity
    // only toggles their visibility and sets a click listener.
    target.layoutLoading = Utils.findRequiredView(source, R.id.layout_loading, "field 'layoutLoading'");
    target.layoutNetworkErr = Utils.findRequiredView(source, R.id.layout_network_err, "field 'layoutNetworkErr'");
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
    target.rlLayoutBottom = Utils.findRequiredViewAsType(source, R.id.rl_layout_bottom, "field 'rlLayoutBottom'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BalanceActivity target = this.target;
    // A second unbind finds target already null and throws, instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvBalance = null;
    target.tvAssetsTitle = null;
    target.tvTotalMoeny = null;
    target.swfLayoutRefresh = null;
    target.tvTitle = null;
    target.toolbar = null;
    target.rlLayoutBalanceAssets = null;
    target.layoutLoading = null;
    target.layoutNetworkErr = null;
    target.ivIcon = null;
    target.rlLayoutBottom = null;
  }
}
