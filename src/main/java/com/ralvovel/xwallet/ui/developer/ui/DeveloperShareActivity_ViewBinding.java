/*
 * Connects DeveloperShareActivity's four view fields and its cancel handler to the inflated
 * layout, and undoes that on unbind. Both constructors resolve views from a root view; the
 * single-argument one uses the window's decor view, so the content layout must already be set.
 * unbind clears the fields and the cancel listener and may run only once.
 */
package com.ralvovel.xwallet.ui.developer.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvovel.xwallet.R;

public class DeveloperShareActivity_ViewBinding implements Unbinder {
  private DeveloperShareActivity target;

  private View clickableView;

  @UiThread
  public DeveloperShareActivity_ViewBinding(DeveloperShareActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DeveloperShareActivity_ViewBinding(final DeveloperShareActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws, naming the field, if the id is missing or the view has another type, so
    // the layout must contain all four views plus tvCancel.
    target.llClose = Utils.findRequiredViewAsType(source, R.id.llClose, "field 'llClose'", LinearLayout.class);
    target.rl_layout_window = Utils.findRequiredViewAsType(source, R.id.rl_layout_window, "field 'rl_layout_window'", RelativeLayout.class);
    target.rl_layout_vp = Utils.findRequiredViewAsType(source, R.id.rl_layout_vp, "field 'rl_layout_vp'", RelativeLayout.class);
    target.rvCoinList = Utils.findRequiredViewAsType(source, R.id.rvCoinList, "field 'rvCoinList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tvCancel, "method 'onClickView'");
    // Kept so unbind can detach the listener later.
    clickableView = view;
    // The debouncing listener drops rapid repeat clicks before calling onClickView.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickView(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DeveloperShareActivity target = this.target;
    // A second call finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llClose = null;
    target.rl_layout_window = null;
    target.rl_layout_vp = null;
    target.rvCoinList = null;

    clickableView.setOnClickListener(null);
    clickableView = null;
  }
}
