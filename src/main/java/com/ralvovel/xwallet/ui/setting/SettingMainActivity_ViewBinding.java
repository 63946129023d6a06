/*
 * Connects SettingMainActivity's annotated view fields to the views in a given root and routes
 * taps on seven views to its onViewClicked; unbind undoes both. The constructor looks each view up
 * by id, casts it to the field's type, and keeps the clickable ones in its own fields so their
 * listeners can be removed later. tvMobile and tv_email are only assigned, while bt_logout and
 * rl_update only get a listener.
 */
package com.ralvovel.xwallet.ui.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralrator.mewconnect.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class SettingMainActivity_ViewBinding implements Unbinder {
  /**
   * Set to null in unbind, which is how a second unbind is detected.
   */
  private SettingMainActivity target;

  private View rlPhoneView;

  private View rlSafetyView;

  private View rlCommonView;

  private View rlAboutView;

  private View rlEmailView;

  /**
   * The logout and update buttons have no activity field, so these references are the only handle
   * used to detach their listeners.
   */
  private View btLogoutView;

  private View rlUpdateView;

  @UiThread
  public SettingMainActivity_ViewBinding(final SettingMainActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with an exception when the id is absent from the layout, naming the
    // field and method in its message.
    view = Utils.findRequiredView(source, R.id.rl_phone, "field 'rlPhone' and method 'onViewClicked'");
    target.rlPhone = Utils.castView(view, R.id.rl_phone, "field 'rlPhone'", RelativeLayout.class);
    rlPhoneView = view;
    // The debouncing listener drops a tap that closely follows another, so a quick double tap does
    // not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_safety, "field 'rlSafety' and method 'onViewClicked'");
    target.rlSafety = Utils.castView(view, R.id.rl_safety, "field 'rlSafety'", RelativeLayout.class);
    rlSafetyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_common, "field 'rlCommon' and method 'onViewClicked'");
    target.rlCommon = Utils.castView(view, R.id.rl_common, "field 'rlCommon'", RelativeLayout.class);
    rlCommonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_about, "field 'rlAbout' and method 'onViewClicked'");
    target.rlAbout = Utils.castView(view, R.id.rl_about, "field 'rlAbout'", RelativeLayout.class);
    rlAboutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Text views that are only displayed are bound without a click listener.
    target.tvMobile = Utils.findRequiredViewAsType(source, R.id.tv_mobile, "field 'tvMobile'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_email, "field 'rl_email' and method 'onViewClicked'");
    target.rl_email = Utils.castView(view, R.id.rl_email, "field 'rl_email'", RelativeLayout.class);
    rlEmailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_email = Utils.findRequiredViewAsType(source, R.id.tv_email, "field 'tv_email'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bt_logout, "method 'onViewClicked'");
    btLogoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_update, "method 'onViewClicked'");
    rlUpdateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingMainActivity target = this.target;
    // A second call throws because target was already set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlPhone = null;
    target.rlSafety = null;
    target.rlCommon = null;
    target.rlAbout = null;
    target.tvMobile = null;
    target.rl_email = null;
    target.tv_email = null;

    // Listeners are removed before the references are dropped so the views no longer call back
    // into the activity.
    rlPhoneView.setOnClickListener(null);
    rlPhoneView = null;
    rlSafetyView.setOnClickListener(null);
    rlSafetyView = null;
    rlCommonView.setOnClickListener(null);
    rlCommonView = null;
    rlAboutView.setOnClickListener(null);
    rlAboutView = null;
    rlEmailView.setOnClickListener(null);
    rlEmailView = null;
    btLogoutView.setOnClickListener(null);
    btLogoutView = null;
    rlUpdateView.setOnClickListener(null);
    rlUpdateView = null;
  }
}
