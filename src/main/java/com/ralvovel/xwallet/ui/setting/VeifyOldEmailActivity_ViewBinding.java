/*
 * Connects VeifyOldEmailActivity's five view fields to the views in a given root and routes taps
 * on the send-code text, the old-email link and the Next button to onViewClicked; unbind clears
 * them again. The email label and code field are bound without listeners.
 */
package com.ralvovel.xwallet.ui.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.ralrator.mewconnect.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class VeifyOldEmailActivity_ViewBinding implements Unbinder {
  private VeifyOldEmailActivity target;

  /**
   * Kept apart from the activity fields so unbind can still detach the listeners after those
   * fields are set to null.
   */
  private View sendEmailCodeView;

  private View oldEmailEnableView;

  private View emailNextView;

  @UiThread
  public VeifyOldEmailActivity_ViewBinding(final VeifyOldEmailActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup fails with an exception naming the field when the id is missing from the layout.
    target.tvOldEmail = Utils.findRequiredViewAsType(source, R.id.tv_oldemail, "field 'tvOldEmail'", TextView.class);
    target.etEmailCode = Utils.findRequiredViewAsType(source, R.id.et_emailcode, "field 'etEmailCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_sendemailcode, "field 'tvSendEmailCode' and method 'onViewClicked'");
    target.tvSendEmailCode = Utils.castView(view, R.id.tv_sendemailcode, "field 'tvSendEmailCode'", TextView.class);
    sendEmailCodeView = view;
    // The debouncing listener ignores a tap that closely follows another, so one quick double tap
    // cannot send two code requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_oldEmailEnable, "field 'tv_oldEmailEnable' and method 'onViewClicked'");
    target.tv_oldEmailEnable = Utils.castView(view, R.id.tv_oldEmailEnable, "field 'tv_oldEmailEnable'", TextView.class);
    oldEmailEnableView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_email_next, "field 'btEmailNext' and method 'onViewClicked'");
    target.btEmailNext = Utils.castView(view, R.id.bt_email_next, "field 'btEmailNext'", Button.class);
    emailNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    VeifyOldEmailActivity target = this.target;
    // Unbinding twice throws, since target is null after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvOldEmail = null;
    target.etEmailCode = null;
    target.tvSendEmailCode = null;
    target.tv_oldEmailEnable = null;
    target.btEmailNext = null;

    sendEmailCodeView.setOnClickListener(null);
    sendEmailCodeView = null;
    oldEmailEnableView.setOnClickListener(null);
    oldEmailEnableView = null;
    emailNextView.setOnClickListener(null);
    emailNextView = null;
  }
}
