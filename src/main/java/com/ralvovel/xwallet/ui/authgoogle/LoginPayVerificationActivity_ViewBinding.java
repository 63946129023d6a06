/*
 * Connects LoginPayVerificationActivity to its inflated layout. The constructor looks up thirteen
 * views by id and assigns them to the activity's package-private fields. It attaches debouncing
 * click listeners to four of them: the SMS send, phone send, email send and confirm views. Each
 * listener forwards to onViewClicked, which switches on the clicked view's id. unbind nulls every
 * field, detaches the four listeners and throws if called a second time.
 */
package com.ralvovel.xwallet.ui.authgoogle;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvovel.xwallet.R;

public class LoginPayVerificationActivity_ViewBinding implements Unbinder {
  private LoginPayVerificationActivity target;

  /**
   * Each clickable view is kept here separately so unbind can remove its listener after the
   * activity's fields are cleared.
   */
  private View sendSmsClickView;

  private View sendPhoneClickView;

  private View sendEmailClickView;

  private View confirmClickView;

  @UiThread
  public LoginPayVerificationActivity_ViewBinding(final LoginPayVerificationActivity target,
      View source) {
    this.target = target;

    View view;
    // The description text names the field and appears in the error raised when the id is missing
    // or has the wrong type.
    target.tvEmailTitle = Utils.findRequiredViewAsType(source, R.id.tv_email_title, "field 'tvEmailTitle'", TextView.class);
    target.tvPhoneInfo = Utils.findRequiredViewAsType(source, R.id.tv_phone_info, "field 'tvPhoneInfo'", TextView.class);
    // findRequiredView and castView are split so the same view can be both stored as a field and
    // given a click listener.
    view = Utils.findRequiredView(source, R.id.tv_send_sms_code, "field 'tvSendSmsCode' and method 'onViewClicked'");
    target.tvSendSmsCode = Utils.castView(view, R.id.tv_send_sms_code, "field 'tvSendSmsCode'", TextView.class);
    sendSmsClickView = view;
    // The debouncing listener filters rapid repeat clicks. onViewClicked still applies its own 500
    // ms FastClickUtils check per id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.edSmsCode = Utils.findRequiredViewAsType(source, R.id.ed_sms_code, "field 'edSmsCode'", EditText.class);
    target.rlLayoutPhone = Utils.findRequiredViewAsType(source, R.id.rl_layout_phone, "field 'rlLayoutPhone'", RelativeLayout.class);
    // These separator views are bound as plain View because the activity only toggles their
    // visibility.
    target.vLayoutPhone = Utils.findRequiredView(source, R.id.v_layout_phone, "field 'vLayoutPhone'");
    // The phone-code button is both a field and clickable, because sendSmsCode and showPhoneCode
    // change its color and clickability at runtime.
    view = Utils.findRequiredView(source, R.id.tv_send_phone_code, "field 'tvSendPhoneCode' and method 'onViewClicked'");
    target.tvSendPhoneCode = Utils.castView(view, R.id.tv_send_phone_code, "field 'tvSendPhoneCode'", TextView.class);
    sendPhoneClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvEmailInfo = Utils.findRequiredViewAsType(source, R.id.tv_email_info, "field 'tvEmailInfo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_send_email_code, "field 'tvSendEmailCode' and method 'onViewClicked'");
    target.tvSendEmailCode = Utils.castView(view, R.id.tv_send_email_code, "field 'tvSendEmailCode'", TextView.class);
    sendEmailClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.edEmailCode = Utils.findRequiredViewAsType(source, R.id.ed_email_code, "field 'edEmailCode'", EditText.class);
    target.rlLayoutEmail = Utils.findRequiredViewAsType(source, R.id.rl_layout_email, "field 'rlLayoutEmail'", RelativeLayout.class);
    target.vLayoutEmail = Utils.findRequiredView(source, R.id.v_layout_email, "field 'vLayoutEmail'");
    // Confirm is bound like the others; the activity disables it in initData until the required
    // code fields are filled.
    view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'onViewClicked'");
    target.btnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'btnConfirm'", Button.class);
    confirmClickView = view;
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
    LoginPayVerificationActivity target = this.target;
    // Clearing target before the work makes any later unbind call fail here instead of reaching
    // the nulled views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The activity's fields are nulled so it no longer refers to the views after unbinding.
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

    // Removing each listener breaks the link from the views back to the activity through its click
    // handler.
    sendSmsClickView.setOnClickListener(null);
    sendSmsClickView = null;
    sendPhoneClickView.setOnClickListener(null);
    sendPhoneClickView = null;
    sendEmailClickView.setOnClickListener(null);
    sendEmailClickView = null;
    confirmClickView.setOnClickListener(null);
    confirmClickView = null;
  }
}
