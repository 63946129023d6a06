/*
 * Fills BonusInfoRecodActivity's view fields from a root view and sets them back to null on
 * unbind. Each lookup in the constructor uses ButterKnife's required-view helpers, which throw if
 * the id is absent from source or the view has another type; the description string names the
 * field in that error. Two ids come from R classes of other packages, so those views must exist in
 * the inflated layout under those resource ids. unbind runs only once: it clears target first, so
 * a second call throws IllegalStateException, and then it nulls every field it bound.
 */
package com.ralvovel.xwallet.ui.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvovel.xwallet.R;
import com.ralvovel.xwallet.view.TranslucentScrollView;

public class BonusInfoRecodActivity_ViewBinding implements Unbinder {
  private BonusInfoRecodActivity target;

  @UiThread
  public BonusInfoRecodActivity_ViewBinding(BonusInfoRecodActivity target, View source) {
    this.target = target;

    // Plain View lookups skip the type check, since the activity only changes these views'
    // visibility and click listener.
    target.layoutLoading = Utils.findRequiredView(source, R.id.layout_loading, "field 'layoutLoading'");
    target.layoutNetworkErr = Utils.findRequiredView(source, R.id.layout_network_err, "field 'layoutNetworkErr'");
    target.progressBar = Utils.findRequiredViewAsType(source, com.ralrator.mewconnect.R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.tvHintText = Utils.findRequiredViewAsType(source, R.id.tv_hint_text, "field 'tvHintText'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tvNumber'", TextView.class);
    target.tvFrom = Utils.findRequiredViewAsType(source, R.id.tv_from, "field 'tvFrom'", TextView.class);
    target.tvCurrency = Utils.findRequiredViewAsType(source, R.id.tv_currency, "field 'tvCurrency'", TextView.class);
    target.tvState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tvState'", TextView.class);
    target.tvTimer = Utils.findRequiredViewAsType(source, R.id.tv_timer, "field 'tvTimer'", TextView.class);
    target.vOrderLien = Utils.findRequiredView(source, R.id.v_order_lien, "field 'vOrderLien'");
    target.tvOrderTitle = Utils.findRequiredViewAsType(source, R.id.tv_order_title, "field 'tvOrderTitle'", TextView.class);
    target.tvOrder = Utils.findRequiredViewAsType(source, R.id.tv_order, "field 'tvOrder'", TextView.class);
    target.vTradeNoLien = Utils.findRequiredView(source, R.id.v_trade_no_lien, "field 'vTradeNoLien'");
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    // svWithdraw has to be a TranslucentScrollView because the activity registers its
    // OnScrollChangedListener on it.
    target.svWithdraw = Utils.findRequiredViewAsType(source, R.id.sv_withdraw, "field 'svWithdraw'", TranslucentScrollView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivMenu = Utils.findRequiredViewAsType(source, R.id.iv_menu, "field 'ivMenu'", ImageView.class);
    target.tvMenu = Utils.findRequiredViewAsType(source, R.id.tv_menu, "field 'tvMenu'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, com.ixsafen.android.sdk.capture.base.R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.rlWithdrawToolbar = Utils.findRequiredViewAsType(source, R.id.rl_withdraw_toolbar, "field 'rlWithdrawToolbar'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BonusInfoRecodActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these assignments, the activity no longer references any bound view, and any later use
    // of these fields sees null.
    target.layoutLoading = null;
    target.layoutNetworkErr = null;
    target.progressBar = null;
    target.tvHintText = null;
    target.tvMoney = null;
    target.tvNumber = null;
    target.tvFrom = null;
    target.tvCurrency = null;
    target.tvState = null;
    target.tvTimer = null;
    target.vOrderLien = null;
    target.tvOrderTitle = null;
    target.tvOrder = null;
    target.vTradeNoLien = null;
    target.tvStatus = null;
    target.svWithdraw = null;
    target.tvTitle = null;
    target.ivMenu = null;
    target.tvMenu = null;
    target.toolbar = null;
    target.rlWithdrawToolbar = null;
  }
}
