/*
 * Binds every view field of RechargeInfoRecodActivity by resource id under a source root, and
 * clears those fields again on unbind. It attaches no listeners, because the activity wires its
 * own clicks and scroll listener in initData.
 */
package com.ralvovel.xwallet.ui.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvovel.xwallet.R;
import com.ralvovel.xwallet.view.TranslucentScrollView;

public class RechargeInfoRecodActivity_ViewBinding implements Unbinder {
    /**
     * Cleared first in unbind, so a second call finds null and throws.
     */
    private RechargeInfoRecodActivity target;

    /**
     * Must run on the UI thread. Every lookup is required, so a missing id or a view of another
     * class throws an error naming the field. The layout must therefore contain all of these ids
     * with matching view types.
     */
    @UiThread
    public RechargeInfoRecodActivity_ViewBinding(RechargeInfoRecodActivity target, View source) {
        this.target = target;

        target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tvNumber'", TextView.class);
        target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
        target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
        target.tvCurrency = Utils.findRequiredViewAsType(source, R.id.tv_currency, "field 'tvCurrency'", TextView.class);
        target.tvCoinAddress = Utils.findRequiredViewAsType(source, R.id.tv_coin_address, "field 'tvCoinAddress'", TextView.class);
        target.tvState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tvState'", TextView.class);
        target.tvTimer = Utils.findRequiredViewAsType(source, R.id.tv_timer, "field 'tvTimer'", TextView.class);
        target.tvOrder = Utils.findRequiredViewAsType(source, R.id.tv_order, "field 'tvOrder'", TextView.class);
        target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
        // The loading view, the error view and the line views are bound as plain View, so any view
        // class is accepted for them.
        target.layoutLoading = Utils.findRequiredView(source, R.id.layout_loading, "field 'layoutLoading'");
        target.layoutNetworkErr = Utils.findRequiredView(source, R.id.layout_network_error, "field 'layoutNetworkErr'");
        // Found under id rv_recharge and checked to be a TranslucentScrollView, because the
        // activity registers itself as this view's scroll listener and would fail otherwise.
        target.svRecharge = Utils.findRequiredViewAsType(source, R.id.rv_recharge, "field 'svRecharge'", TranslucentScrollView.class);
        target.tvCoinAddressTitle = Utils.findRequiredViewAsType(source, R.id.tv_coin_address_title, "field 'tvCoinAddressTitle'", TextView.class);
        target.tvOrderTitle = Utils.findRequiredViewAsType(source, R.id.tv_order_title, "field 'tvOrderTitle'", TextView.class);
        target.vCoinAddressLien = Utils.findRequiredView(source, R.id.v_coin_address_lien, "field 'vCoinAddressLien'");
        target.vOrderLien = Utils.findRequiredView(source, R.id.v_order_lien, "field 'vOrderLien'");
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        // The class check uses the support v7 Toolbar imported here, matching the activity field.
        // A framework Toolbar in the layout would fail the check.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.rlRechargeToolbar = Utils.findRequiredViewAsType(source, R.id.rl_recharge_toolbar, "field 'rlRechargeToolbar'", RelativeLayout.class);
        target.tvTradeNo = Utils.findRequiredViewAsType(source, R.id.tv_trade_no, "field 'tvTradeNo'", TextView.class);
        target.tvStatusNum = Utils.findRequiredViewAsType(source, R.id.tv_status_num, "field 'tvStatusNum'", TextView.class);
        target.tvMsg = Utils.findRequiredViewAsType(source, R.id.tv_msg, "field 'tvMsg'", TextView.class);
        target.tvMessage = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'tvMessage'", TextView.class);
        target.vLienMessage = Utils.findRequiredView(source, R.id.v_lien_message, "field 'vLienMessage'");
        target.llConvertFrom = Utils.findRequiredViewAsType(source, R.id.ll_convert_from, "field 'llConvertFrom'", LinearLayout.class);
        target.tvConvertFrom = Utils.findRequiredViewAsType(source, R.id.tv_convert_from, "field 'tvConvertFrom'", TextView.class);
        target.llMsg = Utils.findRequiredViewAsType(source, R.id.ll_msg, "field 'llMsg'", LinearLayout.class);
        target.llTransactionId = Utils.findRequiredViewAsType(source, R.id.ll_transaction_id, "field 'llTransactionId'", LinearLayout.class);
        target.tvOrderId = Utils.findRequiredViewAsType(source, R.id.tv_order_id, "field 'tvOrderId'", TextView.class);
        target.llOrderId = Utils.findRequiredViewAsType(source, R.id.ll_order_id, "field 'llOrderId'", LinearLayout.class);
        target.llTrade = Utils.findRequiredViewAsType(source, R.id.ll_trade, "field 'llTrade'", LinearLayout.class);
        target.llRemark = Utils.findRequiredViewAsType(source, R.id.ll_remark, "field 'llRemark'", LinearLayout.class);
        target.tvRemark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tvRemark'", TextView.class);
    }

    /**
     * Only nulls the activity's fields, since this class attached no listeners. The listeners the
     * activity set itself stay on the views.
     */
    @Override
    @CallSuper
    public void unbind() {
        RechargeInfoRecodActivity target = this.target;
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
        target.tvStatusNum = null;
        target.tvMsg = null;
        target.tvMessage = null;
        target.vLienMessage = null;
        target.llConvertFrom = null;
        target.tvConvertFrom = null;
        target.llMsg = null;
        target.llTransactionId = null;
        target.tvOrderId = null;
        target.llOrderId = null;
        target.llTrade = null;
        target.llRemark = null;
        target.tvRemark = null;
    }
}
