/*
 * Binds ConfirmPayingActivity's view fields in ButterKnife form. The constructor looks up each
 * required view by id and assigns it to the activity's package-private fields; if a view is
 * missing, Utils throws with the quoted field description. The Complete button and the coupon row
 * send their clicks through debouncing listeners to onViewClicked, which tells them apart by view
 * id. unbind must be called once: it nulls the fields and detaches both listeners.
 */
package com.ralvovel.xwallet.ui.wallet;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixsafen.android.sdk.capture.base.R;

public class ConfirmPayingActivity_ViewBinding implements Unbinder {
  private ConfirmPayingActivity target;

  /**
   * Kept only so that unbind can detach the click listener, because the activity field is nulled
   * first.
   */
  private View viewBtnComplete;

  private View viewRlLayoutCoupon;

  @UiThread
  public ConfirmPayingActivity_ViewBinding(final ConfirmPayingActivity target, View source) {
    this.target = target;

    View view;
    target.tvStore = Utils.findRequiredViewAsType(source, R.id.tvStore, "field 'tvStore'", TextView.class);
    target.tvPayable = Utils.findRequiredViewAsType(source, R.id.tvPayable, "field 'tvPayable'", TextView.class);
    // Field names need not match ids: tvAmount is bound to tv_Amount and tvTitle to tvTitle_2.
    target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tv_Amount, "field 'tvAmount'", TextView.class);
    target.tvCoupon = Utils.findRequiredViewAsType(source, R.id.tvCoupon, "field 'tvCoupon'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnComplete, "field 'btnComplete' and method 'onViewClicked'");
    target.btnComplete = Utils.castView(view, R.id.btnComplete, "field 'btnComplete'", Button.class);
    viewBtnComplete = view;
    // The debouncing listener drops repeated clicks delivered before it re-arms, in addition to
    // the 500 ms check in onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlLayoutCoupon, "field 'rlLayoutCoupon' and method 'onViewClicked'");
    target.rlLayoutCoupon = Utils.castView(view, R.id.rlLayoutCoupon, "field 'rlLayoutCoupon'", RelativeLayout.class);
    viewRlLayoutCoupon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // vLineCoupon is only shown and hidden, so it is bound as a plain View without a cast.
    target.vLineCoupon = Utils.findRequiredView(source, R.id.vLineCoupon, "field 'vLineCoupon'");
    target.flFragmentCurrency = Utils.findRequiredViewAsType(source, R.id.flFragmentCurrency, "field 'flFragmentCurrency'", FrameLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle_2, "field 'tvTitle'", TextView.class);
    target.ivMenu = Utils.findRequiredViewAsType(source, R.id.ivMenu, "field 'ivMenu'", ImageView.class);
    target.tvMenu = Utils.findRequiredViewAsType(source, R.id.tvMenu, "field 'tvMenu'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ConfirmPayingActivity target = this.target;
    // A second call throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvStore = null;
    target.tvPayable = null;
    target.tvAmount = null;
    target.tvCoupon = null;
    target.btnComplete = null;
    target.rlLayoutCoupon = null;
    target.vLineCoupon = null;
    target.flFragmentCurrency = null;
    target.tvTitle = null;
    target.ivMenu = null;
    target.tvMenu = null;
    target.toolbar = null;

    viewBtnComplete.setOnClickListener(null);
    viewBtnComplete = null;
    viewRlLayoutCoupon.setOnClickListener(null);
    viewRlLayoutCoupon = null;
  }
}
