/*
 * ButterKnife binder for TrezorVerifyAddressActivity. Its constructor fills ten activity fields
 * from required views in the source layout. Three of them, the confirm button, the scan row and
 * the explain area, also get debouncing click listeners that call onViewClicked(View). unbind()
 * may run only once: it nulls the fields, removes those three listeners and clears its saved view
 * references.
 */
package com.ralvovel.xwallet.ui.fxmining;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvovel.xwallet.R;

public class TrezorVerifyAddressActivity_ViewBinding implements Unbinder {
  private TrezorVerifyAddressActivity target;

  private View btnConfirmView;

  /**
   * Kept only so unbind() can detach this view's listener after the activity field is nulled.
   */
  private View rlLayoutQrcodeView;

  private View llExplainView;

  @UiThread
  public TrezorVerifyAddressActivity_ViewBinding(TrezorVerifyAddressActivity target, View source) {
    this.target = target;

    // The field edAddress is paired with id et_address, so a rename on either side must keep that
    // pairing. A missing id or wrong view type throws here at bind time.
    target.edAddress = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'edAddress'", EditText.class);
    target.tvRemarks = Utils.findRequiredViewAsType(source, R.id.tv_remarks, "field 'tvRemarks'", TextView.class);
    target.edRemarks = Utils.findRequiredViewAsType(source, R.id.ed_remarks, "field 'edRemarks'", EditText.class);
    View view;
    // The confirm button is both stored as a field and wired to onViewClicked. Its raw view is
    // kept for unbind.
    view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'onViewClicked'");
    target.btnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'btnConfirm'", Button.class);
    btnConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rvProgress = Utils.findRequiredViewAsType(source, R.id.rv_progress, "field 'rvProgress'", RecyclerView.class);
    target.tvPrivateWalletTitle = Utils.findRequiredViewAsType(source, R.id.tv_private_wallet_title, "field 'tvPrivateWalletTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_layout_qrcode, "field 'rlLayoutQrcode' and method 'onViewClicked'");
    target.rlLayoutQrcode = Utils.castView(view, R.id.rl_layout_qrcode, "field 'rlLayoutQrcode'", RelativeLayout.class);
    rlLayoutQrcodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llProgress = Utils.findRequiredViewAsType(source, R.id.ll_progress, "field 'llProgress'", LinearLayout.class);
    // The explain area is made clickable too, but the activity's switch has no case for its id, so
    // these clicks have no effect.
    view = Utils.findRequiredView(source, R.id.ll_explain, "field 'llExplain' and method 'onViewClicked'");
    target.llExplain = Utils.castView(view, R.id.ll_explain, "field 'llExplain'", LinearLayout.class);
    llExplainView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llExplainXem = Utils.findRequiredViewAsType(source, R.id.ll_explain_xem, "field 'llExplainXem'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TrezorVerifyAddressActivity target = this.target;
    // target was nulled by the first call, so any later unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edAddress = null;
    target.tvRemarks = null;
    target.edRemarks = null;
    target.btnConfirm = null;
    target.rvProgress = null;
    target.tvPrivateWalletTitle = null;
    target.rlLayoutQrcode = null;
    target.llProgress = null;
    target.llExplain = null;
    target.llExplainXem = null;

    // Listeners come off through the saved views, because the activity fields were already nulled
    // above.
    btnConfirmView.setOnClickListener(null);
    btnConfirmView = null;
    rlLayoutQrcodeView.setOnClickListener(null);
    rlLayoutQrcodeView = null;
    llExplainView.setOnClickListener(null);
    llExplainView = null;
  }
}
