/*
 * ButterKnife binder for TrezorMakeMoneyActivity. On the UI thread, its constructor looks up each
 * required view by id in the source view, casts it and stores it in the matching activity field.
 * The sign label, confirm button and copy row also get debouncing click listeners that forward to
 * the activity's single onViewClicked(View), which tells them apart by id. unbind() reverses all
 * of this and may run only once.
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

public class TrezorMakeMoneyActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. unbind() sets it to null, and that is how a second unbind is
   * detected.
   */
  private TrezorMakeMoneyActivity target;

  /**
   * Raw view references are kept apart from the activity fields, so unbind() can still detach the
   * listeners after those fields are nulled.
   */
  private View tvSignView;

  private View btnConfirmView;

  private View rlCopyView;

  @UiThread
  public TrezorMakeMoneyActivity_ViewBinding(TrezorMakeMoneyActivity target, View source) {
    this.target = target;

    target.tvTitleNpxs = Utils.findRequiredViewAsType(source, R.id.tv_title_npxs, "field 'tvTitleNpxs'", TextView.class);
    target.ivScanQc = Utils.findRequiredViewAsType(source, R.id.iv_scan_qc, "field 'ivScanQc'", ImageView.class);
    View view;
    // findRequiredView throws if the id is missing from the layout, and the description string
    // only shows up in that error message. The plain View is kept so its listener can be removed
    // later.
    view = Utils.findRequiredView(source, R.id.tv_sign, "field 'tvSign' and method 'onViewClicked'");
    target.tvSign = Utils.castView(view, R.id.tv_sign, "field 'tvSign'", TextView.class);
    tvSignView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a fast double tap reaches
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rvProgress = Utils.findRequiredViewAsType(source, R.id.rv_progress, "field 'rvProgress'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'onViewClicked'");
    target.btnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'btnConfirm'", Button.class);
    btnConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.nvScrollview = Utils.findRequiredViewAsType(source, R.id.nv_scrollview, "field 'nvScrollview'", NestedScrollView.class);
    target.loading = Utils.findRequiredView(source, R.id.loading, "field 'loading'");
    target.viewNetworkError = Utils.findRequiredView(source, R.id.view_network_error, "field 'viewNetworkError'");
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_copy, "field 'rlCopy' and method 'onViewClicked'");
    target.rlCopy = Utils.castView(view, R.id.rl_copy, "field 'rlCopy'", RelativeLayout.class);
    rlCopyView = view;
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
    TrezorMakeMoneyActivity target = this.target;
    // Because target was nulled on the first call, a repeated unbind fails here instead of
    // clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitleNpxs = null;
    target.ivScanQc = null;
    target.tvSign = null;
    target.rvProgress = null;
    target.btnConfirm = null;
    target.tvAddress = null;
    target.nvScrollview = null;
    target.loading = null;
    target.viewNetworkError = null;
    target.tvMoney = null;
    target.rlCopy = null;

    // Listeners are removed through the saved views, so the anonymous listeners no longer
    // reference the activity.
    tvSignView.setOnClickListener(null);
    tvSignView = null;
    btnConfirmView.setOnClickListener(null);
    btnConfirmView = null;
    rlCopyView.setOnClickListener(null);
    rlCopyView = null;
  }
}
