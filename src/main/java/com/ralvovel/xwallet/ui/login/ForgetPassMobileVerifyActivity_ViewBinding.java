/*
 * Binds ForgetPassMobileVerifyActivity to its layout in the ButterKnife style. The constructor
 * looks up each view by id and casts it into the activity's field, and for five clickable views it
 * installs a DebouncingOnClickListener that forwards to onViewClicked. Those five views are also
 * kept in this object's own fields, so unbind can detach their listeners after it has nulled every
 * field it set in the activity. unbind may run only once.
 */
package com.ralvovel.xwallet.ui.login;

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

import com.ralvovel.xwallet.R;
import com.ralvovel.xwallet.view.ClearEditText;
import com.ralvovel.xwallet.view.PhoneEditView;

public class ForgetPassMobileVerifyActivity_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and cleared first thing in unbind, which uses null to detect a second
     * call.
     */
    private ForgetPassMobileVerifyActivity target;

    /**
     * Kept apart from the activity's fields so unbind still has these views after nulling those
     * fields.
     */
    private View viewTvEncrytionType;
    private View viewTvSwitchPhone;
    private View viewTvVerifyTime;
    private View viewBtPhoneVerifyNext;
    private View viewTvSwitch;

    @UiThread
    public ForgetPassMobileVerifyActivity_ViewBinding(final ForgetPassMobileVerifyActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.tvEncrytionType, "field 'tvEncrytionType' and method 'onViewClicked'");
        target.tvEncrytionType = Utils.castView(view, R.id.tvEncrytionType, "field 'tvEncrytionType'", TextView.class);
        viewTvEncrytionType = view;
        // DebouncingOnClickListener ignores a further click that arrives before the previous one
        // has been processed, so a quick double tap reaches onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvEmailTitle = Utils.findRequiredViewAsType(source, R.id.tvEmailTitle, "field 'tvEmailTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tvSwitchPhone, "field 'tvSwitchPhone' and method 'onViewClicked'");
        target.tvSwitchPhone = Utils.castView(view, R.id.tvSwitchPhone, "field 'tvSwitchPhone'", TextView.class);
        viewTvSwitchPhone = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Views without click handlers are found and cast in a single call.
        target.llSwitchPhone = Utils.findRequiredViewAsType(source, R.id.ll_switch_phone, "field 'llSwitchPhone'", LinearLayout.class);
        target.textNationId = Utils.findRequiredViewAsType(source, R.id.text_nation_id, "field 'textNationId'", TextView.class);
        target.etPhoneNumberNew = Utils.findRequiredViewAsType(source, R.id.et_phone_number_new, "field 'etPhoneNumberNew'", PhoneEditView.class);
        target.rlPhoneSignIn = Utils.findRequiredViewAsType(source, R.id.rlPhoneSignIn, "field 'rlPhoneSignIn'", RelativeLayout.class);
        target.etEmailSignIn = Utils.findRequiredViewAsType(source, R.id.et_email_sign_in, "field 'etEmailSignIn'", ClearEditText.class);
        target.etCodeNumber = Utils.findRequiredViewAsType(source, R.id.et_code_number, "field 'etCodeNumber'", ClearEditText.class);
        view = Utils.findRequiredView(source, R.id.tvVerifyTime, "field 'tvVerifyTime' and method 'onViewClicked'");
        target.tvVerifyTime = Utils.castView(view, R.id.tvVerifyTime, "field 'tvVerifyTime'", TextView.class);
        viewTvVerifyTime = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btPhoneVerifyNext, "field 'btPhoneVerifyNext' and method 'onViewClicked'");
        target.btPhoneVerifyNext = Utils.castView(view, R.id.btPhoneVerifyNext, "field 'btPhoneVerifyNext'", Button.class);
        viewBtPhoneVerifyNext = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvSwitch, "field 'tvSwitch' and method 'onViewClicked'");
        target.tvSwitch = Utils.castView(view, R.id.tvSwitch, "field 'tvSwitch'", TextView.class);
        viewTvSwitch = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ForgetPassMobileVerifyActivity target = this.target;
        // A second unbind throws, because target was already set to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling these drops the activity's references into the view tree.
        target.tvEncrytionType = null;
        target.tvEmailTitle = null;
        target.tvSwitchPhone = null;
        target.llSwitchPhone = null;
        target.textNationId = null;
        target.etPhoneNumberNew = null;
        target.rlPhoneSignIn = null;
        target.etEmailSignIn = null;
        target.etCodeNumber = null;
        target.tvVerifyTime = null;
        target.btPhoneVerifyNext = null;
        target.tvSwitch = null;

        // Listeners are removed through the stored views, because the activity's fields are
        // already null at this point.
        viewTvEncrytionType.setOnClickListener(null);
        viewTvEncrytionType = null;
        viewTvSwitchPhone.setOnClickListener(null);
        viewTvSwitchPhone = null;
        viewTvVerifyTime.setOnClickListener(null);
        viewTvVerifyTime = null;
        viewBtPhoneVerifyNext.setOnClickListener(null);
        viewBtPhoneVerifyNext = null;
        viewTvSwitch.setOnClickListener(null);
        viewTvSwitch = null;
    }
}
