package com.ralvovel.xwallet.ui.wallet;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvovel.xwallet.R;

/**
 * Binds ColletionDetailsActivity's view fields from a root view and sends clicks on the refund row
 * and the refund button to onClickView. The constructor looks up each id with ButterKnife's
 * required-view helpers, which throw when an id is missing or the view has the wrong type, and
 * writes into the activity's package-private fields. Both click sources share one handler, and the
 * activity tells them apart by view id. unbind() nulls every field, detaches both listeners, and
 * throws if it is called a second time.
 */
public class ColletionDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind() uses null to detect a second call.
   */
  private ColletionDetailsActivity target;

  /**
   * The two clickable views are kept so unbind() can remove their listeners.
   */
  private View viewBtnOut;

  private View viewRefundOrderNo;

  /**
   * The order of lookups does not matter; each is independent and fails on its own if its id is
   * missing.
   */
  @UiThread
  public ColletionDetailsActivity_ViewBinding(final ColletionDetailsActivity target,
      View source) {
    this.target = target;

    View view;
    target.ivLogo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'ivLogo'", ImageView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_userName, "field 'tvUserName'", TextView.class);
    target.tv_CollectionAmountCoin = Utils.findRequiredViewAsType(source, R.id.tv_collectionAmountCoin, "field 'tv_CollectionAmountCoin'", TextView.class);
    // Bound as a plain View with no cast; the same id is used in the history layout.
    target.vLineBtom = Utils.findRequiredView(source, R.id.v_lienBtom, "field 'vLineBtom'");
    target.tvOrderId = Utils.findRequiredViewAsType(source, R.id.tv_orderId, "field 'tvOrderId'", TextView.class);
    target.tvOrderAmount = Utils.findRequiredViewAsType(source, R.id.tv_orderAmount, "field 'tvOrderAmount'", TextView.class);
    target.tv_chargeCurrencyAmountTitle = Utils.findRequiredViewAsType(source, R.id.tv_chargeCurrencyAmountTitle, "field 'tv_chargeCurrencyAmountTitle'", TextView.class);
    target.tv_ChargeCurrencyAmount = Utils.findRequiredViewAsType(source, R.id.tv_chargeCurrencyAmount, "field 'tv_ChargeCurrencyAmount'", TextView.class);
    target.tv_exchangeRateTitle = Utils.findRequiredViewAsType(source, R.id.tv_exchangeRateTitle, "field 'tv_exchangeRateTitle'", TextView.class);
    target.tv_exchangeRate = Utils.findRequiredViewAsType(source, R.id.tv_exchangeRate, "field 'tv_exchangeRate'", TextView.class);
    // The field name and the resource id differ; the id is used as it stands.
    target.tv_ChargeCurrencyTitle = Utils.findRequiredViewAsType(source, R.id.tv_tv_chargeCurrencyTitle, "field 'tv_ChargeCurrencyTitle'", TextView.class);
    target.tv_CouponCurrencyAmount = Utils.findRequiredViewAsType(source, R.id.tv_couponCurrencyAmount, "field 'tv_CouponCurrencyAmount'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tv_Amount, "field 'tvAmount'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvNote = Utils.findRequiredViewAsType(source, R.id.tv_note, "field 'tvNote'", TextView.class);
    target.tvCollectionNo = Utils.findRequiredViewAsType(source, R.id.tv_collectionNo, "field 'tvCollectionNo'", TextView.class);
    target.tv_refundOrderNo = Utils.findRequiredViewAsType(source, R.id.tv_refundOrderNo, "field 'tv_refundOrderNo'", TextView.class);
    // Fetched first as a plain View so the same object can be cast into the field and given the
    // click listener.
    view = Utils.findRequiredView(source, R.id.rl_refundOrderNo, "field 'rl_refundOrderNo' and method 'onClickView'");
    target.rl_refundOrderNo = Utils.castView(view, R.id.rl_refundOrderNo, "field 'rl_refundOrderNo'", RelativeLayout.class);
    viewRefundOrderNo = view;
    // The debouncing listener ignores extra taps in quick succession and passes the clicked view
    // so onClickView can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    // Bound to ll_loading_layout, which is hidden once the detail request finishes.
    target.layout_loading = Utils.findRequiredViewAsType(source, R.id.ll_loading_layout, "field 'layout_loading'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btnOut, "field 'btnOut' and method 'onClickView'");
    target.btnOut = Utils.castView(view, R.id.btnOut, "field 'btnOut'", Button.class);
    viewBtnOut = view;
    // Same handler as the refund row; the id check in onClickView sends this tap to the refund
    // form.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    target.rlLayoutCoupon = Utils.findRequiredViewAsType(source, R.id.rl_coupon, "field 'rlLayoutCoupon'", RelativeLayout.class);
    target.vCouponLien = Utils.findRequiredView(source, R.id.v_CouponLien, "field 'vCouponLien'");
    // This id comes from com.ralrator.mewconnect.R, not the app's R. The layout must contain
    // a view with that id, or binding throws.
    target.progressBar = Utils.findRequiredViewAsType(source, com.ralrator.mewconnect.R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    // Divider shown and hidden together with the refund row.
    target.vRefundLien = Utils.findRequiredView(source, R.id.v_RefundLien, "field 'vRefundLien'");
    target.tvTnoet = Utils.findRequiredViewAsType(source, R.id.tv_tnoet, "field 'tvTnoet'", TextView.class);
    target.tvPaymentNo = Utils.findRequiredViewAsType(source, R.id.tv_PaymentNo, "field 'tvPaymentNo'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ColletionDetailsActivity target = this.target;
    // A second unbind() throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLogo = null;
    target.tvUserName = null;
    target.tv_CollectionAmountCoin = null;
    target.vLineBtom = null;
    target.tvOrderId = null;
    target.tvOrderAmount = null;
    target.tv_chargeCurrencyAmountTitle = null;
    target.tv_ChargeCurrencyAmount = null;
    target.tv_exchangeRateTitle = null;
    target.tv_exchangeRate = null;
    target.tv_ChargeCurrencyTitle = null;
    target.tv_CouponCurrencyAmount = null;
    target.tvStatus = null;
    target.tvAmount = null;
    target.tvTime = null;
    target.tvNote = null;
    target.tvCollectionNo = null;
    target.tv_refundOrderNo = null;
    target.rl_refundOrderNo = null;
    target.layout_loading = null;
    target.btnOut = null;
    target.rlLayoutCoupon = null;
    target.vCouponLien = null;
    target.progressBar = null;
    target.vRefundLien = null;
    target.tvTnoet = null;
    target.tvPaymentNo = null;

    // Detaching the listeners removes the views' references to the activity.
    viewRefundOrderNo.setOnClickListener(null);
    viewRefundOrderNo = null;
    viewBtnOut.setOnClickListener(null);
    viewBtnOut = null;
  }
}
