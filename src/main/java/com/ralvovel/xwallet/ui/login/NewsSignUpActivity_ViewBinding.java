/*
 * Connects NewsSignUpActivity's view fields to the layout and sends clicks on seven views to its
 * onViewClicked; unbind reverses both. The constructor looks up each view by id and fails if a
 * required one is absent, then casts it to the field's type. Each clickable view is also kept in a
 * private field so unbind can detach its listener.
 */
package com.ralvovel.xwallet.ui.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvovel.xwallet.R;
import com.ralvovel.xwallet.view.ClearEditText;
import com.ralvovel.xwallet.view.PhoneEditView;
import com.ralvovel.xwallet.view.VerificationCodeEditText;

public class NewsSignUpActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, after which a second unbind throws.
   */
  private NewsSignUpActivity target;

  /**
   * These views are kept only so unbind can remove their click listeners.
   */
  private View viewSelectCountry;

  private View viewSendCode;

  private View viewSignup;

  private View viewAccountLogin;

  private View viewSendPhoneCode;

  private View viewTerms;

  private View viewAgreement;

  @UiThread
  public NewsSignUpActivity_ViewBinding(final NewsSignUpActivity target, View source) {
    this.target = target;

    View view;
    target.tvSelectCountry = Utils.findRequiredViewAsType(source, R.id.tv_select_country, "field 'tvSelectCountry'", TextView.class);
    // The description text passed here appears in the error raised when the id is not found in the
    // layout.
    view = Utils.findRequiredView(source, R.id.ll_select_country, "field 'llSelectCountry' and method 'onViewClicked'");
    target.llSelectCountry = Utils.castView(view, R.id.ll_select_country, "field 'llSelectCountry'", LinearLayout.class);
    viewSelectCountry = view;
    // DebouncingOnClickListener ignores a click that arrives before the main thread has finished
    // with the previous one, so a double tap triggers onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvNationId = Utils.findRequiredViewAsType(source, R.id.tv_nation_id, "field 'tvNationId'", TextView.class);
    target.etPhoneNumber = Utils.findRequiredViewAsType(source, R.id.et_phone_number, "field 'etPhoneNumber'", PhoneEditView.class);
    target.etEmail = Utils.findRequiredViewAsType(source, R.id.et_email, "field 'etEmail'", ClearEditText.class);
    target.rlLayoutPhone = Utils.findRequiredViewAsType(source, R.id.rl_layout_phone, "field 'rlLayoutPhone'", RelativeLayout.class);
    target.etLoginPass = Utils.findRequiredViewAsType(source, R.id.et_login_pass, "field 'etLoginPass'", ClearEditText.class);
    target.tvShouldTips = Utils.findRequiredViewAsType(source, R.id.tv_should_tips, "field 'tvShouldTips'", TextView.class);
    target.etPayPassword = Utils.findRequiredViewAsType(source, R.id.et_pay_password, "field 'etPayPassword'", VerificationCodeEditText.class);
    target.tvPasswordTips = Utils.findRequiredViewAsType(source, R.id.tv_password_tips, "field 'tvPasswordTips'", TextView.class);
    target.etConfirmPayPassword = Utils.findRequiredViewAsType(source, R.id.et_confirm_pay_password, "field 'etConfirmPayPassword'", VerificationCodeEditText.class);
    view = Utils.findRequiredView(source, R.id.tv_send_code, "field 'tvSendCode' and method 'onViewClicked'");
    target.tvSendCode = Utils.castView(view, R.id.tv_send_code, "field 'tvSendCode'", TextView.class);
    viewSendCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.edCode = Utils.findRequiredViewAsType(source, R.id.ed_code, "field 'edCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_signup, "field 'btnSignup' and method 'onViewClicked'");
    target.btnSignup = Utils.castView(view, R.id.btn_signup, "field 'btnSignup'", Button.class);
    viewSignup = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_account_login, "field 'tvAccountLogin' and method 'onViewClicked'");
    target.tvAccountLogin = Utils.castView(view, R.id.tv_account_login, "field 'tvAccountLogin'", TextView.class);
    viewAccountLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_send_phone_code, "field 'tvSendPhoneCode' and method 'onViewClicked'");
    target.tvSendPhoneCode = Utils.castView(view, R.id.tv_send_phone_code, "field 'tvSendPhoneCode'", TextView.class);
    viewSendPhoneCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // tv_terms and tv_agreement have no field on the activity; only their click listeners are
    // bound.
    view = Utils.findRequiredView(source, R.id.tv_terms, "method 'onViewClicked'");
    viewTerms = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_agreement, "method 'onViewClicked'");
    viewAgreement = view;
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
    // A local copy lets the fields be cleared after this.target is nulled; a null target means
    // unbind already ran.
    NewsSignUpActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the layout's views.
    target.tvSelectCountry = null;
    target.llSelectCountry = null;
    target.tvNationId = null;
    target.etPhoneNumber = null;
    target.etEmail = null;
    target.rlLayoutPhone = null;
    target.etLoginPass = null;
    target.tvShouldTips = null;
    target.etPayPassword = null;
    target.tvPasswordTips = null;
    target.etConfirmPayPassword = null;
    target.tvSendCode = null;
    target.edCode = null;
    target.btnSignup = null;
    target.tvAccountLogin = null;
    target.tvSendPhoneCode = null;

    // Removing the listeners means the views no longer reach the activity through their click
    // handlers.
    viewSelectCountry.setOnClickListener(null);
    viewSelectCountry = null;
    viewSendCode.setOnClickListener(null);
    viewSendCode = null;
    viewSignup.setOnClickListener(null);
    viewSignup = null;
    viewAccountLogin.setOnClickListener(null);
    viewAccountLogin = null;
    viewSendPhoneCode.setOnClickListener(null);
    viewSendPhoneCode = null;
    viewTerms.setOnClickListener(null);
    viewTerms = null;
    viewAgreement.setOnClickListener(null);
    viewAgreement = null;
  }
}
