/*
 * Finds the seven views by id in source and assigns them to the activity's fields. Clicks on the
 * phone-code view, the email-code view and the finish button are routed to onClickView through
 * DebouncingOnClickListener. These three views are kept so that unbind can remove their listeners
 * after it nulls the fields, and a second unbind throws.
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

public class FinishAddingActivity_ViewBinding implements Unbinder {
  private FinishAddingActivity target;

  /**
   * Kept only so that unbind can detach this view's click listener.
   */
  private View phoneCodeView;

  private View emailCodeView;

  private View finishButtonView;

  @UiThread
  public FinishAddingActivity_ViewBinding(final FinishAddingActivity target, View source) {
    this.target = target;

    // Reused for each clickable view. The view is found with findRequiredView, cast to its field
    // type with castView and then given a listener.
    View view;
    target.ed_addCardPayPassword = Utils.findRequiredViewAsType(source, R.id.ed_addCardPayPassword, "field 'ed_addCardPayPassword'", EditText.class);
    target.ed_addCardPhoneValidate = Utils.findRequiredViewAsType(source, R.id.ed_addCardPhoneValidate, "field 'ed_addCardPhoneValidate'", EditText.class);
    target.ed_addCardEmailValidate = Utils.findRequiredViewAsType(source, R.id.ed_addCardEmailValidate, "field 'ed_addCardEmailValidate'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_addCardPhoneCode, "field 'tv_addCardPhoneCode' and method 'onClickView'");
    target.tv_addCardPhoneCode = Utils.castView(view, R.id.tv_addCardPhoneCode, "field 'tv_addCardPhoneCode'", TextView.class);
    phoneCodeView = view;
    // DebouncingOnClickListener drops repeated taps that arrive in quick succession, so one burst
    // of taps calls onClickView once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickView(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_addCardEmailCode, "field 'tv_addCardEmailCode' and method 'onClickView'");
    target.tv_addCardEmailCode = Utils.castView(view, R.id.tv_addCardEmailCode, "field 'tv_addCardEmailCode'", TextView.class);
    emailCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickView(clicked);
      }
    });
    target.tv_xpassCardHint = Utils.findRequiredViewAsType(source, R.id.tv_xpassCardHint, "field 'tv_xpassCardHint'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_addCardFinish, "field 'btn_addCardFinish' and method 'onClickView'");
    target.btn_addCardFinish = Utils.castView(view, R.id.btn_addCardFinish, "field 'btn_addCardFinish'", Button.class);
    finishButtonView = view;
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
    FinishAddingActivity target = this.target;
    // The same guard as in the other binding: the first call nulls target, so a later call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ed_addCardPayPassword = null;
    target.ed_addCardPhoneValidate = null;
    target.ed_addCardEmailValidate = null;
    target.tv_addCardPhoneCode = null;
    target.tv_addCardEmailCode = null;
    target.tv_xpassCardHint = null;
    target.btn_addCardFinish = null;

    // Removing the listeners means these views no longer hold the anonymous classes that reference
    // target.
    phoneCodeView.setOnClickListener(null);
    phoneCodeView = null;
    emailCodeView.setOnClickListener(null);
    emailCodeView = null;
    finishButtonView.setOnClickListener(null);
    finishButtonView = null;
  }
}
