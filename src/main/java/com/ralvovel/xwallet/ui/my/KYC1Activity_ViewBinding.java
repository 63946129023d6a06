/*
 * Connects the views of the KYC1Activity layout to the activity's fields and sends clicks on the
 * submit button and on the birth and country rows to the activity's onViewClicked method. The
 * constructor finds each view by id through ButterKnife's Utils helpers. These helpers throw if a
 * required view is missing or has the wrong type. The class also keeps its own references to the
 * three clickable views. unbind may run once after construction: it sets the activity's fields to
 * null and removes the three click listeners, so the views no longer point back to the activity.
 */
package com.ralvovel.xwallet.ui.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralvovel.xwallet.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class KYC1Activity_ViewBinding implements Unbinder {
  /**
   * This is the activity whose fields get filled. unbind sets it to null, and that is how a second
   * unbind call is detected.
   */
  private KYC1Activity target;

  /**
   * The submit button is kept here so unbind can remove its listener after the activity's
   * btnSubmit field has been set to null. The two fields below do the same for the birth and
   * country rows.
   */
  private View viewBtnSubmit;

  private View viewClickBirth;

  private View viewClickCountry;

  @UiThread
  public KYC1Activity_ViewBinding(final KYC1Activity target, View source) {
    this.target = target;

    View view;
    target.firstName = Utils.findRequiredViewAsType(source, R.id.et_first_name, "field 'firstName'", EditText.class);
    target.middleName = Utils.findRequiredViewAsType(source, R.id.middle_name, "field 'middleName'", EditText.class);
    // The view is fetched as a plain View first, so the same instance can be cast into the typed
    // field and also stored for removing its listener later.
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onViewClicked'");
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    viewBtnSubmit = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has re-enabled them.
    // A fast double tap therefore produces a single onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All three clickable views call this one activity method and pass in the clicked view.
        target.onViewClicked(v);
      }
    });
    target.tvKycFail = Utils.findRequiredViewAsType(source, R.id.tv_kyc_fail, "field 'tvKycFail'", TextView.class);
    target.llAuthenticationFailure = Utils.findRequiredViewAsType(source, R.id.box_authentication_failure, "field 'llAuthenticationFailure'", LinearLayout.class);
    target.lastname = Utils.findRequiredViewAsType(source, R.id.lastname, "field 'lastname'", EditText.class);
    target.birth = Utils.findRequiredViewAsType(source, R.id.tv_birth, "field 'birth'", TextView.class);
    view = Utils.findRequiredView(source, R.id.click_birth, "field 'clickBirth' and method 'onViewClicked'");
    target.clickBirth = Utils.castView(view, R.id.click_birth, "field 'clickBirth'", RelativeLayout.class);
    viewClickBirth = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.country = Utils.findRequiredViewAsType(source, R.id.select_country, "field 'country'", TextView.class);
    view = Utils.findRequiredView(source, R.id.click_country, "field 'clickCountry' and method 'onViewClicked'");
    target.clickCountry = Utils.castView(view, R.id.click_country, "field 'clickCountry'", RelativeLayout.class);
    viewClickCountry = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.edIdNumber = Utils.findRequiredViewAsType(source, R.id.ed_id_number, "field 'edIdNumber'", EditText.class);
    target.tvBirth = Utils.findRequiredViewAsType(source, R.id.tv_birth_kyc, "field 'tvBirth'", TextView.class);
    target.tvCountry = Utils.findRequiredViewAsType(source, R.id.tv_country, "field 'tvCountry'", TextView.class);
    target.tvKoPassport = Utils.findRequiredViewAsType(source, R.id.tv_ko_passport, "field 'tvKoPassport'", TextView.class);
    target.tvDocumentNo = Utils.findRequiredViewAsType(source, R.id.tv_document, "field 'tvDocumentNo'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    KYC1Activity target = this.target;
    // On a second call this check throws, because the first call cleared target on the next line.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.firstName = null;
    target.middleName = null;
    target.btnSubmit = null;
    target.tvKycFail = null;
    target.llAuthenticationFailure = null;
    target.lastname = null;
    target.birth = null;
    target.clickBirth = null;
    target.country = null;
    target.clickCountry = null;
    target.edIdNumber = null;
    target.tvBirth = null;
    target.tvCountry = null;
    target.tvKoPassport = null;
    target.tvDocumentNo = null;

    // Listeners are removed through the stored View references, because the matching activity
    // fields were set to null just above.
    viewBtnSubmit.setOnClickListener(null);
    viewBtnSubmit = null;
    viewClickBirth.setOnClickListener(null);
    viewClickBirth = null;
    viewClickCountry.setOnClickListener(null);
    viewClickCountry = null;
  }
}
