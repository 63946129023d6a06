/*
 * Connects the activity's address, balance, price and refresh views to its fields, and routes
 * clicks on the transfer button, recharge button and explorer link to the activity's onClickView.
 * Each click target is kept in a field only so unbind can detach its listener. unbind clears the
 * fields, removes the three listeners, and throws if it runs a second time.
 */
package com.ralvovel.xwallet.ui.samsung;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvovel.xwallet.R;

public class SamSungETHAddressActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which guards against unbinding twice.
   */
  private SamSungETHAddressActivity target;

  private View transfersView;

  private View virtualRechargeView;

  private View etherscanView;

  @UiThread
  public SamSungETHAddressActivity_ViewBinding(final SamSungETHAddressActivity target,
      View source) {
    this.target = target;

    View view;
    target.tvAdderss = Utils.findRequiredViewAsType(source, R.id.tv_adderss, "field 'tvAdderss'", TextView.class);
    target.tvETH = Utils.findRequiredViewAsType(source, R.id.tv_eth, "field 'tvETH'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mRefreshLayout, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
    // These three views have no field in the activity; they are looked up only to attach a click
    // listener, and the description names the method for the error raised if the id is absent.
    view = Utils.findRequiredView(source, R.id.btn_transfers, "method 'onClickView'");
    transfersView = view;
    // The debouncing listener suppresses repeated clicks in quick succession, and each listener
    // passes the clicked view so onClickView can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_virtual_recharge, "method 'onClickView'");
    virtualRechargeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_etherscan, "method 'onClickView'");
    etherscanView = view;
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
    SamSungETHAddressActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAdderss = null;
    target.tvETH = null;
    target.tvPrice = null;
    target.mRefreshLayout = null;

    // Removing the listeners drops their reference to the activity, which the anonymous classes
    // hold.
    transfersView.setOnClickListener(null);
    transfersView = null;
    virtualRechargeView.setOnClickListener(null);
    virtualRechargeView = null;
    etherscanView.setOnClickListener(null);
    etherscanView = null;
  }
}
