/*
 * ButterKnife binding for PhoneActivity. The constructor looks up the four required views in
 * source, assigns them to the activity's fields, and routes the button's clicks to onClickView.
 * unbind nulls those fields and detaches the listener, and it can run only once per binding.
 */
package com.ralvovel.xwallet.ui.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvovel.xwallet.R;
import com.ralvovel.xwallet.view.PhoneEditView;

public class PhoneActivity_ViewBinding implements Unbinder {
  private PhoneActivity target;

  /**
   * The button view is kept here so that unbind can remove its listener after the target's fields
   * have been cleared.
   */
  private View view2131296431;

  @UiThread
  public PhoneActivity_ViewBinding(final PhoneActivity target, View source) {
    this.target = target;

    View view;
    // The description string is what the failure reports if this id is missing from the layout.
    view = Utils.findRequiredView(source, R.id.btn_loginUpPhone, "field 'btn_loginUpPhone' and method 'onClickView'");
    target.btn_loginUpPhone = Utils.castView(view, R.id.btn_loginUpPhone, "field 'btn_loginUpPhone'", Button.class);
    view2131296431 = view;
    // The debouncing listener collapses clicks that arrive in quick succession into one
    // onClickView call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    target.etPhoneNumber = Utils.findRequiredViewAsType(source, R.id.etPhoneNumber, "field 'etPhoneNumber'", PhoneEditView.class);
    target.spEncrytionType = Utils.findRequiredViewAsType(source, R.id.spEncrytionType, "field 'spEncrytionType'", Spinner.class);
    target.textNationId = Utils.findRequiredViewAsType(source, R.id.textNationId, "field 'textNationId'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PhoneActivity target = this.target;
    // A second unbind throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btn_loginUpPhone = null;
    target.etPhoneNumber = null;
    target.spEncrytionType = null;
    target.textNationId = null;

    view2131296431.setOnClickListener(null);
    view2131296431 = null;
  }
}
