/*
 * Fills SignupActivity's two view fields from the source hierarchy by id, with each view required
 * to exist and to have the declared type. unbind nulls those fields and then the target itself.
 * That makes it single-use: a second unbind finds target null and throws IllegalStateException.
 */
package com.ralvovel.xwallet.ui.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvovel.xwallet.R;
import com.ralvovel.xwallet.widget.TabModeSelectView;

public class SignupActivity_ViewBinding implements Unbinder {
  private SignupActivity target;

  @UiThread
  public SignupActivity_ViewBinding(SignupActivity target, View source) {
    this.target = target;

    target.tabModeView = Utils.findRequiredViewAsType(source, R.id.tabModeView, "field 'tabModeView'", TabModeSelectView.class);
    target.flSignUpView = Utils.findRequiredViewAsType(source, R.id.flSignUpView, "field 'flSignUpView'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SignupActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so a repeated call fails at the check above.
    this.target = null;

    target.tabModeView = null;
    target.flSignUpView = null;
  }
}
