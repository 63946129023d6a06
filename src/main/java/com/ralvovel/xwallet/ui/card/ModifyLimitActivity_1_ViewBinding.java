/*
 * Connects ModifyLimitActivity_1 to its layout. The constructor finds each view by id in the given
 * root and stores it in the activity's field of the same name. The email link and the next button
 * get debouncing click listeners that forward to onClickView. unbind clears those fields, removes
 * both listeners and drops its references, and a second call throws.
 */
package com.ralvovel.xwallet.ui.card;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.ralvovel.xwallet.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ModifyLimitActivity_1_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which marks the bindings as cleared.
     */
    private ModifyLimitActivity_1 target;

    /**
     * The clickable views are kept here because unbind sets the activity's fields to null before
     * it removes the listeners.
     */
    private View sendEmailBtcLimitView;

    private View btcLimitNextView;

    @UiThread
    public ModifyLimitActivity_1_ViewBinding(final ModifyLimitActivity_1 target, View source) {
        this.target = target;

        View view;
        // Butter Knife throws if an id is missing or its view is not the requested type, and names
        // the field from the description string.
        target.tvModifyCardNo = Utils.findRequiredViewAsType(source, R.id.tvModifyCardNo, "field 'tvModifyCardNo'", TextView.class);
        target.tvUpdateBtcLimit = Utils.findRequiredViewAsType(source, R.id.tvUpdateBtcLimit, "field 'tvUpdateBtcLimit'", EditText.class);
        target.tvCoinApproximate = Utils.findRequiredViewAsType(source, R.id.tvCoinApproximate, "field 'tvCoinApproximate'", TextView.class);
        target.tvMaximumLimit = Utils.findRequiredViewAsType(source, R.id.tvMaximumLimit, "field 'tvMaximumLimit'", TextView.class);
        target.edModifyEmailCode = Utils.findRequiredViewAsType(source, R.id.edModifyEmailCode, "field 'edModifyEmailCode'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tvSendEmailBtcLimit, "field 'tvSendEmailBtcLimit' and method 'onClickView'");
        target.tvSendEmailBtcLimit = Utils.castView(view, R.id.tvSendEmailBtcLimit, "field 'tvSendEmailBtcLimit'", TextView.class);
        sendEmailBtcLimitView = view;
        // Repeat clicks in quick succession are dropped, so one tap sends at most one email-code
        // request.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickView(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btnBtcLimitNext, "field 'btnBtcLimitNext' and method 'onClickView'");
        target.btnBtcLimitNext = Utils.castView(view, R.id.btnBtcLimitNext, "field 'btnBtcLimitNext'", Button.class);
        btcLimitNextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickView(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ModifyLimitActivity_1 target = this.target;
        // Reading target into a local first lets the method null the field and still clear the
        // activity's views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvModifyCardNo = null;
        target.tvUpdateBtcLimit = null;
        target.tvCoinApproximate = null;
        target.tvMaximumLimit = null;
        target.edModifyEmailCode = null;
        target.tvSendEmailBtcLimit = null;
        target.btnBtcLimitNext = null;

        // Detaching the listeners stops later clicks from reaching the released activity.
        sendEmailBtcLimitView.setOnClickListener(null);
        sendEmailBtcLimitView = null;
        btcLimitNextView.setOnClickListener(null);
        btcLimitNextView = null;
    }
}
