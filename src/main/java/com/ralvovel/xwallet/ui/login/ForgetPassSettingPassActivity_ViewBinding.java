/*
 * Butter Knife binder for ForgetPassSettingPassActivity. The constructor finds both password
 * fields and the finish button in the source view and writes them into the activity's
 * package-private fields. It routes debounced clicks on the button to onViewClicked(). unbind
 * clears those fields and removes the listener, and it can succeed only once per binder.
 */
package com.ralvovel.xwallet.ui.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvovel.xwallet.R;
import com.ralvovel.xwallet.view.ClearEditText;

public class ForgetPassSettingPassActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which makes a second unbind call throw.
   */
  private ForgetPassSettingPassActivity target;

  private View viewSettingPassFinish;

  @UiThread
  public ForgetPassSettingPassActivity_ViewBinding(final ForgetPassSettingPassActivity target,
      View source) {
    this.target = target;

    View view;
    // Butter Knife's findRequired helpers throw when the id is missing or the view has the wrong
    // type; the quoted text names the field in that error.
    target.etLoginPass = Utils.findRequiredViewAsType(source, R.id.et_login_pass, "field 'etLoginPass'", ClearEditText.class);
    target.etLoginPassAgain = Utils.findRequiredViewAsType(source, R.id.et_login_pass_again, "field 'etLoginPassAgain'", ClearEditText.class);
    view = Utils.findRequiredView(source, R.id.bt_setting_pass_finish, "field 'btSettingPassFinish' and method 'onViewClicked'");
    target.btSettingPassFinish = Utils.castView(view, R.id.bt_setting_pass_finish, "field 'btSettingPassFinish'", Button.class);
    // Kept so unbind can detach the click listener after target's fields are cleared.
    viewSettingPassFinish = view;
    // DebouncingOnClickListener ignores rapid repeat taps, so a double tap does not send two reset
    // requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    ForgetPassSettingPassActivity target = this.target;
    // Guards against double unbinding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etLoginPass = null;
    target.etLoginPassAgain = null;
    target.btSettingPassFinish = null;

    viewSettingPassFinish.setOnClickListener(null);
    viewSettingPassFinish = null;
  }
}
