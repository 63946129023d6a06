/*
 * Connects each of XemWithdrawalActivity's view fields to the view with the matching id in the
 * source view, with no click listeners attached. unbind clears the same fields again. Every lookup
 * is required: a missing view, or one of the wrong type, stops binding with an error whose
 * description names the field concerned. The activity may use these fields only between the
 * constructor and unbind, which throws if it is called a second time.
 */
package com.ralvovel.xwallet.ui.fxmining;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvovel.xwallet.R;

public class XemWithdrawalActivity_ViewBinding implements Unbinder {
    private XemWithdrawalActivity target;

    @UiThread
    public XemWithdrawalActivity_ViewBinding(XemWithdrawalActivity target, View source) {
        // Stored so that unbind can find the activity and clear its fields.
        this.target = target;

        target.tvHintText = Utils.findRequiredViewAsType(source, R.id.tv_hint_text, "field 'tvHintText'", TextView.class);
        target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
        target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tvNumber'", TextView.class);
        target.tvState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tvState'", TextView.class);
        target.tvTimer = Utils.findRequiredViewAsType(source, R.id.tv_timer, "field 'tvTimer'", TextView.class);
        // Bound as a plain View because only its presence in the layout is needed, not a typed
        // widget API.
        target.vOrderLien = Utils.findRequiredView(source, R.id.v_order_lien, "field 'vOrderLien'");
        target.tvFee = Utils.findRequiredViewAsType(source, R.id.tv_fee, "field 'tvFee'", TextView.class);
        target.tvSum = Utils.findRequiredViewAsType(source, R.id.tv_sum, "field 'tvSum'", TextView.class);
        target.rvTransfer = Utils.findRequiredViewAsType(source, R.id.rv_transfer, "field 'rvTransfer'", RecyclerView.class);
        target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
        target.svWithdraw = Utils.findRequiredViewAsType(source, R.id.sv_withdraw, "field 'svWithdraw'", NestedScrollView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.ivMenu = Utils.findRequiredViewAsType(source, R.id.iv_menu, "field 'ivMenu'", ImageView.class);
        target.tvMenu = Utils.findRequiredViewAsType(source, R.id.tv_menu, "field 'tvMenu'", TextView.class);
        // This toolbar id is resolved from an R class in a different package from the app's own,
        // so the layout has to use that id for the lookup to succeed.
        target.toolbar = Utils.findRequiredViewAsType(source, com.ixsafen.android.sdk.capture.base.R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.rlWithdrawToolbar = Utils.findRequiredViewAsType(source, R.id.rl_withdraw_toolbar, "field 'rlWithdrawToolbar'", RelativeLayout.class);
        // Both panels are bound as plain Views, because the activity only toggles their visibility
        // and sets a click listener on the error panel.
        target.layoutLoading = Utils.findRequiredView(source, R.id.layout_loading, "field 'layoutLoading'");
        target.layoutNetworkErr = Utils.findRequiredView(source, R.id.layout_network_err, "field 'layoutNetworkErr'");
        target.tvForm = Utils.findRequiredViewAsType(source, R.id.tv_form, "field 'tvForm'", TextView.class);
        target.tvCoinAddress = Utils.findRequiredViewAsType(source, R.id.tv_coinAddress, "field 'tvCoinAddress'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // The target is copied to a local and the field is cleared before the views are released,
        // so a second call to unbind finds null and throws instead of running again.
        XemWithdrawalActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this point every bound field is null, so any later callback that still touches
        // these views on the activity would hit a null reference.
        target.tvHintText = null;
        target.tvMoney = null;
        target.tvNumber = null;
        target.tvState = null;
        target.tvTimer = null;
        target.vOrderLien = null;
        target.tvFee = null;
        target.tvSum = null;
        target.rvTransfer = null;
        target.tvStatus = null;
        target.svWithdraw = null;
        target.tvTitle = null;
        target.ivMenu = null;
        target.tvMenu = null;
        target.toolbar = null;
        target.rlWithdrawToolbar = null;
        target.layoutLoading = null;
        target.layoutNetworkErr = null;
        target.tvForm = null;
        target.tvCoinAddress = null;
    }
}
