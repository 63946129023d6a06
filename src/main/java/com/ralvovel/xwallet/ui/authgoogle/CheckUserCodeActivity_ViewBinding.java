/*
 * Binds CheckUserCodeActivity's thirteen view fields to the views under a root view and routes
 * clicks on four of them to onViewClicked: the SMS send link, the phone send link, the email send
 * link and the confirm button. Every lookup is required, so a layout that lacks any of these ids,
 * or has a view of another type under one, fails when the binding is constructed. unbind reverses
 * all of this once, nulling every field and listener, and throws if it is called again.
 */
package com.ralvovel.xwallet.ui.authgoogle;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralvovel.xwallet.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class CheckUserCodeActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private CheckUserCodeActivity target;

  /**
   * The four click views below are held only so unbind can detach their listeners.
   */
  private View sendEmailCodeView;

  private View sendPhoneCodeView;

  private View sendSmsCodeView;

  private View confirmView;

  @UiThread
  public CheckUserCodeActivity_ViewBinding(final CheckUserCodeActivity target, View source) {
    this.target = target;

    View view;
    target.tvEmailTitle = Utils.findRequiredViewAsType(source, R.id.tv_sms_title, "field 'tvEmailTitle'", TextView.class);
    target.tvPhoneInfo = Utils.findRequiredViewAsType(source, R.id.tv_phone_info, "field 'tvPhoneInfo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_send_sms_code, "field 'tvSendSmsCode' and method 'onViewClicked'");
    target.tvSendSmsCode = Utils.castView(view, R.id.tv_send_sms_code, "field 'tvSendSmsCode'", TextView.class);
    sendSmsCodeView = view;
    // Every listener here forwards to the same onViewClicked, which dispatches on the clicked
    // view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.edSmsCode = Utils.findRequiredViewAsType(source, R.id.ed_sms_code, "field 'edSmsCode'", EditText.class);
    target.rlLayoutPhone = Utils.findRequiredViewAsType(source, R.id.rl_layout_phone, "field 'rlLayoutPhone'", RelativeLayout.class);
    // Bound as a plain View with no type cast; the activity only changes its visibility.
    target.vLayoutPhone = Utils.findRequiredView(source, R.id.v_layout_phone, "field 'vLayoutPhone'");
    view = Utils.findRequiredView(source, R.id.tv_send_phone_code, "field 'tvSendPhoneCode' and method 'onViewClicked'");
    target.tvSendPhoneCode = Utils.castView(view, R.id.tv_send_phone_code, "field 'tvSendPhoneCode'", TextView.class);
    sendPhoneCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvEmailInfo = Utils.findRequiredViewAsType(source, R.id.tv_email_info, "field 'tvEmailInfo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_send_email_code, "field 'tvSendEmailCode' and method 'onViewClicked'");
    target.tvSendEmailCode = Utils.castView(view, R.id.tv_send_email_code, "field 'tvSendEmailCode'", TextView.class);
    sendEmailCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.edEmailCode = Utils.findRequiredViewAsType(source, R.id.ed_email_code, "field 'edEmailCode'", EditText.class);
    target.rlLayoutEmail = Utils.findRequiredViewAsType(source, R.id.rl_layout_email, "field 'rlLayoutEmail'", RelativeLayout.class);
    // Like vLayoutPhone, bound without a cast and used only for visibility.
    target.vLayoutEmail = Utils.findRequiredView(source, R.id.v_layout_email, "field 'vLayoutEmail'");
    view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'onViewClicked'");
    target.btnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'btnConfirm'", Button.class);
    confirmView = view;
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
    CheckUserCodeActivity target = this.target;
    // Fails on a second call instead of reaching the listener views that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Field references are dropped first, then the click listeners are removed from the held
    // views.
    target.tvEmailTitle = null;
    target.tvPhoneInfo = null;
    target.tvSendSmsCode = null;
    target.edSmsCode = null;
    target.rlLayoutPhone = null;
    target.vLayoutPhone = null;
    target.tvSendPhoneCode = null;
    target.tvEmailInfo = null;
    target.tvSendEmailCode = null;
    target.edEmailCode = null;
    target.rlLayoutEmail = null;
    target.vLayoutEmail = null;
    target.btnConfirm = null;

    sendSmsCodeView.setOnClickListener(null);
    sendSmsCodeView = null;
    sendPhoneCodeView.setOnClickListener(null);
    sendPhoneCodeView = null;
    sendEmailCodeView.setOnClickListener(null);
    sendEmailCodeView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
