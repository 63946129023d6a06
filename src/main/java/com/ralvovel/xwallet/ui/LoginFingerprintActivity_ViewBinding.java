/*
 * Binds LoginFingerprintActivity's user-name and tip labels and wires the other-login view to
 * clickView through a debouncing listener. unbind nulls the labels and detaches that listener, and
 * throws if the bindings were already cleared.
 */
package com.ralvovel.xwallet.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrator.mewconnect.R;

public class LoginFingerprintActivity_ViewBinding implements Unbinder {
  private LoginFingerprintActivity target;

  /**
   * This view gets only a listener and no activity field, so this reference is the only way unbind
   * can reach it to detach the listener.
   */
  private View otherLoginView;

  @UiThread
  public LoginFingerprintActivity_ViewBinding(final LoginFingerprintActivity target,
      View source) {
    this.target = target;

    View view;
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tvUserName, "field 'tvUserName'", TextView.class);
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tvTip, "field 'tvTip'", TextView.class);
    // Looked up as required even though no field receives it, so a layout without this id fails at
    // bind time.
    view = Utils.findRequiredView(source, R.id.tv_other_login, "method 'clickView'");
    otherLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginFingerprintActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvUserName = null;
    target.tvTip = null;

    otherLoginView.setOnClickListener(null);
    otherLoginView = null;
  }
}
