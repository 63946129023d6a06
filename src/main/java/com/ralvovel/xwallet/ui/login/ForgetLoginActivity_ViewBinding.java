/*
 * Connects the views of the forgotten-login layout to fields of a ForgetLoginActivity and sends
 * clicks on five of them to its single onViewClicked handler. The constructor looks up each view
 * by id under the given root view and casts it to the field's type. It also keeps its own
 * references to the clickable views so that unbind can detach their listeners later. unbind nulls
 * every field the constructor set on the activity, removes those listeners, and throws if it is
 * called a second time.
 */
package com.ralvovel.xwallet.ui.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvovel.xwallet.R;
import com.ralvovel.xwallet.view.ClearEditText;
import com.ralvovel.xwallet.view.PhoneEditView;

public class ForgetLoginActivity_ViewBinding implements Unbinder {
    /**
     * Activity receiving the bindings. unbind sets this to null, and that is how a repeated unbind
     * is detected.
     */
    private ForgetLoginActivity target;

    /**
     * Clickable views are held here only so that unbind can clear their listeners after it has
     * already nulled the matching activity fields.
     */
    private View viewSelectCountry;

    private View viewSendCode;

    private View viewSwitch;

    private View viewForget;

    private View viewSendPhoneCode;

    /**
     * Must run on the UI thread. ButterKnife's Utils throws when an id is missing under source or
     * the view has the wrong type, and the quoted description names the field in that error.
     */
    @UiThread
    public ForgetLoginActivity_ViewBinding(final ForgetLoginActivity target, View source) {
        this.target = target;

        View view;
        target.tvSelectCountry = Utils.findRequiredViewAsType(source, R.id.tv_select_country, "field 'tvSelectCountry'", TextView.class);
        // A view that both fills a field and takes clicks is found once untyped and then cast. The
        // same View object is stored in the field, kept in a holder here, and given the listener.
        view = Utils.findRequiredView(source, R.id.ll_select_country, "field 'llSelectCountry' and method 'onViewClicked'");
        target.llSelectCountry = Utils.castView(view, R.id.ll_select_country, "field 'llSelectCountry'", LinearLayout.class);
        viewSelectCountry = view;
        // ButterKnife's DebouncingOnClickListener ignores further clicks until a reset it posts to
        // the main thread has run, so a fast double tap reaches onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // The clicked view is passed along, so one handler can serve all five click
                // targets.
                target.onViewClicked(v);
            }
        });
        target.tvNationId = Utils.findRequiredViewAsType(source, R.id.tv_nation_id, "field 'tvNationId'", TextView.class);
        target.etPhoneNumber = Utils.findRequiredViewAsType(source, R.id.et_phone_number, "field 'etPhoneNumber'", PhoneEditView.class);
        target.etEmail = Utils.findRequiredViewAsType(source, R.id.et_email, "field 'etEmail'", ClearEditText.class);
        target.rlLayoutPhone = Utils.findRequiredViewAsType(source, R.id.rl_layout_phone, "field 'rlLayoutPhone'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_send_code, "field 'tvSendCode' and method 'onViewClicked'");
        target.tvSendCode = Utils.castView(view, R.id.tv_send_code, "field 'tvSendCode'", TextView.class);
        viewSendCode = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tv_switch, "field 'tvSwitch' and method 'onViewClicked'");
        target.tvSwitch = Utils.castView(view, R.id.tv_switch, "field 'tvSwitch'", TextView.class);
        viewSwitch = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_forget, "field 'btnForget' and method 'onViewClicked'");
        target.btnForget = Utils.castView(view, R.id.btn_forget, "field 'btnForget'", Button.class);
        viewForget = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_send_phone_code, "field 'tvSendPhoneCode' and method 'onViewClicked'");
        target.tvSendPhoneCode = Utils.castView(view, R.id.tv_send_phone_code, "field 'tvSendPhoneCode'", TextView.class);
        viewSendPhoneCode = view;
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
        // The target is read into a local and the field cleared before anything else, so a second
        // call sees null and throws instead of reaching views that are already gone.
        ForgetLoginActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvSelectCountry = null;
        target.llSelectCountry = null;
        target.tvNationId = null;
        target.etPhoneNumber = null;
        target.etEmail = null;
        target.rlLayoutPhone = null;
        target.tvSendCode = null;
        target.etCode = null;
        target.tvSwitch = null;
        target.btnForget = null;
        target.tvSendPhoneCode = null;

        // Each listener captured the activity in the constructor. Removing the listeners drops
        // those references from the views.
        viewSelectCountry.setOnClickListener(null);
        viewSelectCountry = null;
        viewSendCode.setOnClickListener(null);
        viewSendCode = null;
        viewSwitch.setOnClickListener(null);
        viewSwitch = null;
        viewForget.setOnClickListener(null);
        viewForget = null;
        viewSendPhoneCode.setOnClickListener(null);
        viewSendPhoneCode = null;
    }
}
