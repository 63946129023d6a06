/*
 * Binds the order detail layout's views onto WithdrawInfoRecodActivity's fields and makes the
 * trade number label call the activity's clickView. The constructor must finish before the
 * activity uses its view fields. unbind clears all of them and detaches the single listener, and
 * it throws if called a second time. The ids for the toolbar and the message label come from a
 * resources class in another package, so the layout must use the ids defined there.
 */
package com.ralvovel.xwallet.ui.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvovel.xwallet.R;
import com.ralvovel.xwallet.view.TranslucentScrollView;

/**
 * Keeps the activity and the trade number view, so unbind can reverse what the constructor did.
 */
public class WithdrawInfoRecodActivity_ViewBinding implements Unbinder {
  private WithdrawInfoRecodActivity target;

  /**
   * The only view in this binding with a listener, kept so unbind can remove that listener.
   */
  private View tvTradeNoView;

  /**
   * Each lookup throws with the quoted description if the id is missing or the view is not of the
   * expected class. A layout mismatch therefore fails at bind time instead of surfacing later as a
   * null field.
   */
  @UiThread
  public WithdrawInfoRecodActivity_ViewBinding(WithdrawInfoRecodActivity target, View source) {
    this.target = target;

    View view;
    target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tvNumber'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.tvCurrency = Utils.findRequiredViewAsType(source, R.id.tv_currency, "field 'tvCurrency'", TextView.class);
    target.tvCoinAddress = Utils.findRequiredViewAsType(source, R.id.tv_coin_address, "field 'tvCoinAddress'", TextView.class);
    target.tvState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tvState'", TextView.class);
    target.tvSum = Utils.findRequiredViewAsType(source, R.id.tv_sum, "field 'tvSum'", TextView.class);
    target.tvFee = Utils.findRequiredViewAsType(source, R.id.tv_fee, "field 'tvFee'", TextView.class);
    target.tvTimer = Utils.findRequiredViewAsType(source, R.id.tv_timer, "field 'tvTimer'", TextView.class);
    target.tvOrder = Utils.findRequiredViewAsType(source, R.id.tv_order, "field 'tvOrder'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    // The loading, error and divider views are bound as plain View, with no class check.
    target.layoutLoading = Utils.findRequiredView(source, R.id.layout_loading, "field 'layoutLoading'");
    target.layoutNetworkErr = Utils.findRequiredView(source, R.id.layout_network_err, "field 'layoutNetworkErr'");
    // This view must be a TranslucentScrollView, because the activity registers its scroll
    // listener on it.
    target.svWithdraw = Utils.findRequiredViewAsType(source, R.id.sv_withdraw, "field 'svWithdraw'", TranslucentScrollView.class);
    target.vOrderLien = Utils.findRequiredView(source, R.id.v_order_lien, "field 'vOrderLien'");
    target.tvOrderTitle = Utils.findRequiredViewAsType(source, R.id.tv_order_title, "field 'tvOrderTitle'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // This id comes from a resources class in another package, so the layout's toolbar has to use
    // that id.
    target.toolbar = Utils.findRequiredViewAsType(source, com.ixsafen.android.sdk.capture.base.R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.rlWithdrawToolbar = Utils.findRequiredViewAsType(source, R.id.rl_withdraw_toolbar, "field 'rlWithdrawToolbar'", RelativeLayout.class);
    // The view is found untyped first, so the same instance is cast into the field and given the
    // listener. Clicks are debounced and then passed to clickView.
    view = Utils.findRequiredView(source, R.id.tv_trade_no, "field 'tvTradeNo' and method 'clickView'");
    target.tvTradeNo = Utils.castView(view, R.id.tv_trade_no, "field 'tvTradeNo'", TextView.class);
    tvTradeNoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    target.tvRemarks = Utils.findRequiredViewAsType(source, R.id.tv_remarks, "field 'tvRemarks'", TextView.class);
    target.tvRemarksTitle = Utils.findRequiredViewAsType(source, R.id.tv_remarks_title, "field 'tvRemarksTitle'", TextView.class);
    target.tvMsg = Utils.findRequiredViewAsType(source, R.id.tv_msg, "field 'tvMsg'", TextView.class);
    // Like the toolbar, this id is taken from the resources class in the other package.
    target.tvMessage = Utils.findRequiredViewAsType(source, com.ixsafen.android.sdk.capture.base.R.id.tv_message, "field 'tvMessage'", TextView.class);
    target.vLienMessage = Utils.findRequiredView(source, R.id.v_lien_message, "field 'vLienMessage'");
  }

  /**
   * Clears the target first, so a second call throws instead of running again. It then drops every
   * field reference the constructor set.
   */
  @Override
  @CallSuper
  public void unbind() {
    WithdrawInfoRecodActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNumber = null;
    target.tvMoney = null;
    target.tvType = null;
    target.tvCurrency = null;
    target.tvCoinAddress = null;
    target.tvState = null;
    target.tvSum = null;
    target.tvFee = null;
    target.tvTimer = null;
    target.tvOrder = null;
    target.tvStatus = null;
    target.layoutLoading = null;
    target.layoutNetworkErr = null;
    target.svWithdraw = null;
    target.vOrderLien = null;
    target.tvOrderTitle = null;
    target.tvTitle = null;
    target.toolbar = null;
    target.rlWithdrawToolbar = null;
    target.tvTradeNo = null;
    target.tvRemarks = null;
    target.tvRemarksTitle = null;
    target.tvMsg = null;
    target.tvMessage = null;
    target.vLienMessage = null;

    // The listener is removed before the reference is dropped, so a later click on this view
    // cannot call clickView on the released activity.
    tvTradeNoView.setOnClickListener(null);
    tvTradeNoView = null;
  }
}
