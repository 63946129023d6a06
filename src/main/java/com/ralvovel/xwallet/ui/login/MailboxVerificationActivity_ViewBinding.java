/*
 * Butter Knife binder for MailboxVerificationActivity. It finds the resend label, email-code field
 * and Next button and assigns them to the activity's package-private fields. The label and button
 * share one debounced handler that calls onViewClicked with the tapped view, so the activity can
 * switch on its id. unbind nulls the three fields, removes both listeners and rejects a second
 * call.
 */
package com.ralvovel.xwallet.ui.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvovel.xwallet.R;
import com.ralvovel.xwallet.view.ClearEditText;

public class MailboxVerificationActivity_ViewBinding implements Unbinder {
  private MailboxVerificationActivity target;

  /**
   * Kept so unbind can remove the resend label's listener.
   */
  private View viewEmailVerifyTime;

  private View viewEmailVerifyNext;

  @UiThread
  public MailboxVerificationActivity_ViewBinding(final MailboxVerificationActivity target,
      View source) {
    this.target = target;

    View view;
    // Setting a click listener makes the label clickable, the state the countdown toggles off and
    // restores when it finishes.
    view = Utils.findRequiredView(source, R.id.tv_email_verify_time, "field 'tvEmailVerifyTime' and method 'onViewClicked'");
    target.tvEmailVerifyTime = Utils.castView(view, R.id.tv_email_verify_time, "field 'tvEmailVerifyTime'", TextView.class);
    viewEmailVerifyTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Hands over the tapped view so onViewClicked can tell resend from Next by id.
        target.onViewClicked(v);
      }
    });
    // The code field gets no listener here; the activity adds its own text watcher.
    target.etEmailCode = Utils.findRequiredViewAsType(source, R.id.et_email_code, "field 'etEmailCode'", ClearEditText.class);
    view = Utils.findRequiredView(source, R.id.bt_email_verify_next, "field 'btEmailVerifyNext' and method 'onViewClicked'");
    target.btEmailVerifyNext = Utils.castView(view, R.id.bt_email_verify_next, "field 'btEmailVerifyNext'", Button.class);
    viewEmailVerifyNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    MailboxVerificationActivity target = this.target;
    // A cleared target means unbind already ran, so this call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvEmailVerifyTime = null;
    target.etEmailCode = null;
    target.btEmailVerifyNext = null;

    // Both listeners are removed and the references dropped after the activity's fields are
    // cleared.
    viewEmailVerifyTime.setOnClickListener(null);
    viewEmailVerifyTime = null;
    viewEmailVerifyNext.setOnClickListener(null);
    viewEmailVerifyNext = null;
  }
}
