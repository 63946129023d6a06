/*
 * Binds PhoneSettingNewActivity's six views and routes clicks on the finish button, the region
 * label and the send-code label to its single onViewClicked method, which tells them apart by view
 * id.
 */
package com.ralvovel.xwallet.ui.setting.phonesetting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvovel.xwallet.R;
import com.ralvovel.xwallet.view.PhoneEditView;

public class PhoneSettingNewActivity_ViewBinding implements Unbinder {
    private PhoneSettingNewActivity target;

    /**
     * Each clickable view is kept so that unbind can remove its listener; these fields are not
     * used for anything else.
     */
    private View view2131296369;
    private View view2131298021;
    private View view2131298243;

    @UiThread
    public PhoneSettingNewActivity_ViewBinding(final PhoneSettingNewActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws with the quoted field name when the id is missing or the
        // view has the wrong type, so layout errors show up at bind time.
        target.tvText = Utils.findRequiredViewAsType(source, R.id.tv_text, "field 'tvText'", TextView.class);
        target.etPhoneNumberNew = Utils.findRequiredViewAsType(source, R.id.et_phone_number_new, "field 'etPhoneNumberNew'", PhoneEditView.class);
        target.etCodeNumberNew = Utils.findRequiredViewAsType(source, R.id.et_code_number_new, "field 'etCodeNumberNew'", EditText.class);
        view = Utils.findRequiredView(source, R.id.bt_change_phone_finish, "field 'btChangePhoneFinish' and method 'onViewClicked'");

        target.btChangePhoneFinish = Utils.castView(view, R.id.bt_change_phone_finish, "field 'btChangePhoneFinish'", Button.class);
        view2131296369 = view;
        // The clicked view itself is passed on, which is what lets onViewClicked switch on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        // The region label is both a displayed field and a click target that opens the region
        // picker.
        view = Utils.findRequiredView(source, R.id.tv_encrytion_type, "field 'tvEncrytionType' and method 'onViewClicked'");

        target.tvEncrytionType = Utils.castView(view, R.id.tv_encrytion_type, "field 'tvEncrytionType'", TextView.class);
        view2131298021 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        // Its clickable flag is later switched by updateSmsButton, which controls whether this
        // listener receives taps.
        view = Utils.findRequiredView(source, R.id.tv_send_sms_code, "field 'tvSendSmsCode' and method 'onViewClicked'");

        target.tvSendSmsCode = Utils.castView(view, R.id.tv_send_sms_code, "field 'tvSendSmsCode'", TextView.class);
        view2131298243 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        PhoneSettingNewActivity target = this.target;
        // A second unbind throws instead of clearing fields that are already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvText = null;
        target.etPhoneNumberNew = null;
        target.etCodeNumberNew = null;
        target.btChangePhoneFinish = null;
        target.tvEncrytionType = null;
        target.tvSendSmsCode = null;

        // Listeners are detached after the fields are cleared; each one holds the activity through
        // the final target parameter.
        view2131296369.setOnClickListener(null);
        view2131296369 = null;
        view2131298021.setOnClickListener(null);
        view2131298021 = null;
        view2131298243.setOnClickListener(null);
        view2131298243 = null;
    }
}
