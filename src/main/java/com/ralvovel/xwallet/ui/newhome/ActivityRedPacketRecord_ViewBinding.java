package com.ralvovel.xwallet.ui.newhome;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

/**
 * Binds the activity's view fields from the inflated layout.
 */
public class ActivityRedPacketRecord_ViewBinding implements Unbinder {
  private ActivityRedPacketRecord target;

  @UiThread
  public ActivityRedPacketRecord_ViewBinding(ActivityRedPacketRecord target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or the view has a different type.
    target.tvTotal = Utils.findRequiredViewAsType(source, 2131297858, "field 'tvTotal'", TextView.class);
    target.tvDes = Utils.findRequiredViewAsType(source, 2131297842, "field 'tvDes'", TextView.class);
    target.tvReceived = Utils.findRequiredViewAsType(source, 2131297850, "field 'tvReceived'", TextView.class);
    target.tvSend = Utils.findRequiredViewAsType(source, 2131297854, "field 'tvSend'", TextView.class);
    target.llReceived = Utils.findRequiredViewAsType(source, 2131297076, "field 'llReceived'", LinearLayout.class);
    target.llSend = Utils.findRequiredViewAsType(source, 2131297077, "field 'llSend'", LinearLayout.class);
    target.llParent = Utils.findRequiredViewAsType(source, 2131297074, "field 'llParent'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityRedPacketRecord target = this.target;
    // Unbinding twice is an error. After the first call the binding holds no target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Cleared so the activity no longer references its views.
    target.tvTotal = null;
    target.tvDes = null;
    target.tvReceived = null;
    target.tvSend = null;
    target.llReceived = null;
    target.llSend = null;
    target.llParent = null;
  }
}
