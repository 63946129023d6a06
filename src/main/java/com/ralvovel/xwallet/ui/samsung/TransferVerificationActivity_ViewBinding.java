/*
 * Binds the verification screen's views into TransferVerificationActivity's fields by ID, and
 * sends clicks on both the send button and the details row to onViewClicked, which tells them
 * apart by view ID. Each lookup fails if the view is missing or has the wrong type. unbind clears
 * every field, detaches both listeners and throws if called twice.
 */
package com.ralvovel.xwallet.ui.samsung;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrator.mewconnect.R;

public class TransferVerificationActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind sets it to null and checks it to detect a repeat call.
   */
  private TransferVerificationActivity target;

  /**
   * Kept so unbind can detach the listener after the activity's field is cleared.
   */
  private View btnWithdrawNext1View;

  /**
   * Same role as btnWithdrawNext1View, for the details row.
   */
  private View llViewDetailsView;

  @UiThread
  public TransferVerificationActivity_ViewBinding(final TransferVerificationActivity target,
      View source) {
    this.target = target;

    View view;
    target.tvCoinNumberUnit = Utils.findRequiredViewAsType(source, R.id.tv_coinNumberUnit, "field 'tvCoinNumberUnit'", TextView.class);
    target.tvCoinNumber = Utils.findRequiredViewAsType(source, R.id.tvCoinNumber, "field 'tvCoinNumber'", TextView.class);
    target.tvCoinFee = Utils.findRequiredViewAsType(source, R.id.tv_coinFee, "field 'tvCoinFee'", TextView.class);
    target.tvReceiveAddressUnit = Utils.findRequiredViewAsType(source, R.id.tv_receiveAddressUnit, "field 'tvReceiveAddressUnit'", TextView.class);
    target.tvReceiveAddress = Utils.findRequiredViewAsType(source, R.id.tv_receiveAddress, "field 'tvReceiveAddress'", TextView.class);
    // The description names both the field and the method, so a failed lookup reports both.
    view = Utils.findRequiredView(source, R.id.btn_withdraw_next1, "field 'btnWithdrawNext1' and method 'onViewClicked'");
    target.btnWithdrawNext1 = Utils.castView(view, R.id.btn_withdraw_next1, "field 'btnWithdrawNext1'", Button.class);
    btnWithdrawNext1View = view;
    // Debounced so a quick double tap does not reach onViewClicked twice and submit the
    // transaction twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTransactionID = Utils.findRequiredViewAsType(source, R.id.tvTransactionID, "field 'tvTransactionID'", TextView.class);
    target.tvTranID = Utils.findRequiredViewAsType(source, R.id.tv_tran_id, "field 'tvTranID'", TextView.class);
    // Bound as a plain View because the activity only toggles its visibility.
    target.lineBottom = Utils.findRequiredView(source, R.id.lineBottom, "field 'lineBottom'");
    target.tvTransResult = Utils.findRequiredViewAsType(source, R.id.tvTransResult, "field 'tvTransResult'", TextView.class);
    target.rlTransIdLayout = Utils.findRequiredViewAsType(source, R.id.rlTransIdLayout, "field 'rlTransIdLayout'", RelativeLayout.class);
    target.rlTimeLayout = Utils.findRequiredViewAsType(source, R.id.rlTimeLayout, "field 'rlTimeLayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_view_details, "field 'llViewDetails' and method 'onViewClicked'");
    target.llViewDetails = Utils.castView(view, R.id.ll_view_details, "field 'llViewDetails'", LinearLayout.class);
    llViewDetailsView = view;
    // Shares onViewClicked with the send button; that method branches on the ID of the clicked
    // view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTimeView = Utils.findRequiredViewAsType(source, R.id.tvTimeView, "field 'tvTimeView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TransferVerificationActivity target = this.target;
    // A second unbind throws instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCoinNumberUnit = null;
    target.tvCoinNumber = null;
    target.tvCoinFee = null;
    target.tvReceiveAddressUnit = null;
    target.tvReceiveAddress = null;
    target.btnWithdrawNext1 = null;
    target.tvTransactionID = null;
    target.tvTranID = null;
    target.lineBottom = null;
    target.tvTransResult = null;
    target.rlTransIdLayout = null;
    target.rlTimeLayout = null;
    target.llViewDetails = null;
    target.tvTimeView = null;

    // Detaching the listeners stops the views from keeping the activity reachable through the
    // anonymous classes.
    btnWithdrawNext1View.setOnClickListener(null);
    btnWithdrawNext1View = null;
    llViewDetailsView.setOnClickListener(null);
    llViewDetailsView = null;
  }
}
