/*
 * Binds the import-wallet screen's mnemonic field, wallet-name field and next button into the
 * activity's fields, and sends button clicks to the activity's onViewClicked. The constructor does
 * every lookup and unbind undoes them. unbind works once: the first call clears target, so a
 * second call throws.
 */
package com.ralvovel.xwallet.ui.binance;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.ralvovel.xwallet.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class BinanceImportWalletActivity_ViewBinding implements Unbinder {
  private BinanceImportWalletActivity target;

  /**
   * Keeps the button's view so unbind can still detach the click listener after the activity's own
   * btnNext field has been nulled.
   */
  private View viewBtnNext;

  @UiThread
  public BinanceImportWalletActivity_ViewBinding(final BinanceImportWalletActivity target,
      View source) {
    this.target = target;

    View view;
    target.edMnemonic = Utils.findRequiredViewAsType(source, R.id.ed_mnemonic, "field 'edMnemonic'", EditText.class);
    target.edWalletName = Utils.findRequiredViewAsType(source, R.id.ed_wallet_name, "field 'edWalletName'", EditText.class);
    // The description string only feeds ButterKnife's error message, which is thrown when the
    // layout has no view with this id.
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'onViewClicked'");
    target.btnNext = Utils.castView(view, R.id.btn_next, "field 'btnNext'", Button.class);
    viewBtnNext = view;
    // The debouncing listener drops clicks that arrive in quick succession, so a double tap runs
    // onViewClicked once.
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
    BinanceImportWalletActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first is what makes a repeated unbind hit the exception.
    this.target = null;

    target.edMnemonic = null;
    target.edWalletName = null;
    target.btnNext = null;

    viewBtnNext.setOnClickListener(null);
    viewBtnNext = null;
  }
}
