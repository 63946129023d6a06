/*
 * Binds ForgetPayPassPhoneVerifyActivity's views for ButterKnife. The constructor finds four views
 * by id in source and assigns them to the activity's package-visible fields. It sends clicks on
 * the timer text and the Next button to the activity's onViewClicked(View). unbind clears those
 * fields and click listeners in one pass. A second call fails, because target has already been set
 * to null.
 */
package com.ralvovel.xwallet.ui.setting.safetycentersetting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvovel.xwallet.R;
import com.ralvovel.xwallet.view.ClearEditText;

public class ForgetPayPassPhoneVerifyActivity_ViewBinding implements Unbinder {
  private ForgetPayPassPhoneVerifyActivity target;

  /**
   * Kept here because unbind nulls the activity's fields before it detaches listeners and still
   * needs these references.
   */
  private View phoneVerifyTimeView;

  private View phoneVerifyNextView;

  @UiThread
  public ForgetPayPassPhoneVerifyActivity_ViewBinding(final ForgetPayPassPhoneVerifyActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView fails if the id is missing from the layout; the description string names
    // the field and method for that error.
    view = Utils.findRequiredView(source, R.id.tv_phone_verify_time, "field 'tvPhoneVerifyTime' and method 'onViewClicked'");
    target.tvPhoneVerifyTime = Utils.castView(view, R.id.tv_phone_verify_time, "field 'tvPhoneVerifyTime'", TextView.class);
    phoneVerifyTimeView = view;
    // The debouncing listener drops rapid repeat taps, so only one request is started per tap
    // burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.etPhoneCode = Utils.findRequiredViewAsType(source, R.id.et_phone_code, "field 'etPhoneCode'", ClearEditText.class);
    view = Utils.findRequiredView(source, R.id.bt_phone_verify_next, "field 'btPhoneVerifyNext' and method 'onViewClicked'");
    target.btPhoneVerifyNext = Utils.castView(view, R.id.bt_phone_verify_next, "field 'btPhoneVerifyNext'", Button.class);
    phoneVerifyNextView = view;
    // Shares the same handler as the timer text; onViewClicked switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ForgetPayPassPhoneVerifyActivity target = this.target;
    // Guards against double unbinding; after the first call target is null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPhoneVerifyTime = null;
    target.etPhoneCode = null;
    target.btPhoneVerifyNext = null;
    target.tvPhone = null;

    // Detaching the listeners drops the anonymous classes' hold on the activity.
    phoneVerifyTimeView.setOnClickListener(null);
    phoneVerifyTimeView = null;
    phoneVerifyNextView.setOnClickListener(null);
    phoneVerifyNextView = null;
  }
}
