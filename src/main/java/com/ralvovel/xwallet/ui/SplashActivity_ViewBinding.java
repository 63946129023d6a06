/*
 * Wires the splash screen's sign-in, sign-up and terms buttons to SplashActivity.onClickView. Each
 * view is kept so unbind can detach its listener. It sets no fields on the activity, so unbind
 * only clears listeners and its own references.
 */
package com.ralvovel.xwallet.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import com.ralvovel.xwallet.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class SplashActivity_ViewBinding implements Unbinder {
  private SplashActivity target;

  private View signInButtonView;

  private View signUpButtonView;

  private View termsButtonView;

  @UiThread
  public SplashActivity_ViewBinding(final SplashActivity target, View source) {
    this.target = target;

    View view;
    // The message names the target method, so a layout that lacks the view reports which binding
    // failed.
    view = Utils.findRequiredView(source, R.id.signInButton, "method 'onClickView'");
    signInButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.signUpButton, "method 'onClickView'");
    signUpButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.terms_button, "method 'onClickView'");
    termsButtonView = view;
    // Each button gets its own debouncing listener, and rapid repeated taps are dropped before
    // reaching onClickView.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // target is nulled before the listeners are cleared, so a repeat unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    signInButtonView.setOnClickListener(null);
    signInButtonView = null;
    signUpButtonView.setOnClickListener(null);
    signUpButtonView = null;
    termsButtonView.setOnClickListener(null);
    termsButtonView = null;
  }
}
