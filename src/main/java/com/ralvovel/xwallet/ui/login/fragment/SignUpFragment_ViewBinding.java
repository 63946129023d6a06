/*
 * Binds the views of a sign-up layout to the fields of a SignUpFragment and sends clicks from
 * eight of those views to the fragment's single onViewClicked handler, using ButterKnife's lookup
 * helpers. The constructor runs on the UI thread with the inflated root as source. Each required
 * lookup throws if the id is missing or the view has the wrong type. The clickable views are also
 * kept here so that unbind can detach their listeners. unbind clears target first, so a second
 * call throws instead of running again.
 */
package com.ralvovel.xwallet.ui.login.fragment;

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

public class SignUpFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind treats null as already released.
   */
  private SignUpFragment target;
  /**
   * These eight fields keep every view that got a click listener, including the terms, privacy and
   * back views that have no field in the fragment, so unbind can reach them.
   */
  private View viewSelectCountry;
  private View viewSendCode;
  private View viewSignup;
  private View viewAccountLogin;
  private View viewSendPhoneCode;
  private View viewTerms;
  private View viewPrivacy;
  private View viewBack;

  @UiThread
  public SignUpFragment_ViewBinding(final SignUpFragment target, View source) {
    this.target = target;

    // The description string is used only in the exception message when the id is missing or the
    // view has the wrong type.
    target.tvSelectCountry = Utils.findRequiredViewAsType(source, R.id.tv_select_country, "field 'tvSelectCountry'", TextView.class);
    View view;
    // The view is looked up once and then used twice, as a typed fragment field and as a click
    // source; the description names both uses so a failure message covers both.
    view = Utils.findRequiredView(source, R.id.ll_select_country, "field 'llSelectCountry' and method 'onViewClicked'");
    target.llSelectCountry = Utils.castView(view, R.id.ll_select_country, "field 'llSelectCountry'", LinearLayout.class);
    viewSelectCountry = view;
    // Every clickable view forwards to the same onViewClicked, so the fragment must tell them
    // apart by v.getId(). ButterKnife's debouncing drops a second click that arrives before the
    // first has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvNationId = Utils.findRequiredViewAsType(source, R.id.tv_nationId, "field 'tvNationId'", TextView.class);
    target.etPhoneNumber = Utils.findRequiredViewAsType(source, R.id.et_phoneNumber, "field 'etPhoneNumber'", PhoneEditView.class);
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
    // Bound only for its click; the fragment has no field for this view, so only the local view
    // field keeps it.
    view = Utils.findRequiredView(source, R.id.tv_terms, "method 'onViewClicked'");
    viewTerms = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_privacy, "method 'onViewClicked'");
    viewPrivacy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_back, "method 'onViewClicked'");
    viewBack = view;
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
    SignUpFragment target = this.target;
    // A second unbind, or an unbind after a failed construction, ends here instead of touching
    // views that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields below, so the guard above works even if a later step throws.
    this.target = null;

    // Dropping these references stops the fragment from keeping the old view tree alive after its
    // views are gone.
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

    // Each listener captures target, so removing it stops the views from calling back into the
    // fragment after unbind.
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
    viewPrivacy.setOnClickListener(null);
    viewPrivacy = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
