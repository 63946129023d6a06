/*
 * Binds ForgetPayPassSettingPassActivity's two password fields and its finish button for
 * ButterKnife. Clicks on the button go to the activity's no-argument onViewClicked. unbind nulls
 * the three fields and detaches the button's listener. A second unbind throws.
 */
package com.ralvovel.xwallet.ui.setting.safetycentersetting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvovel.xwallet.R;
import com.ralvovel.xwallet.view.ClearEditText;

public class ForgetPayPassSettingPassActivity_ViewBinding implements Unbinder {
  private ForgetPayPassSettingPassActivity target;

  /**
   * Kept so unbind can detach the click listener after target.btSettingPassFinish has been nulled.
   */
  private View settingPassFinishView;

  @UiThread
  public ForgetPayPassSettingPassActivity_ViewBinding(
      final ForgetPayPassSettingPassActivity target, View source) {
    this.target = target;

    View view;
    target.etLoginPass = Utils.findRequiredViewAsType(source, R.id.et_login_pass, "field 'etLoginPass'", ClearEditText.class);
    target.etLoginPassAgain = Utils.findRequiredViewAsType(source, R.id.et_login_pass_again, "field 'etLoginPassAgain'", ClearEditText.class);
    // Fails if the id is missing from the layout; the string names the field and method for that
    // error.
    view = Utils.findRequiredView(source, R.id.bt_setting_pass_finish, "field 'btSettingPassFinish' and method 'onViewClicked'");
    target.btSettingPassFinish = Utils.castView(view, R.id.bt_setting_pass_finish, "field 'btSettingPassFinish'", Button.class);
    settingPassFinishView = view;
    // Debouncing drops rapid repeat taps, so a double tap starts at most one reset request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ForgetPayPassSettingPassActivity target = this.target;
    // target becomes null on the first unbind, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etLoginPass = null;
    target.etLoginPassAgain = null;
    target.btSettingPassFinish = null;

    // Removing the listener drops the anonymous class's hold on the activity.
    settingPassFinishView.setOnClickListener(null);
    settingPassFinishView = null;
  }
}
