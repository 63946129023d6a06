/*
 * Binds AddPWCardActivity's card-number label, password field, phone-code field, get-code link and
 * finish button from the given root view. A required view that is missing or has the wrong type
 * fails with the quoted field description. The link and the button each get a debouncing click
 * listener forwarding to onClickView, which tells them apart by id. unbind nulls all five fields,
 * detaches both listeners and may run only once.
 */
package com.ralvovel.xwallet.ui.card;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.ralvovel.xwallet.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class AddPWCardActivity_ViewBinding implements Unbinder {
  private AddPWCardActivity target;

  /**
   * Held so unbind can remove the click listener from the get-code link after the target field is
   * cleared.
   */
  private View viewGetPhoneCode;

  /**
   * Held so unbind can remove the click listener from the finish button.
   */
  private View viewCardPwFinish;

  @UiThread
  public AddPWCardActivity_ViewBinding(final AddPWCardActivity target, View source) {
    this.target = target;

    View view;
    target.tvPasswordCardNo = Utils.findRequiredViewAsType(source, R.id.tv_password_card_no, "field 'tvPasswordCardNo'", TextView.class);
    target.edCardBackPassword = Utils.findRequiredViewAsType(source, R.id.ed_card_back_password, "field 'edCardBackPassword'", EditText.class);
    target.edCardPhoneValidate = Utils.findRequiredViewAsType(source, R.id.ed_card_phone_validate, "field 'edCardPhoneValidate'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_get_phone_code, "field 'tvGetPhoneCode' and method 'onClickView'");
    target.tvGetPhoneCode = Utils.castView(view, R.id.tv_get_phone_code, "field 'tvGetPhoneCode'", TextView.class);
    viewGetPhoneCode = view;
    // The debouncing listener drops rapid repeat taps, so a burst of clicks on the link sends at
    // most one code request at a time.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickView(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_card_pw_finish, "field 'btnCardPwFinish' and method 'onClickView'");
    target.btnCardPwFinish = Utils.castView(view, R.id.btn_card_pw_finish, "field 'btnCardPwFinish'", Button.class);
    viewCardPwFinish = view;
    // The finish button forwards to the same onClickView, which submits the password for this id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickView(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddPWCardActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPasswordCardNo = null;
    target.edCardBackPassword = null;
    target.edCardPhoneValidate = null;
    target.tvGetPhoneCode = null;
    target.btnCardPwFinish = null;

    // Detaching both listeners stops the views from calling into an activity whose fields are
    // already null.
    viewGetPhoneCode.setOnClickListener(null);
    viewGetPhoneCode = null;
    viewCardPwFinish.setOnClickListener(null);
    viewCardPwFinish = null;
  }
}
