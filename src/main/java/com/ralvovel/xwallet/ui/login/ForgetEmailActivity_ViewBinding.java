/*
 * Connects ForgetEmailActivity's view fields and its click handler to the inflated layout. The
 * constructor looks up each required view by id and assigns it to the activity's field. For the
 * countdown label and the Next button it also installs a debouncing click listener that forwards
 * to onViewClicked. unbind reverses this by nulling the fields and detaching both listeners, and
 * it can be called only once.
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

public class ForgetEmailActivity_ViewBinding implements Unbinder {
  private ForgetEmailActivity target;

  /**
   * The two clickable views are kept here so unbind can remove their listeners after the
   * activity's fields have been cleared.
   */
  private View view2131298019;

  private View view2131296372;

  @UiThread
  public ForgetEmailActivity_ViewBinding(final ForgetEmailActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_email_verify_time, "field 'tvEmailVerifyTime' and method 'onViewClicked'");
    target.tvEmailVerifyTime = Utils.castView(view, R.id.tv_email_verify_time, "field 'tvEmailVerifyTime'", TextView.class);
    view2131298019 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etEmailCode = Utils.findRequiredViewAsType(source, R.id.et_email_code, "field 'etEmailCode'", ClearEditText.class);
    view = Utils.findRequiredView(source, R.id.bt_email_verify_next, "field 'btEmailVerifyNext' and method 'onViewClicked'");
    target.btEmailVerifyNext = Utils.castView(view, R.id.bt_email_verify_next, "field 'btEmailVerifyNext'", Button.class);
    view2131296372 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvEmail = Utils.findRequiredViewAsType(source, R.id.tv_email, "field 'tvEmail'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ForgetEmailActivity target = this.target;
    // A second call fails here because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvEmailVerifyTime = null;
    target.etEmailCode = null;
    target.btEmailVerifyNext = null;
    target.tvEmail = null;

    view2131298019.setOnClickListener(null);
    view2131298019 = null;
    view2131296372.setOnClickListener(null);
    view2131296372 = null;
  }
}
