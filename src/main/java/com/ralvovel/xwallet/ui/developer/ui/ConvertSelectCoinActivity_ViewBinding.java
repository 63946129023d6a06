/*
 * Attaches ConvertSelectCoinActivity's list, two header text views and the header layout to its
 * bound fields by looking up each id in a source view, and sets them back to null on unbind. The
 * single-argument constructor uses the window's decor view. A second unbind throws because the
 * target has already been cleared.
 */
package com.ralvovel.xwallet.ui.developer.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvovel.xwallet.R;

public class ConvertSelectCoinActivity_ViewBinding implements Unbinder {
  private ConvertSelectCoinActivity target;

  @UiThread
  public ConvertSelectCoinActivity_ViewBinding(ConvertSelectCoinActivity target) {
    // The decor view lets every id in the activity's window be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ConvertSelectCoinActivity_ViewBinding(ConvertSelectCoinActivity target, View source) {
    this.target = target;

    // Each required lookup fails with an error naming the field if the id is absent or has another
    // view type.
    target.rvCoin = Utils.findRequiredViewAsType(source, R.id.rv_coin, "field 'rvCoin'", RecyclerView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tvState'", TextView.class);
    target.llHeard = Utils.findRequiredViewAsType(source, R.id.ll_heard, "field 'llHeard'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ConvertSelectCoinActivity target = this.target;
    // The first unbind clears target, so calling it again throws IllegalStateException instead of
    // clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvCoin = null;
    target.tvTitle = null;
    target.tvState = null;
    target.llHeard = null;
  }
}
