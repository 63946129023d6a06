/*
 * Binds PayQrCodeActivity's record list, swipe-refresh layout, loading view and network-error view
 * from a root view, and clears them again on unbind. Every lookup is required, so a layout that
 * lacks any of these ids fails in the constructor.
 */
package com.ralvovel.xwallet.ui.pay;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvovel.xwallet.R;

public class PayQrCodeActivity_ViewBinding implements Unbinder {

  private PayQrCodeActivity target;

  @UiThread
  public PayQrCodeActivity_ViewBinding(PayQrCodeActivity target, View source) {
    this.target = target;

    target.rvRecord = Utils.findRequiredViewAsType(source, R.id.rv_record, "field 'rvRecord'", RecyclerView.class);
    target.swfLayoutRefresh = Utils.findRequiredViewAsType(source, R.id.swf_layout_refresh, "field 'swfLayoutRefresh'", SwipeRefreshLayout.class);
    target.loading = Utils.findRequiredView(source, R.id.loading, "field 'loading'");
    target.viewNetworkError = Utils.findRequiredView(source, R.id.view_network_error, "field 'viewNetworkError'");
  }

  @Override
  @CallSuper
  public void unbind() {
    PayQrCodeActivity target = this.target;
    // Clearing this.target before the fields are nulled makes a second unbind throw instead of
    // running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvRecord = null;
    target.swfLayoutRefresh = null;
    target.loading = null;
    target.viewNetworkError = null;
  }
}
