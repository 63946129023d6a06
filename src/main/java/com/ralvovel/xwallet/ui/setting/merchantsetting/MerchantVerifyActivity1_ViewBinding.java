/*
 * Connects MerchantVerifyActivity1's four input fields and Next button to their views by id, sends
 * debounced Next taps to onViewClicked, and clears everything again in unbind.
 */
package com.ralvovel.xwallet.ui.setting.merchantsetting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvovel.xwallet.R;
import com.ralvovel.xwallet.view.ClearEditText;

public class MerchantVerifyActivity1_ViewBinding implements Unbinder {
    private MerchantVerifyActivity1 target;

    private View clickView;

    @UiThread
    public MerchantVerifyActivity1_ViewBinding(final MerchantVerifyActivity1 activity, View source) {
        this.target = activity;

        // Each lookup throws, naming the field, if the id is missing or the view is not a
        // ClearEditText.
        activity.mEtMerchantName = Utils.findRequiredViewAsType(source, R.id.et_merchant_name, "field 'mEtMerchantName'", ClearEditText.class);
        activity.mEtMerchantSurname = Utils.findRequiredViewAsType(source, R.id.et_merchant_surname, "field 'mEtMerchantSurname'", ClearEditText.class);
        activity.mEtMerchantNumber = Utils.findRequiredViewAsType(source, R.id.et_merchant_number, "field 'mEtMerchantNumber'", ClearEditText.class);
        activity.mEtMerchantInvitationCode = Utils.findRequiredViewAsType(source, R.id.et_merchant_invitationCode, "field 'mEtMerchantInvitationCode'", ClearEditText.class);
        // The Next button view is both the mBtNext field and the click source, so it is cast after
        // lookup and kept in clickView.
        clickView = Utils.findRequiredView(source, R.id.bt_next, "field 'mBtNext' and method 'onViewClicked'");
        activity.mBtNext = Utils.castView(clickView,
                R.id.bt_next, "field 'mBtNext'", Button.class);
        // Taps are debounced, so a quick double tap starts the next step once.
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
        MerchantVerifyActivity1 target = this.target;
        // Calling unbind twice throws because target was cleared on the first call.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mEtMerchantName = null;
        target.mEtMerchantSurname = null;
        target.mEtMerchantNumber = null;
        target.mEtMerchantInvitationCode = null;
        target.mBtNext = null;

        // Clearing the listener releases the activity held by the anonymous listener.
        clickView.setOnClickListener(null);
        clickView = null;
    }
}
