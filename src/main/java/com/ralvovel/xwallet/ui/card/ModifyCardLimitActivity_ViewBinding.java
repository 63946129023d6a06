/*
 * Connects ModifyCardLimitActivity to its layout. The constructor finds each view by id in the
 * given root, stores it in the activity's matching field, and gives the two code links and the
 * submit button click listeners that forward to onClickView. unbind reverses this: it clears the
 * activity's fields, removes the three listeners and drops its own references. It may run only
 * once.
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

public class ModifyCardLimitActivity_ViewBinding implements Unbinder {
    /**
     * Kept so unbind can clear the activity's fields; set to null there, which marks the bindings
     * as cleared.
     */
    private ModifyCardLimitActivity target;

    /**
     * The clickable views are held separately so unbind can still remove their listeners after the
     * activity's fields have been set to null.
     */
    private View updateLimitView;

    private View cardSetGetCodeView;

    private View setCardEmailCodeView;

    @UiThread
    public ModifyCardLimitActivity_ViewBinding(final ModifyCardLimitActivity target, View source) {
        this.target = target;

        View view;
        // Butter Knife's findRequiredViewAsType throws when the id is missing or the view has
        // another type, and puts the description string in the message.
        target.tv_cardSettingTitle = Utils.findRequiredViewAsType(source, R.id.tv_cardSettingTitle, "field 'tv_cardSettingTitle'", TextView.class);
        target.tv_updateCardNo = Utils.findRequiredViewAsType(source, R.id.tv_updateCardNo, "field 'tv_updateCardNo'", TextView.class);
        target.tv_updateCardLimit = Utils.findRequiredViewAsType(source, R.id.tv_updateCardLimit, "field 'tv_updateCardLimit'", EditText.class);
        target.tvBTCLimitTitle = Utils.findRequiredViewAsType(source, R.id.tvBTCLimitTitle, "field 'tvBTCLimitTitle'", TextView.class);
        target.ed_updatePayPassword = Utils.findRequiredViewAsType(source, R.id.ed_updatePayPassword, "field 'ed_updatePayPassword'", EditText.class);
        target.ed_updatePhoneValidate = Utils.findRequiredViewAsType(source, R.id.ed_updatePhoneValidate, "field 'ed_updatePhoneValidate'", EditText.class);
        target.ed_updateEmailValidate = Utils.findRequiredViewAsType(source, R.id.ed_updateEmailValidate, "field 'ed_updateEmailValidate'", EditText.class);
        // For clickable views, lookup and cast are separate steps so the same View can be kept and
        // given a listener.
        view = Utils.findRequiredView(source, R.id.tv_cardSetGetCode, "field 'tv_cardSetGetCode' and method 'onClickView'");
        target.tv_cardSetGetCode = Utils.castView(view, R.id.tv_cardSetGetCode, "field 'tv_cardSetGetCode'", TextView.class);
        cardSetGetCodeView = view;
        // The debouncing listener drops rapid repeat clicks, so a quick double tap leads to one
        // onClickView call.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickView(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_setCardEmailCode, "field 'tv_setCardEmailCode' and method 'onClickView'");
        target.tv_setCardEmailCode = Utils.castView(view, R.id.tv_setCardEmailCode, "field 'tv_setCardEmailCode'", TextView.class);
        setCardEmailCodeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickView(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_updateLimit, "field 'btn_updateLimit' and method 'onClickView'");
        target.btn_updateLimit = Utils.castView(view, R.id.btn_updateLimit, "field 'btn_updateLimit'", Button.class);
        updateLimitView = view;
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
        ModifyCardLimitActivity target = this.target;
        // A second call throws here, because the first call sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_cardSettingTitle = null;
        target.tv_updateCardNo = null;
        target.tv_updateCardLimit = null;
        target.tvBTCLimitTitle = null;
        target.ed_updatePayPassword = null;
        target.ed_updatePhoneValidate = null;
        target.ed_updateEmailValidate = null;
        target.tv_cardSetGetCode = null;
        target.tv_setCardEmailCode = null;
        target.btn_updateLimit = null;

        // Listeners are removed through the saved views, since the activity's fields were just
        // cleared.
        cardSetGetCodeView.setOnClickListener(null);
        cardSetGetCodeView = null;
        setCardEmailCodeView.setOnClickListener(null);
        setCardEmailCodeView = null;
        updateLimitView.setOnClickListener(null);
        updateLimitView = null;
    }
}
