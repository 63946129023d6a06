/*
 * Binds TestActivity's save button and preview image into its fields and routes button clicks to
 * onViewClicked, which takes no arguments. unbind clears both fields, detaches the listener, and
 * throws if the binding was already cleared.
 */
package com.ralvovel.xwallet.ui.wallet;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvovel.xwallet.R;

public class TestActivity_ViewBinding implements Unbinder {
  private TestActivity target;

  /**
   * Kept so unbind can remove the listener from the button after the fields are cleared.
   */
  private View btnSverView;

  @UiThread
  public TestActivity_ViewBinding(final TestActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_sver, "field 'btnSver' and method 'onViewClicked'");
    target.btnSver = Utils.castView(view, R.id.btn_sver, "field 'btnSver'", Button.class);
    btnSverView = view;
    // The debouncing listener collapses taps that arrive together into one call; each call that
    // gets through starts its own background compose and save.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.ivCompose = Utils.findRequiredViewAsType(source, R.id.iv_compose, "field 'ivCompose'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TestActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnSver = null;
    target.ivCompose = null;

    btnSverView.setOnClickListener(null);
    btnSverView = null;
  }
}
