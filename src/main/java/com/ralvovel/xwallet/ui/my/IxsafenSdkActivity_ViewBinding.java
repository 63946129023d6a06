/*
 * Binds the loading and retry layouts into IxsafenSdkActivity and wires the tv_retry view to
 * onViewClicked. The view is kept so that unbind can remove its click listener.
 */
package com.ralvovel.xwallet.ui.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import com.ralrator.mewconnect.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class IxsafenSdkActivity_ViewBinding implements Unbinder {
  private IxsafenSdkActivity target;

  private View viewRetry;

  @UiThread
  public IxsafenSdkActivity_ViewBinding(final IxsafenSdkActivity target, View source) {
    this.target = target;

    View view;
    target.llLayoutLoading = Utils.findRequiredViewAsType(source, R.id.ll_layout_loading, "field 'llLayoutLoading'", LinearLayout.class);
    target.llLayoutRetry = Utils.findRequiredViewAsType(source, R.id.ll_layout_retry, "field 'llLayoutRetry'", LinearLayout.class);
    // Throws if the layout has no tv_retry view; the message names the method that needs it.
    view = Utils.findRequiredView(source, R.id.tv_retry, "method 'onViewClicked'");
    viewRetry = view;
    // The debouncing listener filters rapid repeated taps, so a burst of clicks starts one query,
    // not several.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    IxsafenSdkActivity target = this.target;
    // target is nulled on the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llLayoutLoading = null;
    target.llLayoutRetry = null;

    // Removing the listener stops the retry view from holding the activity through the anonymous
    // listener.
    viewRetry.setOnClickListener(null);
    viewRetry = null;
  }
}
