/*
 * Assigns nine view fields of XemVerifyAddressActivity from a source view and routes clicks on the
 * confirm button and the QR code area to its onViewClicked. unbind clears those fields, detaches
 * both listeners and throws if called a second time.
 */
package com.ralvovel.xwallet.ui.fxmining;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvovel.xwallet.R;

public class XemVerifyAddressActivity_ViewBinding implements Unbinder {
  private XemVerifyAddressActivity target;

  /**
   * Both clickable views are kept here because unbind clears the target's fields before it removes
   * the listeners.
   */
  private View btnConfirmView;

  /**
   * The QR code area has no field in the activity, so this reference is the only handle unbind has
   * for removing its listener.
   */
  private View rlLayoutQrcodeView;

  @UiThread
  public XemVerifyAddressActivity_ViewBinding(final XemVerifyAddressActivity target,
      View source) {
    this.target = target;

    View view;
    target.tvPrivateWalletTitle = Utils.findRequiredViewAsType(source, R.id.tv_private_wallet_title, "field 'tvPrivateWalletTitle'", TextView.class);
    target.edAddress = Utils.findRequiredViewAsType(source, R.id.ed_address, "field 'edAddress'", EditText.class);
    target.tvRemarks = Utils.findRequiredViewAsType(source, R.id.tv_remarks, "field 'tvRemarks'", TextView.class);
    target.edRemarks = Utils.findRequiredViewAsType(source, R.id.ed_remarks, "field 'edRemarks'", EditText.class);
    // The confirm button is both a field and a click target, so it is found once and then cast.
    view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'onViewClicked'");
    target.btnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'btnConfirm'", Button.class);
    btnConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rvProgress = Utils.findRequiredViewAsType(source, R.id.rv_progress, "field 'rvProgress'", RecyclerView.class);
    target.llExplain = Utils.findRequiredViewAsType(source, R.id.ll_explain, "field 'llExplain'", LinearLayout.class);
    target.llProgress = Utils.findRequiredViewAsType(source, R.id.ll_progress, "field 'llProgress'", LinearLayout.class);
    target.llExplainXem = Utils.findRequiredViewAsType(source, R.id.ll_explain_xem, "field 'llExplainXem'", LinearLayout.class);
    // This view is found only for its click: the description names just the method, and no cast is
    // done.
    view = Utils.findRequiredView(source, R.id.rl_layout_qrcode, "method 'onViewClicked'");
    rlLayoutQrcodeView = view;
    // Debounced like the confirm button, so a fast double tap starts the scan flow once.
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
    XemVerifyAddressActivity target = this.target;
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPrivateWalletTitle = null;
    target.edAddress = null;
    target.tvRemarks = null;
    target.edRemarks = null;
    target.btnConfirm = null;
    target.rvProgress = null;
    target.llExplain = null;
    target.llProgress = null;
    target.llExplainXem = null;

    btnConfirmView.setOnClickListener(null);
    btnConfirmView = null;
    // Removing the listeners drops the anonymous classes that capture the activity.
    rlLayoutQrcodeView.setOnClickListener(null);
    rlLayoutQrcodeView = null;
  }
}
