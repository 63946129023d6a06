/*
 * Binds LoginPassModifyActivity's three password fields, its modify button and its
 * forgot-old-password text for ButterKnife. The constructor finds the five views by id in source
 * and assigns them to the activity's package-visible fields. Two of them, the button and the text,
 * get debounced click listeners that both call onViewClicked(View). The activity tells the two
 * apart by view id. unbind nulls all five fields, detaches both listeners and fails if called a
 * second time.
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

import com.ralvovel.xwallet.R;
import com.ralvovel.xwallet.view.ClearEditText;

public class LoginPassModifyActivity_ViewBinding implements Unbinder {
  private LoginPassModifyActivity target;

  /**
   * Held separately because unbind nulls target.btLoginpassModify before it detaches this
   * listener.
   */
  private View loginpassModifyView;

  /**
   * Same role for the forgot-old-password text as loginpassModifyView has for the button.
   */
  private View forgetOldPassView;

  @UiThread
  public LoginPassModifyActivity_ViewBinding(final LoginPassModifyActivity target, View source) {
    this.target = target;

    View view;
    // Edit fields get no listeners here; their text watchers are added in the activity's initView.
    target.etLoginpassOld = Utils.findRequiredViewAsType(source, R.id.et_loginpass_old, "field 'etLoginpassOld'", ClearEditText.class);
    target.etLoginpassNew = Utils.findRequiredViewAsType(source, R.id.et_loginpass_new, "field 'etLoginpassNew'", ClearEditText.class);
    target.etLoginpassAgain = Utils.findRequiredViewAsType(source, R.id.et_loginpass_again, "field 'etLoginpassAgain'", ClearEditText.class);
    // Fails when the id is missing; the string names the field and method for that error.
    view = Utils.findRequiredView(source, R.id.bt_loginpass_modify, "field 'btLoginpassModify' and method 'onViewClicked'");
    target.btLoginpassModify = Utils.castView(view, R.id.bt_loginpass_modify, "field 'btLoginpassModify'", Button.class);
    loginpassModifyView = view;
    // Debouncing drops rapid repeat taps, so one burst of taps sends at most one change request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_forget_old_pass, "field 'tvForgetOldPass' and method 'onViewClicked'");
    target.tvForgetOldPass = Utils.castView(view, R.id.tv_forget_old_pass, "field 'tvForgetOldPass'", TextView.class);
    forgetOldPassView = view;
    // Same handler as the button; the activity's switch on the view id separates the two actions.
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
    LoginPassModifyActivity target = this.target;
    // After the first unbind target is null, so a repeat call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etLoginpassOld = null;
    target.etLoginpassNew = null;
    target.etLoginpassAgain = null;
    target.btLoginpassModify = null;
    target.tvForgetOldPass = null;

    // Detaching the listeners drops the anonymous classes' hold on the activity.
    loginpassModifyView.setOnClickListener(null);
    loginpassModifyView = null;
    forgetOldPassView.setOnClickListener(null);
    forgetOldPassView = null;
  }
}
