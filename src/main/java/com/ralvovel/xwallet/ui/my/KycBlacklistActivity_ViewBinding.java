/*
 * Binds KycBlacklistActivity's text fields, the middle-name row and the submit button to layout
 * ids, and sends submit clicks to onViewClicked. Each lookup uses ButterKnife's required-view
 * helpers, so a missing id or a wrong view type throws while the screen is being built. unbind
 * nulls every bound field, detaches the click listener and forbids a second call.
 */
package com.ralvovel.xwallet.ui.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralvovel.xwallet.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class KycBlacklistActivity_ViewBinding implements Unbinder {
  private KycBlacklistActivity target;

  /**
   * Holds the submit view separately so its listener can be removed after the target field is
   * nulled.
   */
  private View btnSubmitView;

  @UiThread
  public KycBlacklistActivity_ViewBinding(final KycBlacklistActivity target, View source) {
    this.target = target;

    target.textView1 = Utils.findRequiredViewAsType(source, R.id.textView1, "field 'textView1'", TextView.class);
    target.firstName = Utils.findRequiredViewAsType(source, R.id.firstName, "field 'firstName'", TextView.class);
    target.textView = Utils.findRequiredViewAsType(source, R.id.textView, "field 'textView'", TextView.class);
    target.middleName = Utils.findRequiredViewAsType(source, R.id.middleName, "field 'middleName'", TextView.class);
    target.middle = Utils.findRequiredViewAsType(source, R.id.middle, "field 'middle'", RelativeLayout.class);
    target.lastname = Utils.findRequiredViewAsType(source, R.id.lastname, "field 'lastname'", TextView.class);
    target.birth = Utils.findRequiredViewAsType(source, R.id.birth, "field 'birth'", TextView.class);
    target.country = Utils.findRequiredViewAsType(source, R.id.country, "field 'country'", TextView.class);
    target.tvUnsuccessfulInfo = Utils.findRequiredViewAsType(source, R.id.tvUnsuccessfulInfo, "field 'tvUnsuccessfulInfo'", TextView.class);
    // One lookup serves both the field and the click binding; the description string names both
    // for the error message.
    View view = Utils.findRequiredView(source, R.id.btnSubmit, "field 'btnSubmit' and method 'onViewClicked'");
    target.btnSubmit = Utils.castView(view, R.id.btnSubmit, "field 'btnSubmit'", Button.class);
    btnSubmitView = view;
    // Debounced clicks are forwarded to onViewClicked, which closes the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.certificates = Utils.findRequiredViewAsType(source, R.id.certificates, "field 'certificates'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    KycBlacklistActivity target = this.target;
    // target doubles as the bound flag: null means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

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

    // Detaching the listener drops the anonymous class's reference to the activity.
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
  }
}
