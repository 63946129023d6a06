/*
 * Butter Knife view binding for XpassRechargeActivity. The constructor looks up each required view
 * by id in source, assigns it to the activity's fields, and routes clicks on the card row and the
 * confirm button to onViewClicked through debounced listeners. unbind clears those fields and
 * listeners. It can run only once: target becomes null, and a second call throws.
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

import com.ralvovel.xwallet.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class XpassRechargeActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null in unbind, and unbind uses that null as its already-cleared check.
   */
  private XpassRechargeActivity target;

  /**
   * The clickable views are kept here so that unbind can detach their listeners.
   */
  private View rlLayoutCardView;
  private View btnConfirmView;

  @UiThread
  public XpassRechargeActivity_ViewBinding(final XpassRechargeActivity target, View source) {
    this.target = target;

    // Butter Knife throws if the id is missing from source or the view has another type; the
    // quoted string names the field in that error.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvCoinName = Utils.findRequiredViewAsType(source, R.id.tv_coin_name, "field 'tvCoinName'", TextView.class);
    target.edCurrencyMoney = Utils.findRequiredViewAsType(source, R.id.ed_currency_money, "field 'edCurrencyMoney'", EditText.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.ivCardIcon = Utils.findRequiredViewAsType(source, R.id.iv_card_icon, "field 'ivCardIcon'", ImageView.class);
    target.tvCardId = Utils.findRequiredViewAsType(source, R.id.tv_card_id, "field 'tvCardId'", TextView.class);
    target.tvBalance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'tvBalance'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.rl_layout_card, "field 'rlLayoutCard' and method 'onViewClicked'");
    target.rlLayoutCard = Utils.castView(view, R.id.rl_layout_card, "field 'rlLayoutCard'", RelativeLayout.class);
    rlLayoutCardView = view;
    // Butter Knife's DebouncingOnClickListener ignores further clicks until a message it posts to
    // the main thread re-enables clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'onViewClicked'");
    target.btnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'btnConfirm'", Button.class);
    btnConfirmView = view;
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
    XpassRechargeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvCoinName = null;
    target.edCurrencyMoney = null;
    target.tvMoney = null;
    target.ivCardIcon = null;
    target.tvCardId = null;
    target.tvBalance = null;
    target.rlLayoutCard = null;
    target.btnConfirm = null;

    // Listeners are removed so that the views no longer hold the activity through these anonymous
    // callbacks.
    rlLayoutCardView.setOnClickListener(null);
    rlLayoutCardView = null;
    btnConfirmView.setOnClickListener(null);
    btnConfirmView = null;
  }
}
