/*
 * Binds the views of an XemMakeMoneyActivity layout to the activity's fields and sends clicks on
 * four of them to its onViewClicked method. unbind undoes both. The constructor looks up each id
 * in the source view and fails at once if a required view is missing or has the wrong type. The
 * four clickable views are also kept here so unbind can detach their listeners. The binding holds
 * the target until unbind clears it, and unbind may run only once.
 */
package com.ralvovel.xwallet.ui.fxmining;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvovel.xwallet.R;

public class XemMakeMoneyActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the binding as already released.
   */
  private XemMakeMoneyActivity target;

  /**
   * Clickable views get their own references because unbind nulls the target's fields before it
   * removes the listeners.
   */
  private View btnCopyAddressView;

  private View rlLayoutAppertainView;

  private View tvSignView;

  private View rlCopyView;

  @UiThread
  public XemMakeMoneyActivity_ViewBinding(final XemMakeMoneyActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view is not the requested class,
    // and the quoted text names the field in that error.
    target.tvTitleNpxs = Utils.findRequiredViewAsType(source, R.id.tv_title_npxs, "field 'tvTitleNpxs'", TextView.class);
    target.ivScanQc = Utils.findRequiredViewAsType(source, R.id.iv_scanQc, "field 'ivScanQc'", ImageView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    // A view that is both a field and a click target is found once, cast for the field, and then
    // given its listener.
    view = Utils.findRequiredView(source, R.id.btn_copy_address, "field 'btnCopyAddress' and method 'onViewClicked'");
    target.btnCopyAddress = Utils.castView(view, R.id.btn_copy_address, "field 'btnCopyAddress'", Button.class);
    btnCopyAddressView = view;
    // ButterKnife's debouncing listener ignores clicks that arrive too soon after an accepted one,
    // so a rapid double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All four listeners call the same onViewClicked with the clicked view, so its id is the
        // only thing that tells them apart.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_layout_appertain, "field 'rlLayoutAppertain' and method 'onViewClicked'");
    target.rlLayoutAppertain = Utils.castView(view, R.id.rl_layout_appertain, "field 'rlLayoutAppertain'", RelativeLayout.class);
    rlLayoutAppertainView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sign, "field 'tvSign' and method 'onViewClicked'");
    target.tvSign = Utils.castView(view, R.id.tv_sign, "field 'tvSign'", TextView.class);
    tvSignView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rvProgress = Utils.findRequiredViewAsType(source, R.id.rv_progress, "field 'rvProgress'", RecyclerView.class);
    target.tvMessage = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'tvMessage'", TextView.class);
    // loading and viewNetworkError are bound as plain View with no cast, so any view class in the
    // layout is accepted.
    target.loading = Utils.findRequiredView(source, R.id.loading, "field 'loading'");
    target.viewNetworkError = Utils.findRequiredView(source, R.id.view_network_error, "field 'viewNetworkError'");
    target.nvScrollview = Utils.findRequiredViewAsType(source, R.id.nv_scrollview, "field 'nvScrollview'", NestedScrollView.class);
    target.tvTpis = Utils.findRequiredViewAsType(source, R.id.tv_tpis, "field 'tvTpis'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_copy, "field 'rlCopy' and method 'onViewClicked'");
    target.rlCopy = Utils.castView(view, R.id.rl_copy, "field 'rlCopy'", RelativeLayout.class);
    rlCopyView = view;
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
    XemMakeMoneyActivity target = this.target;
    // A second unbind fails here, before it could touch the listener fields that the first call
    // already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitleNpxs = null;
    target.ivScanQc = null;
    target.tvAddress = null;
    target.btnCopyAddress = null;
    target.rlLayoutAppertain = null;
    target.tvSign = null;
    target.rvProgress = null;
    target.tvMessage = null;
    target.loading = null;
    target.viewNetworkError = null;
    target.nvScrollview = null;
    target.tvTpis = null;
    target.tvMoney = null;
    target.rlCopy = null;

    // Removing the listeners drops the anonymous classes, which capture the target activity, from
    // the views.
    btnCopyAddressView.setOnClickListener(null);
    btnCopyAddressView = null;
    rlLayoutAppertainView.setOnClickListener(null);
    rlLayoutAppertainView = null;
    tvSignView.setOnClickListener(null);
    tvSignView = null;
    rlCopyView.setOnClickListener(null);
    rlCopyView = null;
  }
}
