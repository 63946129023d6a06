/*
 * Connects BindEmailActivity to its inflated layout. The two inputs are bound as fields only,
 * while the submit button and the send-code text are bound and given debouncing listeners that
 * both forward to onViewClicked, which tells them apart by id. unbind clears the four fields,
 * detaches both listeners and throws if called again.
 */
package com.ralvovel.xwallet.ui.setting;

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
import com.ralvovel.xwallet.view.ClearEditText;

public class BindEmailActivity_ViewBinding implements Unbinder {
    private BindEmailActivity target;

    /**
     * Private copies of the two clickable views, kept so unbind can remove their listeners after
     * the activity's fields are cleared.
     */
    private View view2131296399;
    private View view2131298240;

    @UiThread
    public BindEmailActivity_ViewBinding(final BindEmailActivity target, View source) {
        this.target = target;

        View view;
        // The view with this id must really be a ClearEditText, or the lookup fails.
        target.et_emailBind = Utils.findRequiredViewAsType(source, R.id.et_emailBind, "field 'et_emailBind'", ClearEditText.class);
        target.et_emailCode = Utils.findRequiredViewAsType(source, R.id.et_emailCode, "field 'et_emailCode'", EditText.class);
        view = Utils.findRequiredView(source, R.id.btn_bindEmailOK, "field 'btn_bindEmailOK' and method 'onViewClicked'");
        target.btn_bindEmailOK = Utils.castView(view, R.id.btn_bindEmailOK, "field 'btn_bindEmailOK'", Button.class);
        view2131296399 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvSendEmailCode, "field 'tvSendEmailCode' and method 'onViewClicked'");
        target.tvSendEmailCode = Utils.castView(view, R.id.tvSendEmailCode, "field 'tvSendEmailCode'", TextView.class);
        view2131298240 = view;
        // The debouncing listener ignores a click that follows another too quickly, which helps
        // keep a double tap from sending two code requests.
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
        BindEmailActivity target = this.target;
        // Fails on a second call because the first call nulls target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.et_emailBind = null;
        target.et_emailCode = null;
        target.btn_bindEmailOK = null;
        target.tvSendEmailCode = null;

        view2131296399.setOnClickListener(null);
        view2131296399 = null;
        view2131298240.setOnClickListener(null);
        view2131298240 = null;
    }
}
