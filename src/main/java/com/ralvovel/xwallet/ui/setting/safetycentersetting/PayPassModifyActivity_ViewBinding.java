/*
 * Connects PayPassModifyActivity to its layout through ButterKnife. The constructor looks up each
 * view by id, stores it in the activity's field, and routes clicks on the submit button and the
 * forgot-password text to onViewClicked. The two clickable views are also kept here so unbind can
 * detach their listeners; unbind then nulls every field and may run only once.
 */
package com.ralvovel.xwallet.ui.setting.safetycentersetting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrator.mewconnect.R;
import com.ralvovel.xwallet.view.ClearEditText;

public class PayPassModifyActivity_ViewBinding implements Unbinder {
  private PayPassModifyActivity target;

  private View viewBtPaypassModify;

  private View viewTvForgetOldPass;

  @UiThread
  public PayPassModifyActivity_ViewBinding(final PayPassModifyActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup fails with an exception that includes the quoted field description when
    // the id is missing or has another type, so layout ids and field types must stay in step.
    target.etPaypassOld = Utils.findRequiredViewAsType(source, R.id.et_paypass_old, "field 'etPaypassOld'", ClearEditText.class);
    target.etPaypassNew = Utils.findRequiredViewAsType(source, R.id.et_paypass_new, "field 'etPaypassNew'", ClearEditText.class);
    target.etPaypassAgain = Utils.findRequiredViewAsType(source, R.id.et_paypass_again, "field 'etPaypassAgain'", ClearEditText.class);
    view = Utils.findRequiredView(source, R.id.bt_paypass_modify, "field 'btPaypassModify' and method 'onViewClicked'");
    target.btPaypassModify = Utils.castView(view, R.id.bt_paypass_modify, "field 'btPaypassModify'", Button.class);
    viewBtPaypassModify = view;
    // Both clicks reach the same onViewClicked, which tells them apart by view id. The debouncing
    // listener drops rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_forget_old_pass, "field 'tvForgetOldPass' and method 'onViewClicked'");
    target.tvForgetOldPass = Utils.castView(view, R.id.tv_forget_old_pass, "field 'tvForgetOldPass'", TextView.class);
    viewTvForgetOldPass = view;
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
    PayPassModifyActivity target = this.target;
    // The target reference is cleared on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etPaypassOld = null;
    target.etPaypassNew = null;
    target.etPaypassAgain = null;
    target.btPaypassModify = null;
    target.tvForgetOldPass = null;

    // Listeners are removed through the views kept in this object, because the activity's fields
    // were just nulled.
    viewBtPaypassModify.setOnClickListener(null);
    viewBtPaypassModify = null;
    viewTvForgetOldPass.setOnClickListener(null);
    viewTvForgetOldPass = null;
  }
}
