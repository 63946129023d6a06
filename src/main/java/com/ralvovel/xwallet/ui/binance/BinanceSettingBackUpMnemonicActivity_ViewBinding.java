/*
 * Binds the backup screen's word list, scroll container and loading layout into the activity's
 * fields. Each view is required, so a layout missing one of these ids fails at bind time. unbind
 * nulls all three and throws if it is called a second time.
 */
package com.ralvovel.xwallet.ui.binance;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.ralvovel.xwallet.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class BinanceSettingBackUpMnemonicActivity_ViewBinding implements Unbinder {
  private BinanceSettingBackUpMnemonicActivity target;

  @UiThread
  public BinanceSettingBackUpMnemonicActivity_ViewBinding(BinanceSettingBackUpMnemonicActivity target,
      View source) {
    this.target = target;

    target.rvListMnemonic = Utils.findRequiredViewAsType(source, R.id.rv_list_mnemonic, "field 'rvListMnemonic'", RecyclerView.class);
    target.scrollMnemonic = Utils.findRequiredViewAsType(source, R.id.scroll_mnemonic, "field 'scrollMnemonic'", NestedScrollView.class);
    // Fetched as a plain View without a cast, so any view type may carry this id.
    target.layoutLoading = Utils.findRequiredView(source, R.id.layout_loading, "field 'layoutLoading'");
  }

  @Override
  @CallSuper
  public void unbind() {
    BinanceSettingBackUpMnemonicActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call throw.
    this.target = null;

    target.rvListMnemonic = null;
    target.scrollMnemonic = null;
    target.layoutLoading = null;
  }
}
