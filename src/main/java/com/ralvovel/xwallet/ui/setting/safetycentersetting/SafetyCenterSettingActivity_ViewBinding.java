/*
 * Connects SafetyCenterSettingActivity to its layout through ButterKnife. Each view is looked up
 * by id and stored in the activity's field, and only the login-password and payment-password rows
 * get click listeners, both routed to onViewClicked. The switches get no listeners here; the
 * activity attaches those itself in initView and initFingerprintSwitch. unbind detaches the two
 * click listeners, clears all ten fields and may run only once.
 */
package com.ralvovel.xwallet.ui.setting.safetycentersetting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Switch;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrator.mewconnect.R;

public class SafetyCenterSettingActivity_ViewBinding implements Unbinder {
  private SafetyCenterSettingActivity target;

  /**
   * Kept only so that unbind can remove the click listener from the same view it was set on.
   */
  private View viewRlSafetyLoginPass;

  private View viewRlSafetyPayPass;

  @UiThread
  public SafetyCenterSettingActivity_ViewBinding(final SafetyCenterSettingActivity target,
      View source) {
    this.target = target;

    View view;
    // Each required lookup fails with an exception naming the quoted field when the id is absent
    // or has another type, so renaming or retyping a view in the layout breaks binding.
    target.rlSafetyGesturePass = Utils.findRequiredViewAsType(source, R.id.rl_safety_gesture_pass, "field 'rlSafetyGesturePass'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_safety_login_pass, "field 'rlSafetyLoginPass' and method 'onViewClicked'");
    target.rlSafetyLoginPass = Utils.castView(view, R.id.rl_safety_login_pass, "field 'rlSafetyLoginPass'", RelativeLayout.class);
    viewRlSafetyLoginPass = view;
    // Both rows call the same onViewClicked, which picks the action by view id. The debouncing
    // listener drops rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_safety_pay_pass, "field 'rlSafetyPayPass' and method 'onViewClicked'");
    target.rlSafetyPayPass = Utils.castView(view, R.id.rl_safety_pay_pass, "field 'rlSafetyPayPass'", RelativeLayout.class);
    viewRlSafetyPayPass = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.switchGesture = Utils.findRequiredViewAsType(source, R.id.switch_gesture, "field 'switchGesture'", SwitchCompat.class);
    // switch_facid must be a plain Switch in the layout, while the other switches are
    // SwitchCompat; a mismatch makes the cast fail.
    target.switchFacid = Utils.findRequiredViewAsType(source, R.id.switch_facid, "field 'switchFacid'", Switch.class);
    target.switchGoogleAuthen = Utils.findRequiredViewAsType(source, R.id.switch_google_authen, "field 'switchGoogleAuthen'", SwitchCompat.class);
    target.rlGoogleAuthen = Utils.findRequiredViewAsType(source, R.id.rl_google_authen, "field 'rlGoogleAuthen'", RelativeLayout.class);
    target.rlFingerprint = Utils.findRequiredViewAsType(source, R.id.rl_fingerprint, "field 'rlFingerprint'", RelativeLayout.class);
    target.switchFingerprint = Utils.findRequiredViewAsType(source, R.id.switch_fingerprint, "field 'switchFingerprint'", SwitchCompat.class);
    // The divider is bound as a plain View, since the activity only changes its visibility.
    target.viewFingerprintLine = Utils.findRequiredView(source, R.id.view_fingerprint_line, "field 'viewFingerprintLine'");
  }

  @Override
  @CallSuper
  public void unbind() {
    SafetyCenterSettingActivity target = this.target;
    // The target is cleared first, so a second call throws instead of nulling the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlSafetyGesturePass = null;
    target.rlSafetyLoginPass = null;
    target.rlSafetyPayPass = null;
    target.switchGesture = null;
    target.switchFacid = null;
    target.switchGoogleAuthen = null;
    target.rlGoogleAuthen = null;
    target.rlFingerprint = null;
    target.switchFingerprint = null;
    target.viewFingerprintLine = null;

    // Listeners are removed through the views kept in this object, because the activity's fields
    // have just been nulled.
    viewRlSafetyLoginPass.setOnClickListener(null);
    viewRlSafetyLoginPass = null;
    viewRlSafetyPayPass.setOnClickListener(null);
    viewRlSafetyPayPass = null;
  }
}
