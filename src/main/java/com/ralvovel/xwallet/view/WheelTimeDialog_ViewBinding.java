/*
 * A ButterKnife binding for WheelTimeDialog. It looks up the container and tvDate and sends clicks
 * on the cancel and confirm views to onViewClicked. unbind clears the fields and removes the
 * listeners. Clearing target on the first call makes a second call throw.
 */
package com.ralvovel.xwallet.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvovel.xwallet.R;

public class WheelTimeDialog_ViewBinding implements Unbinder {
  private WheelTimeDialog target;

  /**
   * Both clicked views are kept so unbind can remove their listeners after the dialog's fields
   * have been cleared.
   */
  private View cancelView;

  private View confirmView;

  @UiThread
  public WheelTimeDialog_ViewBinding(final WheelTimeDialog target, View source) {
    this.target = target;

    View view;
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", FrameLayout.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    view = Utils.findRequiredView(source, R.id.cancel, "method 'onViewClicked'");
    cancelView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so one tap on confirm does not call
    // returnData twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The view is passed on so onViewClicked can switch on its id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.confirm, "method 'onViewClicked'");
    confirmView = view;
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
    WheelTimeDialog target = this.target;
    // target being null means the bindings were already cleared by an earlier unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.container = null;
    target.tvDate = null;

    // Removing the listeners drops their references to target, so the views no longer hold on to
    // the fragment.
    cancelView.setOnClickListener(null);
    cancelView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
