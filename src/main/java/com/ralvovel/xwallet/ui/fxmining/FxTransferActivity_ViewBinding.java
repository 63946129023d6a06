/*
 * Connects the transfer activity to its layout. The constructor, created through ButterKnife.bind
 * in the activity's onCreate, looks up each required view by id, assigns it to the activity's
 * fields and gives the clickable ones a debouncing listener that forwards to onViewClicked.
 * References to the clickable views are kept here so that unbind can clear their listeners along
 * with the activity's fields. unbind may run only once.
 */
package com.ralvovel.xwallet.ui.fxmining;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvovel.xwallet.R;

public class FxTransferActivity_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind, which uses null to detect a second call.
     */
    private FxTransferActivity target;

    /**
     * Clickable views are held separately so that unbind can remove their listeners; help and
     * img_scan appear only here, since the activity has no field for them.
     */
    private View rlTransferCardView;
    private View rlTransferCoinView;
    private View rlTransferScanView;
    private View rlAddressListView;
    private View tvAllCoinNumberView;
    private View btnTransferNextView;
    private View tvServiceChargeView;
    private View tvKycVerifyView;
    private View helpView;
    private View msgScanView;

    @UiThread
    public FxTransferActivity_ViewBinding(final FxTransferActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.rl_transfer_card, "field 'rlTransferCard' and method 'onViewClicked'");
        target.rlTransferCard = Utils.castView(view, R.id.rl_transfer_card, "field 'rlTransferCard'", RelativeLayout.class);
        rlTransferCardView = view;
        // DebouncingOnClickListener ignores further clicks until the main thread has run its reset
        // after the current click, which guards against duplicate taps.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvTransferCard = Utils.findRequiredViewAsType(source, R.id.tv_transfer_card, "field 'tvTransferCard'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rl_transfer_coin, "field 'rlTransferCoin' and method 'onViewClicked'");
        target.rlTransferCoin = Utils.castView(view, R.id.rl_transfer_coin, "field 'rlTransferCoin'", RelativeLayout.class);
        rlTransferCoinView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvTransferCoinNum = Utils.findRequiredViewAsType(source, R.id.tv_transfer_coinNum, "field 'tvTransferCoinNum'", TextView.class);
        target.tvTransferAvailable = Utils.findRequiredViewAsType(source, R.id.tv_transfer_available, "field 'tvTransferAvailable'", TextView.class);
        target.edTransferAddress = Utils.findRequiredViewAsType(source, R.id.ed_transfer_address, "field 'edTransferAddress'", EditText.class);
        view = Utils.findRequiredView(source, R.id.rl_transfer_scan, "field 'rlTransferScan' and method 'onViewClicked'");
        target.rlTransferScan = Utils.castView(view, R.id.rl_transfer_scan, "field 'rlTransferScan'", RelativeLayout.class);
        rlTransferScanView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_address_list, "field 'rlAddressList' and method 'onViewClicked'");
        target.rlAddressList = Utils.castView(view, R.id.rl_address_list, "field 'rlAddressList'", RelativeLayout.class);
        rlAddressListView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.edTransferCoinNumber = Utils.findRequiredViewAsType(source, R.id.ed_transfer_coin_number, "field 'edTransferCoinNumber'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tv_all_coin_number, "field 'tvAllCoinNumber' and method 'onViewClicked'");
        target.tvAllCoinNumber = Utils.castView(view, R.id.tv_all_coin_number, "field 'tvAllCoinNumber'", TextView.class);
        tvAllCoinNumberView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The view with id tv_time_receipt is the one the activity fills with the fee, through the
        // field tvTipRateUnit.
        target.tvTipRateUnit = Utils.findRequiredViewAsType(source, R.id.tv_time_receipt, "field 'tvTipRateUnit'", TextView.class);
        target.tvAccountAmountUnit = Utils.findRequiredViewAsType(source, R.id.tv_account_amount_unit, "field 'tvAccountAmountUnit'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_transfer_next, "field 'btnTransferNext' and method 'onViewClicked'");
        target.btnTransferNext = Utils.castView(view, R.id.btn_transfer_next, "field 'btnTransferNext'", Button.class);
        btnTransferNextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_service_charge, "field 'tvServiceCharge' and method 'onViewClicked'");
        target.tvServiceCharge = Utils.castView(view, R.id.tv_service_charge, "field 'tvServiceCharge'", TextView.class);
        tvServiceChargeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvTransferLimit = Utils.findRequiredViewAsType(source, R.id.tv_transfer_limit, "field 'tvTransferLimit'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_kyc_verify, "field 'tvKycVerify' and method 'onViewClicked'");
        target.tvKycVerify = Utils.castView(view, R.id.tv_kyc_verify, "field 'tvKycVerify'", TextView.class);
        tvKycVerifyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.edTransferMsg = Utils.findRequiredViewAsType(source, R.id.ed_transfer_msg, "field 'edTransferMsg'", EditText.class);
        target.tvMsgTitle = Utils.findRequiredViewAsType(source, R.id.tv_msg_title, "field 'tvMsgTitle'", TextView.class);
        target.rlLayoutMsg = Utils.findRequiredViewAsType(source, R.id.rl_layout_msg, "field 'rlLayoutMsg'", RelativeLayout.class);
        // vLineMsg is only shown or hidden, so it is bound as a plain View with no cast.
        target.vLineMsg = Utils.findRequiredView(source, R.id.v_line_msg, "field 'vLineMsg'");
        target.tvXemWarning = Utils.findRequiredViewAsType(source, R.id.tv_xem_warning, "field 'tvXemWarning'", TextView.class);
        // help and img_scan are bound only for their click handler, so the description strings
        // name just the method.
        view = Utils.findRequiredView(source, R.id.help, "method 'onViewClicked'");
        helpView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_scan, "method 'onViewClicked'");
        msgScanView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        FxTransferActivity target = this.target;
        // A second unbind throws instead of clearing references that are already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // The activity's view fields become null, so activity code that touches them after unbind
        // finds null.
        target.rlTransferCard = null;
        target.tvTransferCard = null;
        target.rlTransferCoin = null;
        target.tvTransferCoinNum = null;
        target.tvTransferAvailable = null;
        target.edTransferAddress = null;
        target.rlTransferScan = null;
        target.rlAddressList = null;
        target.edTransferCoinNumber = null;
        target.tvAllCoinNumber = null;
        target.tvTipRateUnit = null;
        target.tvAccountAmountUnit = null;
        target.btnTransferNext = null;
        target.tvServiceCharge = null;
        target.tvTransferLimit = null;
        target.tvKycVerify = null;
        target.edTransferMsg = null;
        target.tvMsgTitle = null;
        target.rlLayoutMsg = null;
        target.vLineMsg = null;
        target.tvXemWarning = null;

        // Listeners are removed before the references are dropped, so the views no longer hold the
        // anonymous listeners, which capture the activity.
        rlTransferCardView.setOnClickListener(null);
        rlTransferCardView = null;
        rlTransferCoinView.setOnClickListener(null);
        rlTransferCoinView = null;
        rlTransferScanView.setOnClickListener(null);
        rlTransferScanView = null;
        rlAddressListView.setOnClickListener(null);
        rlAddressListView = null;
        tvAllCoinNumberView.setOnClickListener(null);
        tvAllCoinNumberView = null;
        btnTransferNextView.setOnClickListener(null);
        btnTransferNextView = null;
        tvServiceChargeView.setOnClickListener(null);
        tvServiceChargeView = null;
        tvKycVerifyView.setOnClickListener(null);
        tvKycVerifyView = null;
        helpView.setOnClickListener(null);
        helpView = null;
        msgScanView.setOnClickListener(null);
        msgScanView = null;
    }
}
