/*
 * Wires EmailSettingNewActivity's four view fields to views found in source and routes clicks on
 * the submit button and the send-code control to the activity's onViewClicked. The constructor
 * uses ButterKnife's required lookups, which throw if an id is missing or has the wrong type.
 * unbind undoes the wiring exactly once: it nulls the fields, detaches both listeners and throws
 * IllegalStateException on a second call.
 */
package com.ralvovel.xwallet.ui.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrator.mewconnect.R;
import com.ralvovel.xwallet.view.ClearEditText;

public class EmailSettingNewActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the bindings as already released.
   */
  private EmailSettingNewActivity target;

  /**
   * Kept only so unbind can remove this view's click listener.
   */
  private View btnUpdateEmailOKView;

  private View tvSendEmailCodeView;

  @UiThread
  public EmailSettingNewActivity_ViewBinding(final EmailSettingNewActivity target, View source) {
    this.target = target;

    View view;
    // Fails at bind time with a message naming the field if the layout lacks this id or the view
    // is not a ClearEditText.
    target.etEmailAddress = Utils.findRequiredViewAsType(source, R.id.et_email_address, "field 'etEmailAddress'", ClearEditText.class);
    target.etEmailCode = Utils.findRequiredViewAsType(source, R.id.et_email_code, "field 'etEmailCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_update_email_OK, "field 'btnUpdateEmailOK' and method 'onViewClicked'");
    target.btnUpdateEmailOK = Utils.castView(view, R.id.btn_update_email_OK, "field 'btnUpdateEmailOK'", Button.class);
    btnUpdateEmailOKView = view;
    // The debouncing listener ignores further clicks until the main thread has handled the current
    // one, so a fast double tap does not send two requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Same pattern as the submit button: both clicks reach onViewClicked, which tells them apart
    // by view id.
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
    EmailSettingNewActivity target = this.target;
    // Guards against a second unbind; later steps would otherwise hit the already-nulled view
    // references.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etEmailAddress = null;
    target.etEmailCode = null;
    target.btnUpdateEmailOK = null;
    target.tvSendEmailCode = null;

    // Removing the listeners drops the views' reference to the activity held by the anonymous
    // listener classes.
    btnUpdateEmailOKView.setOnClickListener(null);
    btnUpdateEmailOKView = null;
    tvSendEmailCodeView.setOnClickListener(null);
    tvSendEmailCodeView = null;
  }
}
