/*
 * Fills the fragment's rvSelectPayList field by looking up rv_select_pay_list as a RecyclerView in
 * the inflated view, and unbind clears both that field and the held target.
 */
package com.ralvovel.xwallet.ui.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrator.mewconnect.R;

public class PayCardListFragment_ViewBinding implements Unbinder {
  private PayCardListFragment target;

  @UiThread
  public PayCardListFragment_ViewBinding(PayCardListFragment target, View source) {
    this.target = target;

    target.rvSelectPayList = Utils.findRequiredViewAsType(source, R.id.rv_select_pay_list, "field 'rvSelectPayList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PayCardListFragment target = this.target;
    // A second unbind throws here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvSelectPayList = null;
  }
}
