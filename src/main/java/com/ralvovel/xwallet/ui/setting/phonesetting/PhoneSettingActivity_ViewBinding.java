/*
 * Binds PhoneSettingActivity's change button and mobile text view, routes button clicks to
 * onViewClicked, and undoes both in unbind.
 */
package com.ralvovel.xwallet.ui.setting.phonesetting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvovel.xwallet.R;

public class PhoneSettingActivity_ViewBinding implements Unbinder {
    private PhoneSettingActivity target;

    /**
     * Holds the button so that unbind can detach its click listener after the activity's field is
     * cleared.
     */
    private View view2131296368;

    @UiThread
    public PhoneSettingActivity_ViewBinding(final PhoneSettingActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.bt_change_phone, "field 'btChangePhone' and method 'onViewClicked'");

        target.btChangePhone = Utils.castView(view, R.id.bt_change_phone, "field 'btChangePhone'", Button.class);
        view2131296368 = view;
        // The debouncing listener filters rapid repeated taps, so a fast double tap does not open
        // the verification screen twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });

        target.tvMobile = Utils.findRequiredViewAsType(source, R.id.tv_mobile, "field 'tvMobile'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PhoneSettingActivity target = this.target;
        // Calling unbind twice throws because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.btChangePhone = null;
        target.tvMobile = null;

        // Removing the listener drops its reference to the activity, which it holds through the
        // final target parameter.
        view2131296368.setOnClickListener(null);
        view2131296368 = null;
    }
}
