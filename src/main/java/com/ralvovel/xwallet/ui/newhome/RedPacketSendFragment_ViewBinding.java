/*
 * Binds the recyclerView field of RedPacketSendFragment to its layout view and sets it back to
 * null on unbind.
 */
package com.ralvovel.xwallet.ui.newhome;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvovel.xwallet.R;

public class RedPacketSendFragment_ViewBinding implements Unbinder {
  private RedPacketSendFragment target;

  @UiThread
  public RedPacketSendFragment_ViewBinding(RedPacketSendFragment target, View source) {
    this.target = target;

    // Fails at bind time, naming the field, if the view is missing or is not a RecyclerView.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RedPacketSendFragment target = this.target;
    // Rejects a second unbind, because the first one has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
