/*
 * Binds the create and import buttons into the activity's fields. Both buttons route clicks to the
 * same onViewClicked, which gets the clicked view so it can branch on its id. unbind clears both
 * fields and both listeners, and throws if called twice.
 */
package com.ralvovel.xwallet.ui.binance;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import com.ralvovel.xwallet.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class BinanceWalletActivity_ViewBinding implements Unbinder {
  private BinanceWalletActivity target;

  /**
   * Kept with viewBtnImportWallet so unbind can remove both listeners after the activity's button
   * fields are nulled.
   */
  private View viewBtnCreateWallet;

  private View viewBtnImportWallet;

  @UiThread
  public BinanceWalletActivity_ViewBinding(final BinanceWalletActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_create_wallet, "field 'btnCreateWallet' and method 'onViewClicked'");
    target.btnCreateWallet = Utils.castView(view, R.id.btn_create_wallet, "field 'btnCreateWallet'", Button.class);
    viewBtnCreateWallet = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // v is the clicked button itself, which is what the activity's switch on getId relies on.
        target.onViewClicked(v);
      }
    });
    // The local view variable is reused for the second button, since its reference is already
    // stored in viewBtnCreateWallet.
    view = Utils.findRequiredView(source, R.id.btn_import_wallet, "field 'btnImportWallet' and method 'onViewClicked'");
    target.btnImportWallet = Utils.castView(view, R.id.btn_import_wallet, "field 'btnImportWallet'", Button.class);
    viewBtnImportWallet = view;
    // Each button gets its own debouncing listener instance.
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
    BinanceWalletActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before anything else makes a second unbind call throw.
    this.target = null;

    target.btnCreateWallet = null;
    target.btnImportWallet = null;

    // Detaching both listeners frees the references they hold to the activity.
    viewBtnCreateWallet.setOnClickListener(null);
    viewBtnCreateWallet = null;
    viewBtnImportWallet.setOnClickListener(null);
    viewBtnImportWallet = null;
  }
}
