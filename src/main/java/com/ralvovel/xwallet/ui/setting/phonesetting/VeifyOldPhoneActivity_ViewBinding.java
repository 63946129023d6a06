/*
 * Wires VeifyOldPhoneActivity's layout views into its fields and sends clicks on three of them to
 * the activity's single onViewClicked(View), which tells them apart by view id. The constructor
 * must run on the UI thread with the inflated layout as source, and unbind() is the matching
 * teardown that may be called only once.
 */
package com.ralvovel.xwallet.ui.setting.phonesetting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvovel.xwallet.R;

public class VeifyOldPhoneActivity_ViewBinding implements Unbinder {
  private VeifyOldPhoneActivity target;

  /**
   * Each clickable view is also kept here, apart from the activity field, so unbind() can still
   * detach its listener after the activity fields are nulled.
   */
  private View tvOldphoneEnableView;

  private View btVerifyNextView;

  private View tvSendSmsCodeView;

  @UiThread
  public VeifyOldPhoneActivity_ViewBinding(final VeifyOldPhoneActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView and its variants throw IllegalStateException naming the quoted field when
    // the id is missing from source. A layout that drops one of these views therefore fails at
    // bind time, not later with a NullPointerException.
    target.etCodeNumber = Utils.findRequiredViewAsType(source, R.id.et_code_number, "field 'etCodeNumber'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_oldphone_enable, "field 'tvOldphoneEnable' and method 'onViewClicked'");
    target.tvOldphoneEnable = Utils.castView(view, R.id.tv_oldphone_enable, "field 'tvOldphoneEnable'", TextView.class);
    tvOldphoneEnableView = view;
    // DebouncingOnClickListener drops further clicks until the next main-loop pass, so a double
    // tap calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_verify_next, "field 'btVerifyNext' and method 'onViewClicked'");
    target.btVerifyNext = Utils.castView(view, R.id.bt_verify_next, "field 'btVerifyNext'", Button.class);
    btVerifyNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvMobile = Utils.findRequiredViewAsType(source, R.id.tv_mobile, "field 'tvMobile'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_send_sms_code, "field 'tvSendSmsCode' and method 'onViewClicked'");
    target.tvSendSmsCode = Utils.castView(view, R.id.tv_send_sms_code, "field 'tvSendSmsCode'", TextView.class);
    tvSendSmsCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    VeifyOldPhoneActivity target = this.target;
    // Nulling target before anything else is cleared makes a second unbind() fail here instead of
    // touching fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etCodeNumber = null;
    target.tvOldphoneEnable = null;
    target.btVerifyNext = null;
    target.tvMobile = null;
    target.tvSendSmsCode = null;

    // The anonymous listeners capture target, so removing them stops these views from keeping the
    // activity reachable.
    tvOldphoneEnableView.setOnClickListener(null);
    tvOldphoneEnableView = null;
    btVerifyNextView.setOnClickListener(null);
    btVerifyNextView = null;
    tvSendSmsCodeView.setOnClickListener(null);
    tvSendSmsCodeView = null;
  }
}
