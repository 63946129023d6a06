/*
 * Looks up the nine receipt views of PaySuccessActivity by id and stores them in its fields, and
 * unbind clears every field again. No click handling is bound here, because the activity sets its
 * own listeners. unbind nulls the target first, so a second call throws IllegalStateException
 * instead of clearing twice.
 */
package com.ralvovel.xwallet.ui.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvovel.xwallet.R;
import com.ralvovel.xwallet.view.CircleTextImage;

public class PaySuccessActivity_ViewBinding implements Unbinder {
  private PaySuccessActivity target;

  @UiThread
  public PaySuccessActivity_ViewBinding(PaySuccessActivity target, View source) {
    this.target = target;

    // Each lookup throws with the field name in its message if the layout lacks the id or the view
    // has another type, so any layout change must keep these ids and types.
    target.tvCurrencyMoney = Utils.findRequiredViewAsType(source, R.id.tv_currency_money, "field 'tvCurrencyMoney'", TextView.class);
    target.tvLegalMoney = Utils.findRequiredViewAsType(source, R.id.tv_legal_money, "field 'tvLegalMoney'", TextView.class);
    target.tvOrderTimer = Utils.findRequiredViewAsType(source, R.id.tv_order_timer, "field 'tvOrderTimer'", TextView.class);
    target.tvOrderNum = Utils.findRequiredViewAsType(source, R.id.tv_order_num, "field 'tvOrderNum'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvStoreName = Utils.findRequiredViewAsType(source, R.id.tv_store_name, "field 'tvStoreName'", TextView.class);
    target.tvMenu = Utils.findRequiredViewAsType(source, R.id.tv_menu, "field 'tvMenu'", TextView.class);
    target.ctiStoreName = Utils.findRequiredViewAsType(source, R.id.cti_store_name, "field 'ctiStoreName'", CircleTextImage.class);
    target.tvAbridge = Utils.findRequiredViewAsType(source, R.id.tv_abridge, "field 'tvAbridge'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PaySuccessActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, any access to these fields from the activity sees null.
    target.tvCurrencyMoney = null;
    target.tvLegalMoney = null;
    target.tvOrderTimer = null;
    target.tvOrderNum = null;
    target.toolbar = null;
    target.tvStoreName = null;
    target.tvMenu = null;
    target.ctiStoreName = null;
    target.tvAbridge = null;
  }
}
