/*
 * Assigns PayMentSateActivity's six view fields from the inflated layout and clears them on
 * unbind. Unlike the share binding it installs no click listeners, since the activity attaches its
 * own handlers in initView. The single-argument constructor looks views up in the window's decor
 * view, so the content view must already be set, and any missing or wrongly typed view makes
 * construction throw. unbind may run once; a second call throws because target is already null.
 */
package com.ralvovel.xwallet.ui.developer.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvovel.xwallet.R;
import com.ralvovel.xwallet.widget.AutofitTextView;

public class PayMentSateActivity_ViewBinding implements Unbinder {
  private PayMentSateActivity target;

  @UiThread
  public PayMentSateActivity_ViewBinding(PayMentSateActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PayMentSateActivity_ViewBinding(PayMentSateActivity target, View source) {
    this.target = target;

    target.tvOk = Utils.findRequiredViewAsType(source, R.id.tvOk, "field 'tvOk'", TextView.class);
    target.tvCurrencyUnit = Utils.findRequiredViewAsType(source, R.id.tvCurrencyUnit, "field 'tvCurrencyUnit'", AutofitTextView.class);
    target.tvOrderUnit = Utils.findRequiredViewAsType(source, R.id.tvOrderUnit, "field 'tvOrderUnit'", AutofitTextView.class);
    target.tvOrder = Utils.findRequiredViewAsType(source, R.id.tvOrder, "field 'tvOrder'", TextView.class);
    target.tvDt = Utils.findRequiredViewAsType(source, R.id.tvDt, "field 'tvDt'", TextView.class);
    target.llJumpBill = Utils.findRequiredViewAsType(source, R.id.llJumpBill, "field 'llJumpBill'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PayMentSateActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields lets the activity drop its view references, and any later access through
    // them finds null.
    target.tvOk = null;
    target.tvCurrencyUnit = null;
    target.tvOrderUnit = null;
    target.tvOrder = null;
    target.tvDt = null;
    target.llJumpBill = null;
  }
}
