package com.ralvovel.xwallet.ui.wallet;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

/**
 * Binds RefundSuccessActivity's fields. Every view is required, so the layout must contain all
 * twelve ids or binding throws.
 */
public class RefundSuccessActivity_ViewBinding implements Unbinder {
  private RefundSuccessActivity target;

  @UiThread
  public RefundSuccessActivity_ViewBinding(RefundSuccessActivity target, View source) {
    this.target = target;

    target.iv_success = Utils.findRequiredViewAsType(source, 2131297005, "field 'iv_success'", ImageView.class);
    target.tv_success = Utils.findRequiredViewAsType(source, 2131298283, "field 'tv_success'", TextView.class);
    // Uses the same resource id as tvUserName in RefundActivity's binding, so both layouts depend
    // on that one id.
    target.tv_user_name = Utils.findRequiredViewAsType(source, 2131298373, "field 'tv_user_name'", TextView.class);
    target.tv_status = Utils.findRequiredViewAsType(source, 2131298270, "field 'tv_status'", TextView.class);
    target.tv_TransactionStatus = Utils.findRequiredViewAsType(source, 2131297873, "field 'tv_TransactionStatus'", TextView.class);
    target.tv_amount = Utils.findRequiredViewAsType(source, 2131297894, "field 'tv_amount'", TextView.class);
    target.tv_collection_time = Utils.findRequiredViewAsType(source, 2131297969, "field 'tv_collection_time'", TextView.class);
    target.tv_note = Utils.findRequiredViewAsType(source, 2131298138, "field 'tv_note'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, 2131298294, "field 'tv_time'", TextView.class);
    target.tv_collection_no = Utils.findRequiredViewAsType(source, 2131297968, "field 'tv_collection_no'", TextView.class);
    target.tv_refund_amount = Utils.findRequiredViewAsType(source, 2131298216, "field 'tv_refund_amount'", TextView.class);
    target.ll_loading_layout = Utils.findRequiredViewAsType(source, 2131297140, "field 'll_loading_layout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RefundSuccessActivity target = this.target;
    // unbind() may run only once. A second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After unbind these fields are null, so any later access to them from the activity throws.
    target.iv_success = null;
    target.tv_success = null;
    target.tv_user_name = null;
    target.tv_status = null;
    target.tv_TransactionStatus = null;
    target.tv_amount = null;
    target.tv_collection_time = null;
    target.tv_note = null;
    target.tv_time = null;
    target.tv_collection_no = null;
    target.tv_refund_amount = null;
    target.ll_loading_layout = null;
  }
}
