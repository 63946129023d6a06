/*
 * Binds Session2faActivity's etCodeValue to the EditText with id etCodeValue under the given root,
 * throwing if that view is missing or is not an EditText; unbind clears the field and may be
 * called once.
 */
package com.ralvovel.xwallet.ui.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrator.mewconnect.R;

public class Session2faActivity_ViewBinding implements Unbinder {
  private Session2faActivity target;

  @UiThread
  public Session2faActivity_ViewBinding(Session2faActivity target, View source) {
    this.target = target;

    target.etCodeValue = Utils.findRequiredViewAsType(source, R.id.etCodeValue, "field 'etCodeValue'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Session2faActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etCodeValue = null;
  }
}
