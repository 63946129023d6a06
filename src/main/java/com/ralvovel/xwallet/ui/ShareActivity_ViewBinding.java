/*
 * Binds views of a ShareActivity layout into the activity's fields and sends clicks on the back
 * view to its onClickView. unbind reverses both. The constructor has to run before the activity
 * reads those fields, and unbind can run only once per binding.
 */
package com.ralvovel.xwallet.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.ralvovel.xwallet.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ShareActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind. Null after that marks the binding as cleared.
   */
  private ShareActivity target;

  /**
   * Kept only so unbind can detach the click listener, since the activity has no field for this
   * view.
   */
  private View rlBackView;

  @UiThread
  public ShareActivity_ViewBinding(final ShareActivity target, View source) {
    this.target = target;

    View view;
    target.llClose = Utils.findRequiredViewAsType(source, R.id.llClose, "field 'llClose'", LinearLayout.class);
    target.rl_layout_window = Utils.findRequiredViewAsType(source, R.id.rl_layout_window, "field 'rl_layout_window'", RelativeLayout.class);
    target.rl_layout_vp = Utils.findRequiredViewAsType(source, R.id.rl_layout_vp, "field 'rl_layout_vp'", RelativeLayout.class);
    target.rvCoinList = Utils.findRequiredViewAsType(source, R.id.rvCoinList, "field 'rvCoinList'", RecyclerView.class);
    // Fails at bind time, not on first click, if the layout lacks the back view.
    view = Utils.findRequiredView(source, R.id.rlBack, "method 'onClickView'");
    rlBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ShareActivity target = this.target;
    // A second unbind ends here because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llClose = null;
    target.rl_layout_window = null;
    target.rl_layout_vp = null;
    target.rvCoinList = null;

    rlBackView.setOnClickListener(null);
    rlBackView = null;
  }
}
