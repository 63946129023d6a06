/*
 * Binds the views of a withdraw screen onto fields of PostscriptWithdrawActivity and sends clicks
 * on eight views to its single onViewClicked(View) method. The constructor looks up each view by
 * resource id under a source root and fails at once if one is missing. It also keeps its own
 * reference to every clickable view so that unbind can detach the listeners later. unbind runs
 * after the constructor and only once: it nulls the activity fields, clears each listener and
 * drops the stored views, so the activity no longer holds the view tree.
 */
package com.ralvovel.xwallet.ui.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvovel.xwallet.R;

public class PostscriptWithdrawActivity_ViewBinding implements Unbinder {
    /**
     * Held until unbind. A null value marks the binding as cleared, and that is what makes a
     * second unbind throw.
     */
    private PostscriptWithdrawActivity target;

    /**
     * These clickable views are kept apart from the activity fields so unbind can remove their
     * listeners. This includes the back view and the network-error button, which have no activity
     * field at all.
     */
    private View ivIconAddressView;
    private View ivIconScanView;
    private View tvAllCoinNumberView;
    private View tvServiceChargeView;
    private View btnWithdrawView;
    private View tvKycVerifyView;
    private View ivBackView;
    private View btnNetworkErrorView;

    /**
     * Must run on the UI thread, with source being a root that contains every id below.
     * Utils.findRequired* throws, using the quoted description, if an id is missing or the view
     * has the wrong class. A layout change that drops or retypes one of these views therefore
     * fails here instead of later with a null field.
     */
    @UiThread
    public PostscriptWithdrawActivity_ViewBinding(PostscriptWithdrawActivity target, View source) {
        this.target = target;

        target.tvAvailable = Utils.findRequiredViewAsType(source, R.id.tv_available, "field 'tvAvailable'", TextView.class);
        target.tvAvailableUnit = Utils.findRequiredViewAsType(source, R.id.tv_available_unit, "field 'tvAvailableUnit'", TextView.class);
        target.edAddress = Utils.findRequiredViewAsType(source, R.id.ed_address, "field 'edAddress'", EditText.class);
        // findRequiredView followed by castView is used instead of findRequiredViewAsType because
        // the same view is needed twice: once as the typed activity field and once as the untyped
        // listener holder. The description names both the field and the method for the error
        // message.
        View view = Utils.findRequiredView(source, R.id.iv_icon_address, "field 'ivIconAddress' and method 'onViewClicked'");
        target.ivIconAddress = Utils.castView(view, R.id.iv_icon_address, "field 'ivIconAddress'", RelativeLayout.class);
        ivIconAddressView = view;
        // ButterKnife's DebouncingOnClickListener filters rapid repeated taps, so a quick double
        // tap is not delivered twice to onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Every listener in this class calls the same method. The view passed in is the
                // only thing that tells the activity which control was tapped.
                target.onViewClicked(v);
            }
        });

        View view2 = Utils.findRequiredView(source, R.id.iv_icon_scan, "field 'ivIconScan' and method 'onViewClicked'");
        target.ivIconScan = Utils.castView(view2, R.id.iv_icon_scan, "field 'ivIconScan'", RelativeLayout.class);
        ivIconScanView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        target.edNumber = Utils.findRequiredViewAsType(source, R.id.ed_number, "field 'edNumber'", EditText.class);
        target.tvWithdrawCurrency = Utils.findRequiredViewAsType(source, R.id.tv_withdraw_currency, "field 'tvWithdrawCurrency'", TextView.class);
        View view3 = Utils.findRequiredView(source, R.id.tv_all_coin_number, "field 'tvAllCoinNumber' and method 'onViewClicked'");
        target.tvAllCoinNumber = Utils.castView(view3, R.id.tv_all_coin_number, "field 'tvAllCoinNumber'", TextView.class);
        tvAllCoinNumberView = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        View view4 = Utils.findRequiredView(source, R.id.tv_service_charge, "field 'tvServiceCharge' and method 'onViewClicked'");
        target.tvServiceCharge = Utils.castView(view4, R.id.tv_service_charge, "field 'tvServiceCharge'", TextView.class);
        tvServiceChargeView = view4;
        view4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        target.tvTipRateUnit = Utils.findRequiredViewAsType(source, R.id.tv_tip_rate_unit, "field 'tvTipRateUnit'", TextView.class);
        target.tvAccountAmount = Utils.findRequiredViewAsType(source, R.id.tv_account_amount, "field 'tvAccountAmount'", TextView.class);
        target.tvAccountAmountUnit = Utils.findRequiredViewAsType(source, R.id.tv_account_amount_unit, "field 'tvAccountAmountUnit'", TextView.class);

        View view5 = Utils.findRequiredView(source, R.id.btn_withdraw, "field 'btnWithdraw' and method 'onViewClicked'");
        target.btnWithdraw = Utils.castView(view5, R.id.btn_withdraw, "field 'btnWithdraw'", Button.class);
        btnWithdrawView = view5;
        view5.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        View view6 = Utils.findRequiredView(source, R.id.tv_kyc_verify, "field 'tvKycVerify' and method 'onViewClicked'");
        target.tvKycVerify = Utils.castView(view6, R.id.tv_kyc_verify, "field 'tvKycVerify'", TextView.class);
        tvKycVerifyView = view6;
        view6.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        target.tvWithdrawalLimit = Utils.findRequiredViewAsType(source, R.id.tv_withdrawal_limit, "field 'tvWithdrawalLimit'", TextView.class);
        target.tvMsgTitle = Utils.findRequiredViewAsType(source, R.id.tv_msg_title, "field 'tvMsgTitle'", TextView.class);
        target.rlLayoutMsg = Utils.findRequiredViewAsType(source, R.id.rlLayout_msg, "field 'rlLayoutMsg'", RelativeLayout.class);
        target.edTransferMsg = Utils.findRequiredViewAsType(source, R.id.ed_transfer_msg, "field 'edTransferMsg'", EditText.class);
        // Bound as a plain View with no class check, so any view type in the layout under this id
        // is accepted.
        target.vLienCenter = Utils.findRequiredView(source, R.id.v_lien_center, "field 'vLienCenter'");
        target.vLienTransfer = Utils.findRequiredView(source, R.id.v_lien_transfer, "field 'vLienTransfer'");
        target.loading = Utils.findRequiredView(source, R.id.loading, "field 'loading'");
        target.viewNetworkError = Utils.findRequiredView(source, R.id.view_network_error, "field 'viewNetworkError'");
        target.slScroll = Utils.findRequiredViewAsType(source, R.id.sl_scroll, "field 'slScroll'", ScrollView.class);
        // Only the click handler is bound here, and no activity field is set. ivBackView is the
        // sole reference used later to detach the listener.
        View view7 = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        ivBackView = view7;
        view7.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        View view8 = Utils.findRequiredView(source, R.id.btn_network_error, "method 'onViewClicked'");
        btnNetworkErrorView = view8;
        view8.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    /**
     * Copies target into a local and nulls the field first. A repeated call then hits the
     * IllegalStateException instead of touching the views twice, while the local still lets the
     * fields below be cleared.
     */
    @Override
    @CallSuper
    public void unbind() {
        PostscriptWithdrawActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvAvailable = null;
        target.tvAvailableUnit = null;
        target.edAddress = null;
        target.ivIconAddress = null;
        target.ivIconScan = null;
        target.edNumber = null;
        target.tvWithdrawCurrency = null;
        target.tvAllCoinNumber = null;
        target.tvServiceCharge = null;
        target.tvTipRateUnit = null;
        target.tvAccountAmount = null;
        target.tvAccountAmountUnit = null;
        target.btnWithdraw = null;
        target.tvKycVerify = null;
        target.tvWithdrawalLimit = null;
        target.tvMsgTitle = null;
        target.rlLayoutMsg = null;
        target.edTransferMsg = null;
        target.vLienCenter = null;
        target.vLienTransfer = null;
        target.loading = null;
        target.viewNetworkError = null;
        target.slScroll = null;

        // Listeners are removed before their views are dropped because each anonymous listener
        // captures target. A listener left in place would keep the activity reachable from any
        // view that outlives it.
        ivIconAddressView.setOnClickListener(null);
        ivIconAddressView = null;
        ivIconScanView.setOnClickListener(null);
        ivIconScanView = null;
        tvAllCoinNumberView.setOnClickListener(null);
        tvAllCoinNumberView = null;
        tvServiceChargeView.setOnClickListener(null);
        tvServiceChargeView = null;
        btnWithdrawView.setOnClickListener(null);
        btnWithdrawView = null;
        tvKycVerifyView.setOnClickListener(null);
        tvKycVerifyView = null;
        ivBackView.setOnClickListener(null);
        ivBackView = null;
        btnNetworkErrorView.setOnClickListener(null);
        btnNetworkErrorView = null;
    }
}
