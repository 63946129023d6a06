/*
 * Butter Knife binding for the security password screen. The constructor looks up the required
 * views by id, stores them in the activity's fields, and routes clicks on the Next button and the
 * eye toggle to onViewClicked through debouncing listeners. unbind clears those fields and
 * listeners and throws if it is called a second time.
 */
package com.ralvovel.xwallet.ui.binance;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvovel.xwallet.R;

public class BinanceWalletSafeCodeActivity_ViewBinding implements Unbinder {
  private BinanceWalletSafeCodeActivity target;

  /**
   * The Next button and eye toggle views are kept so unbind can detach their click listeners.
   */
  private View viewBtnNext;

  private View viewRlEyeOffOn;

  @UiThread
  public BinanceWalletSafeCodeActivity_ViewBinding(final BinanceWalletSafeCodeActivity target,
      View source) {
    this.target = target;

    View view;
    target.edPassword = Utils.findRequiredViewAsType(source, R.id.ed_password, "field 'edPassword'", EditText.class);
    target.tvError = Utils.findRequiredViewAsType(source, R.id.tv_error, "field 'tvError'", TextView.class);
    // findRequiredView throws if the id is missing from the layout, and the description string
    // goes into that error message.
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'onViewClicked'");
    target.btnNext = Utils.castView(view, R.id.btn_next, "field 'btnNext'", Button.class);
    viewBtnNext = view;
    // DebouncingOnClickListener drops rapid repeated clicks before they reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivEye = Utils.findRequiredViewAsType(source, R.id.iv_eye, "field 'ivEye'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_eye_off_on, "field 'rlEyeOffOn' and method 'onViewClicked'");
    target.rlEyeOffOn = Utils.castView(view, R.id.rl_eye_off_on, "field 'rlEyeOffOn'", RelativeLayout.class);
    viewRlEyeOffOn = view;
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
    BinanceWalletSafeCodeActivity target = this.target;
    // Because target is nulled below, a second unbind fails here rather than touching cleared
    // views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edPassword = null;
    target.tvError = null;
    target.btnNext = null;
    target.ivEye = null;
    target.rlEyeOffOn = null;

    viewBtnNext.setOnClickListener(null);
    viewBtnNext = null;
    viewRlEyeOffOn.setOnClickListener(null);
    viewRlEyeOffOn = null;
  }
}
