/*
 * Connects RefundInfoRecodActivity's package-private view fields to the views under a given root,
 * in the ButterKnife style. The constructor looks up each id once and assigns the view to the
 * target, and unbind later clears every one of those fields. The constructor must run before the
 * activity touches any view field, and unbind may be called only once per binding.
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

import com.ralrator.mewconnect.R;
import com.ralvovel.xwallet.view.TranslucentScrollView;

public class RefundInfoRecodActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are bound; it is set to null by unbind, which is how a repeated unbind
   * is detected.
   */
  private RefundInfoRecodActivity target;

  /**
   * Must run on the UI thread and binds every field; if an id is missing from source the
   * ButterKnife lookup throws and names the field from the description string, so a layout lacking
   * one of these views fails here rather than later.
   */
  @UiThread
  public RefundInfoRecodActivity_ViewBinding(RefundInfoRecodActivity target, View source) {
    this.target = target;

    // Plain findRequiredView is used where the field is typed as View, so no class is checked; the
    // typed lookups also verify the view's class and throw on a mismatch.
    target.layoutLoading = Utils.findRequiredView(source, R.id.layout_loading, "field 'layoutLoading'");
    target.layoutNetworkErr = Utils.findRequiredView(source, R.id.layout_network, "field 'layoutNetworkErr'");
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.tvHintText = Utils.findRequiredViewAsType(source, R.id.tvHintText, "field 'tvHintText'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tvMoney, "field 'tvMoney'", TextView.class);
    target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tvNumber, "field 'tvNumber'", TextView.class);
    target.tvFrom = Utils.findRequiredViewAsType(source, R.id.tvFrom, "field 'tvFrom'", TextView.class);
    target.tvState = Utils.findRequiredViewAsType(source, R.id.tvState, "field 'tvState'", TextView.class);
    target.tvOrderTitle = Utils.findRequiredViewAsType(source, R.id.tvOrderTitle, "field 'tvOrderTitle'", TextView.class);
    target.tvOrder = Utils.findRequiredViewAsType(source, R.id.tvOrder, "field 'tvOrder'", TextView.class);
    target.vOrderLien = Utils.findRequiredView(source, R.id.vOrderLien, "field 'vOrderLien'");
    target.tvTimer = Utils.findRequiredViewAsType(source, R.id.tvTimer, "field 'tvTimer'", TextView.class);
    target.tvRefundMoney = Utils.findRequiredViewAsType(source, R.id.tvRefundMoney, "field 'tvRefundMoney'", TextView.class);
    target.tvAccountMoney = Utils.findRequiredViewAsType(source, R.id.tvAccountMoney, "field 'tvAccountMoney'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tvStatus, "field 'tvStatus'", TextView.class);
    // svWithdraw must be a TranslucentScrollView because the activity registers its scroll
    // listener on it.
    target.svWithdraw = Utils.findRequiredViewAsType(source, R.id.svWithdraw, "field 'svWithdraw'", TranslucentScrollView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.ivMenu = Utils.findRequiredViewAsType(source, R.id.ivMenu, "field 'ivMenu'", ImageView.class);
    target.tvMenu = Utils.findRequiredViewAsType(source, R.id.tvMenu, "field 'tvMenu'", TextView.class);
    // The toolbar id comes from a different R class than the other ids, so the layout's toolbar
    // must carry that resource id.
    target.toolbar = Utils.findRequiredViewAsType(source, com.ixsafen.android.sdk.capture.base.R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.rlWithdrawToolbar = Utils.findRequiredViewAsType(source, R.id.rlWithdrawToolbar, "field 'rlWithdrawToolbar'", RelativeLayout.class);
    target.tvRefundNumber = Utils.findRequiredViewAsType(source, R.id.tvRefundNumber, "field 'tvRefundNumber'", TextView.class);
    target.tvAmountMoney = Utils.findRequiredViewAsType(source, R.id.tvAmountMoney, "field 'tvAmountMoney'", TextView.class);
    target.vAmountLine = Utils.findRequiredView(source, R.id.vAmountLine, "field 'vAmountLine'");
    target.tvAmountMoneyTitle = Utils.findRequiredViewAsType(source, R.id.tvAmountMoneyTitle, "field 'tvAmountMoneyTitle'", TextView.class);
    target.tvFromTitle = Utils.findRequiredViewAsType(source, R.id.tvFromTitle, "field 'tvFromTitle'", TextView.class);
    target.tvRefundMoneyTitle = Utils.findRequiredViewAsType(source, R.id.tvRefundMoneyTitle, "field 'tvRefundMoneyTitle'", TextView.class);
    target.vLineRefund = Utils.findRequiredView(source, R.id.vLineRefund, "field 'vLineRefund'");
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tvUserName, "field 'tvUserName'", TextView.class);
    target.tvAccountTitle = Utils.findRequiredViewAsType(source, R.id.tvAccountTitle, "field 'tvAccountTitle'", TextView.class);
    target.tvBusinessTitle = Utils.findRequiredViewAsType(source, R.id.tvBusinessTitle, "field 'tvBusinessTitle'", TextView.class);
    target.tvBusinessOrder = Utils.findRequiredViewAsType(source, R.id.tvBusinessOrder, "field 'tvBusinessOrder'", TextView.class);
    target.vBusinessLien = Utils.findRequiredView(source, R.id.vBusinessLien, "field 'vBusinessLien'");
    target.tvNameTitle = Utils.findRequiredViewAsType(source, R.id.tvNameTitle, "field 'tvNameTitle'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
  }

  /**
   * Subclasses that override unbind must call this version.
   */
  @Override
  @CallSuper
  public void unbind() {
    // Target is read, checked and cleared before the fields are touched, so a second unbind throws
    // instead of silently doing nothing.
    RefundInfoRecodActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls each bound field so the activity stops referencing the views; any later use of them in
    // the activity would hit null.
    target.layoutLoading = null;
    target.layoutNetworkErr = null;
    target.progressBar = null;
    target.tvHintText = null;
    target.tvMoney = null;
    target.tvNumber = null;
    target.tvFrom = null;
    target.tvState = null;
    target.tvOrderTitle = null;
    target.tvOrder = null;
    target.vOrderLien = null;
    target.tvTimer = null;
    target.tvRefundMoney = null;
    target.tvAccountMoney = null;
    target.tvStatus = null;
    target.svWithdraw = null;
    target.tvTitle = null;
    target.ivMenu = null;
    target.tvMenu = null;
    target.toolbar = null;
    target.rlWithdrawToolbar = null;
    target.tvRefundNumber = null;
    target.tvAmountMoney = null;
    target.vAmountLine = null;
    target.tvAmountMoneyTitle = null;
    target.tvFromTitle = null;
    target.tvRefundMoneyTitle = null;
    target.vLineRefund = null;
    target.tvUserName = null;
    target.tvAccountTitle = null;
    target.tvBusinessTitle = null;
    target.tvBusinessOrder = null;
    target.vBusinessLien = null;
    target.tvNameTitle = null;
    target.tvName = null;
  }
}
