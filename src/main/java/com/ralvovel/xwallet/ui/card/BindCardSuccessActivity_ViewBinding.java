/*
 * Looks up the success screen's views in a source view and writes them into the activity's
 * package-private fields. It hooks the collect-money button and the menu icon to onClickView
 * through debouncing listeners, which drop repeat clicks that arrive too quickly. The two
 * clickable views are also kept in fields of their own so that unbind can detach their listeners.
 * unbind works once: it clears the target reference, nulls each field it set and removes both
 * listeners, and a second call throws IllegalStateException.
 */
package com.ralvovel.xwallet.ui.card;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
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

public class BindCardSuccessActivity_ViewBinding implements Unbinder {
  /**
   * A null value marks the bindings as already released.
   */
  private BindCardSuccessActivity target;

  /**
   * Kept apart from the target's field so the listener can still be removed after the target
   * fields are nulled.
   */
  private View collectMoneyView;

  private View menuCardView;

  @UiThread
  public BindCardSuccessActivity_ViewBinding(final BindCardSuccessActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent from the layout or the view has another
    // type; the quoted text names the field in that error.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    // Looked up as a plain View because it serves both as the field and as the click source;
    // castView then checks that it is a Button.
    view = Utils.findRequiredView(source, R.id.btn_Collect_money, "field 'btnCollectMoney' and method 'onClickView'");
    target.btnCollectMoney = Utils.castView(view, R.id.btn_Collect_money, "field 'btnCollectMoney'", Button.class);
    collectMoneyView = view;
    // Both clickable views forward to the same onClickView, which tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_menuCard, "field 'ivMenuCard' and method 'onClickView'");
    target.ivMenuCard = Utils.castView(view, R.id.iv_menuCard, "field 'ivMenuCard'", ImageView.class);
    menuCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    target.tvCardAction = Utils.findRequiredViewAsType(source, R.id.tv_card_action, "field 'tvCardAction'", TextView.class);
    target.tvTransferredAccount = Utils.findRequiredViewAsType(source, R.id.tv_transferred_account, "field 'tvTransferredAccount'", TextView.class);
    target.tvBindingCardSuccess = Utils.findRequiredViewAsType(source, R.id.tv_binding_cardSuccess, "field 'tvBindingCardSuccess'", TextView.class);
    target.rl_npxsBonus = Utils.findRequiredViewAsType(source, R.id.rl_npxsBonus, "field 'rl_npxsBonus'", RelativeLayout.class);
    target.llTransferredNPXS = Utils.findRequiredViewAsType(source, R.id.ll_transferredAccount, "field 'llTransferredNPXS'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BindCardSuccessActivity target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.btnCollectMoney = null;
    target.ivMenuCard = null;
    target.tvCardAction = null;
    target.tvTransferredAccount = null;
    target.tvBindingCardSuccess = null;
    target.rl_npxsBonus = null;
    target.llTransferredNPXS = null;

    // The listeners are detached through the saved views, since the target fields were already
    // nulled above.
    collectMoneyView.setOnClickListener(null);
    collectMoneyView = null;
    menuCardView.setOnClickListener(null);
    menuCardView = null;
  }
}
