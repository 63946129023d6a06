/*
 * Binds the fragment's RecyclerView field from its layout by id, and unbind clears it again;
 * unbind throws if it is called a second time.
 */
package com.ralvovel.xwallet.ui.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvovel.xwallet.R;

public class PayCurrencyListFragment_ViewBinding implements Unbinder {
  private PayCurrencyListFragment target;

  @UiThread
  public PayCurrencyListFragment_ViewBinding(PayCurrencyListFragment target, View source) {
    this.target = target;

    // Fails with an error naming rvSelectPayList if the id is missing or the view is not a
    // RecyclerView.
    target.rvSelectPayList = Utils.findRequiredViewAsType(source, R.id.rv_select_pay_list, "field 'rvSelectPayList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PayCurrencyListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvSelectPayList = null;
  }
}
