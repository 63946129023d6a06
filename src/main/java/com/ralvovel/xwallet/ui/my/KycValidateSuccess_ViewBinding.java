/*
 * Fills the view fields of KycValidateSuccess from its inflated layout and clears them again in
 * unbind. Every lookup is required: a missing id, or a view of a different type, makes the
 * constructor throw an exception that names the quoted field. Because of this, the layout and
 * these fields must change together. No click listeners are set here, so unbind only drops
 * references.
 */
package com.ralvovel.xwallet.ui.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvovel.xwallet.R;

public class KycValidateSuccess_ViewBinding implements Unbinder {
  private KycValidateSuccess target;

  /**
   * This must run after the layout is inflated and before initData, which uses the loading, error
   * and info views and the text views straight away.
   */
  @UiThread
  public KycValidateSuccess_ViewBinding(KycValidateSuccess target, View source) {
    this.target = target;

    target.tvKycFail = Utils.findRequiredViewAsType(source, R.id.tv_kyc_fail, "field 'tvKycFail'", TextView.class);
    target.textView1 = Utils.findRequiredViewAsType(source, R.id.textView1, "field 'textView1'", TextView.class);
    target.firstName = Utils.findRequiredViewAsType(source, R.id.first_name, "field 'firstName'", TextView.class);
    target.textView = Utils.findRequiredViewAsType(source, R.id.textView, "field 'textView'", TextView.class);
    target.middleName = Utils.findRequiredViewAsType(source, R.id.middle_name, "field 'middleName'", TextView.class);
    target.middle = Utils.findRequiredViewAsType(source, R.id.middle, "field 'middle'", RelativeLayout.class);
    target.lastname = Utils.findRequiredViewAsType(source, R.id.lastname, "field 'lastname'", TextView.class);
    target.birth = Utils.findRequiredViewAsType(source, R.id.birth, "field 'birth'", TextView.class);
    target.country = Utils.findRequiredViewAsType(source, R.id.country, "field 'country'", TextView.class);
    target.tvUnsuccessfulInfo = Utils.findRequiredViewAsType(source, R.id.tv_unsuccessful_info, "field 'tvUnsuccessfulInfo'", TextView.class);
    target.btnSubmit = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    target.certificates = Utils.findRequiredViewAsType(source, R.id.certificates, "field 'certificates'", TextView.class);
    // The loading and error views are bound as plain View, so any view type in the layout is
    // accepted for them.
    target.viewLoading = Utils.findRequiredView(source, R.id.viewLoading, "field 'viewLoading'");
    target.viewNetworkError = Utils.findRequiredView(source, R.id.viewNetworkError, "field 'viewNetworkError'");
    target.llLayoutInfo = Utils.findRequiredViewAsType(source, R.id.llLayoutInfo, "field 'llLayoutInfo'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local and the field is cleared first, so a second call sees null
    // and throws instead of clearing twice.
    KycValidateSuccess target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this point the activity's view fields are null, so nothing may use them once unbinding
    // has happened.
    target.tvKycFail = null;
    target.textView1 = null;
    target.firstName = null;
    target.textView = null;
    target.middleName = null;
    target.middle = null;
    target.lastname = null;
    target.birth = null;
    target.country = null;
    target.tvUnsuccessfulInfo = null;
    target.btnSubmit = null;
    target.certificates = null;
    target.viewLoading = null;
    target.viewNetworkError = null;
    target.llLayoutInfo = null;
  }
}
