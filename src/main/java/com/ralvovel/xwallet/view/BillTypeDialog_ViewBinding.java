/*
 * Binds a BillTypeDialog's title, cancel and complete texts and its container frame from a source
 * view, and sends debounced clicks on the last three to onViewClicked. The container id comes from
 * com.just.agentweb.R rather than the app's R. unbind clears the dialog's fields, removes the
 * three listeners and nulls the target, so a repeated unbind throws IllegalStateException.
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

public class BillTypeDialog_ViewBinding implements Unbinder {
  private BillTypeDialog target;

  /**
   * View references kept separately so unbind can detach listeners after the target's fields are
   * cleared.
   */
  private View cancelView;

  private View completeView;

  private View containerView;

  @UiThread
  public BillTypeDialog_ViewBinding(BillTypeDialog target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvCancel, "field 'tvCancel' and method 'onViewClicked'");
    target.tvCancel = Utils.castView(view, R.id.tvCancel, "field 'tvCancel'", TextView.class);
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvComplete, "field 'tvComplete' and method 'onViewClicked'");
    target.tvComplete = Utils.castView(view, R.id.tvComplete, "field 'tvComplete'", TextView.class);
    completeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, com.just.agentweb.R.id.container, "field 'container' and method 'onViewClicked'");
    target.container = Utils.castView(view, com.just.agentweb.R.id.container, "field 'container'", FrameLayout.class);
    containerView = view;
    // onViewClicked has cases only for cancel and complete, so a click arriving with another id
    // changes nothing.
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BillTypeDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvCancel = null;
    target.tvComplete = null;
    target.container = null;

    cancelView.setOnClickListener(null);
    cancelView = null;
    completeView.setOnClickListener(null);
    completeView = null;
    containerView.setOnClickListener(null);
    containerView = null;
  }
}
