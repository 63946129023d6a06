/*
 * Binds each view of the order detail screen to its field in ChequesInfoRecodActivity, and
 * releases them again. The constructor looks up every view by id in the given root view and writes
 * it straight into the activity's package-private fields, which this class can reach because it
 * sits in the same package. unbind drops its link to the activity and then sets each of those
 * fields back to null. The fields must be bound before the activity's initData and loadOrderDetail
 * touch them, and unbind can succeed only once per binding.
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

import com.ralrator.mewconnect.R;
import com.ralvovel.xwallet.view.TranslucentScrollView;

public class ChequesInfoRecodActivity_ViewBinding implements Unbinder {

    /**
     * The bound activity; set in the constructor and cleared to null by unbind, which uses that
     * null to detect a second call.
     */
    private ChequesInfoRecodActivity target;

    @UiThread
    public ChequesInfoRecodActivity_ViewBinding(ChequesInfoRecodActivity target, View source) {
        this.target = target;

        // findRequiredView throws an IllegalStateException naming the quoted field if the id is
        // absent, so a layout lacking any of these views fails here rather than later with a
        // NullPointerException.
        target.layoutLoading = Utils.findRequiredView(source, R.id.layout_loading, "field 'layoutLoading'");
        target.layoutNetworkErr = Utils.findRequiredView(source, R.id.layout_network_err, "field 'layoutNetworkErr'");
        // findRequiredViewAsType also casts the found view to the given class, and fails with an
        // IllegalStateException if the view has another type.
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
        target.tvHintText = Utils.findRequiredViewAsType(source, R.id.tv_hint_text, "field 'tvHintText'", TextView.class);
        target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
        target.tvGathering = Utils.findRequiredViewAsType(source, R.id.tv_gathering, "field 'tvGathering'", TextView.class);
        target.tvState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tvState'", TextView.class);
        target.tvOrderTitle = Utils.findRequiredViewAsType(source, R.id.tv_order_title, "field 'tvOrderTitle'", TextView.class);
        target.tvOrder = Utils.findRequiredViewAsType(source, R.id.tv_order, "field 'tvOrder'", TextView.class);
        target.vOrderLien = Utils.findRequiredView(source, R.id.v_order_lien, "field 'vOrderLien'");
        target.tvTimer = Utils.findRequiredViewAsType(source, R.id.tv_timer, "field 'tvTimer'", TextView.class);
        target.vTradeNoLien = Utils.findRequiredView(source, R.id.v_trade_no_lien, "field 'vTradeNoLien'");
        target.tvTotalSum = Utils.findRequiredViewAsType(source, R.id.tv_total_sum, "field 'tvTotalSum'", TextView.class);
        target.tvPayMode = Utils.findRequiredViewAsType(source, R.id.tv_pay_mode, "field 'tvPayMode'", TextView.class);
        target.tvPayAmount = Utils.findRequiredViewAsType(source, R.id.tv_pay_amount, "field 'tvPayAmount'", TextView.class);
        target.tvPaySettlement = Utils.findRequiredViewAsType(source, R.id.tv_pay_settlement, "field 'tvPaySettlement'", TextView.class);
        target.tvPayRemarks = Utils.findRequiredViewAsType(source, R.id.tv_pay_remarks, "field 'tvPayRemarks'", TextView.class);
        target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
        target.tvRemarksTitle = Utils.findRequiredViewAsType(source, R.id.tv_remarks_title, "field 'tvRemarksTitle'", TextView.class);
        target.tvRemarks = Utils.findRequiredViewAsType(source, R.id.tv_remarks, "field 'tvRemarks'", TextView.class);
        target.svWithdraw = Utils.findRequiredViewAsType(source, R.id.svWithdraw, "field 'svWithdraw'", TranslucentScrollView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        target.ivMenu = Utils.findRequiredViewAsType(source, R.id.iv_menu, "field 'ivMenu'", ImageView.class);
        target.tvMenu = Utils.findRequiredViewAsType(source, R.id.tv_menu, "field 'tvMenu'", TextView.class);
        // This id is taken from another package's R class, unlike the rest, yet the view must
        // still be found under source.
        target.toolbar = Utils.findRequiredViewAsType(source, com.ixsafen.android.sdk.capture.base.R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.rlWithdrawToolbar = Utils.findRequiredViewAsType(source, R.id.rlWithdrawToolbar, "field 'rlWithdrawToolbar'", RelativeLayout.class);
        target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tvNumber'", TextView.class);
        target.tvFavourableTitle = Utils.findRequiredViewAsType(source, R.id.tv_favourable_title, "field 'tvFavourableTitle'", TextView.class);
        target.tvFavourable = Utils.findRequiredViewAsType(source, R.id.tv_favourable, "field 'tvFavourable'", TextView.class);
        target.vLineFavourable = Utils.findRequiredView(source, R.id.v_line_favourable, "field 'vLineFavourable'");
        target.tvSettlementTitle = Utils.findRequiredViewAsType(source, R.id.tv_settlement_title, "field 'tvSettlementTitle'", TextView.class);
        target.vSettlementLien = Utils.findRequiredView(source, R.id.v_settlement_lien, "field 'vSettlementLien'");
        target.tvBusinessTitle = Utils.findRequiredViewAsType(source, R.id.tv_business_title, "field 'tvBusinessTitle'", TextView.class);
        target.tvBusinessOrder = Utils.findRequiredViewAsType(source, R.id.tv_business_order, "field 'tvBusinessOrder'", TextView.class);
        target.vBusinessLien = Utils.findRequiredView(source, R.id.v_business_lien, "field 'vBusinessLien'");
        // tvName is bound last and cleared last; any new view field in the activity needs a line
        // both here and in unbind.
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ChequesInfoRecodActivity target = this.target;
        // A second call finds target already null and throws, instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The reference is cleared before the fields, so the binding no longer holds the activity
        // once unbind returns.
        this.target = null;

        // Nulling each field drops the activity's references to its views; any activity code that
        // touches these fields afterwards gets a NullPointerException.
        target.layoutLoading = null;
        target.layoutNetworkErr = null;
        target.progressBar = null;
        target.tvHintText = null;
        target.tvMoney = null;
        target.tvGathering = null;
        target.tvState = null;
        target.tvOrderTitle = null;
        target.tvOrder = null;
        target.vOrderLien = null;
        target.tvTimer = null;
        target.vTradeNoLien = null;
        target.tvTotalSum = null;
        target.tvPayMode = null;
        target.tvPayAmount = null;
        target.tvPaySettlement = null;
        target.tvPayRemarks = null;
        target.tvStatus = null;
        target.tvRemarksTitle = null;
        target.tvRemarks = null;
        target.svWithdraw = null;
        target.tvTitle = null;
        target.ivMenu = null;
        target.tvMenu = null;
        target.toolbar = null;
        target.rlWithdrawToolbar = null;
        target.tvNumber = null;
        target.tvFavourableTitle = null;
        target.tvFavourable = null;
        target.vLineFavourable = null;
        target.tvSettlementTitle = null;
        target.vSettlementLien = null;
        target.tvBusinessTitle = null;
        target.tvBusinessOrder = null;
        target.vBusinessLien = null;
        target.tvName = null;
    }
}
