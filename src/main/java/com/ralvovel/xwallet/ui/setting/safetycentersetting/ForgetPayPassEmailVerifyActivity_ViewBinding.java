/*
 * Binds ForgetPayPassEmailVerifyActivity's four views by id and sends clicks on the resend-timer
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

public class ForgetPayPassEmailVerifyActivity_ViewBinding implements Unbinder {
  private ForgetPayPassEmailVerifyActivity target;

  /**
   * Kept apart from the activity's fields so unbind() can still reach these views to remove their
   * listeners.
   */
  private View tvEmailVerifyTimeView;

  private View btEmailVerifyNextView;

  @UiThread
  public ForgetPayPassEmailVerifyActivity_ViewBinding(final ForgetPayPassEmailVerifyActivity target,
      View source) {
    this.target = target;

    View view;
    // A missing id, or a view of the wrong class, throws IllegalStateException at bind time with
    // the quoted description in the message.
    view = Utils.findRequiredView(source, R.id.tv_email_verify_time, "field 'tvEmailVerifyTime' and method 'onViewClicked'");
    target.tvEmailVerifyTime = Utils.castView(view, R.id.tv_email_verify_time, "field 'tvEmailVerifyTime'", TextView.class);
    tvEmailVerifyTimeView = view;
    // Debounced: a second click within the same main-loop pass is dropped, so one tap cannot start
    // two code requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.etEmailCode = Utils.findRequiredViewAsType(source, R.id.et_email_code, "field 'etEmailCode'", ClearEditText.class);
    view = Utils.findRequiredView(source, R.id.bt_email_verify_next, "field 'btEmailVerifyNext' and method 'onViewClicked'");
    target.btEmailVerifyNext = Utils.castView(view, R.id.bt_email_verify_next, "field 'btEmailVerifyNext'", Button.class);
    btEmailVerifyNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvEmail = Utils.findRequiredViewAsType(source, R.id.tv_email, "field 'tvEmail'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ForgetPayPassEmailVerifyActivity target = this.target;
    // Clearing target first makes any repeated unbind() fail at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvEmailVerifyTime = null;
    target.etEmailCode = null;
    target.btEmailVerifyNext = null;
    target.tvEmail = null;

    // Removing the listeners drops their captured reference to the activity.
    tvEmailVerifyTimeView.setOnClickListener(null);
    tvEmailVerifyTimeView = null;
    btEmailVerifyNextView.setOnClickListener(null);
    btEmailVerifyNextView = null;
  }
}
