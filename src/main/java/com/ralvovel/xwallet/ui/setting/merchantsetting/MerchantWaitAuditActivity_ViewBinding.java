/*
 * Connects MerchantWaitAuditActivity's submit-time text field and back image field to their layout
 * views by id, and unbind clears both so the activity no longer references them.
 */
package com.ralvovel.xwallet.ui.setting.merchantsetting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvovel.xwallet.R;

public class MerchantWaitAuditActivity_ViewBinding implements Unbinder {
    private MerchantWaitAuditActivity target;

    @UiThread
    public MerchantWaitAuditActivity_ViewBinding(MerchantWaitAuditActivity target, View source) {
        this.target = target;

        target.mTvSubmitTime = Utils.findRequiredViewAsType(source, R.id.tv_submit_time, "field 'mTvSubmitTime'", TextView.class);
        target.iv_merchantBack = Utils.findRequiredViewAsType(source, R.id.iv_merchantBack, "field 'iv_merchantBack'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MerchantWaitAuditActivity target = this.target;
        // Clearing target first makes a repeated unbind throw; a missing or wrongly typed view in
        // the constructor also throws, naming the field.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvSubmitTime = null;
        target.iv_merchantBack = null;
    }
}
