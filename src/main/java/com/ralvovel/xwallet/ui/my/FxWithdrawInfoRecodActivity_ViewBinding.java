/*
 * Connects FxWithdrawInfoRecodActivity's view fields to views found under source and routes taps
 * on tvTradeNo to onViewClicked, using ButterKnife's Utils and DebouncingOnClickListener. The
 * constructor assigns every field at once. A missing id or a wrong view type makes the
 * findRequired calls throw, with the quoted field description in the message. unbind reverses
 * this: it clears each field and detaches the click listener, and it can succeed only once.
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

public class FxWithdrawInfoRecodActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how a second unbind is detected.
   */
  private FxWithdrawInfoRecodActivity target;

  /**
   * Kept so unbind can remove the click listener from the same view.
   */
  private View tradeNoView;

  @UiThread
  public FxWithdrawInfoRecodActivity_ViewBinding(final FxWithdrawInfoRecodActivity target,
      View source) {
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
    target.layoutLoading = Utils.findRequiredView(source, R.id.layout_loading, "field 'layoutLoading'");
    target.layoutNetworkErr = Utils.findRequiredView(source, R.id.layout_network_err, "field 'layoutNetworkErr'");
    target.svWithdraw = Utils.findRequiredViewAsType(source, R.id.sv_withdraw, "field 'svWithdraw'", TranslucentScrollView.class);
    target.vOrderLien = Utils.findRequiredView(source, R.id.v_order_lien, "field 'vOrderLien'");
    target.tvOrderTitle = Utils.findRequiredViewAsType(source, R.id.tv_order_title, "field 'tvOrderTitle'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.rlWithdrawToolbar = Utils.findRequiredViewAsType(source, R.id.rl_withdraw_toolbar, "field 'rlWithdrawToolbar'", RelativeLayout.class);
    // One lookup serves both the field and the click handler. castView then checks that the view
    // is a TextView.
    view = Utils.findRequiredView(source, R.id.tv_trade_no, "field 'tvTradeNo' and method 'onViewClicked'");
    target.tvTradeNo = Utils.castView(view, R.id.tv_trade_no, "field 'tvTradeNo'", TextView.class);
    tradeNoView = view;
    // The debouncing listener collapses rapid repeated taps into a single onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tvRemarks = Utils.findRequiredViewAsType(source, R.id.tv_remarks, "field 'tvRemarks'", TextView.class);
    target.tvRemarksTitle = Utils.findRequiredViewAsType(source, R.id.tv_remarks_title, "field 'tvRemarksTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FxWithdrawInfoRecodActivity target = this.target;
    // Calling unbind twice throws instead of silently doing nothing.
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

    // The anonymous listener captures target, so clearing it stops the view from holding the
    // activity.
    tradeNoView.setOnClickListener(null);
    tradeNoView = null;
  }
}
