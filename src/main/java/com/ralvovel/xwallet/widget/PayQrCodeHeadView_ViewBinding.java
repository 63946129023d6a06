/*
 * Connects PayQrCodeHeadView's view fields to the views in its inflated layout and sends clicks on
 * the recharge button, the withdraw button and the payment row to onViewClicked. The constructor
 * finds each id in source and writes into the target's fields, keeping the three clickable views
 * so unbind can detach their listeners. unbind clears every field and may run only once.
 */
package com.ralvovel.xwallet.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvovel.xwallet.R;

public class PayQrCodeHeadView_ViewBinding implements Unbinder {
  private PayQrCodeHeadView target;

  /**
   * Held only so unbind can remove the click listener; the typed field on the target is cleared
   * separately.
   */
  private View btnRechargeView;

  private View btnWithdrawView;

  private View rlPaymentView;

  @UiThread
  public PayQrCodeHeadView_ViewBinding(final PayQrCodeHeadView target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing from source or the view is of another type; the quoted text
    // names the field in that error.
    target.tvCardId = Utils.findRequiredViewAsType(source, R.id.tv_card_id, "field 'tvCardId'", TextView.class);
    target.ivCoinIcon = Utils.findRequiredViewAsType(source, R.id.iv_coin_icon, "field 'ivCoinIcon'", ImageView.class);
    target.tvCurrencyMoney = Utils.findRequiredViewAsType(source, R.id.tv_currency_money, "field 'tvCurrencyMoney'", TextView.class);
    target.tvLegalMoney = Utils.findRequiredViewAsType(source, R.id.tv_legal_money, "field 'tvLegalMoney'", TextView.class);
    // Found untyped first, so the same View can take the listener and then be cast for the field.
    view = Utils.findRequiredView(source, R.id.btn_recharge, "field 'btnRecharge' and method 'onViewClicked'");
    target.btnRecharge = Utils.castView(view, R.id.btn_recharge, "field 'btnRecharge'", Button.class);
    btnRechargeView = view;
    // The debouncing listener drops clicks that come before its reset runs on the next main-loop
    // pass; onViewClicked adds its own 500 ms check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_withdraw, "field 'btnWithdraw' and method 'onViewClicked'");
    target.btnWithdraw = Utils.castView(view, R.id.btn_withdraw, "field 'btnWithdraw'", Button.class);
    btnWithdrawView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivPosIcon = Utils.findRequiredViewAsType(source, R.id.iv_pos_icon, "field 'ivPosIcon'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_payment, "field 'rlPayment' and method 'onViewClicked'");
    target.rlPayment = Utils.castView(view, R.id.rl_payment, "field 'rlPayment'", RelativeLayout.class);
    rlPaymentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llRechargeAndWithdraw = Utils.findRequiredViewAsType(source, R.id.ll_recharge_and_withdraw, "field 'llRechargeAndWithdraw'", LinearLayout.class);
    target.vLienCenter = Utils.findRequiredView(source, R.id.v_lien_center, "field 'vLienCenter'");
  }

  @Override
  @CallSuper
  public void unbind() {
    PayQrCodeHeadView target = this.target;
    // A second call throws because target is nulled here; the local copy keeps the target
    // reachable while its fields are cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCardId = null;
    target.ivCoinIcon = null;
    target.tvCurrencyMoney = null;
    target.tvLegalMoney = null;
    target.btnRecharge = null;
    target.btnWithdraw = null;
    target.ivPosIcon = null;
    target.rlPayment = null;
    target.llRechargeAndWithdraw = null;
    target.vLienCenter = null;

    // Removing the listeners stops these views from calling back into the released target.
    btnRechargeView.setOnClickListener(null);
    btnRechargeView = null;
    btnWithdrawView.setOnClickListener(null);
    btnWithdrawView = null;
    rlPaymentView.setOnClickListener(null);
    rlPaymentView = null;
  }
}
