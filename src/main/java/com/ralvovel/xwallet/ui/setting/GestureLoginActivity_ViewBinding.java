/*
 * Wires GestureLoginActivity's eight view fields to views found in source and routes clicks on the
 * forgot-password and other-login text views to the activity's onViewClicked. Each lookup is a
 * ButterKnife required lookup, which throws if the id is missing or the type does not match.
 * unbind releases everything exactly once: it nulls the fields, detaches the two listeners and
 * throws IllegalStateException if called again.
 */
package com.ralvovel.xwallet.ui.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrator.mewconnect.R;
import com.star.lockpattern.widget.LockPatternView;

public class GestureLoginActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value means the bindings are already released.
   */
  private GestureLoginActivity target;

  /**
   * Kept only so unbind can detach the click listener; the other-login view below is kept for the
   * same reason.
   */
  private View tvFogetPassView;

  private View tvOtherLoginView;

  @UiThread
  public GestureLoginActivity_ViewBinding(final GestureLoginActivity target, View source) {
    this.target = target;

    View view;
    target.lockPatternView = Utils.findRequiredViewAsType(source, R.id.lock_pattern_view, "field 'lockPatternView'", LockPatternView.class);
    // Plain required lookup without a cast, because vLine is declared as a View.
    target.vLine = Utils.findRequiredView(source, R.id.v_line, "field 'vLine'");
    target.tvWelcomeText = Utils.findRequiredViewAsType(source, R.id.tv_welcome_text, "field 'tvWelcomeText'", TextView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    target.llTop = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'llTop'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_foget_pass, "field 'tvFogetPass' and method 'onViewClicked'");
    target.tvFogetPass = Utils.castView(view, R.id.tv_foget_pass, "field 'tvFogetPass'", TextView.class);
    tvFogetPassView = view;
    // Debounced so a quick double tap opens SignInActivity only once; both clickable views share
    // onViewClicked, which opens the same screen for either id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_other_login, "field 'tvOtherLogin' and method 'onViewClicked'");
    target.tvOtherLogin = Utils.castView(view, R.id.tv_other_login, "field 'tvOtherLogin'", TextView.class);
    tvOtherLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // llBottom is bound last but, like llTop, gets no listener.
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GestureLoginActivity target = this.target;
    // Guards against a second unbind, which would otherwise fail on the already-nulled view
    // references.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lockPatternView = null;
    target.vLine = null;
    target.tvWelcomeText = null;
    target.tvUserName = null;
    target.llTop = null;
    target.tvFogetPass = null;
    target.tvOtherLogin = null;
    target.llBottom = null;

    // Detaching the listeners drops the views' reference to the activity through the anonymous
    // listener classes.
    tvFogetPassView.setOnClickListener(null);
    tvFogetPassView = null;
    tvOtherLoginView.setOnClickListener(null);
    tvOtherLoginView = null;
  }
}
