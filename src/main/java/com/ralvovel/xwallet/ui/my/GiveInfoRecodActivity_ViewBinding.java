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
 * Binds the activity's view fields from the inflated layout, and clears them again in unbind().
 */
public class GiveInfoRecodActivity_ViewBinding implements Unbinder {
  private GiveInfoRecodActivity target;

  @UiThread
  public GiveInfoRecodActivity_ViewBinding(GiveInfoRecodActivity target, View source) {
    this.target = target;

    // Each findRequired call throws if source has no view with that id, so the layout must contain
    // every bound view. The quoted text only names the field in that error.
    target.tvNumber = Utils.findRequiredViewAsType(source, 2131298140, "field 'tvNumber'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, 2131298114, "field 'tvMoney'", TextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, 2131298359, "field 'tvType'", TextView.class);
    target.tvCurrency = Utils.findRequiredViewAsType(source, 2131297988, "field 'tvCurrency'", TextView.class);
    target.tvCoinAddress = Utils.findRequiredViewAsType(source, 2131297960, "field 'tvCoinAddress'", TextView.class);
    target.tvState = Utils.findRequiredViewAsType(source, 2131298269, "field 'tvState'", TextView.class);
    target.tvTimer = Utils.findRequiredViewAsType(source, 2131298296, "field 'tvTimer'", TextView.class);
    target.tvOrder = Utils.findRequiredViewAsType(source, 2131298144, "field 'tvOrder'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, 2131298270, "field 'tvStatus'", TextView.class);
    target.layoutLoading = Utils.findRequiredView(source, 2131297045, "field 'layoutLoading'");
    target.layoutNetworkErr = Utils.findRequiredView(source, 2131297047, "field 'layoutNetworkErr'");
    target.svRecharge = Utils.findRequiredViewAsType(source, 2131297757, "field 'svRecharge'", TranslucentScrollView.class);
    target.tvCoinAddressTitle = Utils.findRequiredViewAsType(source, 2131297961, "field 'tvCoinAddressTitle'", TextView.class);
    target.tvOrderTitle = Utils.findRequiredViewAsType(source, 2131298150, "field 'tvOrderTitle'", TextView.class);
    target.vCoinAddressLien = Utils.findRequiredView(source, 2131298436, "field 'vCoinAddressLien'");
    target.vOrderLien = Utils.findRequiredView(source, 2131298461, "field 'vOrderLien'");
    target.tvTitle = Utils.findRequiredViewAsType(source, 2131298300, "field 'tvTitle'", TextView.class);
    // The toolbar id comes from the imported R class, unlike the literal ids around it.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.rlRechargeToolbar = Utils.findRequiredViewAsType(source, 2131297537, "field 'rlRechargeToolbar'", RelativeLayout.class);
    target.tvTradeNo = Utils.findRequiredViewAsType(source, 2131298342, "field 'tvTradeNo'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GiveInfoRecodActivity target = this.target;
    // A second unbind() throws instead of passing silently. The target is cleared before the
    // fields, so any repeat call hits this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the activity's references to views from the old layout.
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
