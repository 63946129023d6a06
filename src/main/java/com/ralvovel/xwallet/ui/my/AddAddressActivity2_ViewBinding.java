/*
 * Binds AddAddressActivity2's email label, code field, next button and send-code link from an
 * inflated layout, and routes clicks on the button and the link to onViewClicked. unbind nulls
 * each field, detaches both listeners and can run only once.
 */
package com.ralvovel.xwallet.ui.my;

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

public class AddAddressActivity2_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; null means the bindings are already released.
   */
  private AddAddressActivity2 target;

  /**
   * Held so unbind can take the click listeners off again.
   */
  private View btnWithdrawNext2View;

  private View tvSendEmailCodeView;

  @UiThread
  public AddAddressActivity2_ViewBinding(final AddAddressActivity2 target, View source) {
    this.target = target;

    View view;
    // A missing id or a wrong view type makes Utils throw IllegalStateException with the quoted
    // description.
    target.tvWithdrawEmail = Utils.findRequiredViewAsType(source, R.id.tv_withdraw_email, "field 'tvWithdrawEmail'", TextView.class);
    target.etWithdrawEmailCode = Utils.findRequiredViewAsType(source, R.id.et_withdraw_email_code, "field 'etWithdrawEmailCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_withdraw_next2, "field 'btnWithdrawNext2' and method 'onViewClicked'");
    target.btnWithdrawNext2 = Utils.castView(view, R.id.btn_withdraw_next2, "field 'btnWithdrawNext2'", Button.class);
    btnWithdrawNext2View = view;
    // The debouncing listener ignores rapid repeat clicks, so one double tap triggers a single
    // send or submit.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_send_email_code, "field 'tvSendEmailCode' and method 'onViewClicked'");
    target.tvSendEmailCode = Utils.castView(view, R.id.tv_send_email_code, "field 'tvSendEmailCode'", TextView.class);
    tvSendEmailCodeView = view;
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
    AddAddressActivity2 target = this.target;
    // Calling unbind twice throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvWithdrawEmail = null;
    target.etWithdrawEmailCode = null;
    target.btnWithdrawNext2 = null;
    target.tvSendEmailCode = null;

    btnWithdrawNext2View.setOnClickListener(null);
    btnWithdrawNext2View = null;
    tvSendEmailCodeView.setOnClickListener(null);
    tvSendEmailCodeView = null;
  }
}
