/*
 * Binds the record activity's views. The constructor looks up each required view id in the given
 * root and assigns it, cast to its type, to the activity's package-visible field, and unbind
 * clears those fields again. A missing or wrongly typed view makes Butter Knife throw with the
 * quoted field name.
 */
package com.ralvovel.xwallet.ui.newhome;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.ralvovel.xwallet.R;

public class ActivityRedPacketRecord_ViewBinding implements Unbinder {
  private ActivityRedPacketRecord target;

  @UiThread
  public ActivityRedPacketRecord_ViewBinding(ActivityRedPacketRecord target, View source) {
    this.target = target;

    target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'tvTotal'", TextView.class);
    target.tvDes = Utils.findRequiredViewAsType(source, R.id.tvDes, "field 'tvDes'", TextView.class);
    target.tvReceived = Utils.findRequiredViewAsType(source, R.id.tvReceived, "field 'tvReceived'", TextView.class);
    target.tvSend = Utils.findRequiredViewAsType(source, R.id.tvSend, "field 'tvSend'", TextView.class);
    target.llReceived = Utils.findRequiredViewAsType(source, R.id.llReceived, "field 'llReceived'", LinearLayout.class);
    target.llSend = Utils.findRequiredViewAsType(source, R.id.llSend, "field 'llSend'", LinearLayout.class);
    target.llParent = Utils.findRequiredViewAsType(source, R.id.llParent, "field 'llParent'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityRedPacketRecord target = this.target;
    // A second unbind fails fast instead of silently doing nothing; target is cleared first so
    // that the check trips on the next call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTotal = null;
    target.tvDes = null;
    target.tvReceived = null;
    target.tvSend = null;
    target.llReceived = null;
    target.llSend = null;
    target.llParent = null;
  }
}
