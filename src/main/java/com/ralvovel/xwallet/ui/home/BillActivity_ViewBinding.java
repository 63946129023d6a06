/*
 * Butter Knife view binding for BillActivity. The constructor finds the list, the refresh layout
 * and the two filter labels by id, stores them in the activity's fields and routes clicks on both
 * labels to onViewClicked, which switches on the view id. unbind reverses this and may run only
 * once.
 */
package com.ralvovel.xwallet.ui.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.ralvovel.xwallet.R;

import butterknife.Unbinder;

public class BillActivity_ViewBinding implements Unbinder {
  private BillActivity target;

  private View orderTypeView;

  private View cardTypeView;

  @UiThread
  public BillActivity_ViewBinding(final BillActivity target, View source) {
    this.target = target;

    View view;
    // The findRequiredView calls throw if an id is missing from the layout, so a layout that drops
    // one of these views fails at binding time.
    target.rvBill = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.rvBill, "field 'rvBill'", RecyclerView.class);
    target.swfLayoutRefresh = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.swfLayoutRefresh, "field 'swfLayoutRefresh'", SwipeRefreshLayout.class);
    view = butterknife.internal.Utils.findRequiredView(source, R.id.tvOrderType, "field 'tvOrderType' and method 'onViewClicked'");
    target.tvOrderType = butterknife.internal.Utils.castView(view, R.id.tvOrderType, "field 'tvOrderType'", TextView.class);
    orderTypeView = view;
    // DebouncingOnClickListener drops a click that arrives right after another, so a double tap
    // opens the picker only once.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = butterknife.internal.Utils.findRequiredView(source, R.id.tvCardType, "field 'tvCardType' and method 'onViewClicked'");
    target.tvCardType = butterknife.internal.Utils.castView(view, R.id.tvCardType, "field 'tvCardType'", TextView.class);
    cardTypeView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BillActivity target = this.target;
    // A second unbind throws, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvBill = null;
    target.swfLayoutRefresh = null;
    target.tvOrderType = null;
    target.tvCardType = null;

    // The listeners are removed so the views stop calling into the activity after unbinding.
    orderTypeView.setOnClickListener(null);
    orderTypeView = null;
    cardTypeView.setOnClickListener(null);
    cardTypeView = null;
  }
}
