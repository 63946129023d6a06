/*
 * Links PayQrCodeFragment's fields to views found in a root view and routes taps on the
 * network-error text and the refresh row to onViewClicked. Every lookup is required, so a layout
 * missing any id fails in the constructor. unbind nulls the fields, removes both click listeners
 * and may run only once; a second call throws.
 */
package com.ralvovel.xwallet.ui.pay.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvovel.xwallet.R;
import com.ralvovel.xwallet.widget.AutofitTextView;

public class PayQrCodeFragment_ViewBinding implements Unbinder {
  private PayQrCodeFragment target;

  /**
   * The two clickable views are kept so that unbind can remove their listeners after the
   * fragment's fields are cleared.
   */
  private View networkErrorView;

  private View refreshLayoutView;

  @UiThread
  public PayQrCodeFragment_ViewBinding(final PayQrCodeFragment target, View source) {
    this.target = target;

    View view;
    target.ivQrCode = Utils.findRequiredViewAsType(source, R.id.iv_qr_code, "field 'ivQrCode'", ImageView.class);
    target.pbLoading = Utils.findRequiredViewAsType(source, R.id.pb_loading, "field 'pbLoading'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.tv_network_error, "field 'tvNetworkError' and method 'onViewClicked'");
    target.tvNetworkError = Utils.castView(view, R.id.tv_network_error, "field 'tvNetworkError'", TextView.class);
    networkErrorView = view;
    // DebouncingOnClickListener passes the click to onViewClicked, which picks the action by the
    // view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivRefresh = Utils.findRequiredViewAsType(source, R.id.iv_refresh, "field 'ivRefresh'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_refresh, "field 'llRefresh' and method 'onViewClicked'");
    target.llRefresh = Utils.castView(view, R.id.ll_refresh, "field 'llRefresh'", LinearLayout.class);
    refreshLayoutView = view;
    // The refresh row uses the same onViewClicked as the error text; only the id tells the two
    // apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvVirtualCurrency = Utils.findRequiredViewAsType(source, R.id.tv_virtual_currency, "field 'tvVirtualCurrency'", AutofitTextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PayQrCodeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivQrCode = null;
    target.pbLoading = null;
    target.tvNetworkError = null;
    target.ivRefresh = null;
    target.llRefresh = null;
    target.tvVirtualCurrency = null;
    target.tvMoney = null;

    // Removing the listeners stops a late tap from calling onViewClicked on a fragment whose views
    // are already null.
    networkErrorView.setOnClickListener(null);
    networkErrorView = null;
    refreshLayoutView.setOnClickListener(null);
    refreshLayoutView = null;
  }
}
