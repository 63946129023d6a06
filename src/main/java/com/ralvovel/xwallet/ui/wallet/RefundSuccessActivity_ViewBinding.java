/*
 * Connects a RefundSuccessActivity to its layout. The constructor finds twelve views under the
 * source view and assigns them to the activity's fields, and unbind sets those fields back to null
 * and forgets the activity. The activity can only use its views between these two calls.
 */
package com.ralvovel.xwallet.ui.wallet;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.ralvovel.xwallet.R;

public class RefundSuccessActivity_ViewBinding implements Unbinder {
  private RefundSuccessActivity target;

  @UiThread
  public RefundSuccessActivity_ViewBinding(RefundSuccessActivity target, View source) {
    this.target = target;

    target.iv_success = Utils.findRequiredViewAsType(source, R.id.iv_success, "field 'iv_success'", ImageView.class);
    target.tv_success = Utils.findRequiredViewAsType(source, R.id.tv_success, "field 'tv_success'", TextView.class);
    // Several field names differ from their ids: tv_user_name uses tvUserName, tv_status uses
    // tvStatus, tv_amount uses tv_Amount and tv_time uses tvTimeView. Renaming a layout id
    // therefore means changing the lookup here, not the field.
    target.tv_user_name = Utils.findRequiredViewAsType(source, R.id.tvUserName, "field 'tv_user_name'", TextView.class);
    target.tv_status = Utils.findRequiredViewAsType(source, R.id.tvStatus, "field 'tv_status'", TextView.class);
    target.tv_TransactionStatus = Utils.findRequiredViewAsType(source, R.id.tv_TransactionStatus, "field 'tv_TransactionStatus'", TextView.class);
    target.tv_amount = Utils.findRequiredViewAsType(source, R.id.tv_Amount, "field 'tv_amount'", TextView.class);
    target.tv_collection_time = Utils.findRequiredViewAsType(source, R.id.tv_collection_time, "field 'tv_collection_time'", TextView.class);
    target.tv_note = Utils.findRequiredViewAsType(source, R.id.tv_note, "field 'tv_note'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tvTimeView, "field 'tv_time'", TextView.class);
    target.tv_collection_no = Utils.findRequiredViewAsType(source, R.id.tv_collection_no, "field 'tv_collection_no'", TextView.class);
    target.tv_refund_amount = Utils.findRequiredViewAsType(source, R.id.tv_refund_amount, "field 'tv_refund_amount'", TextView.class);
    // The view with id rlLoadingLayout is cast to LinearLayout, so the layout must declare it as a
    // LinearLayout or a subclass, or construction throws.
    target.ll_loading_layout = Utils.findRequiredViewAsType(source, R.id.rlLoadingLayout, "field 'll_loading_layout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RefundSuccessActivity target = this.target;
    // Because target is cleared before the fields, a second unbind throws here instead of touching
    // a released activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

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
