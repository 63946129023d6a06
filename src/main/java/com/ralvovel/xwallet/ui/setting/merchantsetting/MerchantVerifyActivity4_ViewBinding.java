/*
 * Wires MerchantVerifyActivity4's view fields and click handling to an inflated layout, and undoes
 * that wiring on unbind. The constructor looks up each view by id in source and assigns it into
 * the activity's package-visible fields. It also attaches a debounced listener to the five slot
 * containers and the finish button, and each listener forwards to onViewClicked. Those six views
 * are kept here so unbind can detach their listeners after nulling the activity's fields. unbind
 * may be called only once.
 */
package com.ralvovel.xwallet.ui.setting.merchantsetting;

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

public class MerchantVerifyActivity4_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind, which uses the null to detect a second call.
   */
  private MerchantVerifyActivity4 target;

  /**
   * Views that received a click listener, kept so unbind can remove each listener after the
   * activity's own fields are cleared.
   */
  private View voucher0ClickView;
  private View voucher1ClickView;
  private View voucher2ClickView;
  private View voucher3ClickView;
  private View voucher4ClickView;
  private View finishClickView;

  @UiThread
  public MerchantVerifyActivity4_ViewBinding(MerchantVerifyActivity4 activity, View source) {
    this.target = activity;

    View view;
    activity.mIvVoucher0 = Utils.findRequiredViewAsType(source, R.id.iv_voucher_0, "field 'mIvVoucher0'", ImageView.class);
    activity.mTvVoucher0 = Utils.findRequiredViewAsType(source, R.id.tv_voucher_0, "field 'mTvVoucher0'", TextView.class);
    activity.mTvProgress0 = Utils.findRequiredViewAsType(source, R.id.tv_progress_0, "field 'mTvProgress0'", TextView.class);
    activity.mProgesss0 = Utils.findRequiredViewAsType(source, R.id.progesss_0, "field 'mProgesss0'", ProgressBar.class);
    activity.mRlProgress0 = Utils.findRequiredViewAsType(source, R.id.rl_progress_0, "field 'mRlProgress0'", RelativeLayout.class);
    // For clickable views the lookup and the cast are split, so the plain View can be kept and
    // given a listener; the description names both the field and onViewClicked.
    view = Utils.findRequiredView(source, R.id.rl_voucher_0, "field 'mRlVoucher0' and method 'onViewClicked'");
    activity.mRlVoucher0 = Utils.castView(view, R.id.rl_voucher_0, "field 'mRlVoucher0'", RelativeLayout.class);
    voucher0ClickView = view;
    // DebouncingOnClickListener drops repeat clicks that arrive before it re-enables itself on the
    // next main-thread pass, so a quick double tap opens the camera once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every click, whichever view it comes from, goes to the one handler that switches on the
        // view id.
        activity.onViewClicked(v);
      }
    });
    activity.mIvVoucher1 = Utils.findRequiredViewAsType(source, R.id.iv_voucher_1, "field 'mIvVoucher1'", ImageView.class);
    activity.mTvVoucher1 = Utils.findRequiredViewAsType(source, R.id.tv_voucher_1, "field 'mTvVoucher1'", TextView.class);
    activity.mTvProgress1 = Utils.findRequiredViewAsType(source, R.id.tv_progress_1, "field 'mTvProgress1'", TextView.class);
    activity.mProgesss1 = Utils.findRequiredViewAsType(source, R.id.progesss_1, "field 'mProgesss1'", ProgressBar.class);
    activity.mRlProgress1 = Utils.findRequiredViewAsType(source, R.id.rl_progress_1, "field 'mRlProgress1'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_voucher_1, "field 'mRlVoucher1' and method 'onViewClicked'");
    activity.mRlVoucher1 = Utils.castView(view, R.id.rl_voucher_1, "field 'mRlVoucher1'", RelativeLayout.class);
    voucher1ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onViewClicked(v);
      }
    });
    activity.mIvVoucher2 = Utils.findRequiredViewAsType(source, R.id.iv_voucher_2, "field 'mIvVoucher2'", ImageView.class);
    activity.mTvVoucher2 = Utils.findRequiredViewAsType(source, R.id.tv_voucher_2, "field 'mTvVoucher2'", TextView.class);
    activity.mTvProgress2 = Utils.findRequiredViewAsType(source, R.id.tv_progress_2, "field 'mTvProgress2'", TextView.class);
    activity.mProgesss2 = Utils.findRequiredViewAsType(source, R.id.progesss_2, "field 'mProgesss2'", ProgressBar.class);
    activity.mRlProgress2 = Utils.findRequiredViewAsType(source, R.id.rl_progress_2, "field 'mRlProgress2'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_voucher_2, "field 'mRlVoucher2' and method 'onViewClicked'");
    activity.mRlVoucher2 = Utils.castView(view, R.id.rl_voucher_2, "field 'mRlVoucher2'", RelativeLayout.class);
    voucher2ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onViewClicked(v);
      }
    });
    activity.mIvVoucher3 = Utils.findRequiredViewAsType(source, R.id.iv_voucher_3, "field 'mIvVoucher3'", ImageView.class);
    activity.mTvVoucher3 = Utils.findRequiredViewAsType(source, R.id.tv_voucher_3, "field 'mTvVoucher3'", TextView.class);
    activity.mTvProgress3 = Utils.findRequiredViewAsType(source, R.id.tv_progress_3, "field 'mTvProgress3'", TextView.class);
    activity.mProgesss3 = Utils.findRequiredViewAsType(source, R.id.progesss_3, "field 'mProgesss3'", ProgressBar.class);
    activity.mRlProgress3 = Utils.findRequiredViewAsType(source, R.id.rl_progress_3, "field 'mRlProgress3'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_voucher_3, "field 'mRlVoucher3' and method 'onViewClicked'");
    activity.mRlVoucher3 = Utils.castView(view, R.id.rl_voucher_3, "field 'mRlVoucher3'", RelativeLayout.class);
    voucher3ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onViewClicked(v);
      }
    });
    activity.mIvVoucher4 = Utils.findRequiredViewAsType(source, R.id.iv_voucher_4, "field 'mIvVoucher4'", ImageView.class);
    activity.mTvVoucher4 = Utils.findRequiredViewAsType(source, R.id.tv_voucher_4, "field 'mTvVoucher4'", TextView.class);
    activity.mTvProgress4 = Utils.findRequiredViewAsType(source, R.id.tv_progress_4, "field 'mTvProgress4'", TextView.class);
    activity.mProgesss4 = Utils.findRequiredViewAsType(source, R.id.progesss_4, "field 'mProgesss4'", ProgressBar.class);
    activity.mRlProgress4 = Utils.findRequiredViewAsType(source, R.id.rl_progress_4, "field 'mRlProgress4'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_voucher_4, "field 'mRlVoucher4' and method 'onViewClicked'");
    activity.mRlVoucher4 = Utils.castView(view, R.id.rl_voucher_4, "field 'mRlVoucher4'", RelativeLayout.class);
    voucher4ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onViewClicked(v);
      }
    });
    // The finish button shares that handler; its debouncing also keeps a quick double tap from
    // starting two submissions.
    view = Utils.findRequiredView(source, R.id.bt_finish, "field 'mBtFinish' and method 'onViewClicked'");
    activity.mBtFinish = Utils.castView(view, R.id.bt_finish, "field 'mBtFinish'", Button.class);
    finishClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onViewClicked(v);
      }
    });
    // The five placeholder layouts are looked up last; onActivityResult hides one of them when
    // that slot's upload starts.
    activity.mLlVoucher0 = Utils.findRequiredViewAsType(source, R.id.ll_voucher_0, "field 'mLlVoucher0'", LinearLayout.class);
    activity.mLlVoucher1 = Utils.findRequiredViewAsType(source, R.id.ll_voucher_1, "field 'mLlVoucher1'", LinearLayout.class);
    activity.mLlVoucher2 = Utils.findRequiredViewAsType(source, R.id.ll_voucher_2, "field 'mLlVoucher2'", LinearLayout.class);
    activity.mLlVoucher3 = Utils.findRequiredViewAsType(source, R.id.ll_voucher_3, "field 'mLlVoucher3'", LinearLayout.class);
    activity.mLlVoucher4 = Utils.findRequiredViewAsType(source, R.id.ll_voucher_4, "field 'mLlVoucher4'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MerchantVerifyActivity4 target = this.target;
    // A second call finds target already null and throws IllegalStateException instead of clearing
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field nulling, so the guard above trips for any later call.
    this.target = null;

    // After this every bound field is null, so code that runs later must not touch these views.
    target.mIvVoucher0 = null;
    target.mTvVoucher0 = null;
    target.mTvProgress0 = null;
    target.mProgesss0 = null;
    target.mRlProgress0 = null;
    target.mRlVoucher0 = null;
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
    target.mIvVoucher3 = null;
    target.mTvVoucher3 = null;
    target.mTvProgress3 = null;
    target.mProgesss3 = null;
    target.mRlProgress3 = null;
    target.mRlVoucher3 = null;
    target.mIvVoucher4 = null;
    target.mTvVoucher4 = null;
    target.mTvProgress4 = null;
    target.mProgesss4 = null;
    target.mRlProgress4 = null;
    target.mRlVoucher4 = null;
    target.mBtFinish = null;
    target.mLlVoucher0 = null;
    target.mLlVoucher1 = null;
    target.mLlVoucher2 = null;
    target.mLlVoucher3 = null;
    target.mLlVoucher4 = null;

    // Listeners are removed from the kept views, which still exist after the fields are nulled, so
    // no click reaches onViewClicked after unbinding.
    voucher0ClickView.setOnClickListener(null);
    voucher0ClickView = null;
    voucher1ClickView.setOnClickListener(null);
    voucher1ClickView = null;
    voucher2ClickView.setOnClickListener(null);
    voucher2ClickView = null;
    voucher3ClickView.setOnClickListener(null);
    voucher3ClickView = null;
    voucher4ClickView.setOnClickListener(null);
    voucher4ClickView = null;
    finishClickView.setOnClickListener(null);
    finishClickView = null;
  }
}
