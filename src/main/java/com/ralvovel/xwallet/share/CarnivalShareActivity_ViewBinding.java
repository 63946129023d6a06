/*
 * Binds CarnivalShareActivity's views from a layout root and connects the close view to
 * onClickView, then undoes both in unbind. The constructor finds four required views and assigns
 * them to the activity's fields. unbind nulls those fields and removes the click listener. The
 * target is cleared on unbind, so each binding can be released only once.
 */
package com.ralvovel.xwallet.share;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrator.mewconnect.R;

public class CarnivalShareActivity_ViewBinding implements Unbinder {
  private CarnivalShareActivity target;

  private View clickTarget;

  @UiThread
  public CarnivalShareActivity_ViewBinding(final CarnivalShareActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when a view is missing or has the wrong type, so the layout
    // must contain every one of these ids with matching classes.
    target.llClose = Utils.findRequiredViewAsType(source, R.id.ll_close, "field 'llClose'", LinearLayout.class);
    target.rl_layout_window = Utils.findRequiredViewAsType(source, R.id.rl_layout_window, "field 'rl_layout_window'", RelativeLayout.class);
    target.rl_layout_vp = Utils.findRequiredViewAsType(source, R.id.rl_layout_vp, "field 'rl_layout_vp'", RelativeLayout.class);
    target.rvCoinList = Utils.findRequiredViewAsType(source, R.id.rv_coin_list, "field 'rvCoinList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.close, "method 'onClickView'");
    clickTarget = view;
    // The debouncing listener ignores a repeat click that arrives before the previous one is
    // handled, so onClickView runs once per tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CarnivalShareActivity target = this.target;
    // A second unbind throws because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llClose = null;
    target.rl_layout_window = null;
    target.rl_layout_vp = null;
    target.rvCoinList = null;

    // Removing the listener drops its reference to the activity, and the view reference is
    // released as well.
    clickTarget.setOnClickListener(null);
    clickTarget = null;
  }
}
