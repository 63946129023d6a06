/*
 * Butter Knife binder for ForgetPhoneActivity. It finds the resend label, code field, Next button
 * and phone text in the source view and assigns them to the activity's package-private fields. The
 * label and the button share one debounced handler that calls onViewClicked with the tapped view.
 * unbind clears the four fields and both listeners, and it throws if called twice.
 */
package com.ralvovel.xwallet.ui.login;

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

public class ForgetPhoneActivity_ViewBinding implements Unbinder {
  private ForgetPhoneActivity target;

  /**
   * Raw references to the two clickable views, kept so unbind can remove their listeners.
   */
  private View viewPhoneVerifyTime;

  private View viewPhoneVerifyNext;

  @UiThread
  public ForgetPhoneActivity_ViewBinding(final ForgetPhoneActivity target, View source) {
    this.target = target;

    View view;
    // Binding the label's click also makes it clickable, which is the state the countdown later
    // toggles off and back on.
    view = Utils.findRequiredView(source, R.id.tv_phone_verify_time, "field 'tvPhoneVerifyTime' and method 'onViewClicked'");
    target.tvPhoneVerifyTime = Utils.castView(view, R.id.tv_phone_verify_time, "field 'tvPhoneVerifyTime'", TextView.class);
    viewPhoneVerifyTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Passes the tapped view so onViewClicked can switch on its id.
        target.onViewClicked(v);
      }
    });
    target.etPhoneCode = Utils.findRequiredViewAsType(source, R.id.et_phone_code, "field 'etPhoneCode'", ClearEditText.class);
    view = Utils.findRequiredView(source, R.id.bt_phone_verify_next, "field 'btPhoneVerifyNext' and method 'onViewClicked'");
    target.btPhoneVerifyNext = Utils.castView(view, R.id.bt_phone_verify_next, "field 'btPhoneVerifyNext'", Button.class);
    viewPhoneVerifyNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // tvPhone only displays text, so it gets no listener.
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    ForgetPhoneActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPhoneVerifyTime = null;
    target.etPhoneCode = null;
    target.btPhoneVerifyNext = null;
    target.tvPhone = null;

    // Only the two views that received click listeners are detached; the code field and phone text
    // had none.
    viewPhoneVerifyTime.setOnClickListener(null);
    viewPhoneVerifyTime = null;
    viewPhoneVerifyNext.setOnClickListener(null);
    viewPhoneVerifyNext = null;
  }
}
