/*
 * Connects BinanceBackUpMnemonicActivity to its layout: the constructor looks up each view by id
 * in the source view, stores it in the activity's package-private fields, and routes clicks on the
 * next button to onViewClicked. The button view is also kept here so that unbind can remove its
 * listener after clearing the activity's fields.
 */
package com.ralvovel.xwallet.ui.binance;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvovel.xwallet.R;

public class BinanceBackUpMnemonicActivity_ViewBinding implements Unbinder {
  private BinanceBackUpMnemonicActivity target;

  private View btnNextView;

  @UiThread
  public BinanceBackUpMnemonicActivity_ViewBinding(final BinanceBackUpMnemonicActivity target,
      View source) {
    this.target = target;

    View view;
    target.rvListMnemonic = Utils.findRequiredViewAsType(source, R.id.rv_list_mnemonic, "field 'rvListMnemonic'", RecyclerView.class);
    // The button is looked up once as a plain View so that the same object can be cast for the
    // field and can receive the click listener.
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'onViewClicked'");
    target.btnNext = Utils.castView(view, R.id.btn_next, "field 'btnNext'", Button.class);
    btnNextView = view;
    // DebouncingOnClickListener ignores further clicks until it re-enables itself, so a quick
    // double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tvLoading = Utils.findRequiredViewAsType(source, R.id.tv_loading, "field 'tvLoading'", TextView.class);
    target.scrollMnemonic = Utils.findRequiredViewAsType(source, R.id.scroll_mnemonic, "field 'scrollMnemonic'", NestedScrollView.class);
    target.layoutLoading = Utils.findRequiredView(source, R.id.layout_loading, "field 'layoutLoading'");
  }

  @CallSuper
  @Override
  public void unbind() {
    BinanceBackUpMnemonicActivity target = this.target;
    // target doubles as the bound flag: the first unbind sets it to null, and any later call
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvListMnemonic = null;
    target.btnNext = null;
    target.tvLoading = null;
    target.scrollMnemonic = null;
    target.layoutLoading = null;

    // The listener holds the activity through target, so it is removed along with the fields.
    btnNextView.setOnClickListener(null);
    btnNextView = null;
  }
}
