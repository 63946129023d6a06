/*
 * Binds ForgetPayPassMobileVerifyActivity's four views by id and sends clicks on the resend-timer
 * text and on the next button to its onViewClicked(View). Construct it on the UI thread with the
 * inflated layout as source. unbind() clears the activity's fields and both listeners, and it
 * throws if called a second time.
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

public class ForgetPayPassMobileVerifyActivity_ViewBinding implements Unbinder {
  private ForgetPayPassMobileVerifyActivity target;

  /**
   * Kept apart from the activity's fields so unbind() can still reach these views to remove their
   * listeners.
   */
  private View tvVerifyTimeView;

  private View btPhoneVerifyNextView;

  @UiThread
  public ForgetPayPassMobileVerifyActivity_ViewBinding(
      final ForgetPayPassMobileVerifyActivity target, View source) {
    this.target = target;

    View view;
    // A missing id, or a view of the wrong class, throws IllegalStateException at bind time with
    // the quoted description in the message.
    view = Utils.findRequiredView(source, R.id.tv_verify_time, "field 'tvVerifyTime' and method 'onViewClicked'");
    target.tvVerifyTime = Utils.castView(view, R.id.tv_verify_time, "field 'tvVerifyTime'", TextView.class);
    tvVerifyTimeView = view;
    // Debounced: a second click within the same main-loop pass is dropped, so one tap cannot send
    // two requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.etCodeNumber = Utils.findRequiredViewAsType(source, R.id.et_code_number, "field 'etCodeNumber'", ClearEditText.class);
    view = Utils.findRequiredView(source, R.id.bt_phone_verify_next, "field 'btPhoneVerifyNext' and method 'onViewClicked'");
    target.btPhoneVerifyNext = Utils.castView(view, R.id.bt_phone_verify_next, "field 'btPhoneVerifyNext'", Button.class);
    btPhoneVerifyNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvPhoneNumberNew = Utils.findRequiredViewAsType(source, R.id.tv_phone_number_new, "field 'tvPhoneNumberNew'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ForgetPayPassMobileVerifyActivity target = this.target;
    // Clearing target first makes any repeated unbind() fail at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvVerifyTime = null;
    target.etCodeNumber = null;
    target.btPhoneVerifyNext = null;
    target.tvPhoneNumberNew = null;

    // Removing the listeners drops their captured reference to the activity.
    tvVerifyTimeView.setOnClickListener(null);
    tvVerifyTimeView = null;
    btPhoneVerifyNextView.setOnClickListener(null);
    btPhoneVerifyNextView = null;
  }
}
