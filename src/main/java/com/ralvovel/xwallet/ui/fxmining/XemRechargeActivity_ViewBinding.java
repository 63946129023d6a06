/*
 * Connects ten view fields of XemRechargeActivity to views found by id in a source view. Clicks on
 * the state area, the address row, the message row and the confirm button go to the activity's
 * onViewClicked. Lookups fail at once if a required view is missing or has another type. unbind
 * nulls the fields, detaches the four listeners and may be called only once.
 */
package com.ralvovel.xwallet.ui.fxmining;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvovel.xwallet.R;

public class XemRechargeActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null afterwards, which is how unbind detects a repeated call.
   */
  private XemRechargeActivity target;

  /**
   * The clickable views are kept here so their listeners can still be removed after the target's
   * fields are cleared.
   */
  private View rlLayoutStateView;

  private View rlLayoutAddressView;

  private View rlLayoutMessageView;

  private View btnConfirmView;

  @UiThread
  public XemRechargeActivity_ViewBinding(final XemRechargeActivity target, View source) {
    this.target = target;

    View view;
    target.ivQrCode = Utils.findRequiredViewAsType(source, R.id.iv_qr_code, "field 'ivQrCode'", ImageView.class);
    target.rlLayoutQrcode = Utils.findRequiredViewAsType(source, R.id.rl_layout_qrcode, "field 'rlLayoutQrcode'", RelativeLayout.class);
    target.tvLoading = Utils.findRequiredViewAsType(source, R.id.tv_loading, "field 'tvLoading'", TextView.class);
    target.tvNetworkError = Utils.findRequiredViewAsType(source, R.id.tv_network_error, "field 'tvNetworkError'", TextView.class);
    // The state area is both a field and a click target: the activity shows loading or error text
    // in it and retries the request when it is tapped.
    view = Utils.findRequiredView(source, R.id.rl_layout_state, "field 'rlLayoutState' and method 'onViewClicked'");
    target.rlLayoutState = Utils.castView(view, R.id.rl_layout_state, "field 'rlLayoutState'", RelativeLayout.class);
    rlLayoutStateView = view;
    // Every listener forwards to the same onViewClicked, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    // In the activity, a tap on the address row copies the address, and the message row below does
    // the same for the message.
    view = Utils.findRequiredView(source, R.id.rl_layout_address, "field 'rlLayoutAddress' and method 'onViewClicked'");
    target.rlLayoutAddress = Utils.castView(view, R.id.rl_layout_address, "field 'rlLayoutAddress'", RelativeLayout.class);
    rlLayoutAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvMessage = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'tvMessage'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_layout_message, "field 'rlLayoutMessage' and method 'onViewClicked'");
    target.rlLayoutMessage = Utils.castView(view, R.id.rl_layout_message, "field 'rlLayoutMessage'", RelativeLayout.class);
    rlLayoutMessageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'onViewClicked'");
    target.btnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'btnConfirm'", Button.class);
    btnConfirmView = view;
    // Debounced like the other views, so a quick double tap on confirm calls onViewClicked once.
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
    XemRechargeActivity target = this.target;
    // The target is read into a local first, so the repeat check happens before any field is
    // changed.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivQrCode = null;
    target.rlLayoutQrcode = null;
    target.tvLoading = null;
    target.tvNetworkError = null;
    target.rlLayoutState = null;
    target.tvAddress = null;
    target.rlLayoutAddress = null;
    target.tvMessage = null;
    target.rlLayoutMessage = null;
    target.btnConfirm = null;

    // Detaching the listeners releases the anonymous classes, each of which holds the activity.
    rlLayoutStateView.setOnClickListener(null);
    rlLayoutStateView = null;
    rlLayoutAddressView.setOnClickListener(null);
    rlLayoutAddressView = null;
    rlLayoutMessageView.setOnClickListener(null);
    rlLayoutMessageView = null;
    btnConfirmView.setOnClickListener(null);
    btnConfirmView = null;
  }
}
