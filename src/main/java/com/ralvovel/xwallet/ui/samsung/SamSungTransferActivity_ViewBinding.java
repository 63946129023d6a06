/*
 * Binds the views of SamSungTransferActivity and unbinds them. The constructor finds each view by
 * id in source and assigns it to the activity's fields, throwing if a required view is missing or
 * of the wrong type. Seven views get a DebouncingOnClickListener that forwards to onViewClicked,
 * and each of those views is kept in a field so unbind can remove its listener. unbind clears
 * every field and listener, and a second call throws IllegalStateException.
 */
package com.ralvovel.xwallet.ui.samsung;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralrator.mewconnect.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class SamSungTransferActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null in unbind, which marks the bindings as cleared.
   */
  private SamSungTransferActivity target;

  /**
   * Kept only so unbind can remove this view's click listener.
   */
  private View view2131296953;

  private View view2131296954;

  private View view2131297893;

  private View view2131298245;

  private View view2131296469;

  private View view2131298069;

  private View view2131297184;

  @UiThread
  public SamSungTransferActivity_ViewBinding(SamSungTransferActivity target, View source) {
    this.target = target;

    View view;
    target.tvAvailable = Utils.findRequiredViewAsType(source, R.id.tv_available, "field 'tvAvailable'", TextView.class);
    target.tvAvailableUnit = Utils.findRequiredViewAsType(source, R.id.tv_available_unit, "field 'tvAvailableUnit'", TextView.class);
    target.edAddress = Utils.findRequiredViewAsType(source, R.id.ed_address, "field 'edAddress'", EditText.class);
    // The description string is used in the error message if the id is missing from source.
    view = Utils.findRequiredView(source, R.id.iv_icon_address, "field 'ivIconAddress' and method 'onViewClicked'");
    // castView checks that the view found is a RelativeLayout before assigning it.
    target.ivIconAddress = Utils.castView(view, R.id.iv_icon_address, "field 'ivIconAddress'", RelativeLayout.class);
    view2131296953 = view;
    // A debouncing listener ignores repeated clicks that come in faster than it can handle them,
    // then forwards the click to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_icon_scan, "field 'ivIconScan' and method 'onViewClicked'");
    target.ivIconScan = Utils.castView(view, R.id.iv_icon_scan, "field 'ivIconScan'", RelativeLayout.class);
    view2131296954 = view;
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
    view2131297893 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_service_charge, "field 'tvServiceCharge' and method 'onViewClicked'");
    target.tvServiceCharge = Utils.castView(view, R.id.tv_service_charge, "field 'tvServiceCharge'", TextView.class);
    view2131298245 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTipRateUnit = Utils.findRequiredViewAsType(source, R.id.tv_tip_rate_unit, "field 'tvTipRateUnit'", TextView.class);
    target.tvAccountAmount = Utils.findRequiredViewAsType(source, R.id.tv_actual_account_amount, "field 'tvAccountAmount'", TextView.class);
    target.tvAccountAmountUnit = Utils.findRequiredViewAsType(source, R.id.tv_actual_account_amount_unit, "field 'tvAccountAmountUnit'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_withdraw, "field 'btnWithdraw' and method 'onViewClicked'");
    target.btnWithdraw = Utils.castView(view, R.id.btn_withdraw, "field 'btnWithdraw'", Button.class);
    view2131296469 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlLayoutTransfer24h = Utils.findRequiredViewAsType(source, R.id.rl_layout_transfer_24h, "field 'rlLayoutTransfer24h'", RelativeLayout.class);
    // Bound as a plain View, so no cast is needed.
    target.vLien = Utils.findRequiredView(source, R.id.view_lien, "field 'vLien'");
    // A click here reaches onViewClicked, where this id has no case and nothing happens.
    view = Utils.findRequiredView(source, R.id.tv_kyc_verify, "field 'tvKycVerify' and method 'onViewClicked'");
    target.tvKycVerify = Utils.castView(view, R.id.tv_kyc_verify, "field 'tvKycVerify'", TextView.class);
    view2131298069 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvWithdrawalLimit = Utils.findRequiredViewAsType(source, R.id.tv_withdrawal_limit, "field 'tvWithdrawalLimit'", TextView.class);
    // Bound only for its click, so the activity has no field for it.
    view = Utils.findRequiredView(source, R.id.tv_heip, "method 'onViewClicked'");
    view2131297184 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SamSungTransferActivity target = this.target;
    // Calling unbind twice fails here instead of dereferencing cleared views.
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
    target.rlLayoutTransfer24h = null;
    target.vLien = null;
    target.tvKycVerify = null;
    target.tvWithdrawalLimit = null;

    // Listeners are removed so the views no longer reach the activity through onViewClicked.
    view2131296953.setOnClickListener(null);
    view2131296953 = null;
    view2131296954.setOnClickListener(null);
    view2131296954 = null;
    view2131297893.setOnClickListener(null);
    view2131297893 = null;
    view2131298245.setOnClickListener(null);
    view2131298245 = null;
    view2131296469.setOnClickListener(null);
    view2131296469 = null;
    view2131298069.setOnClickListener(null);
    view2131298069 = null;
    view2131297184.setOnClickListener(null);
    view2131297184 = null;
  }
}
