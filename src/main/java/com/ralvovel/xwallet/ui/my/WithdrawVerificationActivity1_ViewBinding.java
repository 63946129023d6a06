/*
 * Connects WithdrawVerificationActivity1's view fields to views in its layout and routes clicks on
 * the Next button to onViewClicked. The constructor looks up each view by id and fails if a
 * required one is missing or has the wrong type. unbind reverses this exactly once, clearing the
 * fields and the click listener.
 */
package com.ralvovel.xwallet.ui.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrator.mewconnect.R;

public class WithdrawVerificationActivity1_ViewBinding implements Unbinder {
    private WithdrawVerificationActivity1 target;

    /**
     * Kept only so that unbind can remove the click listener set in the constructor.
     */
    private View viewBtnWithdrawNext1;

    @UiThread
    public WithdrawVerificationActivity1_ViewBinding(final WithdrawVerificationActivity1 target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws an IllegalStateException naming the field when the id is
        // not found or the view cannot be cast.
        target.tvCoinNumberUnit = Utils.findRequiredViewAsType(source, R.id.tv_coinNumberUnit, "field 'tvCoinNumberUnit'", TextView.class);
        target.tvCoinNumber = Utils.findRequiredViewAsType(source, R.id.tv_coinNumber, "field 'tvCoinNumber'", TextView.class);
        target.tvCoinFee = Utils.findRequiredViewAsType(source, R.id.tv_coinFee, "field 'tvCoinFee'", TextView.class);
        target.tvReceiveAddressUnit = Utils.findRequiredViewAsType(source, R.id.tv_receiveAddressUnit, "field 'tvReceiveAddressUnit'", TextView.class);
        target.tvReceiveAddress = Utils.findRequiredViewAsType(source, R.id.tv_receiveAddress, "field 'tvReceiveAddress'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_withdraw_next1, "field 'btnWithdrawNext1' and method 'onViewClicked'");
        target.btnWithdrawNext1 = Utils.castView(view, R.id.btn_withdraw_next1, "field 'btnWithdrawNext1'", Button.class);
        viewBtnWithdrawNext1 = view;
        // DebouncingOnClickListener drops a click that follows too quickly after the previous one,
        // so a double tap does not start two security-info lookups.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvMsgTitle = Utils.findRequiredViewAsType(source, R.id.tv_msgTitle, "field 'tvMsgTitle'", TextView.class);
        target.tvMsg = Utils.findRequiredViewAsType(source, R.id.tv_msg, "field 'tvMsg'", TextView.class);
        // Bound as a plain View because the activity only changes its visibility.
        target.vLineMsg = Utils.findRequiredView(source, R.id.v_line_msg, "field 'vLineMsg'");
    }

    @Override
    @CallSuper
    public void unbind() {
        WithdrawVerificationActivity1 target = this.target;
        // A second unbind throws because the first call has already set target to null.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.tvCoinNumberUnit = null;
        target.tvCoinNumber = null;
        target.tvCoinFee = null;
        target.tvReceiveAddressUnit = null;
        target.tvReceiveAddress = null;
        target.btnWithdrawNext1 = null;
        target.tvMsgTitle = null;
        target.tvMsg = null;
        target.vLineMsg = null;

        // Removing the listener releases the anonymous listener's captured reference to the
        // activity.
        viewBtnWithdrawNext1.setOnClickListener(null);
        viewBtnWithdrawNext1 = null;
    }
}
