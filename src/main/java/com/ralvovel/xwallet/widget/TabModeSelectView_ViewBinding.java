/*
 * Assigns TabModeSelectView's three radio fields by id from the inflated layout and clears them in
 * unbind, which throws if called twice.
 */
package com.ralvovel.xwallet.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvovel.xwallet.R;

public class TabModeSelectView_ViewBinding implements Unbinder {
  private TabModeSelectView target;

  @UiThread
  public TabModeSelectView_ViewBinding(TabModeSelectView target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has another type; initView needs
    // rgPhoneEmail set here before it adds its listener.
    target.rbPhone = Utils.findRequiredViewAsType(source, R.id.rb_phone, "field 'rbPhone'", RadioButton.class);
    target.rbEmail = Utils.findRequiredViewAsType(source, R.id.rb_email, "field 'rbEmail'", RadioButton.class);
    target.rgPhoneEmail = Utils.findRequiredViewAsType(source, R.id.rg_phone_email, "field 'rgPhoneEmail'", RadioGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TabModeSelectView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rbPhone = null;
    target.rbEmail = null;
    target.rgPhoneEmail = null;
  }
}
