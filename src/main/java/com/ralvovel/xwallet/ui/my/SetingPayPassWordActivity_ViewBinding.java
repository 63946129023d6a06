/*
 * Binds SetingPayPassWordActivity's two tip labels, both VerificationCodeEditText inputs and the
 * confirm button to their layout ids, and sends confirm-button taps to the activity's
 * onViewClicked. The constructor does every lookup at once, and unbind reverses them.
 */
package com.ralvovel.xwallet.ui.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvovel.xwallet.view.VerificationCodeEditText;

import org.telegram.messenger.R;

public class SetingPayPassWordActivity_ViewBinding implements Unbinder {
  private SetingPayPassWordActivity target;

  /**
   * Kept apart from target.btnConfirm because unbind nulls that field before it removes the click
   * listener.
   */
  private View btnConfirmView;

  @UiThread
  public SetingPayPassWordActivity_ViewBinding(final SetingPayPassWordActivity target, View source) {
    this.target = target;

    View view;
    target.tvShouldTips = Utils.findRequiredViewAsType(source, R.id.tv_should_tips, "field 'tvShouldTips'", TextView.class);
    target.etPayPassword = Utils.findRequiredViewAsType(source, R.id.et_pay_password, "field 'etPayPassword'", VerificationCodeEditText.class);
    target.tvPasswordTips = Utils.findRequiredViewAsType(source, R.id.tv_password_tips, "field 'tvPasswordTips'", TextView.class);
    target.etConfirmPayPassword = Utils.findRequiredViewAsType(source, R.id.et_confirm_pay_password, "field 'etConfirmPayPassword'", VerificationCodeEditText.class);
    view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'onViewClicked'");
    target.btnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'btnConfirm'", Button.class);
    btnConfirmView = view;
    // DebouncingOnClickListener drops a click that arrives before the previous one is released on
    // the main thread, so a quick double tap runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SetingPayPassWordActivity target = this.target;
    // A second call to unbind fails here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvShouldTips = null;
    target.etPayPassword = null;
    target.tvPasswordTips = null;
    target.etConfirmPayPassword = null;
    target.btnConfirm = null;

    // Removing the listener releases the anonymous class, which holds the activity.
    btnConfirmView.setOnClickListener(null);
    btnConfirmView = null;
  }
}
