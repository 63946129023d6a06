/*
 * Finds the RecyclerView and SwipeRefreshLayout by id in source and assigns them to the activity's
 * fields. unbind clears them again.
 */
package com.ralvovel.xwallet.ui.card;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.ralvovel.xwallet.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class CoinSettlementActivity_ViewBinding implements Unbinder {
  private CoinSettlementActivity target;

  @UiThread
  public CoinSettlementActivity_ViewBinding(CoinSettlementActivity target, View source) {
    this.target = target;

    target.rvRecord = Utils.findRequiredViewAsType(source, R.id.rv_record, "field 'rvRecord'", RecyclerView.class);
    target.swfLayoutRefresh = Utils.findRequiredViewAsType(source, R.id.swf_layout_refresh, "field 'swfLayoutRefresh'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CoinSettlementActivity target = this.target;
    // target is set to null on the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvRecord = null;
    target.swfLayoutRefresh = null;
  }
}
