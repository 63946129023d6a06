/*
 * Binds the mnemonic-check activity's two word layouts, its tip label and its Next button, and
 * forwards debounced Next clicks to the no-argument onViewClicked that starts submission.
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

import com.google.android.flexbox.FlexboxLayout;
import com.ralvovel.xwallet.R;

public class BinanceCheckingMnemonicActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which makes a second unbind throw.
   */
  private BinanceCheckingMnemonicActivity target;

  /**
   * Kept only so unbind can remove the button's listener.
   */
  private View viewNext;

  @UiThread
  public BinanceCheckingMnemonicActivity_ViewBinding(final BinanceCheckingMnemonicActivity target,
      View source) {
    this.target = target;

    View view;
    // Each required lookup throws with its quoted description when the id is absent or the view
    // has another type.
    target.flexboxSelect = Utils.findRequiredViewAsType(source, R.id.flexboxSelect, "field 'flexboxSelect'", FlexboxLayout.class);
    target.flexboxNotSelect = Utils.findRequiredViewAsType(source, R.id.flexboxNotSelect, "field 'flexboxNotSelect'", FlexboxLayout.class);
    view = Utils.findRequiredView(source, R.id.btnNext, "field 'btnNext' and method 'onViewClicked'");
    target.btnNext = Utils.castView(view, R.id.btnNext, "field 'btnNext'", Button.class);
    viewNext = view;
    // Debouncing ignores taps until its posted re-enable runs, so a double tap does not start two
    // submissions.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.tvMnemonicTips = Utils.findRequiredViewAsType(source, R.id.tvMnemonicTips, "field 'tvMnemonicTips'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BinanceCheckingMnemonicActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flexboxSelect = null;
    target.flexboxNotSelect = null;
    target.btnNext = null;
    target.tvMnemonicTips = null;

    // Removing the listener drops its reference to the activity.
    viewNext.setOnClickListener(null);
    viewNext = null;
  }
}
