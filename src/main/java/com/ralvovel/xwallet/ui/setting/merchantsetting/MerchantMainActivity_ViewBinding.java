/*
 * Connects MerchantMainActivity's view fields to their views by id and routes taps on the
 * store-setting row to onViewClicked; unbind clears those fields and the listener again.
 */
package com.ralvovel.xwallet.ui.setting.merchantsetting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvovel.xwallet.R;

public class MerchantMainActivity_ViewBinding implements Unbinder {
    private MerchantMainActivity target;

    private View clickView;

    @UiThread
    public MerchantMainActivity_ViewBinding(final MerchantMainActivity activity, View source) {
        this.target = activity;

        // Each required lookup throws if the id is missing from the layout or the view has another
        // type, and the message names the field.
        activity.mSwitchSettleAccounts = Utils.findRequiredViewAsType(source, R.id.switch_settle_accounts, "field 'mSwitchSettleAccounts'", SwitchCompat.class);
        activity.mRlUsdt = Utils.findRequiredViewAsType(source, R.id.rl_usdt, "field 'mRlUsdt'", RelativeLayout.class);
        activity.mViewLine = Utils.findRequiredView(source, R.id.viewLine, "field 'mViewLine'");
        activity.mViewLine1 = Utils.findRequiredView(source, R.id.viewLine1, "field 'mViewLine1'");
        activity.mTvExplain = Utils.findRequiredViewAsType(source, R.id.tv_explain, "field 'mTvExplain'", TextView.class);
        // One view fills mRlStoreSetting and also carries the click listener, so clickView is kept
        // for unbind.
        clickView = Utils.findRequiredView(source, R.id.rl_store_setting, "field 'mRlStoreSetting' and method 'onViewClicked'");
        activity.mRlStoreSetting = Utils.castView(clickView,
                R.id.rl_store_setting, "field 'mRlStoreSetting'", RelativeLayout.class);
        // The debouncing listener ignores a tap that follows too quickly after one already
        // handled, so a double tap opens the next screen once.
        clickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                activity.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        MerchantMainActivity target = this.target;
        // A second unbind finds target already null and throws, so each binding can be cleared
        // only once.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mSwitchSettleAccounts = null;
        target.mRlUsdt = null;
        target.mViewLine = null;
        target.mViewLine1 = null;
        target.mTvExplain = null;
        target.mRlStoreSetting = null;

        // Removing the listener drops the anonymous listener's reference to the activity.
        clickView.setOnClickListener(null);
        clickView = null;
    }
}
