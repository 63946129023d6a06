/*
 * Binds GoogleVerifyActivity's Next button for ButterKnife. The constructor finds the button by
 * id, assigns it to btGoogleVerifyNext and routes its clicks to the activity's no-argument
 * onViewClicked. unbind nulls that field and detaches the listener. A second call throws.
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

public class GoogleVerifyActivity_ViewBinding implements Unbinder {
  private GoogleVerifyActivity target;

  /**
   * Kept so the listener can still be detached after target.btGoogleVerifyNext is nulled.
   */
  private View googleVerifyNextView;

  @UiThread
  public GoogleVerifyActivity_ViewBinding(final GoogleVerifyActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.bt_google_verify_next, "field 'btGoogleVerifyNext' and method 'onViewClicked'");
    target.btGoogleVerifyNext = Utils.castView(view, R.id.bt_google_verify_next, "field 'btGoogleVerifyNext'", Button.class);
    googleVerifyNextView = view;
    // Debouncing drops rapid repeat taps before they reach onViewClicked.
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
    GoogleVerifyActivity target = this.target;
    // Guards against double unbinding; target is null after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btGoogleVerifyNext = null;

    googleVerifyNextView.setOnClickListener(null);
    googleVerifyNextView = null;
  }
}
