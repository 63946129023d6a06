/*
 * Binds the views of the coin transfer screen to fields of a CoinTransferActivity and routes taps
 * on ten of them to its single onViewClicked method, using ButterKnife's lookup helpers. The
 * constructor looks up each id in the given root view and checks its type before storing it on the
 * activity. For each clickable view it also keeps the view here and attaches a debouncing click
 * listener. unbind must be called once, after the screen is done with its views: it clears the
 * activity's fields and detaches every listener, and a second call throws.
 */
package com.ralvovel.xwallet.ui.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvovel.xwallet.R;

public class CoinTransferActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity. unbind sets it to null, and that null is how a repeated unbind is
   * detected.
   */
  private CoinTransferActivity activity;

  /**
   * Each of these ten fields keeps a clickable view only so that unbind can remove its listener.
   * The activity's own fields are cleared separately, and two of these views have no activity
   * field at all.
   */
  private View transferCardView;

  private View transferCoinView;

  private View transferScanView;

  private View addressListView;

  private View allCoinNumberView;

  private View transferNextView;

  private View serviceChargeView;

  private View kycVerifyView;

  private View cancelAddressView;

  private View allNumberView;

  /**
   * Must run on the UI thread, with source as the inflated root that holds every id below. A
   * missing id, or a view of the wrong class, makes the lookup helpers throw, and the error names
   * the field or method from the quoted description string.
   */
  @UiThread
  public CoinTransferActivity_ViewBinding(final CoinTransferActivity target, View source) {
    this.activity = target;

    View view;
    // Each clickable view is fetched once as a plain View and then cast for the activity field, so
    // the same object is both stored and given the listener.
    view = Utils.findRequiredView(source, R.id.rl_transfer_card, "field 'rlTransferCard' and method 'onViewClicked'");
    target.rlTransferCard = Utils.castView(view, R.id.rl_transfer_card, "field 'rlTransferCard'", RelativeLayout.class);
    transferCardView = view;
    // Every listener forwards to the same onViewClicked, so that method has to tell the ten views
    // apart by the view it receives. DebouncingOnClickListener suppresses a quick second tap, so a
    // fast double tap does not run the action twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTransferCard = Utils.findRequiredViewAsType(source, R.id.tv_transfer_card, "field 'tvTransferCard'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_transfer_coin, "field 'rlTransferCoin' and method 'onViewClicked'");
    target.rlTransferCoin = Utils.castView(view, R.id.rl_transfer_coin, "field 'rlTransferCoin'", RelativeLayout.class);
    transferCoinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTransferCoinNum = Utils.findRequiredViewAsType(source, R.id.tv_transfer_coin_num, "field 'tvTransferCoinNum'", TextView.class);
    target.tvTransferAvailable = Utils.findRequiredViewAsType(source, R.id.tv_transfer_available, "field 'tvTransferAvailable'", TextView.class);
    target.edTransferAddress = Utils.findRequiredViewAsType(source, R.id.ed_transfer_address, "field 'edTransferAddress'", EditText.class);
    view = Utils.findRequiredView(source, R.id.rl_transfer_scan, "field 'rlTransferScan' and method 'onViewClicked'");
    target.rlTransferScan = Utils.castView(view, R.id.rl_transfer_scan, "field 'rlTransferScan'", RelativeLayout.class);
    transferScanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_address_list, "field 'rlAddressList' and method 'onViewClicked'");
    target.rlAddressList = Utils.castView(view, R.id.rl_address_list, "field 'rlAddressList'", RelativeLayout.class);
    addressListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.edTransferCoinNumber = Utils.findRequiredViewAsType(source, R.id.ed_transfer_coin_number, "field 'edTransferCoinNumber'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_all_coin_number, "field 'tvAllCoinNumber' and method 'onViewClicked'");
    target.tvAllCoinNumber = Utils.castView(view, R.id.tv_all_coin_number, "field 'tvAllCoinNumber'", TextView.class);
    allCoinNumberView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTipRateUnit = Utils.findRequiredViewAsType(source, R.id.tv_tip_rate_unit, "field 'tvTipRateUnit'", TextView.class);
    target.tvAccountAmountUnit = Utils.findRequiredViewAsType(source, R.id.tv_account_amount_unit, "field 'tvAccountAmountUnit'", TextView.class);
    target.tvCalculation = Utils.findRequiredViewAsType(source, R.id.tv_calculation, "field 'tvCalculation'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_transfer_next, "field 'btnTransferNext' and method 'onViewClicked'");
    target.btnTransferNext = Utils.castView(view, R.id.btn_transfer_next, "field 'btnTransferNext'", Button.class);
    transferNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_service_charge, "field 'tvServiceCharge' and method 'onViewClicked'");
    target.tvServiceCharge = Utils.castView(view, R.id.tv_service_charge, "field 'tvServiceCharge'", TextView.class);
    serviceChargeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTransferLimit = Utils.findRequiredViewAsType(source, R.id.tv_transfer_limit, "field 'tvTransferLimit'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_kyc_verify, "field 'tvKycVerify' and method 'onViewClicked'");
    target.tvKycVerify = Utils.castView(view, R.id.tv_kyc_verify, "field 'tvKycVerify'", TextView.class);
    kycVerifyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvMsgTitle = Utils.findRequiredViewAsType(source, R.id.tv_msg_title, "field 'tvMsgTitle'", TextView.class);
    target.rlLayoutMsg = Utils.findRequiredViewAsType(source, R.id.rl_layout_msg, "field 'rlLayoutMsg'", RelativeLayout.class);
    target.edTransferMsg = Utils.findRequiredViewAsType(source, R.id.ed_transfer_msg, "field 'edTransferMsg'", EditText.class);
    // These two lines are bound as a plain View with no type check, so any widget class under
    // these ids is accepted.
    target.vLienCenter = Utils.findRequiredView(source, R.id.v_lien_center, "field 'vLienCenter'");
    target.vLienTransfer = Utils.findRequiredView(source, R.id.v_lien_transfer, "field 'vLienTransfer'");
    target.ivTransferIcon = Utils.findRequiredViewAsType(source, R.id.iv_transfer_icon, "field 'ivTransferIcon'", ImageView.class);
    // These two views are wired for clicks only and set no activity field, so afterwards they are
    // reachable only through this binding's own fields.
    view = Utils.findRequiredView(source, R.id.iv_cancel_address, "method 'onViewClicked'");
    cancelAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_all_number, "method 'onViewClicked'");
    allNumberView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Clears the bindings in a fixed order. It first drops the activity reference so that a later
   * call fails fast. It then clears the activity's view fields, and finally removes the listeners,
   * whose anonymous classes hold the activity.
   */
  @Override
  @CallSuper
  public void unbind() {
    CoinTransferActivity target = this.activity;
    // A second unbind ends here with an exception instead of touching fields that are already
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;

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
    target.tvCalculation = null;
    target.btnTransferNext = null;
    target.tvServiceCharge = null;
    target.tvTransferLimit = null;
    target.tvKycVerify = null;
    target.tvMsgTitle = null;
    target.rlLayoutMsg = null;
    target.edTransferMsg = null;
    target.vLienCenter = null;
    target.vLienTransfer = null;
    target.ivTransferIcon = null;

    // Removing each listener breaks the link from view to activity that the anonymous listener
    // holds, so a view that outlives the screen does not keep the activity reachable. All ten
    // views are non-null here, because the constructor set each of them.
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
    transferNextView.setOnClickListener(null);
    transferNextView = null;
    serviceChargeView.setOnClickListener(null);
    serviceChargeView = null;
    kycVerifyView.setOnClickListener(null);
    kycVerifyView = null;
    cancelAddressView.setOnClickListener(null);
    cancelAddressView = null;
    allNumberView.setOnClickListener(null);
    allNumberView = null;
  }
}
