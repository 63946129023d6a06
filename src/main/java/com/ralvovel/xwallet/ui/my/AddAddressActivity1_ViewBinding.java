/*
 * Binds AddAddressActivity1's four view fields from an inflated layout and routes clicks on the
 * scan icon and the submit button to onClickView. The constructor must run before the activity
 * touches those fields, and unbind reverses every assignment and detaches both listeners.
 */
package com.ralvovel.xwallet.ui.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.ralvovel.xwallet.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class AddAddressActivity1_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value means the bindings were already released.
   */
  private AddAddressActivity1 target;

  /**
   * Kept only so unbind can remove the click listener again.
   */
  private View ivIconScanView;

  private View btnAddWithdrawAddressView;

  @UiThread
  public AddAddressActivity1_ViewBinding(final AddAddressActivity1 target, View source) {
    this.target = target;

    View view;
    // Utils.findRequired* throws IllegalStateException naming the quoted description when an id is
    // missing or has the wrong view type.
    target.etWithdrawAddress = Utils.findRequiredViewAsType(source, R.id.et_withdraw_address, "field 'etWithdrawAddress'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_icon_scan, "field 'ivIconScan' and method 'onClickView'");
    target.ivIconScan = Utils.castView(view, R.id.iv_icon_scan, "field 'ivIconScan'", RelativeLayout.class);
    ivIconScanView = view;
    // DebouncingOnClickListener drops clicks that come in quick succession, so a double tap calls
    // onClickView once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    target.etWithdrawRemarksInfo = Utils.findRequiredViewAsType(source, R.id.et_withdraw_remarks_info, "field 'etWithdrawRemarksInfo'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_addWithdrawAddress, "field 'btn_addWithdrawAddress' and method 'onClickView'");
    target.btn_addWithdrawAddress = Utils.castView(view, R.id.btn_addWithdrawAddress, "field 'btn_addWithdrawAddress'", Button.class);
    btnAddWithdrawAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddAddressActivity1 target = this.target;
    // A second unbind throws rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etWithdrawAddress = null;
    target.ivIconScan = null;
    target.etWithdrawRemarksInfo = null;
    target.btn_addWithdrawAddress = null;

    ivIconScanView.setOnClickListener(null);
    ivIconScanView = null;
    btnAddWithdrawAddressView.setOnClickListener(null);
    btnAddWithdrawAddressView = null;
  }
}
