/*
 * Binds EmailSettingActivity to its layout: it assigns the email label and change button into the
 * activity's fields, and routes debounced clicks on the button to the no-argument onViewClicked.
 * unbind nulls both fields and detaches the listener, and it can run only once.
 */
package com.ralvovel.xwallet.ui.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvovel.xwallet.R;

public class EmailSettingActivity_ViewBinding implements Unbinder {
  private EmailSettingActivity target;

  private View changeEmailView;

  @UiThread
  public EmailSettingActivity_ViewBinding(final EmailSettingActivity target, View source) {
    this.target = target;

    View view;
    target.tvSettingEmail = Utils.findRequiredViewAsType(source, R.id.tvSettingEmail, "field 'tvSettingEmail'", TextView.class);
    // Lookup of the change button, which fails with this description if the layout lacks the id.
    view = Utils.findRequiredView(source, R.id.bt_changeEmail, "field 'bt_changeEmail' and method 'onViewClicked'");
    target.bt_changeEmail = Utils.castView(view, R.id.bt_changeEmail, "field 'bt_changeEmail'", Button.class);
    changeEmailView = view;
    // The debounced listener filters rapid repeat taps, so one tap opens one
    // VeifyOldEmailActivity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EmailSettingActivity target = this.target;
    // A second unbind throws, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSettingEmail = null;
    target.bt_changeEmail = null;

    // Removing the listener drops its reference to the activity.
    changeEmailView.setOnClickListener(null);
    changeEmailView = null;
  }
}
