/*
 * Connects ten views in TrezorGetFxActivity's layout to the activity's fields. loading and
 * viewNetworkError are bound as plain View, so the layout can use any view type for them.
 * viewNetworkError is looked up under the id view_network_error. Unlike ManyChainSwitchActivity's
 * binding, this one wires no click handlers. unbind sets every field back to null and may be
 * called only once.
 */
package com.ralvovel.xwallet.ui.fxmining;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrator.mewconnect.R;

public class TrezorGetFxActivity_ViewBinding implements Unbinder {
  private TrezorGetFxActivity target;

  @UiThread
  public TrezorGetFxActivity_ViewBinding(TrezorGetFxActivity target, View source) {
    // target is kept so that unbind knows which activity's fields to clear.
    this.target = target;

    target.tvReturnPrinting = Utils.findRequiredViewAsType(source, R.id.tvReturnPrinting, "field 'tvReturnPrinting'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tvMoney, "field 'tvMoney'", TextView.class);
    target.rvProgress = Utils.findRequiredViewAsType(source, R.id.rvProgress, "field 'rvProgress'", RecyclerView.class);
    // Because these two are bound without a type check, the activity only changes their visibility
    // and click listener.
    target.loading = Utils.findRequiredView(source, R.id.loading, "field 'loading'");
    target.viewNetworkError = Utils.findRequiredView(source, R.id.view_network_error, "field 'viewNetworkError'");
    target.nvScrollview = Utils.findRequiredViewAsType(source, R.id.nvScrollview, "field 'nvScrollview'", NestedScrollView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.tvHintText = Utils.findRequiredViewAsType(source, R.id.tvHintText, "field 'tvHintText'", TextView.class);
    target.tvMoneyFx = Utils.findRequiredViewAsType(source, R.id.tvMoneyFx, "field 'tvMoneyFx'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tvAddress, "field 'tvAddress'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TrezorGetFxActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field lets the views be released once the activity is unbound. Any later use of
    // these fields in the activity would then throw a NullPointerException.
    target.tvReturnPrinting = null;
    target.tvMoney = null;
    target.rvProgress = null;
    target.loading = null;
    target.viewNetworkError = null;
    target.nvScrollview = null;
    target.progressBar = null;
    target.tvHintText = null;
    target.tvMoneyFx = null;
    target.tvAddress = null;
  }
}
