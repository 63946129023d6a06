/*
 * Connects CurrencyListFragment's rvSelectPayList to the rv_select_pay_list view found in source,
 * and unbind drops that reference again.
 */
package com.ralvovel.xwallet.ui.wallet.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvovel.xwallet.R;

public class CurrencyListFragment_ViewBinding implements Unbinder {
  private CurrencyListFragment target;

  @UiThread
  public CurrencyListFragment_ViewBinding(CurrencyListFragment target, View source) {
    this.target = target;

    target.rvSelectPayList = Utils.findRequiredViewAsType(source, R.id.rv_select_pay_list, "field 'rvSelectPayList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CurrencyListFragment target = this.target;
    // Unbind works only once: it nulls target, so a second call throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvSelectPayList = null;
  }
}
