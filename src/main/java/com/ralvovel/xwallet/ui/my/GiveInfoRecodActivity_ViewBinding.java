/*
 * Binds the views of GiveInfoRecodActivity's layout into that activity's fields and clears them
 * again on unbind. The constructor looks up each view by resource id inside the given source view
 * and assigns it to the matching field on the target. unbind sets every one of those fields back
 * to null and drops the stored target. Each instance can be unbound once: the second call throws.
 */
package com.ralvovel.xwallet.ui.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixsafen.android.sdk.capture.base.R;
import com.ralvovel.xwallet.view.TranslucentScrollView;

/**
 * Holds the target only between construction and unbind; the null target is what marks the
 * bindings as already cleared.
 */
public class GiveInfoRecodActivity_ViewBinding implements Unbinder {
  private GiveInfoRecodActivity target;

  /**
   * Each required lookup throws if the id is missing from source or the view is not of the
   * requested class, and the quoted field name is used in that error message, so a layout change
   * that drops or retypes any of these views fails here rather than later.
   */
  @UiThread
  public GiveInfoRecodActivity_ViewBinding(GiveInfoRecodActivity target, View source) {
    this.target = target;

    target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tvNumber, "field 'tvNumber'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tvMoney, "field 'tvMoney'", TextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tvType, "field 'tvType'", TextView.class);
    target.tvCurrency = Utils.findRequiredViewAsType(source, R.id.tvCurrency, "field 'tvCurrency'", TextView.class);
    target.tvCoinAddress = Utils.findRequiredViewAsType(source, R.id.tvCoinAddress, "field 'tvCoinAddress'", TextView.class);
    target.tvState = Utils.findRequiredViewAsType(source, R.id.tvState, "field 'tvState'", TextView.class);
    target.tvTimer = Utils.findRequiredViewAsType(source, R.id.tvTimer, "field 'tvTimer'", TextView.class);
    target.tvOrder = Utils.findRequiredViewAsType(source, R.id.tvOrder, "field 'tvOrder'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tvStatus, "field 'tvStatus'", TextView.class);
    target.layoutLoading = Utils.findRequiredView(source, R.id.layoutLoading, "field 'layoutLoading'");
    target.layoutNetworkErr = Utils.findRequiredView(source, R.id.layoutNetworkErr, "field 'layoutNetworkErr'");
    target.svRecharge = Utils.findRequiredViewAsType(source, R.id.svRecharge, "field 'svRecharge'", TranslucentScrollView.class);
    // Field names and ids do not always match in style (tvCoinAddressTitle uses
    // tv_coin_address_title, tvTitle uses tvTitle_2), so renaming a field or an id means editing
    // both sides.
    target.tvCoinAddressTitle = Utils.findRequiredViewAsType(source, R.id.tv_coin_address_title, "field 'tvCoinAddressTitle'", TextView.class);
    target.tvOrderTitle = Utils.findRequiredViewAsType(source, R.id.tvOrderTitle, "field 'tvOrderTitle'", TextView.class);
    target.vCoinAddressLien = Utils.findRequiredView(source, R.id.v_coin_address_lien, "field 'vCoinAddressLien'");
    target.vOrderLien = Utils.findRequiredView(source, R.id.vOrderLien, "field 'vOrderLien'");
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle_2, "field 'tvTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.rlRechargeToolbar = Utils.findRequiredViewAsType(source, R.id.rlRechargeToolbar, "field 'rlRechargeToolbar'", RelativeLayout.class);
    target.tvTradeNo = Utils.findRequiredViewAsType(source, R.id.tv_trade_no, "field 'tvTradeNo'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying the target into a local before nulling the field lets the method clear the views
    // while the instance already reports itself as unbound.
    GiveInfoRecodActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNumber = null;
    target.tvMoney = null;
    target.tvType = null;
    target.tvCurrency = null;
    target.tvCoinAddress = null;
    target.tvState = null;
    target.tvTimer = null;
    target.tvOrder = null;
    target.tvStatus = null;
    target.layoutLoading = null;
    target.layoutNetworkErr = null;
    target.svRecharge = null;
    target.tvCoinAddressTitle = null;
    target.tvOrderTitle = null;
    target.vCoinAddressLien = null;
    target.vOrderLien = null;
    target.tvTitle = null;
    target.toolbar = null;
    target.rlRechargeToolbar = null;
    target.tvTradeNo = null;
  }
}
