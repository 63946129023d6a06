/*
 * Binds BinanceBackUpMnemonicSuccessActivity's button and two text views from a source view and
 * sends button clicks to onViewClicked. The constructor must run before the activity's initView
 * reads tvMnemonicTitle and tvMnemonicSuccess. unbind reverses the binding once: it nulls the
 * three fields and detaches the listener from the kept button view.
 */
package com.ralvovel.xwallet.ui.binance;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvovel.xwallet.R;

public class BinanceBackUpMnemonicSuccessActivity_ViewBinding implements Unbinder {
  private BinanceBackUpMnemonicSuccessActivity target;

  private View btnNextView;

  @UiThread
  public BinanceBackUpMnemonicSuccessActivity_ViewBinding(
      final BinanceBackUpMnemonicSuccessActivity target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the field cast and the click listener, so the button view is kept for
    // unbind.
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'onViewClicked'");
    target.btnNext = Utils.castView(view, R.id.btn_next, "field 'btnNext'", Button.class);
    btnNextView = view;
    // The debouncing listener ignores further clicks until it re-enables itself, so finish is
    // triggered once per burst of taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tvMnemonicTitle = Utils.findRequiredViewAsType(source, R.id.tv_mnemonic_title, "field 'tvMnemonicTitle'", TextView.class);
    target.tvMnemonicSuccess = Utils.findRequiredViewAsType(source, R.id.tv_mnemonic_success, "field 'tvMnemonicSuccess'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    BinanceBackUpMnemonicSuccessActivity target = this.target;
    // A null target means unbind already ran; a second call throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnNext = null;
    target.tvMnemonicTitle = null;
    target.tvMnemonicSuccess = null;

    btnNextView.setOnClickListener(null);
    btnNextView = null;
  }
}
