/*
 * Binds the views of MerchantVerifyActivity2's layout into the activity's fields and sends clicks
 * on the two voucher rows and the next button to its onViewClicked(View). Every lookup in the
 * constructor is required, so binding fails if an id is missing from the inflated view tree or
 * names a view of another type. The three clickable views are kept in fields so that unbind() can
 * detach their listeners. unbind() clears the activity's view fields and may run only once.
 */
package com.ralvovel.xwallet.ui.setting.merchantsetting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;
import butterknife.internal.DebouncingOnClickListener;

import com.ralvovel.xwallet.R;

public class MerchantVerifyActivity2_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled in. unbind() sets this to null, and a second unbind() call
   * detects that.
   */
  private MerchantVerifyActivity2 target;

  /**
   * Kept only so that unbind() can remove the click listener set on this view. The next two fields
   * serve the same purpose.
   */
  private View viewRlVoucher1;

  private View viewRlVoucher2;

  private View viewBtNext;

  @UiThread
  public MerchantVerifyActivity2_ViewBinding(final MerchantVerifyActivity2 target, View source) {
    this.target = target;

    View view;
    target.mIvVoucher1 = Utils.findRequiredViewAsType(source, R.id.iv_voucher1, "field 'mIvVoucher1'", ImageView.class);
    target.mTvVoucher1 = Utils.findRequiredViewAsType(source, R.id.tv_voucher1, "field 'mTvVoucher1'", TextView.class);
    target.mTvProgress1 = Utils.findRequiredViewAsType(source, R.id.tv_progress1, "field 'mTvProgress1'", TextView.class);
    target.mProgesss1 = Utils.findRequiredViewAsType(source, R.id.progess1, "field 'mProgesss1'", ProgressBar.class);
    target.mRlProgress1 = Utils.findRequiredViewAsType(source, R.id.rl_progress1, "field 'mRlProgress1'", RelativeLayout.class);
    // The description names both the field and the click method, so a failed lookup reports which
    // binding broke. The found view is then cast, stored on the activity and given a listener.
    view = Utils.findRequiredView(source, R.id.rl_voucher1, "field 'mRlVoucher1' and method 'onViewClicked'");
    target.mRlVoucher1 = Utils.castView(view, R.id.rl_voucher1, "field 'mRlVoucher1'", RelativeLayout.class);
    viewRlVoucher1 = view;
    // The debouncing listener drops repeat clicks that arrive before it re-enables, so a quick
    // double tap reaches onViewClicked once. The activity tells the three clickable views apart by
    // view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mIvVoucher2 = Utils.findRequiredViewAsType(source, R.id.iv_voucher2, "field 'mIvVoucher2'", ImageView.class);
    target.mTvVoucher2 = Utils.findRequiredViewAsType(source, R.id.tv_voucher2, "field 'mTvVoucher2'", TextView.class);
    target.mTvProgress2 = Utils.findRequiredViewAsType(source, R.id.tv_progress2, "field 'mTvProgress2'", TextView.class);
    target.mProgesss2 = Utils.findRequiredViewAsType(source, R.id.progess2, "field 'mProgesss2'", ProgressBar.class);
    target.mRlProgress2 = Utils.findRequiredViewAsType(source, R.id.rl_progress2, "field 'mRlProgress2'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_voucher2, "field 'mRlVoucher2' and method 'onViewClicked'");
    target.mRlVoucher2 = Utils.castView(view, R.id.rl_voucher2, "field 'mRlVoucher2'", RelativeLayout.class);
    viewRlVoucher2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_next, "field 'mBtNext' and method 'onViewClicked'");
    target.mBtNext = Utils.castView(view, R.id.bt_next, "field 'mBtNext'", Button.class);
    viewBtNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MerchantVerifyActivity2 target = this.target;
    // target is cleared before any field is written. A second call therefore throws here instead
    // of writing nulls into an activity that was already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvVoucher1 = null;
    target.mTvVoucher1 = null;
    target.mTvProgress1 = null;
    target.mProgesss1 = null;
    target.mRlProgress1 = null;
    target.mRlVoucher1 = null;
    target.mIvVoucher2 = null;
    target.mTvVoucher2 = null;
    target.mTvProgress2 = null;
    target.mProgesss2 = null;
    target.mRlProgress2 = null;
    target.mRlVoucher2 = null;
    target.mBtNext = null;

    // Removing the listeners stops these views from holding the anonymous listeners, which
    // reference the activity, after unbinding.
    viewRlVoucher1.setOnClickListener(null);
    viewRlVoucher1 = null;
    viewRlVoucher2.setOnClickListener(null);
    viewRlVoucher2 = null;
    viewBtNext.setOnClickListener(null);
    viewBtNext = null;
  }
}
