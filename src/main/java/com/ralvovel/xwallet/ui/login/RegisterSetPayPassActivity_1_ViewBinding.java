/*
 * ButterKnife binding for RegisterSetPayPassActivity_1. The constructor assigns the password view,
 * the Next button and the hint text to the activity's fields, and routes button clicks to
 * onClickView through a debouncing listener. unbind nulls these fields and removes the button
 * listener, and it throws if called twice.
 */
package com.ralvovel.xwallet.ui.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvovel.xwallet.R;
import com.ralvovel.xwallet.view.PayPsdInputView;

public class RegisterSetPayPassActivity_1_ViewBinding implements Unbinder {
  private RegisterSetPayPassActivity_1 target;

  /**
   * The button view is kept so that unbind can remove its click listener.
   */
  private View view2131296443;

  @UiThread
  public RegisterSetPayPassActivity_1_ViewBinding(
      final RegisterSetPayPassActivity_1 target, View source) {
    this.target = target;

    View view;
    // Only the button gets a click binding; the password view and the hint are plain typed
    // lookups.
    target.etRegisterPass = Utils.findRequiredViewAsType(source, R.id.etRegisterPass, "field 'etRegisterPass'", PayPsdInputView.class);
    view = Utils.findRequiredView(source, R.id.btnPaysettingNext, "field 'btnPaysettingNext' and method 'onClickView'");
    target.btnPaysettingNext = Utils.castView(view, R.id.btnPaysettingNext, "field 'btnPaysettingNext'", Button.class);
    view2131296443 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    target.tvHintText = Utils.findRequiredViewAsType(source, R.id.tvHintText, "field 'tvHintText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisterSetPayPassActivity_1 target = this.target;
    // A repeated unbind fails here because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etRegisterPass = null;
    target.btnPaysettingNext = null;
    target.tvHintText = null;

    view2131296443.setOnClickListener(null);
    view2131296443 = null;
  }
}
