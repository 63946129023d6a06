/*
 * Binds the rv_coupon RecyclerView into NotCouponActivity's rvCoupon field and clears it on
 * unbind.
 */
package com.ralvovel.xwallet.ui.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.ralrator.mewconnect.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class NotCouponActivity_ViewBinding implements Unbinder {
  private NotCouponActivity target;

  @UiThread
  public NotCouponActivity_ViewBinding(NotCouponActivity target, View source) {
    this.target = target;

    // Throws if the layout has no rv_coupon view or it is not a RecyclerView.
    target.rvCoupon = Utils.findRequiredViewAsType(source, R.id.rv_coupon, "field 'rvCoupon'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NotCouponActivity target = this.target;
    // target is nulled on the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvCoupon = null;
  }
}
