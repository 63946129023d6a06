/*
 * ButterKnife binding for PhoneVerificationActivity. The constructor assigns the three required
 * views to the activity's fields and sends clicks on both the countdown label and the Next button
 * to the single onViewClicked method, which tells them apart by id. unbind clears the fields and
 * both listeners, and it may run only once.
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

public class PhoneVerificationActivity_ViewBinding implements Unbinder {
  private PhoneVerificationActivity target;

  /**
   * These two fields keep the clickable views so that unbind can detach their listeners; one holds
   * the label and one holds the button.
   */
  private View view2131298109;

  private View view2131296376;

  @UiThread
  public PhoneVerificationActivity_ViewBinding(final PhoneVerificationActivity target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tvMobileVerifyTime, "field 'tvMobileVerifyTime' and method 'onViewClicked'");
    target.tvMobileVerifyTime = Utils.castView(view, R.id.tvMobileVerifyTime, "field 'tvMobileVerifyTime'", TextView.class);
    view2131298109 = view;
    // Each listener is debounced, so a rapid double tap on resend or Next produces one
    // onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The edit text has no click binding, so it needs only a typed lookup and no kept reference.
    target.etMobileCode = Utils.findRequiredViewAsType(source, R.id.etMobileCode, "field 'etMobileCode'", ClearEditText.class);
    view = Utils.findRequiredView(source, R.id.btMobileCodeVerifyNext, "field 'btMobileCodeVerifyNext' and method 'onViewClicked'");
    target.btMobileCodeVerifyNext = Utils.castView(view, R.id.btMobileCodeVerifyNext, "field 'btMobileCodeVerifyNext'", Button.class);
    view2131296376 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PhoneVerificationActivity target = this.target;
    // target is nulled on the first call, so a repeated unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMobileVerifyTime = null;
    target.etMobileCode = null;
    target.btMobileCodeVerifyNext = null;

    view2131298109.setOnClickListener(null);
    view2131298109 = null;
    view2131296376.setOnClickListener(null);
    view2131296376 = null;
  }
}
