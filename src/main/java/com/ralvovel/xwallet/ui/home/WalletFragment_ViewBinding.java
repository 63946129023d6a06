/*
 * Binds WalletFragment's view fields to views found by id under a root view, sends clicks on
 * fifteen of those views to target.onViewClicked, and reverses all of it in unbind. Every lookup
 * is required, so a missing id or a view of the wrong type throws during the constructor, and the
 * message names the field. The private View fields keep the clickable views so unbind can still
 * detach their listeners after the fragment's own fields are nulled. The constructor is marked for
 * the UI thread and needs an inflated layout. unbind works once; a second call throws.
 */
package com.ralvovel.xwallet.ui.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralvovel.xwallet.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class WalletFragment_ViewBinding implements Unbinder {
  /**
   * Fragment that receives the bindings. unbind sets this to null, and that null is how a repeated
   * unbind is detected.
   */
  private WalletFragment target;

  /**
   * Refers to the same view as target.rlLayoutScan but is kept here, so unbind can remove its
   * listener after the fragment field is cleared; the fourteen fields below work the same way for
   * their views.
   */
  private View scanLayoutView;

  private View payLayoutView;

  private View cashierLayoutView;

  private View transferLayoutView;

  private View openAddCardLayoutView;

  private View openUserInfoLayoutView;

  private View closeAddCardLayoutView;

  private View closeScanLayoutView;

  private View closePayLayoutView;

  private View closeCashierLayoutView;

  private View closeTransferLayoutView;

  private View switchLayoutView;

  /**
   * Holds a plain View, not a RelativeLayout, because the bgToolbarOpen field is declared as View.
   */
  private View bgToolbarOpenView;

  private View assetsLayoutView;

  /**
   * Holds a RecyclerView, which gets a whole-view click listener like the layouts above.
   */
  private View currencyListView;

  @UiThread
  public WalletFragment_ViewBinding(final WalletFragment target, View source) {
    this.target = target;

    // Scratch variable reused for each clickable view: it is found once, cast for the fragment
    // field, stored in a private field, and then given a listener.
    View view;
    // vBarHand is a plain View, so no type cast is checked; only an absent id fails.
    target.vBarHand = Utils.findRequiredView(source, R.id.v_bar_hand, "field 'vBarHand'");
    target.ivScan = Utils.findRequiredViewAsType(source, R.id.iv_scan, "field 'ivScan'", ImageView.class);
    // The description names both the field and onViewClicked, so the error for a missing id points
    // at the field and at its click handler.
    view = Utils.findRequiredView(source, R.id.rl_layout_scan, "field 'rlLayoutScan' and method 'onViewClicked'");
    // castView checks the view that was already found against RelativeLayout and throws with the
    // field description if it is another type.
    target.rlLayoutScan = Utils.castView(view, R.id.rl_layout_scan, "field 'rlLayoutScan'", RelativeLayout.class);
    // Saved before the listener is attached so that unbind can reach the view that carries it.
    scanLayoutView = view;
    // DebouncingOnClickListener ignores repeated clicks that arrive in quick succession, so a fast
    // double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the clicked view, so onViewClicked has to branch on its id. All fifteen listeners
        // call this same method.
        target.onViewClicked(p0);
      }
    });
    target.ivPay = Utils.findRequiredViewAsType(source, R.id.iv_pay, "field 'ivPay'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_layout_pay, "field 'rlLayoutPay' and method 'onViewClicked'");
    target.rlLayoutPay = Utils.castView(view, R.id.rl_layout_pay, "field 'rlLayoutPay'", RelativeLayout.class);
    payLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivCashier = Utils.findRequiredViewAsType(source, R.id.iv_cashier, "field 'ivCashier'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_layout_cashier, "field 'rlLayoutCashier' and method 'onViewClicked'");
    target.rlLayoutCashier = Utils.castView(view, R.id.rl_layout_cashier, "field 'rlLayoutCashier'", RelativeLayout.class);
    cashierLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivTransfer = Utils.findRequiredViewAsType(source, R.id.iv_transfer, "field 'ivTransfer'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_layout_transfer, "field 'rlLayoutTransfer' and method 'onViewClicked'");
    target.rlLayoutTransfer = Utils.castView(view, R.id.rl_layout_transfer, "field 'rlLayoutTransfer'", RelativeLayout.class);
    transferLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The logo and the add-card icon are bound without listeners; only the surrounding
    // rlOpenAddCard layout takes clicks.
    target.ivOpenLogo = Utils.findRequiredViewAsType(source, R.id.iv_open_logo, "field 'ivOpenLogo'", ImageView.class);
    target.ivOpenAddCard = Utils.findRequiredViewAsType(source, R.id.iv_open_add_card, "field 'ivOpenAddCard'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_open_add_card, "field 'rlOpenAddCard' and method 'onViewClicked'");
    target.rlOpenAddCard = Utils.castView(view, R.id.rl_open_add_card, "field 'rlOpenAddCard'", RelativeLayout.class);
    openAddCardLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivOpenUserInfo = Utils.findRequiredViewAsType(source, R.id.iv_open_user_info, "field 'ivOpenUserInfo'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_open_user_info, "field 'rlOpenUserInfo' and method 'onViewClicked'");
    target.rlOpenUserInfo = Utils.castView(view, R.id.rl_open_user_info, "field 'rlOpenUserInfo'", RelativeLayout.class);
    openUserInfoLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Each close-state row repeats the same find, cast, store and listen steps as the open-state
    // rows above it.
    target.ivCloseAddCard = Utils.findRequiredViewAsType(source, R.id.iv_close_add_card, "field 'ivCloseAddCard'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_close_add_card, "field 'rlCloseAddCard' and method 'onViewClicked'");
    target.rlCloseAddCard = Utils.castView(view, R.id.rl_close_add_card, "field 'rlCloseAddCard'", RelativeLayout.class);
    closeAddCardLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivCloseScan = Utils.findRequiredViewAsType(source, R.id.iv_close_scan, "field 'ivCloseScan'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_close_scan, "field 'rlCloseScan' and method 'onViewClicked'");
    target.rlCloseScan = Utils.castView(view, R.id.rl_close_scan, "field 'rlCloseScan'", RelativeLayout.class);
    closeScanLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivClosePay = Utils.findRequiredViewAsType(source, R.id.iv_close_pay, "field 'ivClosePay'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_close_pay, "field 'rlClosePay' and method 'onViewClicked'");
    target.rlClosePay = Utils.castView(view, R.id.rl_close_pay, "field 'rlClosePay'", RelativeLayout.class);
    closePayLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivCloseCashier = Utils.findRequiredViewAsType(source, R.id.iv_close_cashier, "field 'ivCloseCashier'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_close_cashier, "field 'rlCloseCashier' and method 'onViewClicked'");
    target.rlCloseCashier = Utils.castView(view, R.id.rl_close_cashier, "field 'rlCloseCashier'", RelativeLayout.class);
    closeCashierLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivCloseTransfer = Utils.findRequiredViewAsType(source, R.id.iv_close_transfer, "field 'ivCloseTransfer'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_close_transfer, "field 'rlCloseTransfer' and method 'onViewClicked'");
    target.rlCloseTransfer = Utils.castView(view, R.id.rl_close_transfer, "field 'rlCloseTransfer'", RelativeLayout.class);
    closeTransferLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The toolbar, container and balance views below are bound as plain fields with no click
    // handling.
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appBarLayout, "field 'appBarLayout'", AppBarLayout.class);
    target.toolbarOpen = Utils.findRequiredViewAsType(source, R.id.toolbar_open, "field 'toolbarOpen'", RelativeLayout.class);
    target.toolbarClose = Utils.findRequiredViewAsType(source, R.id.toolbar_close, "field 'toolbarClose'", RelativeLayout.class);
    target.llLayoutView = Utils.findRequiredViewAsType(source, R.id.ll_layout_view, "field 'llLayoutView'", LinearLayout.class);
    target.tvBalance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'tvBalance'", TextView.class);
    // The switch row also routes to onViewClicked, so the fragment tells it apart only by view id.
    view = Utils.findRequiredView(source, R.id.rl_layout_switch, "field 'rlLayoutSwitch' and method 'onViewClicked'");
    target.rlLayoutSwitch = Utils.castView(view, R.id.rl_layout_switch, "field 'rlLayoutSwitch'", RelativeLayout.class);
    switchLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rvNewsInfo = Utils.findRequiredViewAsType(source, R.id.rv_news_info, "field 'rvNewsInfo'", RecyclerView.class);
    target.ivArrow = Utils.findRequiredViewAsType(source, R.id.iv_arrow, "field 'ivArrow'", ImageView.class);
    // bgToolbarOpen is typed View, so the found view is assigned directly and no castView check is
    // needed.
    view = Utils.findRequiredView(source, R.id.bg_toolbar_open, "field 'bgToolbarOpen' and method 'onViewClicked'");
    target.bgToolbarOpen = view;
    bgToolbarOpenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // bgToolbarClose gets no listener, unlike bgToolbarOpen.
    target.bgToolbarClose = Utils.findRequiredView(source, R.id.bg_toolbar_close, "field 'bgToolbarClose'");
    view = Utils.findRequiredView(source, R.id.rl_layout_assets, "field 'rlLayoutAssets' and method 'onViewClicked'");
    target.rlLayoutAssets = Utils.castView(view, R.id.rl_layout_assets, "field 'rlLayoutAssets'", RelativeLayout.class);
    assetsLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    // castView confirms this is a RecyclerView. Its listener covers taps on the list view itself,
    // not item clicks from an adapter.
    view = Utils.findRequiredView(source, R.id.rv_currency_list, "field 'rvCurrencyList' and method 'onViewClicked'");
    target.rvCurrencyList = Utils.castView(view, R.id.rv_currency_list, "field 'rvCurrencyList'", RecyclerView.class);
    currencyListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivSwitch = Utils.findRequiredViewAsType(source, R.id.iv_switch, "field 'ivSwitch'", ImageView.class);
    target.swfLayoutRefresh = Utils.findRequiredViewAsType(source, R.id.swf_layout_refresh, "field 'swfLayoutRefresh'", SwipeRefreshLayout.class);
    target.rlLayoutLoading = Utils.findRequiredViewAsType(source, R.id.rl_layout_loading, "field 'rlLayoutLoading'", RelativeLayout.class);
    // loading, viewNetworkError and viewNoData are plain Views, so any view type with these ids is
    // accepted.
    target.loading = Utils.findRequiredView(source, R.id.loading, "field 'loading'");
    target.viewNetworkError = Utils.findRequiredView(source, R.id.viewNetworkError, "field 'viewNetworkError'");
    target.viewNoData = Utils.findRequiredView(source, R.id.viewNoData, "field 'viewNoData'");
    target.llLayoutList = Utils.findRequiredViewAsType(source, R.id.ll_layout_list, "field 'llLayoutList'", LinearLayout.class);
    target.tvNewsTitle = Utils.findRequiredViewAsType(source, R.id.tv_news_title, "field 'tvNewsTitle'", TextView.class);
    // Last binding. If any earlier lookup had thrown, none of the bindings after it would be set.
    target.nsvScrollView = Utils.findRequiredViewAsType(source, R.id.nsv_scroll_view, "field 'nsvScrollView'", NestedScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WalletFragment target = this.target;
    // A second call finds target already null and throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the remaining steps, so any later call fails the check above.
    this.target = null;

    // Dropping these references releases the fragment's hold on the view hierarchy. Fragment code
    // that reads these fields afterwards gets null.
    target.vBarHand = null;
    target.ivScan = null;
    target.rlLayoutScan = null;
    target.ivPay = null;
    target.rlLayoutPay = null;
    target.ivCashier = null;
    target.rlLayoutCashier = null;
    target.ivTransfer = null;
    target.rlLayoutTransfer = null;
    target.ivOpenLogo = null;
    target.ivOpenAddCard = null;
    target.rlOpenAddCard = null;
    target.ivOpenUserInfo = null;
    target.rlOpenUserInfo = null;
    target.ivCloseAddCard = null;
    target.rlCloseAddCard = null;
    target.ivCloseScan = null;
    target.rlCloseScan = null;
    target.ivClosePay = null;
    target.rlClosePay = null;
    target.ivCloseCashier = null;
    target.rlCloseCashier = null;
    target.ivCloseTransfer = null;
    target.rlCloseTransfer = null;
    target.appBarLayout = null;
    target.toolbarOpen = null;
    target.toolbarClose = null;
    target.llLayoutView = null;
    target.tvBalance = null;
    target.rlLayoutSwitch = null;
    target.rvNewsInfo = null;
    target.ivArrow = null;
    target.bgToolbarOpen = null;
    target.bgToolbarClose = null;
    target.rlLayoutAssets = null;
    target.tvMoney = null;
    target.rvCurrencyList = null;
    target.ivSwitch = null;
    target.swfLayoutRefresh = null;
    target.rlLayoutLoading = null;
    target.loading = null;
    target.viewNetworkError = null;
    target.viewNoData = null;
    target.llLayoutList = null;
    target.tvNewsTitle = null;
    target.nsvScrollView = null;

    // Listeners are detached through the private copies because the fragment fields were nulled
    // above. Removing them also drops the views' references to the anonymous listeners, which hold
    // target.
    scanLayoutView.setOnClickListener(null);
    scanLayoutView = null;
    payLayoutView.setOnClickListener(null);
    payLayoutView = null;
    cashierLayoutView.setOnClickListener(null);
    cashierLayoutView = null;
    transferLayoutView.setOnClickListener(null);
    transferLayoutView = null;
    openAddCardLayoutView.setOnClickListener(null);
    openAddCardLayoutView = null;
    openUserInfoLayoutView.setOnClickListener(null);
    openUserInfoLayoutView = null;
    closeAddCardLayoutView.setOnClickListener(null);
    closeAddCardLayoutView = null;
    closeScanLayoutView.setOnClickListener(null);
    closeScanLayoutView = null;
    closePayLayoutView.setOnClickListener(null);
    closePayLayoutView = null;
    closeCashierLayoutView.setOnClickListener(null);
    closeCashierLayoutView = null;
    closeTransferLayoutView.setOnClickListener(null);
    closeTransferLayoutView = null;
    switchLayoutView.setOnClickListener(null);
    switchLayoutView = null;
    bgToolbarOpenView.setOnClickListener(null);
    bgToolbarOpenView = null;
    assetsLayoutView.setOnClickListener(null);
    assetsLayoutView = null;
    // The last clickable view is cleared, so this binding no longer refers to any view.
    currencyListView.setOnClickListener(null);
    currencyListView = null;
  }
}
