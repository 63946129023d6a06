/*
 * Binds CollectionHistoryActivity's view fields from a root view and wires the timer label's click
 * to onViewClicked. The constructor looks up each required id and writes the result into the
 * activity's package-private fields. unbind() nulls those fields and the listener reference again,
 * and may only run once.
 */
package com.ralvovel.xwallet.ui.wallet;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvovel.xwallet.R;

public class CollectionHistoryActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind() uses null to detect a second call.
   */
  private CollectionHistoryActivity target;

  /**
   * Kept so unbind() can detach the click listener.
   */
  private View viewTimer;

  /**
   * Each findRequired lookup throws, naming the field in its message, if the layout lacks that id
   * or the view has the wrong type.
   */
  @UiThread
  public CollectionHistoryActivity_ViewBinding(final CollectionHistoryActivity target,
      View source) {
    this.target = target;

    View view;
    target.rl_collections = Utils.findRequiredViewAsType(source, R.id.rl_collections, "field 'rl_collections'", RelativeLayout.class);
    target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'tvTotal'", TextView.class);
    target.rlLayoutTotal = Utils.findRequiredViewAsType(source, R.id.rl_layoutTotal, "field 'rlLayoutTotal'", RelativeLayout.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    // tv_timer is fetched as a plain View and then cast, because the same view serves as both a
    // field and a click source.
    view = Utils.findRequiredView(source, R.id.tv_timer, "field 'tvTimer' and method 'onViewClicked'");
    target.tvTimer = Utils.castView(view, R.id.tv_timer, "field 'tvTimer'", TextView.class);
    viewTimer = view;
    // ButterKnife's debouncing listener drops extra clicks that arrive in quick succession, so a
    // double tap opens the picker once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    // Bound as a plain View, with no cast; the id keeps the layout's spelling.
    target.vLineBtom = Utils.findRequiredView(source, R.id.v_lienBtom, "field 'vLineBtom'");
    target.rvCollection = Utils.findRequiredViewAsType(source, R.id.rv_collection, "field 'rvCollection'", RecyclerView.class);
    target.swfLayoutRefresh = Utils.findRequiredViewAsType(source, R.id.swf_layoutRefresh, "field 'swfLayoutRefresh'", SwipeRefreshLayout.class);
    target.ll_loadingLayout = Utils.findRequiredViewAsType(source, R.id.ll_loading_layout, "field 'll_loadingLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CollectionHistoryActivity target = this.target;
    // A second unbind() throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl_collections = null;
    target.tvTotal = null;
    target.rlLayoutTotal = null;
    target.tvMoney = null;
    target.tvTimer = null;
    target.vLineBtom = null;
    target.rvCollection = null;
    target.swfLayoutRefresh = null;
    target.ll_loadingLayout = null;

    // Detaching the listener removes the view's reference to the activity.
    viewTimer.setOnClickListener(null);
    viewTimer = null;
  }
}
