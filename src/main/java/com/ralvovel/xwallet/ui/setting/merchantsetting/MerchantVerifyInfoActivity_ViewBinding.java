/*
 * Wires MerchantVerifyInfoActivity's eight view fields to views in its layout and clears them
 * again. The constructor looks each field up by id in the source view, and unbind sets them to
 * null so the activity no longer holds its views.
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

public class MerchantVerifyInfoActivity_ViewBinding implements Unbinder {
    private MerchantVerifyInfoActivity target;

    @UiThread
    public MerchantVerifyInfoActivity_ViewBinding(MerchantVerifyInfoActivity target, View source) {
        this.target = target;

        // Each lookup throws an exception naming the field if the id is absent from the layout or
        // the view is not of the expected class, so the layout and these fields must change
        // together.
        target.mTvLastName = Utils.findRequiredViewAsType(source, R.id.tv_lastName, "field 'mTvLastName'", TextView.class);
        target.mTvFirstName = Utils.findRequiredViewAsType(source, R.id.tv_firstName, "field 'mTvFirstName'", TextView.class);
        target.mTvIdNumber = Utils.findRequiredViewAsType(source, R.id.tv_id_number, "field 'mTvIdNumber'", TextView.class);
        target.mTvStoreName = Utils.findRequiredViewAsType(source, R.id.tv_store_name, "field 'mTvStoreName'", TextView.class);
        target.mTvStoreClassification = Utils.findRequiredViewAsType(source, R.id.tv_store_classification, "field 'mTvStoreClassification'", TextView.class);
        target.mTvStoreTel = Utils.findRequiredViewAsType(source, R.id.tv_store_tel, "field 'mTvStoreTel'", TextView.class);
        target.mTvStoreAddress = Utils.findRequiredViewAsType(source, R.id.tv_store_address, "field 'mTvStoreAddress'", TextView.class);
        target.mIvPosition = Utils.findRequiredViewAsType(source, R.id.iv_position, "field 'mIvPosition'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MerchantVerifyInfoActivity target = this.target;
        // target is cleared before the fields, so a second unbind call throws instead of running
        // again; subclasses that override unbind must call this one, as @CallSuper marks.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvLastName = null;
        target.mTvFirstName = null;
        target.mTvIdNumber = null;
        target.mTvStoreName = null;
        target.mTvStoreClassification = null;
        target.mTvStoreTel = null;
        target.mTvStoreAddress = null;
        target.mIvPosition = null;
    }
}
