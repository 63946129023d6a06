/*
 * Binds the views of the withdraw screen layout onto a WithdrawActivity's fields and sends clicks
 * from eight views to its single onViewClicked handler, then undoes all of it in unbind. The
 * constructor looks up each id under the given source view. Utils.findRequiredView and its typed
 * variants throw if an id is missing or a view has the wrong class, and the quoted description
 * goes into the message. Each clickable view is also kept in a private field so unbind can detach
 * its listener. Construction has to come first, and unbind can run only once; a second call throws
 * IllegalStateException.
 */
package com.ralvovel.xwallet.ui.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvovel.xwallet.R;

/**
 * Holds the bound activity and one reference per view that received a click listener. The activity
 * reference also shows whether the bindings are still live.
 */
public class WithdrawActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so null here means the bindings were already released.
   */
  private WithdrawActivity target;

  private View ivIconAddressView;

  private View ivIconScanView;

  private View tvAllCoinNumberView;

  private View tvServiceChargeView;

  private View btnWithdrawView;

  private View tvKycVerifyView;

  /**
   * The btn_again_loading view, which gets a listener but no field on the activity.
   */
  private View firstClickableView;

  /**
   * The iv_status view, which is wired to onViewClicked like the retry button but is never stored
   * on the activity.
   */
  private View secondClickableView;

  @UiThread
  public WithdrawActivity_ViewBinding(WithdrawActivity target, View source) {
    this.target = target;

    // Scratch variable reused for each clickable view, so the same instance is cast, remembered
    // and given a listener.
    View view;
    target.tvAvailable = Utils.findRequiredViewAsType(source, R.id.tv_available, "field 'tvAvailable'", TextView.class);
    target.tvAvailableUnit = Utils.findRequiredViewAsType(source, R.id.tv_available_unit, "field 'tvAvailableUnit'", TextView.class);
    target.edAddress = Utils.findRequiredViewAsType(source, R.id.ed_address, "field 'edAddress'", EditText.class);
    // A separate find and cast is used wherever the view also needs a listener. The description
    // names both the field and the method, so an error for a missing id points at both.
    view = Utils.findRequiredView(source, R.id.iv_icon_address, "field 'ivIconAddress' and method 'onViewClicked'");
    target.ivIconAddress = Utils.castView(view, R.id.iv_icon_address, "field 'ivIconAddress'", RelativeLayout.class);
    ivIconAddressView = view;
    // DebouncingOnClickListener ignores repeat clicks until it re-enables itself on the main
    // thread, so a rapid double tap reaches onViewClicked once. The handler receives the clicked
    // view and has to tell the sources apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_icon_scan, "field 'ivIconScan' and method 'onViewClicked'");
    target.ivIconScan = Utils.castView(view, R.id.iv_icon_scan, "field 'ivIconScan'", RelativeLayout.class);
    ivIconScanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.edNumber = Utils.findRequiredViewAsType(source, R.id.ed_number, "field 'edNumber'", EditText.class);
    target.tvWithdrawCurrency = Utils.findRequiredViewAsType(source, R.id.tv_withdraw_currency, "field 'tvWithdrawCurrency'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_all_coin_number, "field 'tvAllCoinNumber' and method 'onViewClicked'");
    target.tvAllCoinNumber = Utils.castView(view, R.id.tv_all_coin_number, "field 'tvAllCoinNumber'", TextView.class);
    tvAllCoinNumberView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_service_charge, "field 'tvServiceCharge' and method 'onViewClicked'");
    target.tvServiceCharge = Utils.castView(view, R.id.tv_service_charge, "field 'tvServiceCharge'", TextView.class);
    tvServiceChargeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTipRateUnit = Utils.findRequiredViewAsType(source, R.id.tv_tip_rate_unit, "field 'tvTipRateUnit'", TextView.class);
    target.tvAccountAmount = Utils.findRequiredViewAsType(source, R.id.tv_account_amount, "field 'tvAccountAmount'", TextView.class);
    target.tvAccountAmountUnit = Utils.findRequiredViewAsType(source, R.id.tv_account_amount_unit, "field 'tvAccountAmountUnit'", TextView.class);
    // The withdraw button shares one handler with the icons and text links, so onViewClicked must
    // branch on the view id to pick the action.
    view = Utils.findRequiredView(source, R.id.btn_withdraw, "field 'btnWithdraw' and method 'onViewClicked'");
    target.btnWithdraw = Utils.castView(view, R.id.btn_withdraw, "field 'btnWithdraw'", Button.class);
    btnWithdrawView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_kyc_verify, "field 'tvKycVerify' and method 'onViewClicked'");
    target.tvKycVerify = Utils.castView(view, R.id.tv_kyc_verify, "field 'tvKycVerify'", TextView.class);
    tvKycVerifyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvWithdrawalLimit = Utils.findRequiredViewAsType(source, R.id.tv_withdrawal_limit, "field 'tvWithdrawalLimit'", TextView.class);
    target.tvMsgTitle = Utils.findRequiredViewAsType(source, R.id.tv_msg_title, "field 'tvMsgTitle'", TextView.class);
    target.rlLayoutMsg = Utils.findRequiredViewAsType(source, R.id.rl_layout_msg, "field 'rlLayoutMsg'", RelativeLayout.class);
    target.edTransferMsg = Utils.findRequiredViewAsType(source, R.id.ed_transfer_msg, "field 'edTransferMsg'", EditText.class);
    // These four views are bound as plain View with no class check, so the layout may use any
    // widget type for them.
    target.vLienCenter = Utils.findRequiredView(source, R.id.v_lien_center, "field 'vLienCenter'");
    target.vLienTransfer = Utils.findRequiredView(source, R.id.v_lien_transfer, "field 'vLienTransfer'");
    target.loading = Utils.findRequiredView(source, R.id.loading, "field 'loading'");
    target.viewNetworkError = Utils.findRequiredView(source, R.id.view_network_error, "field 'viewNetworkError'");
    target.slScroll = Utils.findRequiredViewAsType(source, R.id.sl_scroll, "field 'slScroll'", ScrollView.class);
    target.ivTransferIcon = Utils.findRequiredViewAsType(source, R.id.iv_transfer_icon, "field 'ivTransferIcon'", ImageView.class);
    // Bound only for its click. findRequiredView still throws if btn_again_loading is not in the
    // layout.
    view = Utils.findRequiredView(source, R.id.btn_again_loading, "method 'onViewClicked'");
    firstClickableView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_status, "method 'onViewClicked'");
    secondClickableView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Releases every view reference held by the activity and by this object, so the views can be
   * collected once the activity is done with them.
   */
  @Override
  @CallSuper
  public void unbind() {
    // The reference is copied and the field cleared first. A repeated call then hits the null
    // check and fails at once instead of clearing everything twice.
    WithdrawActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field the constructor set on the activity is reset here. A field added to the
    // constructor must also be added to this list.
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
    target.ivTransferIcon = null;

    // Listeners are removed before the references are dropped, so a late click on a view that
    // outlives this binding cannot reach the released activity.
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
    firstClickableView.setOnClickListener(null);
    firstClickableView = null;
    secondClickableView.setOnClickListener(null);
    secondClickableView = null;
  }
}
