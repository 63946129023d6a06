/*
 * Binds the rename screen's text field and change button into the activity's fields, and sends
 * button clicks to onViewClicked through a debouncing listener. unbind clears the fields and
 * removes the listener, and throws if called twice.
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

public class BinanceSettingWalletNameActivity_ViewBinding implements Unbinder {
  private BinanceSettingWalletNameActivity target;

  /**
   * Kept so unbind can remove the listener after btnChangeName is nulled.
   */
  private View viewBtnChangeName;

  @UiThread
  public BinanceSettingWalletNameActivity_ViewBinding(final BinanceSettingWalletNameActivity target,
      View source) {
    this.target = target;

    View view;
    target.edName = Utils.findRequiredViewAsType(source, R.id.ed_name, "field 'edName'", EditText.class);
    // The description only appears in the error thrown when the id is missing from the layout.
    view = Utils.findRequiredView(source, R.id.btn_change_name, "field 'btnChangeName' and method 'onViewClicked'");
    target.btnChangeName = Utils.castView(view, R.id.btn_change_name, "field 'btnChangeName'", Button.class);
    viewBtnChangeName = view;
    // Rapid repeat clicks are dropped, so the rename cannot be submitted twice from one double
    // tap.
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
    BinanceSettingWalletNameActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edName = null;
    target.btnChangeName = null;

    // Removing the listener drops the view's reference to the activity held by the anonymous
    // listener.
    viewBtnChangeName.setOnClickListener(null);
    viewBtnChangeName = null;
  }
}
