/*
 * Binds twenty-one views of the order detail layout onto FxIncomeRecodActivity's fields by
 * resource id and clears them again in unbind. No click listeners are installed, so unbind only
 * has to null fields. unbind may run once; a second call throws because target is already null.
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

import com.ralvovel.xwallet.R;
import com.ralvovel.xwallet.view.TranslucentScrollView;

public class FxIncomeRecodActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind; null marks the binding as released.
     */
    private FxIncomeRecodActivity target;

    @UiThread
    public FxIncomeRecodActivity_ViewBinding(FxIncomeRecodActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing from source or, for the AsType form, if the view
        // is not of the given class, naming the field in the message; so the layout must contain
        // all these ids.
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
        target.tvHintText = Utils.findRequiredViewAsType(source, R.id.tv_hint_text, "field 'tvHintText'", TextView.class);
        target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
        target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tvNumber'", TextView.class);
        target.tvState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tvState'", TextView.class);
        target.tvTimer = Utils.findRequiredViewAsType(source, R.id.tv_timer, "field 'tvTimer'", TextView.class);
        // vOrderLien, vTradeNoLien and the loading and error layouts are bound as plain View, with
        // no cast.
        target.vOrderLien = Utils.findRequiredView(source, R.id.v_order_lien, "field 'vOrderLien'");
        target.tvOrderTitle = Utils.findRequiredViewAsType(source, R.id.tv_order_title, "field 'tvOrderTitle'", TextView.class);
        target.tvOrder = Utils.findRequiredViewAsType(source, R.id.tv_order, "field 'tvOrder'", TextView.class);
        target.vTradeNoLien = Utils.findRequiredView(source, R.id.v_trade_no_lien, "field 'vTradeNoLien'");
        target.tvCardId = Utils.findRequiredViewAsType(source, R.id.tv_card_id, "field 'tvCardId'", TextView.class);
        target.tvFxMoney = Utils.findRequiredViewAsType(source, R.id.tv_fx_money, "field 'tvFxMoney'", TextView.class);
        target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
        // svWithdraw must be a TranslucentScrollView, since the activity registers itself as its
        // scroll listener.
        target.svWithdraw = Utils.findRequiredViewAsType(source, R.id.sv_withdraw, "field 'svWithdraw'", TranslucentScrollView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.ivMenu = Utils.findRequiredViewAsType(source, R.id.iv_menu, "field 'ivMenu'", ImageView.class);
        target.tvMenu = Utils.findRequiredViewAsType(source, R.id.tv_menu, "field 'tvMenu'", TextView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.rlWithdrawToolbar = Utils.findRequiredViewAsType(source, R.id.rl_withdraw_toolbar, "field 'rlWithdrawToolbar'", RelativeLayout.class);
        target.layoutLoading = Utils.findRequiredView(source, R.id.layout_loading, "field 'layoutLoading'");
        target.layoutNetworkErr = Utils.findRequiredView(source, R.id.layout_network_err, "field 'layoutNetworkErr'");
    }

    @Override
    @CallSuper
    public void unbind() {
        // The local copy lets the fields be cleared after this.target is nulled.
        FxIncomeRecodActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Nulling every field releases the views from the activity; after this any use of these
        // fields by the activity meets null.
        target.progressBar = null;
        target.tvHintText = null;
        target.tvMoney = null;
        target.tvNumber = null;
        target.tvState = null;
        target.tvTimer = null;
        target.vOrderLien = null;
        target.tvOrderTitle = null;
        target.tvOrder = null;
        target.vTradeNoLien = null;
        target.tvCardId = null;
        target.tvFxMoney = null;
        target.tvStatus = null;
        target.svWithdraw = null;
        target.tvTitle = null;
        target.ivMenu = null;
        target.tvMenu = null;
        target.toolbar = null;
        target.rlWithdrawToolbar = null;
        target.layoutLoading = null;
        target.layoutNetworkErr = null;
    }
}
