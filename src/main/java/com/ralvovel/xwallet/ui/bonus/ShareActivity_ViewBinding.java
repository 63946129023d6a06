/*
 * Connects ShareActivity to its layout. The constructor looks up four required views by id and
 * stores them in the activity's fields. It also routes clicks on view_other through a debouncing
 * listener to onClickView. unbind reverses this.
 */
package com.ralvovel.xwallet.ui.bonus;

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

public class ShareActivity_ViewBinding implements Unbinder {
  private ShareActivity target;

  private View dismissView;

  @UiThread
  public ShareActivity_ViewBinding(final ShareActivity target, View source) {
    this.target = target;

    View view;
    target.llClose = Utils.findRequiredViewAsType(source, R.id.ll_close, "field 'llClose'", LinearLayout.class);
    target.rl_layout_window = Utils.findRequiredViewAsType(source, R.id.rl_layout_window, "field 'rl_layout_window'", RelativeLayout.class);
    target.rl_layout_vp = Utils.findRequiredViewAsType(source, R.id.rl_layout_vp, "field 'rl_layout_vp'", RelativeLayout.class);
    target.rvCoinList = Utils.findRequiredViewAsType(source, R.id.rv_share_list, "field 'rvCoinList'", RecyclerView.class);
    // Only view_other gets a click listener, so onClickView never sees any other view from this
    // binding.
    view = Utils.findRequiredView(source, R.id.view_other, "method 'onClickView'");
    dismissView = view;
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
    // unbind can run only once. A second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llClose = null;
    target.rl_layout_window = null;
    target.rl_layout_vp = null;
    target.rvCoinList = null;

    dismissView.setOnClickListener(null);
    dismissView = null;
  }
}
