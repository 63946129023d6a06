/*
 * Binds each view field of RechargePosInfoRecodActivity by resource id from a root view and clears
 * all those fields again in unbind. The activity's fields can be used only between the constructor
 * and unbind, and unbind may run only once.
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

public class RechargePosInfoRecodActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from the constructor until unbind. Null afterwards marks the bindings as cleared.
     */
    private RechargePosInfoRecodActivity target;

    @UiThread
    public RechargePosInfoRecodActivity_ViewBinding(RechargePosInfoRecodActivity target, View source) {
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
        // These three are bound as plain View with no cast, since the activity only toggles their
        // visibility.
        target.layoutLoading = Utils.findRequiredView(source, R.id.layout_loading, "field 'layoutLoading'");
        target.layoutNetworkErr = Utils.findRequiredView(source, R.id.layout_network_err, "field 'layoutNetworkErr'");
        // Cast to TranslucentScrollView because the activity registers itself as its scroll
        // listener.
        target.svRecharge = Utils.findRequiredViewAsType(source, R.id.sv_recharge, "field 'svRecharge'", TranslucentScrollView.class);
        target.tvCoinAddressTitle = Utils.findRequiredViewAsType(source, R.id.tv_coin_address_title, "field 'tvCoinAddressTitle'", TextView.class);
        target.tvOrderTitle = Utils.findRequiredViewAsType(source, R.id.tv_order_title, "field 'tvOrderTitle'", TextView.class);
        target.vCoinAddressLien = Utils.findRequiredView(source, R.id.v_coin_address_lien, "field 'vCoinAddressLien'");
        target.vOrderLien = Utils.findRequiredView(source, R.id.v_order_lien, "field 'vOrderLien'");
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.rlRechargeToolbar = Utils.findRequiredViewAsType(source, R.id.rlRechargeToolbar, "field 'rlRechargeToolbar'", RelativeLayout.class);
        target.tvTotalMoney = Utils.findRequiredViewAsType(source, R.id.tv_total_money, "field 'tvTotalMoney'", TextView.class);
        target.tvService = Utils.findRequiredViewAsType(source, R.id.tv_service, "field 'tvService'", TextView.class);
        target.tvTax = Utils.findRequiredViewAsType(source, R.id.tv_tax, "field 'tvTax'", TextView.class);
        target.tvExchangeRate = Utils.findRequiredViewAsType(source, R.id.tv_exchange_rate, "field 'tvExchangeRate'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // A second call finds target null and throws IllegalStateException.
        RechargePosInfoRecodActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The reference is cleared before the fields, so a repeat call is caught by the check
        // above.
        this.target = null;

        // After these assignments, any activity code that touches these fields, such as a late
        // order-detail callback, meets null.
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
        target.tvTotalMoney = null;
        target.tvService = null;
        target.tvTax = null;
        target.tvExchangeRate = null;
    }
}
