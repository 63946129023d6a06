/*
 * Binds BindPhoneActivity to its layout: it looks up six views, assigns them into the activity's
 * fields, and routes clicks on the region label, bind button and send-code view to
 * onViewClicked(View). unbind clears both the fields and the listeners, and can run only once.
 */
package com.ralvovel.xwallet.ui.setting;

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
import com.ralvovel.xwallet.view.PhoneEditView;

public class BindPhoneActivity_ViewBinding implements Unbinder {
  private BindPhoneActivity target;

  /**
   * The clickable views are kept here so unbind can detach their listeners.
   */
  private View nationView;

  private View bindPhoneView;

  private View sendSmsCodeView;

  @UiThread
  public BindPhoneActivity_ViewBinding(final BindPhoneActivity target, View source) {
    this.target = target;

    View view;
    // The description string names the field and method, and it is used in the error raised when
    // the layout lacks this id.
    view = Utils.findRequiredView(source, R.id.tv_encrytionNation, "field 'tv_encrytionNation' and method 'onViewClicked'");
    target.tv_encrytionNation = Utils.castView(view, R.id.tv_encrytionNation, "field 'tv_encrytionNation'", TextView.class);
    nationView = view;
    // The debouncing listener filters rapid repeat clicks before passing the view on, so
    // onViewClicked can tell the views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tv_nationBindPhone = Utils.findRequiredViewAsType(source, R.id.tv_nationBindPhone, "field 'tv_nationBindPhone'", TextView.class);
    target.et_Phone = Utils.findRequiredViewAsType(source, R.id.et_Phone, "field 'et_Phone'", PhoneEditView.class);
    target.et_bindCode = Utils.findRequiredViewAsType(source, R.id.et_bindCode, "field 'et_bindCode'", ClearEditText.class);
    view = Utils.findRequiredView(source, R.id.btn_bindPhone, "field 'btn_bindPhone' and method 'onViewClicked'");
    target.btn_bindPhone = Utils.castView(view, R.id.btn_bindPhone, "field 'btn_bindPhone'", Button.class);
    bindPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvSendSmsCode, "field 'tvSendSmsCode' and method 'onViewClicked'");
    target.tvSendSmsCode = Utils.castView(view, R.id.tvSendSmsCode, "field 'tvSendSmsCode'", TextView.class);
    sendSmsCodeView = view;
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
    BindPhoneActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_encrytionNation = null;
    target.tv_nationBindPhone = null;
    target.et_Phone = null;
    target.et_bindCode = null;
    target.btn_bindPhone = null;
    target.tvSendSmsCode = null;

    // Detaching the listeners drops their references to the activity.
    nationView.setOnClickListener(null);
    nationView = null;
    bindPhoneView.setOnClickListener(null);
    bindPhoneView = null;
    sendSmsCodeView.setOnClickListener(null);
    sendSmsCodeView = null;
  }
}
