/*
 * Butter Knife binding that assigns the RecyclerView to rvCardLsit on construction and sets it
 * back to null on unbind. Because target is cleared first, a second unbind throws
 * IllegalStateException.
 */
package com.ralvovel.xwallet.ui.newhome;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvovel.xwallet.R;

public class HomeSelectCardActivity_ViewBinding implements Unbinder {
  private HomeSelectCardActivity target;

  @UiThread
  public HomeSelectCardActivity_ViewBinding(HomeSelectCardActivity target, View source) {
    this.target = target;

    target.rvCardLsit = Utils.findRequiredViewAsType(source, R.id.rv_card_lsit, "field 'rvCardLsit'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeSelectCardActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvCardLsit = null;
  }
}
