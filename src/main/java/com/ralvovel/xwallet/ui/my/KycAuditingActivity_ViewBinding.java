/*
 * Binds KycAuditingActivity's view fields to its layout and sends refresh-button clicks to
 * onViewClicked. The constructor looks up each required view by id; ButterKnife's Utils throws if
 * a view is missing or has the wrong type. unbind reverses this: it nulls the fields and removes
 * the click listener, and it may be called only once.
 */
package com.ralvovel.xwallet.ui.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.ralvovel.xwallet.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class KycAuditingActivity_ViewBinding implements Unbinder {
  private KycAuditingActivity target;

  /**
   * Kept so unbind can detach the listener after the target's field is cleared.
   */
  private View btnRefreshView;

  @UiThread
  public KycAuditingActivity_ViewBinding(final KycAuditingActivity target, View source) {
    this.target = target;

    target.llLayoutVerifying = Utils.findRequiredViewAsType(source, R.id.ll_layout_verifying, "field 'llLayoutVerifying'", LinearLayout.class);
    target.llLayoutVerified = Utils.findRequiredViewAsType(source, R.id.ll_layout_verified, "field 'llLayoutVerified'", LinearLayout.class);
    View view = Utils.findRequiredView(source, R.id.btn_refresh, "field 'btnRefresh' and method 'onViewClicked'");
    target.btnRefresh = Utils.castView(view, R.id.btn_refresh, "field 'btnRefresh'", Button.class);
    btnRefreshView = view;
    // The debouncing listener drops repeat clicks that arrive too quickly and forwards the rest to
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.viewLoading = Utils.findRequiredView(source, R.id.view_loading, "field 'viewLoading'");
    target.viewNetworkError = Utils.findRequiredView(source, R.id.view_network_error, "field 'viewNetworkError'");
  }

  @Override
  @CallSuper
  public void unbind() {
    KycAuditingActivity target = this.target;
    // A second unbind finds target already null and throws, which guards against clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llLayoutVerifying = null;
    target.llLayoutVerified = null;
    target.btnRefresh = null;
    target.viewLoading = null;
    target.viewNetworkError = null;

    btnRefreshView.setOnClickListener(null);
    btnRefreshView = null;
  }
}
