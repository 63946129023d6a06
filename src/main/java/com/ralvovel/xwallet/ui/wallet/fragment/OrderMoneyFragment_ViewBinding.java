/*
 * Ties OrderMoneyFragment's view fields to the ids in source and routes clicks on rl_layout_select
 * and btnComplete to its onViewClicked, which switches on the clicked id. The two clickable views
 * are kept so unbind can detach their listeners; unbind then nulls every field and may be called
 * only once.
 */
package com.ralvovel.xwallet.ui.wallet.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvovel.xwallet.R;

public class OrderMoneyFragment_ViewBinding implements Unbinder {
  private OrderMoneyFragment target;

  /**
   * Held only so unbind can clear the click listeners set in the constructor.
   */
  private View rlLayoutSelectView, btnCompleteView;

  @UiThread
  public OrderMoneyFragment_ViewBinding(final OrderMoneyFragment target, View source) {
    this.target = target;

    target.tvAmountMoney = Utils.findRequiredViewAsType(source, R.id.tv_amount_money, "field 'tvAmountMoney'", TextView.class);
    target.tvLegal = Utils.findRequiredViewAsType(source, R.id.tv_legal, "field 'tvLegal'", TextView.class);
    View view;
    // findRequiredView throws if the id is absent, and the description string names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.rl_layout_select, "field 'rlLayoutSelect' and method 'onViewClicked'");
    target.rlLayoutSelect = Utils.castView(view, R.id.rl_layout_select, "field 'rlLayoutSelect'", RelativeLayout.class);
    rlLayoutSelectView = view;
    // DebouncingOnClickListener ignores clicks that arrive while an earlier debounced click is
    // still being handled, so a rapid double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnComplete, "field 'btnComplete' and method 'onViewClicked'");
    target.btnComplete = Utils.castView(view, R.id.btnComplete, "field 'btnComplete'", Button.class);
    btnCompleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvCardId = Utils.findRequiredViewAsType(source, R.id.tv_card_id, "field 'tvCardId'", TextView.class);
    target.tvCurrency = Utils.findRequiredViewAsType(source, R.id.tv_currency, "field 'tvCurrency'", TextView.class);
    target.tvCurrentPriceTitle = Utils.findRequiredViewAsType(source, R.id.tv_current_price_title, "field 'tvCurrentPriceTitle'", TextView.class);
    target.tvCurrentPrice = Utils.findRequiredViewAsType(source, R.id.tv_current_price, "field 'tvCurrentPrice'", TextView.class);
    target.rlLayoutPrice = Utils.findRequiredViewAsType(source, R.id.rl_layout_price, "field 'rlLayoutPrice'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderMoneyFragment target = this.target;
    // A second call throws IllegalStateException because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAmountMoney = null;
    target.tvLegal = null;
    target.rlLayoutSelect = null;
    target.btnComplete = null;
    target.tvCardId = null;
    target.tvCurrency = null;
    target.tvCurrentPriceTitle = null;
    target.tvCurrentPrice = null;
    target.rlLayoutPrice = null;

    // The listeners are removed so these views no longer call into the fragment after unbinding.
    rlLayoutSelectView.setOnClickListener(null);
    rlLayoutSelectView = null;
    btnCompleteView.setOnClickListener(null);
    btnCompleteView = null;
  }
}
