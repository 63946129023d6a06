/*
 * Binds the card screen's amount text, card number, card image and account list to the activity's
 * fields by id. It also wires the clickView view to the activity's clickView method. unbind clears
 * those fields, detaches the click listener and rejects a second call.
 */
package com.ralvovel.xwallet.ui.newhome;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvovel.xwallet.R;
import com.ralvovel.xwallet.view.AutoScaleWidthImageView;

public class CardInfoActivity_ViewBinding implements Unbinder {
  private CardInfoActivity target;

  /**
   * Kept only so that unbind can remove the listener set on the clickView view.
   */
  private View amountView;

  @UiThread
  public CardInfoActivity_ViewBinding(final CardInfoActivity target, View source) {
    this.target = target;

    View view;
    target.tvAmout = Utils.findRequiredViewAsType(source, R.id.tv_amout, "field 'tvAmout'", TextView.class);
    target.tv_number = Utils.findRequiredViewAsType(source, R.id.tvNumber, "field 'tv_number'", TextView.class);
    target.iv_card_bg = Utils.findRequiredViewAsType(source, R.id.iv_card_bg, "field 'iv_card_bg'", AutoScaleWidthImageView.class);
    target.rvCoinList = Utils.findRequiredViewAsType(source, R.id.rvCoinList, "field 'rvCoinList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.clickView, "method 'clickView'");
    amountView = view;
    // Butter Knife's debouncing listener ignores repeat clicks that arrive before the main thread
    // has handled the first one, so a fast double tap toggles the balance only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CardInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAmout = null;
    target.tv_number = null;
    target.iv_card_bg = null;
    target.rvCoinList = null;

    amountView.setOnClickListener(null);
    amountView = null;
  }
}
