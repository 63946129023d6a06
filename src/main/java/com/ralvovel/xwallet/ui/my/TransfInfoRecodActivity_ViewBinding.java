/*
 * Binds the transfer-detail layout's views to the fields of TransfInfoRecodActivity that initData,
 * loadOrderDetail and onScrollChanged2 use. It registers no click listener, so the activity sets
 * up its own retry and back handling. unbind sets each bound field to null and may run only once.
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

import com.ralvovel.xwallet.view.TranslucentScrollView;

import org.telegram.messenger.R;

public class TransfInfoRecodActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; unbind nulls it and uses that null to detect a repeated call.
   */
  private TransfInfoRecodActivity target;

  @UiThread
  public TransfInfoRecodActivity_ViewBinding(TransfInfoRecodActivity target, View source) {
    this.target = target;

    target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tvNumber'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.tvCurrency = Utils.findRequiredViewAsType(source, R.id.tv_currency, "field 'tvCurrency'", TextView.class);
    target.tvState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tvState'", TextView.class);
    target.tvTimer = Utils.findRequiredViewAsType(source, R.id.tv_timer, "field 'tvTimer'", TextView.class);
    target.tvOrder = Utils.findRequiredViewAsType(source, R.id.tv_order, "field 'tvOrder'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    // These use findRequiredView without a type check, since their fields are plain View.
    target.layoutLoading = Utils.findRequiredView(source, R.id.layout_loading, "field 'layoutLoading'");
    target.layoutNetworkErr = Utils.findRequiredView(source, R.id.layout_network_err, "field 'layoutNetworkErr'");
    target.svWithdraw = Utils.findRequiredViewAsType(source, R.id.sv_withdraw, "field 'svWithdraw'", TranslucentScrollView.class);
    target.vOrderLien = Utils.findRequiredView(source, R.id.v_order_lien, "field 'vOrderLien'");
    target.tvOrderTitle = Utils.findRequiredViewAsType(source, R.id.tv_order_title, "field 'tvOrderTitle'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // The toolbar and progress bar ids come from other R classes; the lookup only needs a view
    // with that id inside source.
    target.toolbar = Utils.findRequiredViewAsType(source, com.ixsafen.android.sdk.capture.base.R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.rlWithdrawToolbar = Utils.findRequiredViewAsType(source, R.id.rl_withdraw_toolbar, "field 'rlWithdrawToolbar'", RelativeLayout.class);
    target.progressBar = Utils.findRequiredViewAsType(source, com.ralrator.mewconnect.R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.tvHintText = Utils.findRequiredViewAsType(source, R.id.tv_hint_text, "field 'tvHintText'", TextView.class);
    target.tvFrom = Utils.findRequiredViewAsType(source, R.id.tv_from, "field 'tvFrom'", TextView.class);
    target.tvTo = Utils.findRequiredViewAsType(source, R.id.tv_to, "field 'tvTo'", TextView.class);
    target.vTradeNoLien = Utils.findRequiredView(source, R.id.vTradeNoLien, "field 'vTradeNoLien'");
    target.ivMenu = Utils.findRequiredViewAsType(source, R.id.ivMenu, "field 'ivMenu'", ImageView.class);
    target.tvMenu = Utils.findRequiredViewAsType(source, R.id.tv_menu, "field 'tvMenu'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TransfInfoRecodActivity target = this.target;
    // Fails on a repeated call before changing any field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's view references; with no listeners registered,
    // nothing else needs undoing.
    target.tvNumber = null;
    target.tvMoney = null;
    target.tvCurrency = null;
    target.tvState = null;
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
    target.progressBar = null;
    target.tvHintText = null;
    target.tvFrom = null;
    target.tvTo = null;
    target.vTradeNoLien = null;
    target.ivMenu = null;
    target.tvMenu = null;
  }
}
