/*
 * Looks up each view of the order-detail layout by id and assigns it to the matching
 * XemRechargeInfoRecodActivity field. Most views are cast to their declared type; the plain View
 * fields are left uncast. No click listeners are attached here, so unbind only nulls the fields.
 * unbind must be called once, since a second call finds target already null and throws.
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

public class XemRechargeInfoRecodActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind. It is cleared first in unbind so that a repeated
     * call is detected.
     */
    private XemRechargeInfoRecodActivity target;

    @UiThread
    public XemRechargeInfoRecodActivity_ViewBinding(XemRechargeInfoRecodActivity target, View source) {
        this.target = target;

        // Each lookup throws, quoting the field name, if the id is missing from source or the view
        // has another type. Every id listed must therefore exist in the layout, even for fields
        // the activity never reads.
        target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tvNumber'", TextView.class);
        target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
        target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
        target.tvCurrency = Utils.findRequiredViewAsType(source, R.id.tv_currency, "field 'tvCurrency'", TextView.class);
        target.tvCoinAddress = Utils.findRequiredViewAsType(source, R.id.tv_coin_address, "field 'tvCoinAddress'", TextView.class);
        target.tvState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tvState'", TextView.class);
        target.tvTimer = Utils.findRequiredViewAsType(source, R.id.tv_timer, "field 'tvTimer'", TextView.class);
        target.tvOrder = Utils.findRequiredViewAsType(source, R.id.tv_order, "field 'tvOrder'", TextView.class);
        target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
        // Bound as plain View because the activity only toggles their visibility and, for the
        // error layout, sets a click listener.
        target.layoutLoading = Utils.findRequiredView(source, R.id.layout_loading, "field 'layoutLoading'");
        target.layoutNetworkErr = Utils.findRequiredView(source, R.id.layout_network_err, "field 'layoutNetworkErr'");
        // Bound as TranslucentScrollView because the activity calls its
        // setOnScrollChangedListener.
        target.svRecharge = Utils.findRequiredViewAsType(source, R.id.sv_recharge, "field 'svRecharge'", TranslucentScrollView.class);
        target.tvCoinAddressTitle = Utils.findRequiredViewAsType(source, R.id.tv_coin_address_title, "field 'tvCoinAddressTitle'", TextView.class);
        target.tvOrderTitle = Utils.findRequiredViewAsType(source, R.id.tv_order_title, "field 'tvOrderTitle'", TextView.class);
        target.vCoinAddressLien = Utils.findRequiredView(source, R.id.v_coin_address_lien, "field 'vCoinAddressLien'");
        target.vOrderLien = Utils.findRequiredView(source, R.id.v_order_lien, "field 'vOrderLien'");
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        // The support-library Toolbar, on which the activity calls setNavigationIcon and
        // setNavigationOnClickListener.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.rlRechargeToolbar = Utils.findRequiredViewAsType(source, R.id.rl_recharge_toolbar, "field 'rlRechargeToolbar'", RelativeLayout.class);
        target.tvTradeNo = Utils.findRequiredViewAsType(source, R.id.tv_trade_no, "field 'tvTradeNo'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copies target to a local before clearing the field, so the views can still be nulled
        // after the released state is recorded.
        XemRechargeInfoRecodActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this the activity's view fields are null, so any code that touches them later has
        // to expect null.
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
