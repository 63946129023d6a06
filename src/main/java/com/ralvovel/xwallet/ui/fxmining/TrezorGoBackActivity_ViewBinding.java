/*
 * Binds TrezorGoBackActivity's view fields to the inflated layout and routes clicks on the confirm
 * button and the copy row to its onViewClicked. The constructor looks up each id in source with
 * Butter Knife's required-view helpers, which fail when an id is missing. unbind clears the fields
 * and listeners and may run only once, because a second call finds target null and throws.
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

public class TrezorGoBackActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared at the start of unbind; null marks the binding as released.
   */
  private TrezorGoBackActivity target;

  /**
   * The click-bound views are kept here so unbind can remove their listeners after the activity
   * fields are nulled.
   */
  private View btnConfirmView;

  private View rlCopyView;

  @UiThread
  public TrezorGoBackActivity_ViewBinding(final TrezorGoBackActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitleFx = Utils.findRequiredViewAsType(source, R.id.tvTitleFx, "field 'tvTitleFx'", TextView.class);
    target.ivScanQc = Utils.findRequiredViewAsType(source, R.id.ivScanQc, "field 'ivScanQc'", ImageView.class);
    target.rvProgress = Utils.findRequiredViewAsType(source, R.id.rvProgress, "field 'rvProgress'", RecyclerView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tvAddress, "field 'tvAddress'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnConfirm, "field 'btnConfirm' and method 'onViewClicked'");
    target.btnConfirm = Utils.castView(view, R.id.btnConfirm, "field 'btnConfirm'", Button.class);
    btnConfirmView = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks before calling onViewClicked with
    // the clicked view, whose id selects the case there.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.loading = Utils.findRequiredView(source, R.id.loading, "field 'loading'");
    target.viewNetworkError = Utils.findRequiredView(source, R.id.viewNetworkError, "field 'viewNetworkError'");
    target.nvScrollview = Utils.findRequiredViewAsType(source, R.id.nv_scrollview, "field 'nvScrollview'", NestedScrollView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tvMoney, "field 'tvMoney'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rlCopy, "field 'rlCopy' and method 'onViewClicked'");
    target.rlCopy = Utils.castView(view, R.id.rlCopy, "field 'rlCopy'", RelativeLayout.class);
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
    TrezorGoBackActivity target = this.target;
    // Checked before anything is cleared, so a repeated unbind fails without touching the views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitleFx = null;
    target.ivScanQc = null;
    target.rvProgress = null;
    target.tvAddress = null;
    target.btnConfirm = null;
    target.loading = null;
    target.viewNetworkError = null;
    target.nvScrollview = null;
    target.tvMoney = null;
    target.rlCopy = null;

    // Removing the listeners stops the views from holding the anonymous listeners, which refer to
    // the activity.
    btnConfirmView.setOnClickListener(null);
    btnConfirmView = null;
    rlCopyView.setOnClickListener(null);
    rlCopyView = null;
  }
}
