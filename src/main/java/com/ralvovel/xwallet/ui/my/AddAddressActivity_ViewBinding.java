/*
 * Binds the views of AddAddressActivity onto its fields: the address, remark, password, phone-code
 * and email-code inputs, the two send-code labels, the scan control, the add button, and the phone
 * and email rows. Four of these views route clicks through DebouncingOnClickListener to the
 * activity's single onClickView method: both send-code labels, the scan control and the add
 * button. That method receives the clicked view so it can tell them apart. unbind nulls every
 * field, detaches the four listeners and throws if it is called a second time.
 */
package com.ralvovel.xwallet.ui.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrator.mewconnect.R;

public class AddAddressActivity_ViewBinding implements Unbinder {
  private AddAddressActivity target;

  /**
   * One reference per clickable view, held only so unbind can clear that view's listener.
   */
  private View sendPhoneClickView;

  private View sendEmailClickView;

  private View scanClickView;

  private View addAddressClickView;

  @UiThread
  public AddAddressActivity_ViewBinding(final AddAddressActivity target, View source) {
    this.target = target;

    View view;
    target.et_withdrawAddress = Utils.findRequiredViewAsType(source, R.id.et_withdrawAddress, "field 'et_withdrawAddress'", EditText.class);
    target.et_withdrawRemarksInfo = Utils.findRequiredViewAsType(source, R.id.et_withdrawRemarksInfo, "field 'et_withdrawRemarksInfo'", EditText.class);
    target.et_withdrawPassword = Utils.findRequiredViewAsType(source, R.id.et_withdrawPassword, "field 'et_withdrawPassword'", EditText.class);
    target.et_withdrawPhoneCode = Utils.findRequiredViewAsType(source, R.id.et_withdrawPhoneCode, "field 'et_withdrawPhoneCode'", EditText.class);
    // Each findRequiredView call throws if the id is missing from the layout, and its message
    // names the field and the method.
    view = Utils.findRequiredView(source, R.id.tv_withdrawSendPhone, "field 'tv_withdrawSendPhone' and method 'onClickView'");
    target.tv_withdrawSendPhone = Utils.castView(view, R.id.tv_withdrawSendPhone, "field 'tv_withdrawSendPhone'", TextView.class);
    sendPhoneClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    target.etWithdrawEmailCode = Utils.findRequiredViewAsType(source, R.id.et_withdrawEmailCode, "field 'etWithdrawEmailCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_withdrawSendEmail, "field 'tvWithdrawSendEmail' and method 'onClickView'");
    target.tvWithdrawSendEmail = Utils.castView(view, R.id.tv_withdrawSendEmail, "field 'tvWithdrawSendEmail'", TextView.class);
    sendEmailClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    // The scan control is a RelativeLayout, so the activity field must keep that type or castView
    // fails.
    view = Utils.findRequiredView(source, R.id.iv_icon_scan, "field 'ivIconScan' and method 'onClickView'");
    target.ivIconScan = Utils.castView(view, R.id.iv_icon_scan, "field 'ivIconScan'", RelativeLayout.class);
    scanClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_addWithdrawAddress, "field 'btn_addWithdrawAddress' and method 'onClickView'");
    target.btn_addWithdrawAddress = Utils.castView(view, R.id.btn_addWithdrawAddress, "field 'btn_addWithdrawAddress'", Button.class);
    addAddressClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    // The phone and email rows are bound without listeners, so unbind only nulls them.
    target.rl_addressPhone = Utils.findRequiredViewAsType(source, R.id.rl_addressPhone, "field 'rl_addressPhone'", RelativeLayout.class);
    target.rl_addressEmail = Utils.findRequiredViewAsType(source, R.id.rl_addressEmail, "field 'rl_addressEmail'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddAddressActivity target = this.target;
    // Clearing target first makes a repeated unbind fail at once rather than touching views that
    // were already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_withdrawAddress = null;
    target.et_withdrawRemarksInfo = null;
    target.et_withdrawPassword = null;
    target.et_withdrawPhoneCode = null;
    target.tv_withdrawSendPhone = null;
    target.etWithdrawEmailCode = null;
    target.tvWithdrawSendEmail = null;
    target.ivIconScan = null;
    target.btn_addWithdrawAddress = null;
    target.rl_addressPhone = null;
    target.rl_addressEmail = null;

    // Listeners are removed before the references are dropped, so these views no longer call back
    // into the released activity.
    sendPhoneClickView.setOnClickListener(null);
    sendPhoneClickView = null;
    sendEmailClickView.setOnClickListener(null);
    sendEmailClickView = null;
    scanClickView.setOnClickListener(null);
    scanClickView = null;
    addAddressClickView.setOnClickListener(null);
    addAddressClickView = null;
  }
}
