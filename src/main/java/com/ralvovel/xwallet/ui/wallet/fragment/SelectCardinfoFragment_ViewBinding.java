/*
 * Binds SelectCardinfoFragment's card list view by id, throwing if the id is missing or the view
 * isn't a RecyclerView.
 */
package com.ralvovel.xwallet.ui.wallet.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvovel.xwallet.R;

public class SelectCardinfoFragment_ViewBinding implements Unbinder {
  private SelectCardinfoFragment target;

  @UiThread
  public SelectCardinfoFragment_ViewBinding(SelectCardinfoFragment target, View source) {
    this.target = target;

    target.rvSelectPayList = Utils.findRequiredViewAsType(source, R.id.rv_select_pay_list, "field 'rvSelectPayList'", RecyclerView.class);
  }

  /**
   * Clears the list field; a second call throws because target is already null.
   */
  @Override
  @CallSuper
  public void unbind() {
    SelectCardinfoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvSelectPayList = null;
  }
}
