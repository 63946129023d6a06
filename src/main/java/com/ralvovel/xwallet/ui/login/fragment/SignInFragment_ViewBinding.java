/*
 * Connects SignInFragment to its inflated layout. Each lookup in the constructor finds a view by
 * id, casts it to the field's type and stores it on the fragment, failing with the quoted field
 * name when a required view is absent. Four views also get a debouncing click listener that
 * forwards to onClickView, and they are kept in private fields so unbind can detach those
 * listeners. unbind must run once: it nulls every fragment field and saved view, and a second call
 * throws IllegalStateException.
 */
package com.ralvovel.xwallet.ui.login.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvovel.xwallet.R;
import com.ralvovel.xwallet.view.ClearEditText;
import com.ralvovel.xwallet.view.PhoneEditView;

public class SignInFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; null afterwards marks the binding as released.
   */
  private SignInFragment target;

  private View viewForgetPass;

  private View viewLogin;

  private View viewSignUp;

  private View viewEncrytionType;

  /**
   * Runs on the UI thread after the layout is inflated, and writes directly to the fragment's
   * package-private fields.
   */
  @UiThread
  public SignInFragment_ViewBinding(final SignInFragment target, View source) {
    this.target = target;

    View view;
    target.textNationId = Utils.findRequiredViewAsType(source, R.id.textNationId, "field 'textNationId'", TextView.class);
    target.etLoginMobile = Utils.findRequiredViewAsType(source, R.id.et_login_mobile, "field 'etLoginMobile'", PhoneEditView.class);
    target.etLoginPass = Utils.findRequiredViewAsType(source, R.id.et_login_pass, "field 'etLoginPass'", ClearEditText.class);
    view = Utils.findRequiredView(source, R.id.tv_forgetPass, "field 'tvForgetPass' and method 'onClickView'");
    target.tvForgetPass = Utils.castView(view, R.id.tv_forgetPass, "field 'tvForgetPass'", TextView.class);
    viewForgetPass = view;
    // DebouncingOnClickListener ignores rapid repeat clicks, so a quick double tap on one of these
    // views reaches onClickView only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'onClickView'");
    target.btnLogin = Utils.castView(view, R.id.btn_login, "field 'btnLogin'", Button.class);
    viewLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    target.etEmailSignIn = Utils.findRequiredViewAsType(source, R.id.et_email_signIn, "field 'etEmailSignIn'", ClearEditText.class);
    target.llPhoneSignIn = Utils.findRequiredViewAsType(source, R.id.ll_phone_signIn, "field 'llPhoneSignIn'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_sign_up, "field 'tvSignUp' and method 'onClickView'");
    target.tvSignUp = Utils.castView(view, R.id.tv_sign_up, "field 'tvSignUp'", TextView.class);
    viewSignUp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_encrytionType, "field 'tvEncrytionType' and method 'onClickView'");
    target.tvEncrytionType = Utils.castView(view, R.id.tv_encrytionType, "field 'tvEncrytionType'", TextView.class);
    viewEncrytionType = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SignInFragment target = this.target;
    // Copying target to a local first lets this check reject a second unbind before anything is
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textNationId = null;
    target.etLoginMobile = null;
    target.etLoginPass = null;
    target.tvForgetPass = null;
    target.btnLogin = null;
    target.etEmailSignIn = null;
    target.llPhoneSignIn = null;
    target.tvSignUp = null;
    target.tvEncrytionType = null;

    // The listeners are removed so these views no longer hold references back to the fragment.
    viewForgetPass.setOnClickListener(null);
    viewForgetPass = null;
    viewLogin.setOnClickListener(null);
    viewLogin = null;
    viewSignUp.setOnClickListener(null);
    viewSignUp = null;
    viewEncrytionType.setOnClickListener(null);
    viewEncrytionType = null;
  }
}
