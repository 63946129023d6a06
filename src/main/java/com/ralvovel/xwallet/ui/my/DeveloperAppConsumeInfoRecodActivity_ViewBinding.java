/*
 * Looks up each view the order-detail activity uses in the inflated layout, assigns it to the
 * matching field, and nulls them all on unbind. Every lookup goes through Utils.findRequiredView
 * or findRequiredViewAsType. A missing id or wrong view class therefore fails while binding, with
 * a message naming the field, instead of leaving a null field. The constructor is marked to run on
 * the UI thread.
 */
package com.ralvovel.xwallet.ui.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrator.mewconnect.R;
import com.ralvovel.xwallet.view.TranslucentScrollView;

public class DeveloperAppConsumeInfoRecodActivity_ViewBinding implements Unbinder {
  /**
   * Held only until unbind, which sets it to null so that a second unbind call can be detected.
   */
  private DeveloperAppConsumeInfoRecodActivity target;

  @UiThread
  public DeveloperAppConsumeInfoRecodActivity_ViewBinding(
      DeveloperAppConsumeInfoRecodActivity target, View source) {
    this.target = target;

    // Each id must be present in the layout and be of the given class. The string names the field
    // in the error message when either check fails.
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.tvHintText = Utils.findRequiredViewAsType(source, R.id.tvHintText, "field 'tvHintText'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tvMoney, "field 'tvMoney'", TextView.class);
    target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tvNumber, "field 'tvNumber'", TextView.class);
    target.tvStoreName = Utils.findRequiredViewAsType(source, R.id.tvStoreName, "field 'tvStoreName'", TextView.class);
    target.tvPayment = Utils.findRequiredViewAsType(source, R.id.tvPayment, "field 'tvPayment'", TextView.class);
    target.tvTimer = Utils.findRequiredViewAsType(source, R.id.tvTimer, "field 'tvTimer'", TextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tvType, "field 'tvType'", TextView.class);
    target.tvGoodsAmount = Utils.findRequiredViewAsType(source, R.id.tvGoodsAmount, "field 'tvGoodsAmount'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tvStatus, "field 'tvStatus'", TextView.class);
    target.svConsunme = Utils.findRequiredViewAsType(source, R.id.svConsunme, "field 'svConsunme'", TranslucentScrollView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvMenu = Utils.findRequiredViewAsType(source, R.id.tvMenu, "field 'tvMenu'", TextView.class);
    // This id comes from the ixsafen SDK's R class, not the app's R. The layout's toolbar must use
    // that same id.
    target.toolbar = Utils.findRequiredViewAsType(source, com.ixsafen.android.sdk.capture.base.R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.rlConsumeToolbar = Utils.findRequiredViewAsType(source, R.id.rlConsumeToolbar, "field 'rlConsumeToolbar'", RelativeLayout.class);
    // layoutLoading and layoutNetworkErr are bound as plain View, so any view type is accepted for
    // those ids. The activity only changes their visibility and sets a click listener.
    target.layoutLoading = Utils.findRequiredView(source, R.id.layoutLoading, "field 'layoutLoading'");
    target.layoutNetworkErr = Utils.findRequiredView(source, R.id.layoutNetworkErr, "field 'layoutNetworkErr'");
    target.tvStoreNameTitle = Utils.findRequiredViewAsType(source, R.id.tvStoreNameTitle, "field 'tvStoreNameTitle'", TextView.class);
    target.tvGoods = Utils.findRequiredViewAsType(source, R.id.tvGoods, "field 'tvGoods'", TextView.class);
    target.tvCoin = Utils.findRequiredViewAsType(source, R.id.tvCoin, "field 'tvCoin'", TextView.class);
    target.tvTransactionId = Utils.findRequiredViewAsType(source, R.id.tvTransactionId, "field 'tvTransactionId'", TextView.class);
    target.tvRefundTimeTitle = Utils.findRequiredViewAsType(source, R.id.tvRefundTimeTitle, "field 'tvRefundTimeTitle'", TextView.class);
    target.tvRefundTime = Utils.findRequiredViewAsType(source, R.id.tvRefundTime, "field 'tvRefundTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DeveloperAppConsumeInfoRecodActivity target = this.target;
    // Calling unbind a second time throws, because target was already cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is cleared here, so the activity keeps no references to
    // the layout's views after unbinding.
    target.progressBar = null;
    target.tvHintText = null;
    target.tvMoney = null;
    target.tvNumber = null;
    target.tvStoreName = null;
    target.tvPayment = null;
    target.tvTimer = null;
    target.tvType = null;
    target.tvGoodsAmount = null;
    target.tvStatus = null;
    target.svConsunme = null;
    target.tvTitle = null;
    target.tvMenu = null;
    target.toolbar = null;
    target.rlConsumeToolbar = null;
    target.layoutLoading = null;
    target.layoutNetworkErr = null;
    target.tvStoreNameTitle = null;
    target.tvGoods = null;
    target.tvCoin = null;
    target.tvTransactionId = null;
    target.tvRefundTimeTitle = null;
    target.tvRefundTime = null;
  }
}
