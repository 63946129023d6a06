/*
 * Binds twenty-three views of the consumption order detail layout by id into the matching
 * package-visible fields of a ConsumeInfoRecodActivity, using ButterKnife's lookup helpers, and
 * clears them again in unbind. No click listeners are attached here, since the activity sets its
 * own listeners in initData. unbind may run only once: it nulls the stored activity and throws on
 * a second call.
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

import com.ralvovel.xwallet.R;
import com.ralvovel.xwallet.view.TranslucentScrollView;

public class ConsumeInfoRecodActivity_ViewBinding implements Unbinder {
  /**
   * Held only so that unbind can reach the activity's fields. It is null after unbind.
   */
  private ConsumeInfoRecodActivity activity;

  /**
   * Runs on the UI thread. source must contain every id below, and a missing id or a view of
   * another class makes the helpers throw with the quoted field name.
   */
  @UiThread
  public ConsumeInfoRecodActivity_ViewBinding(ConsumeInfoRecodActivity target, View source) {
    this.activity = target;

    target.tvStoreName = Utils.findRequiredViewAsType(source, R.id.tv_store_name, "field 'tvStoreName'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tvNumber'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.tvCurrency = Utils.findRequiredViewAsType(source, R.id.tv_currency, "field 'tvCurrency'", TextView.class);
    target.tvPayment = Utils.findRequiredViewAsType(source, R.id.tv_payment, "field 'tvPayment'", TextView.class);
    target.tvDescription = Utils.findRequiredViewAsType(source, R.id.tv_description, "field 'tvDescription'", TextView.class);
    target.tvTimer = Utils.findRequiredViewAsType(source, R.id.tv_timer, "field 'tvTimer'", TextView.class);
    target.tvOrder = Utils.findRequiredViewAsType(source, R.id.tv_order, "field 'tvOrder'", TextView.class);
    // The loading and error layouts are bound as a plain View, so any widget may carry those ids.
    target.layoutLoading = Utils.findRequiredView(source, R.id.layout_loading, "field 'layoutLoading'");
    target.layoutNetworkErr = Utils.findRequiredView(source, R.id.layout_network_err, "field 'layoutNetworkErr'");
    // Must be a TranslucentScrollView, because the activity registers itself as that view's scroll
    // listener.
    target.svConsunme = Utils.findRequiredViewAsType(source, R.id.sv_consunme, "field 'svConsunme'", TranslucentScrollView.class);
    target.tvTax = Utils.findRequiredViewAsType(source, R.id.tv_tax, "field 'tvTax'", TextView.class);
    target.tvService = Utils.findRequiredViewAsType(source, R.id.tv_service, "field 'tvService'", TextView.class);
    target.tvExchangeRate = Utils.findRequiredViewAsType(source, R.id.tv_exchange_rate, "field 'tvExchangeRate'", TextView.class);
    target.tvGoodsAmount = Utils.findRequiredViewAsType(source, R.id.tv_goods_amount, "field 'tvGoodsAmount'", TextView.class);
    target.tvMerchantOrder = Utils.findRequiredViewAsType(source, R.id.tv_merchant_order, "field 'tvMerchantOrder'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.rlConsumeToolbar = Utils.findRequiredViewAsType(source, R.id.rl_consume_toolbar, "field 'rlConsumeToolbar'", RelativeLayout.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'tvTotal'", TextView.class);
  }

  /**
   * Nulls the activity reference first, so a repeated call throws. Then it drops every view field,
   * so the activity no longer holds the view tree.
   */
  @Override
  @CallSuper
  public void unbind() {
    ConsumeInfoRecodActivity target = this.activity;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;

    target.tvStoreName = null;
    target.tvAddress = null;
    target.tvNumber = null;
    target.tvMoney = null;
    target.tvType = null;
    target.tvCurrency = null;
    target.tvPayment = null;
    target.tvDescription = null;
    target.tvTimer = null;
    target.tvOrder = null;
    target.layoutLoading = null;
    target.layoutNetworkErr = null;
    target.svConsunme = null;
    target.tvTax = null;
    target.tvService = null;
    target.tvExchangeRate = null;
    target.tvGoodsAmount = null;
    target.tvMerchantOrder = null;
    target.tvTitle = null;
    target.toolbar = null;
    target.rlConsumeToolbar = null;
    target.tvStatus = null;
    target.tvTotal = null;
  }
}
