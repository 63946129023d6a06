/*
 * Butter Knife binding for the bill list screen. It looks up four required views by id and stores
 * them in the activity's fields, with no click listeners. unbind nulls them and throws on a second
 * call.
 */
package com.ralvovel.xwallet.ui.bonus;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvovel.xwallet.R;

public class ActivitiesBillActivity_ViewBinding implements Unbinder {
  private ActivitiesBillActivity target;

  @UiThread
  public ActivitiesBillActivity_ViewBinding(ActivitiesBillActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view is not of the given class.
    target.rl_layout_order_type = Utils.findRequiredViewAsType(source, R.id.rl_layout_order_type, "field 'rl_layout_order_type'", RelativeLayout.class);
    target.tvOrderType = Utils.findRequiredViewAsType(source, R.id.tv_order_type, "field 'tvOrderType'", TextView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivitiesBillActivity target = this.target;
    // target is nulled below, so a repeated unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl_layout_order_type = null;
    target.tvOrderType = null;
    target.swipeRefreshLayout = null;
    target.recyclerView = null;
  }
}
