/*
 * Binds the views of SelectionTimeActivity's layout into its fields and wires its two time labels
 * to one click handler. The constructor looks up each view by id in the given source view, fails
 * if a required one is absent or has the wrong type, and stores it in the target's fields. The
 * start-time and end-time labels both forward clicks to target.onViewClicked with the clicked
 * view, so that method must tell them apart by id. unbind reverses all of this and may run only
 * once per binding.
 */
package com.ralvovel.xwallet.ui.wallet;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvovel.xwallet.R;

public class SelectionTimeActivity_ViewBinding implements Unbinder {
  private SelectionTimeActivity target;

  /**
   * Kept only so unbind can remove the click listener after the target's fields are cleared;
   * endTimeView plays the same role for the end label.
   */
  private View startTimeView;

  private View endTimeView;

  @UiThread
  public SelectionTimeActivity_ViewBinding(final SelectionTimeActivity target, View source) {
    this.target = target;

    View view;
    target.wheelLayout = Utils.findRequiredViewAsType(source, R.id.wheels, "field 'wheelLayout'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_startTime, "field 'tv_startTime' and method 'onViewClicked'");
    target.tv_startTime = Utils.castView(view, R.id.tv_startTime, "field 'tv_startTime'", TextView.class);
    startTimeView = view;
    // The debouncing listener collapses rapid repeated taps into one call, and the view is passed
    // through so the handler can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.order_startLine = Utils.findRequiredView(source, R.id.order_startLine, "field 'order_startLine'");
    view = Utils.findRequiredView(source, R.id.tv_endTime, "field 'tv_endTime' and method 'onViewClicked'");
    target.tv_endTime = Utils.castView(view, R.id.tv_endTime, "field 'tv_endTime'", TextView.class);
    endTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.order_endLine = Utils.findRequiredView(source, R.id.order_endLine, "field 'order_endLine'");
    target.rl_show = Utils.findRequiredViewAsType(source, R.id.rl_show, "field 'rl_show'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectionTimeActivity target = this.target;
    // A second unbind finds target already null and throws, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.wheelLayout = null;
    target.tv_startTime = null;
    target.order_startLine = null;
    target.tv_endTime = null;
    target.order_endLine = null;
    target.rl_show = null;

    startTimeView.setOnClickListener(null);
    startTimeView = null;
    endTimeView.setOnClickListener(null);
    endTimeView = null;
  }
}
