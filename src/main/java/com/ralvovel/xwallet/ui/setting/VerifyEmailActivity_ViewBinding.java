/*
 * Connects VerifyEmailActivity's view fields to the views in its layout and sends clicks on the
 * next button and the send link to the activity's onViewClicked, as a ButterKnife Unbinder. The
 * constructor finds each view by id, casts it to the field's type, and keeps both clickable views
 * so unbind can remove their listeners later. unbind clears the activity's view fields and those
 * listeners, and may run only once.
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
 * 邮件验证界面
 */
public class VerifyEmailActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; this is how a repeated unbind is detected.
   */
  private VerifyEmailActivity target;

  /**
   * Kept only so unbind can remove the click listener.
   */
  private View nextButtonView;

  private View sendCodeView;

  @UiThread
  public VerifyEmailActivity_ViewBinding(final VerifyEmailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails, naming the field and method in this description, if the layout has
    // no view with this id.
    view = Utils.findRequiredView(source, R.id.bt_VerifyEmailNext, "field 'bt_VerifyEmailNext' and method 'onViewClicked'");
    target.bt_VerifyEmailNext = Utils.castView(view, R.id.bt_VerifyEmailNext, "field 'bt_VerifyEmailNext'", Button.class);
    nextButtonView = view;
    // The debouncing listener ignores further taps that arrive before the current one is handled,
    // so a quick double tap sends only one request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvSendEmailCode, "field 'tvSendEmailCode' and method 'onViewClicked'");
    target.tvSendEmailCode = Utils.castView(view, R.id.tvSendEmailCode, "field 'tvSendEmailCode'", TextView.class);
    sendCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // Views without click handlers are found and cast in a single step.
    target.tv_verifyEmail = Utils.findRequiredViewAsType(source, R.id.tv_verifyEmail, "field 'tv_verifyEmail'", TextView.class);
    target.et_sendVerifyEmailCode = Utils.findRequiredViewAsType(source, R.id.et_sendVerifyEmailCode, "field 'et_sendVerifyEmailCode'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VerifyEmailActivity target = this.target;
    // A second unbind call throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bt_VerifyEmailNext = null;
    target.tvSendEmailCode = null;
    target.tv_verifyEmail = null;
    target.et_sendVerifyEmailCode = null;

    // Removing the listeners drops their references to the activity, so the views no longer hold
    // it.
    nextButtonView.setOnClickListener(null);
    nextButtonView = null;
    sendCodeView.setOnClickListener(null);
    sendCodeView = null;
  }
}
