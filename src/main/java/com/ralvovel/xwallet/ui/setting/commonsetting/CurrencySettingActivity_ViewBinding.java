/*
 * Binds the currency screen's RecyclerView to its field, and unbind releases that field, failing
 * if called a second time.
 */
package com.ralvovel.xwallet.ui.setting.commonsetting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.ralvovel.xwallet.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class CurrencySettingActivity_ViewBinding implements Unbinder {
  private CurrencySettingActivity target;

  @UiThread
  public CurrencySettingActivity_ViewBinding(CurrencySettingActivity target, View source) {
    this.target = target;

    // A missing id fails here with the field name in the message.
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CurrencySettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerview = null;
  }
}
