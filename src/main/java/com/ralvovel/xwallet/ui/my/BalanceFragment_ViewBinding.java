/*
 * Binds BalanceFragment's rvCurrency to the rv_balance view and clears it on unbind. The required
 * lookup throws if rv_balance is missing or is not a RecyclerView, and a second unbind throws
 * IllegalStateException because target is already null.
 */
package com.ralvovel.xwallet.ui.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvovel.xwallet.R;

public class BalanceFragment_ViewBinding implements Unbinder {
  private BalanceFragment target;

  @UiThread
  public BalanceFragment_ViewBinding(BalanceFragment target, View source) {
    this.target = target;

    target.rvCurrency = Utils.findRequiredViewAsType(source, R.id.rv_balance, "field 'rvCurrency'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BalanceFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvCurrency = null;
  }
}
