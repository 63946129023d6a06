/*
 * Connects VerifyPhoneActivity's view fields to the views in its layout and sends clicks on the
 * next button and the SMS send link to the activity's onViewClicked, as a ButterKnife Unbinder.
 * The constructor finds each view by id, casts it to the field's type, and keeps both clickable
 * views so unbind can remove their listeners later. unbind clears the activity's view fields and
 * those listeners, and may run only once.
 */
package com.ralvovel.xwallet.ui.setting;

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

/**
 * 手机验证界面
 */
public class VerifyPhoneActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; this is how a repeated unbind is detected.
   */
  private VerifyPhoneActivity target;

  /**
   * Kept only so unbind can remove the click listener.
   */
  private View nextButtonView;

  private View sendCodeView;

  @UiThread
  public VerifyPhoneActivity_ViewBinding(final VerifyPhoneActivity target, View source) {
    this.target = target;

    View view;
    target.tv_verifyPhone = Utils.findRequiredViewAsType(source, R.id.tv_verifyPhone, "field 'tv_verifyPhone'", TextView.class);
    // findRequiredView fails, naming the field and method in this description, if the layout has
    // no view with this id.
    view = Utils.findRequiredView(source, R.id.bt_VerifyPhoneNext, "field 'bt_VerifyPhoneNext' and method 'onViewClicked'");
    target.bt_VerifyPhoneNext = Utils.castView(view, R.id.bt_VerifyPhoneNext, "field 'bt_VerifyPhoneNext'", Button.class);
    nextButtonView = view;
    // The debouncing listener ignores further taps that arrive before the current one is handled,
    // so a quick double tap sends only one request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvSendSmsCode, "field 'tvSendSmsCode' and method 'onViewClicked'");
    target.tvSendSmsCode = Utils.castView(view, R.id.tvSendSmsCode, "field 'tvSendSmsCode'", TextView.class);
    sendCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // Views without click handlers are found and cast in a single step.
    target.et_sendVerifyPhoneCode = Utils.findRequiredViewAsType(source, R.id.et_sendVerifyPhoneCode, "field 'et_sendVerifyPhoneCode'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VerifyPhoneActivity target = this.target;
    // A second unbind call throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_verifyPhone = null;
    target.bt_VerifyPhoneNext = null;
    target.tvSendSmsCode = null;
    target.et_sendVerifyPhoneCode = null;

    // Removing the listeners drops their references to the activity, so the views no longer hold
    // it.
    nextButtonView.setOnClickListener(null);
    nextButtonView = null;
    sendCodeView.setOnClickListener(null);
    sendCodeView = null;
  }
}
