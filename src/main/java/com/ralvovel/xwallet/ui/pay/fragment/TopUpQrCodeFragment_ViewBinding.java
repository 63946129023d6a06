/*
 * Binds the fragment's views to its fields and wires two clickable views to its onViewClicked
 * handler, then undoes all of it on unbind. The constructor looks up each view by id in the given
 * root and fails if a required one is missing or of the wrong type. The two click targets are also
 * kept in fields so unbind can detach their listeners. A second call to unbind throws, and after
 * the first one the fragment's view fields are null.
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

public class TopUpQrCodeFragment_ViewBinding implements Unbinder {
  /**
   * Fragment receiving the bindings; it is cleared in unbind and serves as the already-unbound
   * flag.
   */
  private TopUpQrCodeFragment target;

  /**
   * Kept only so unbind can remove the click listener, after the fragment's own field has been
   * nulled.
   */
  private View networkErrorView;

  private View refreshView;

  @UiThread
  public TopUpQrCodeFragment_ViewBinding(final TopUpQrCodeFragment target, View source) {
    this.target = target;

    View view;
    target.ivQrCode = Utils.findRequiredViewAsType(source, R.id.iv_qr_code, "field 'ivQrCode'", ImageView.class);
    target.pbLoading = Utils.findRequiredViewAsType(source, R.id.pb_loading, "field 'pbLoading'", ProgressBar.class);
    // Found untyped first because the same view both fills a field and gets a click listener; the
    // description string names both for the error raised if the id is absent.
    view = Utils.findRequiredView(source, R.id.tv_network_error, "field 'tvNetworkError' and method 'onViewClicked'");
    target.tvNetworkError = Utils.castView(view, R.id.tv_network_error, "field 'tvNetworkError'", TextView.class);
    networkErrorView = view;
    // Both click targets forward to the same handler, which must tell them apart by the view
    // passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivRefresh = Utils.findRequiredViewAsType(source, R.id.iv_refresh, "field 'ivRefresh'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_refresh, "field 'llRefresh' and method 'onViewClicked'");
    target.llRefresh = Utils.castView(view, R.id.ll_refresh, "field 'llRefresh'", LinearLayout.class);
    refreshView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvVirtualCurrency = Utils.findRequiredViewAsType(source, R.id.tv_virtual_currency, "field 'tvVirtualCurrency'", AutofitTextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.tvQrCodeTitle = Utils.findRequiredViewAsType(source, R.id.tv_qr_code_title, "field 'tvQrCodeTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TopUpQrCodeFragment target = this.target;
    // A repeat call throws rather than doing nothing, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivQrCode = null;
    target.pbLoading = null;
    target.tvNetworkError = null;
    target.ivRefresh = null;
    target.llRefresh = null;
    target.tvVirtualCurrency = null;
    target.tvMoney = null;
    target.tvQrCodeTitle = null;

    // Removing the listeners drops the anonymous listeners, and with them their reference to the
    // fragment, from these views.
    networkErrorView.setOnClickListener(null);
    networkErrorView = null;
    refreshView.setOnClickListener(null);
    refreshView = null;
  }
}
