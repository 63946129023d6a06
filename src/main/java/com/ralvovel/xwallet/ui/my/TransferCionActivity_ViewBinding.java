/*
 * Attaches the transfer screen's views to the fields of a TransferCionActivity and sends clicks on
 * nine of them to the activity's single onViewClicked handler. The constructor finds each view by
 * id under the root view, casts it to its widget type and stores it in the activity. It also keeps
 * each clickable view in a private field of this binding so that unbind can detach its listener
 * later. The constructor must run first, and unbind may run at most once because a second call
 * throws. Clicks go through Butterknife's DebouncingOnClickListener, which drops further clicks
 * until it re-enables itself on the main thread.
 */
package com.ralvovel.xwallet.ui.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvovel.xwallet.R;

public class TransferCionActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. unbind sets it to null, and that null is the only sign that the
   * bindings were already cleared.
   */
  private TransferCionActivity target;

  /**
   * The nine private View fields hold the clickable views only, so that unbind can remove their
   * listeners. The views that are never clicked are reachable only through the activity's own
   * fields.
   */
  private View transferCardView;

  private View transferCoinView;

  private View transferScanView;

  private View addressListView;

  private View allCoinNumberView;

  private View serviceChargeView;

  private View kycVerifyView;

  private View transferNextView;

  private View zendeskUrlView;

  /**
   * source is the root view to search. Each required lookup throws if the id is missing or the
   * view has the wrong type, and the description string is put into that error, so the layout must
   * contain every id listed here.
   */
  @UiThread
  public TransferCionActivity_ViewBinding(final TransferCionActivity target, View source) {
    this.target = target;

    // Reused for each clickable view, because the same reference is needed three times: to cast,
    // to keep, and to attach the listener.
    View view;
    target.tvTransferCard = Utils.findRequiredViewAsType(source, R.id.tv_transfer_card, "field 'tvTransferCard'", TextView.class);
    target.ivTransferCard = Utils.findRequiredViewAsType(source, R.id.iv_transfer_card, "field 'ivTransferCard'", ImageView.class);
    // Clickable views are looked up untyped first and cast afterwards, so the uncast reference can
    // be stored and given a listener.
    view = Utils.findRequiredView(source, R.id.rl_transfer_card, "field 'rlTransferCard' and method 'onViewClicked'");
    target.rlTransferCard = Utils.castView(view, R.id.rl_transfer_card, "field 'rlTransferCard'", RelativeLayout.class);
    transferCardView = view;
    // All nine listeners forward the clicked view to one onViewClicked, so that method has to tell
    // the sources apart by the view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvTransferCoinNum = Utils.findRequiredViewAsType(source, R.id.tv_transfer_coin_num, "field 'tvTransferCoinNum'", TextView.class);
    target.ivTransferCoinArrow = Utils.findRequiredViewAsType(source, R.id.iv_transfer_coin_arrow, "field 'ivTransferCoinArrow'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_transfer_coin, "field 'rlTransferCoin' and method 'onViewClicked'");
    target.rlTransferCoin = Utils.castView(view, R.id.rl_transfer_coin, "field 'rlTransferCoin'", RelativeLayout.class);
    transferCoinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The address and amount inputs are bound as plain fields with no listener. The activity has
    // to read their text itself.
    target.tvTransferAvailable = Utils.findRequiredViewAsType(source, R.id.tv_transfer_available, "field 'tvTransferAvailable'", TextView.class);
    target.edTransferAddress = Utils.findRequiredViewAsType(source, R.id.ed_transfer_address, "field 'edTransferAddress'", EditText.class);
    view = Utils.findRequiredView(source, R.id.rl_transfer_scan, "field 'rlTransferScan' and method 'onViewClicked'");
    target.rlTransferScan = Utils.castView(view, R.id.rl_transfer_scan, "field 'rlTransferScan'", RelativeLayout.class);
    transferScanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_address_list, "field 'rlAddressList' and method 'onViewClicked'");
    target.rlAddressList = Utils.castView(view, R.id.rl_address_list, "field 'rlAddressList'", RelativeLayout.class);
    addressListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.edTransferCoinNumber = Utils.findRequiredViewAsType(source, R.id.ed_transfer_coin_number, "field 'edTransferCoinNumber'", EditText.class);
    // The "all" amount text is clickable even though it is a TextView. The debouncing still
    // applies because the listener type is the same.
    view = Utils.findRequiredView(source, R.id.tv_all_coin_number, "field 'tvAllCoinNumber' and method 'onViewClicked'");
    target.tvAllCoinNumber = Utils.castView(view, R.id.tv_all_coin_number, "field 'tvAllCoinNumber'", TextView.class);
    allCoinNumberView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvCalculation = Utils.findRequiredViewAsType(source, R.id.tv_calculation, "field 'tvCalculation'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_service_charge, "field 'tvServiceCharge' and method 'onViewClicked'");
    target.tvServiceCharge = Utils.castView(view, R.id.tv_service_charge, "field 'tvServiceCharge'", TextView.class);
    serviceChargeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvTipRateUnit = Utils.findRequiredViewAsType(source, R.id.tv_tip_rate_unit, "field 'tvTipRateUnit'", TextView.class);
    target.tvAccountAmount = Utils.findRequiredViewAsType(source, R.id.tv_account_amount, "field 'tvAccountAmount'", TextView.class);
    target.tvAccountAmountUnit = Utils.findRequiredViewAsType(source, R.id.tv_account_amount_unit, "field 'tvAccountAmountUnit'", TextView.class);
    target.imageTransfer = Utils.findRequiredViewAsType(source, R.id.image_transfer, "field 'imageTransfer'", ImageView.class);
    target.tvTransferTitle = Utils.findRequiredViewAsType(source, R.id.tv_transfer_title, "field 'tvTransferTitle'", TextView.class);
    target.tvTransferLimit = Utils.findRequiredViewAsType(source, R.id.tv_transfer_limit, "field 'tvTransferLimit'", TextView.class);
    // The KYC verify text is also routed to onViewClicked, like the layouts and the button.
    view = Utils.findRequiredView(source, R.id.tv_transfer_kyc_verify, "field 'tvTransferKycVerify' and method 'onViewClicked'");
    target.tvTransferKycVerify = Utils.castView(view, R.id.tv_transfer_kyc_verify, "field 'tvTransferKycVerify'", TextView.class);
    kycVerifyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The next button uses the same shared handler. Nothing here runs any check before the
    // activity receives the click.
    view = Utils.findRequiredView(source, R.id.btn_transfer_next, "field 'btnTransferNext' and method 'onViewClicked'");
    target.btnTransferNext = Utils.castView(view, R.id.btn_transfer_next, "field 'btnTransferNext'", Button.class);
    transferNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_zendesk_url, "field 'llZendeskUrl' and method 'onViewClicked'");
    target.llZendeskUrl = Utils.castView(view, R.id.ll_zendesk_url, "field 'llZendeskUrl'", LinearLayout.class);
    zendeskUrlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Reads target, fails if it is already null, then clears it before doing any other work. That
   * order makes a repeated call throw instead of nulling fields twice.
   */
  @Override
  @CallSuper
  public void unbind() {
    TransferCionActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every view field the constructor set, so the activity stops referring to the views
    // after unbind.
    target.tvTransferCard = null;
    target.ivTransferCard = null;
    target.rlTransferCard = null;
    target.tvTransferCoinNum = null;
    target.ivTransferCoinArrow = null;
    target.rlTransferCoin = null;
    target.tvTransferAvailable = null;
    target.edTransferAddress = null;
    target.rlTransferScan = null;
    target.rlAddressList = null;
    target.edTransferCoinNumber = null;
    target.tvAllCoinNumber = null;
    target.tvCalculation = null;
    target.tvServiceCharge = null;
    target.tvTipRateUnit = null;
    target.tvAccountAmount = null;
    target.tvAccountAmountUnit = null;
    target.imageTransfer = null;
    target.tvTransferTitle = null;
    target.tvTransferLimit = null;
    target.tvTransferKycVerify = null;
    target.btnTransferNext = null;
    target.llZendeskUrl = null;

    // Each listener is removed before the reference is dropped, because the anonymous listeners
    // capture target and would otherwise keep the activity reachable through the views.
    transferCardView.setOnClickListener(null);
    transferCardView = null;
    transferCoinView.setOnClickListener(null);
    transferCoinView = null;
    transferScanView.setOnClickListener(null);
    transferScanView = null;
    addressListView.setOnClickListener(null);
    addressListView = null;
    allCoinNumberView.setOnClickListener(null);
    allCoinNumberView = null;
    serviceChargeView.setOnClickListener(null);
    serviceChargeView = null;
    kycVerifyView.setOnClickListener(null);
    kycVerifyView = null;
    transferNextView.setOnClickListener(null);
    transferNextView = null;
    zendeskUrlView.setOnClickListener(null);
    zendeskUrlView = null;
  }
}
