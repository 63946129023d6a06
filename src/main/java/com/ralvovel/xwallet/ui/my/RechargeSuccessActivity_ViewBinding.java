/*
 * Binds the four view fields of RechargeSuccessActivity and routes confirm-button clicks to
 * onViewClicked. unbind clears the fields and detaches the listener, and it may run only once.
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

import com.ralvovel.xwallet.R;

public class RechargeSuccessActivity_ViewBinding implements Unbinder {
    private RechargeSuccessActivity target;

    /**
     * Kept so unbind can detach the click listener after the target reference is gone.
     */
    private View viewBtnConfirm;

    @UiThread
    public RechargeSuccessActivity_ViewBinding(final RechargeSuccessActivity target, View source) {
        this.target = target;

        View view;
        target.tvRechargeTimer = Utils.findRequiredViewAsType(source, R.id.tv_recharge_timer, "field 'tvRechargeTimer'", TextView.class);
        target.tvRechargeId = Utils.findRequiredViewAsType(source, R.id.tv_recharge_id, "field 'tvRechargeId'", TextView.class);
        // One required lookup feeds both the typed field and the click listener. castView then
        // checks that the view is a Button.
        view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'onViewClicked'");
        target.btnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'btnConfirm'", Button.class);
        viewBtnConfirm = view;
        // DebouncingOnClickListener drops rapid repeat clicks, so one burst of taps starts
        // onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
        target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RechargeSuccessActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvRechargeTimer = null;
        target.tvRechargeId = null;
        target.btnConfirm = null;
        target.tvMoney = null;

        // Removing the listener drops the anonymous class's reference to the activity.
        viewBtnConfirm.setOnClickListener(null);
        viewBtnConfirm = null;
    }
}
