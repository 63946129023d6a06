/*
 * Wires the pay code screen's views into PayCodeActivity fields by looking each one up by id in
 * the source view. It routes clicks on five views to the activity's single onViewClicked handler,
 * which has to tell them apart by view id. The constructor fills every field before the activity
 * can use them. unbind reverses this: it clears each field and click listener so the activity no
 * longer holds the views. Because unbind nulls target first, a second call throws.
 */
package com.ralvovel.xwallet.ui.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvovel.xwallet.R;

public class PayCodeActivity_ViewBinding implements Unbinder {
  /**
   * The activity that receives the bindings; unbind sets it to null, which is how a repeated
   * unbind is detected.
   */
  private PayCodeActivity target;

  /**
   * Kept only so unbind can detach the click listener; each of the five View fields holds one
   * clickable view.
   */
  private View tvLookCodeView;

  private View layoutStateView;

  private View menuView;

  private View firstClickView;

  private View secondClickView;

  @UiThread
  public PayCodeActivity_ViewBinding(final PayCodeActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an error naming the field if the id is missing or the view
    // has another type, so the layout and the fields must agree.
    target.ivQrCode = Utils.findRequiredViewAsType(source, R.id.iv_qr_code, "field 'ivQrCode'", ImageView.class);
    View view;
    // This view is both a field and a click target, so it is found once and then cast, and the
    // field and the listener use the same instance.
    view = Utils.findRequiredView(source, R.id.tv_look_code, "field 'tvLookCode' and method 'onViewClicked'");
    target.tvLookCode = Utils.castView(view, R.id.tv_look_code, "field 'tvLookCode'", TextView.class);
    tvLookCodeView = view;
    // The debouncing listener ignores further clicks until the current one has been handled, so a
    // quick double tap normally reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.pbLoading = Utils.findRequiredViewAsType(source, R.id.pb_loading, "field 'pbLoading'", ProgressBar.class);
    target.tvNetworkError = Utils.findRequiredViewAsType(source, R.id.tv_network_error, "field 'tvNetworkError'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_layout_state, "field 'rlLayoutState' and method 'onViewClicked'");
    target.rlLayoutState = Utils.castView(view, R.id.rl_layout_state, "field 'rlLayoutState'", RelativeLayout.class);
    layoutStateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.flFragmentCurrency = Utils.findRequiredViewAsType(source, R.id.fl_fragment_currency, "field 'flFragmentCurrency'", FrameLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_menu, "field 'ivMenu' and method 'onViewClicked'");
    target.ivMenu = Utils.castView(view, R.id.iv_menu, "field 'ivMenu'", ImageView.class);
    menuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvCardName = Utils.findRequiredViewAsType(source, R.id.id_tv_cardname, "field 'tvCardName'", TextView.class);
    target.tvCurrencyName = Utils.findRequiredViewAsType(source, R.id.id_tv_CurrencyName, "field 'tvCurrencyName'", TextView.class);
    target.tvCurrencyMoney = Utils.findRequiredViewAsType(source, R.id.tv_currency_money, "field 'tvCurrencyMoney'", TextView.class);
    target.tvLegalMoney = Utils.findRequiredViewAsType(source, R.id.tv_legal_money, "field 'tvLegalMoney'", TextView.class);
    target.ivRefresh = Utils.findRequiredViewAsType(source, R.id.iv_refresh, "field 'ivRefresh'", ImageView.class);
    // The card and currency rows are bound only for clicks and have no field on the activity, so
    // firstClickView and secondClickView are their only references for unbind.
    view = Utils.findRequiredView(source, R.id.id_ll_card, "method 'onViewClicked'");
    firstClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_ll_Currency, "method 'onViewClicked'");
    secondClickView = view;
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
    PayCodeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Once cleared, any later use of these fields in the activity sees null.
    target.ivQrCode = null;
    target.tvLookCode = null;
    target.pbLoading = null;
    target.tvNetworkError = null;
    target.rlLayoutState = null;
    target.flFragmentCurrency = null;
    target.tvTitle = null;
    target.ivMenu = null;
    target.toolbar = null;
    target.tvCardName = null;
    target.tvCurrencyName = null;
    target.tvCurrencyMoney = null;
    target.tvLegalMoney = null;
    target.ivRefresh = null;

    // Each listener is removed before its reference is dropped, so the views no longer point back
    // at the activity through the anonymous listener.
    tvLookCodeView.setOnClickListener(null);
    tvLookCodeView = null;
    layoutStateView.setOnClickListener(null);
    layoutStateView = null;
    menuView.setOnClickListener(null);
    menuView = null;
    firstClickView.setOnClickListener(null);
    firstClickView = null;
    secondClickView.setOnClickListener(null);
    secondClickView = null;
  }
}
