/*
 * Binds the one RecyclerView of InternalTransferActivity into its rvCard field and clears it on
 * unbind. The lookup throws if the id is missing or the view is not a RecyclerView.
 */
package com.ralvovel.xwallet.ui.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.ralvovel.xwallet.R;

public class InternalTransferActivity_ViewBinding implements Unbinder {
  private InternalTransferActivity target;

  @UiThread
  public InternalTransferActivity_ViewBinding(InternalTransferActivity target, View source) {
    this.target = target;

    target.rvCard = Utils.findRequiredViewAsType(source, R.id.rvCard, "field 'rvCard'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InternalTransferActivity target = this.target;
    // A second unbind finds the target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvCard = null;
  }
}
