/*
 * Binds the views of an airdrop record screen's layout into the activity's fields, and later
 * clears them. The constructor resolves every field against a root view. unbind() drops those
 * references and can succeed only once per binding. Between the two calls, `target` is the only
 * state this object keeps.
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

public class AirdropInfoRecodActivity_ViewBinding implements Unbinder {
    /**
     * Activity whose fields were filled; unbind sets it to null, which is how a second unbind is
     * detected.
     */
    private AirdropInfoRecodActivity target;

    /**
     * Each lookup searches the given root by id. ButterKnife's required lookups throw
     * IllegalStateException, using the quoted field text in the message, when the id is absent or
     * the view has another type. So the layout must hold all fourteen views.
     */
    @UiThread
    public AirdropInfoRecodActivity_ViewBinding(AirdropInfoRecodActivity airdropInfoRecodActivity, View view) {
        this.target = airdropInfoRecodActivity;
        airdropInfoRecodActivity.tvNumber = Utils.findRequiredViewAsType(view, R.id.tv_number, "field 'tvNumber'", TextView.class);
        airdropInfoRecodActivity.tvMoney = Utils.findRequiredViewAsType(view, R.id.tv_money, "field 'tvMoney'", TextView.class);
        airdropInfoRecodActivity.tvType = Utils.findRequiredViewAsType(view, R.id.tv_type, "field 'tvType'", TextView.class);
        airdropInfoRecodActivity.tvCurrency = Utils.findRequiredViewAsType(view, R.id.tv_currency, "field 'tvCurrency'", TextView.class);
        airdropInfoRecodActivity.tvState = Utils.findRequiredViewAsType(view, R.id.tv_state, "field 'tvState'", TextView.class);
        airdropInfoRecodActivity.tvTimer = Utils.findRequiredViewAsType(view, R.id.tv_timer, "field 'tvTimer'", TextView.class);
        airdropInfoRecodActivity.tvStatus = Utils.findRequiredViewAsType(view, R.id.tv_status, "field 'tvStatus'", TextView.class);
        // These two use the untyped lookup, so the fields receive a plain View and any view type
        // is accepted.
        airdropInfoRecodActivity.layoutLoading = Utils.findRequiredView(view, R.id.layout_loading, "field 'layoutLoading'");
        airdropInfoRecodActivity.layoutNetworkErr = Utils.findRequiredView(view, R.id.layout_network_err, "field 'layoutNetworkErr'");
        airdropInfoRecodActivity.svRecharge = Utils.findRequiredViewAsType(view, R.id.sv_recharge, "field 'svRecharge'", TranslucentScrollView.class);
        airdropInfoRecodActivity.tvTitle = Utils.findRequiredViewAsType(view, R.id.tv_title, "field 'tvTitle'", TextView.class);
        // The toolbar id comes from another module's R class, so the layout must use that module's
        // id for it.
        airdropInfoRecodActivity.toolbar = Utils.findRequiredViewAsType(view, com.ixsafen.android.sdk.capture.base.R.id.toolbar, "field 'toolbar'", Toolbar.class);
        airdropInfoRecodActivity.rlRechargeToolbar = Utils.findRequiredViewAsType(view, R.id.rl_recharge_toolbar, "field 'rlRechargeToolbar'", RelativeLayout.class);
        airdropInfoRecodActivity.tvTransactionId = Utils.findRequiredViewAsType(view, R.id.tv_transaction_id, "field 'tvTransactionId'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AirdropInfoRecodActivity airdropInfoRecodActivity = this.target;
        if (airdropInfoRecodActivity != null) {
            // The target is cleared before the fields, so a repeated call falls through to the
            // exception rather than nulling fields twice.
            this.target = null;
            airdropInfoRecodActivity.tvNumber = null;
            airdropInfoRecodActivity.tvMoney = null;
            airdropInfoRecodActivity.tvType = null;
            airdropInfoRecodActivity.tvCurrency = null;
            airdropInfoRecodActivity.tvState = null;
            airdropInfoRecodActivity.tvTimer = null;
            airdropInfoRecodActivity.tvStatus = null;
            airdropInfoRecodActivity.layoutLoading = null;
            airdropInfoRecodActivity.layoutNetworkErr = null;
            airdropInfoRecodActivity.svRecharge = null;
            airdropInfoRecodActivity.tvTitle = null;
            airdropInfoRecodActivity.toolbar = null;
            airdropInfoRecodActivity.rlRechargeToolbar = null;
            airdropInfoRecodActivity.tvTransactionId = null;
            return;
        }
        // Reached only when unbind was already called on this binding.
        throw new IllegalStateException("Bindings already cleared.");
    }
}
