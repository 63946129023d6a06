/*
 * Binds AddAddressActivity3's phone label, code field, next button and send-code link from an
 * inflated layout, sending clicks on the button and the link to onViewClicked. unbind nulls each
 * field, removes both listeners and may run only once.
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

public class AddAddressActivity3_ViewBinding implements Unbinder {
  /**
   * Null after unbind; a second unbind then throws.
   */
  private AddAddressActivity3 target;

  /**
   * Kept so unbind can remove the click listeners.
   */
  private View btnWithdrawNext3View;

  private View tvSendSmsCodeView;

  @UiThread
  public AddAddressActivity3_ViewBinding(final AddAddressActivity3 target, View source) {
    this.target = target;

    View view;
    // Utils throws IllegalStateException with the quoted description when an id is absent or of
    // the wrong view type.
    target.tvWithdrawPhone = Utils.findRequiredViewAsType(source, R.id.tv_withdraw_phone, "field 'tvWithdrawPhone'", TextView.class);
    target.etWithdrawPhoneCode = Utils.findRequiredViewAsType(source, R.id.et_withdraw_phone_code, "field 'etWithdrawPhoneCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_withdraw_next3, "field 'btnWithdrawNext3' and method 'onViewClicked'");
    target.btnWithdrawNext3 = Utils.castView(view, R.id.btn_withdraw_next3, "field 'btnWithdrawNext3'", Button.class);
    btnWithdrawNext3View = view;
    // Rapid repeat taps are dropped by the debouncing listener, so a double tap verifies or sends
    // only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_send_sms_code, "field 'tvSendSmsCode' and method 'onViewClicked'");
    target.tvSendSmsCode = Utils.castView(view, R.id.tv_send_sms_code, "field 'tvSendSmsCode'", TextView.class);
    tvSendSmsCodeView = view;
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
    AddAddressActivity3 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvWithdrawPhone = null;
    target.etWithdrawPhoneCode = null;
    target.btnWithdrawNext3 = null;
    target.tvSendSmsCode = null;

    // Listeners are removed before the view references are dropped, so the views no longer call
    // into the released activity.
    btnWithdrawNext3View.setOnClickListener(null);
    btnWithdrawNext3View = null;
    tvSendSmsCodeView.setOnClickListener(null);
    tvSendSmsCodeView = null;
  }
}
