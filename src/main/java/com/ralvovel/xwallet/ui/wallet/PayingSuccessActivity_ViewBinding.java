/*
 * Connects a PayingSuccessActivity to its layout. The constructor finds eight views under the
 * given source view by id and stores them in the activity's fields, and unbind later drops them
 * again. Construction must come before unbind, and unbind can run only once per binding.
 */
package com.ralvovel.xwallet.ui.wallet;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.ralvovel.xwallet.R;

public class PayingSuccessActivity_ViewBinding implements Unbinder {
  private PayingSuccessActivity target;

  @UiThread
  public PayingSuccessActivity_ViewBinding(PayingSuccessActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or the view is not of the requested
    // class, so the layout must contain all eight views.
    target.tvMerchant = Utils.findRequiredViewAsType(source, R.id.tv_merchant, "field 'tvMerchant'", TextView.class);
    target.tvOrderTimer = Utils.findRequiredViewAsType(source, R.id.tv_order_timer, "field 'tvOrderTimer'", TextView.class);
    target.tvOrderNo = Utils.findRequiredViewAsType(source, R.id.tvOrderNo, "field 'tvOrderNo'", TextView.class);
    target.tvLegal = Utils.findRequiredViewAsType(source, R.id.tv_legal, "field 'tvLegal'", TextView.class);
    target.tvCoin = Utils.findRequiredViewAsType(source, R.id.tvCoin, "field 'tvCoin'", TextView.class);
    target.rlMerchant = Utils.findRequiredViewAsType(source, R.id.rlMerchant, "field 'rlMerchant'", RelativeLayout.class);
    target.llJumpOrder = Utils.findRequiredViewAsType(source, R.id.llJumpOrder, "field 'llJumpOrder'", LinearLayout.class);
    target.ivArrow = Utils.findRequiredViewAsType(source, R.id.ivArrow, "field 'ivArrow'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PayingSuccessActivity target = this.target;
    // A second call finds target already null and throws, so the binding cannot be cleared twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMerchant = null;
    target.tvOrderTimer = null;
    target.tvOrderNo = null;
    target.tvLegal = null;
    target.tvCoin = null;
    target.rlMerchant = null;
    target.llJumpOrder = null;
    target.ivArrow = null;
  }
}
