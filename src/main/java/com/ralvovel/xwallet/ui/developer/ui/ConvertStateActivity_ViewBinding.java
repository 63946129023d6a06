/*
 * Binds seven views of ConvertStateActivity's layout into the activity's fields and clears them
 * again in unbind. The one-argument constructor looks the views up from the window's decor view,
 * and the two-argument constructor looks them up from any given root. Each lookup fails if the id
 * is missing or the view has another type. unbind works only once, because the target reference is
 * cleared on the first call.
 */
package com.ralvovel.xwallet.ui.developer.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvovel.xwallet.R;
import com.ralvovel.xwallet.widget.AutofitTextView;

public class ConvertStateActivity_ViewBinding implements Unbinder {
    private ConvertStateActivity target;

    @UiThread
    public ConvertStateActivity_ViewBinding(ConvertStateActivity target) {
        // The decor view is the root of the whole window, so every id in the content layout can be
        // found from it.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ConvertStateActivity_ViewBinding(ConvertStateActivity target, View source) {
        this.target = target;

        // The view class passed here must match the field type: tvCurrencyUnit and tvOrderUnit are
        // AutofitTextView, while the rest are TextView or LinearLayout.
        target.tvOk = Utils.findRequiredViewAsType(source, R.id.tv_ok, "field 'tvOk'", TextView.class);
        target.tvCurrencyUnit = Utils.findRequiredViewAsType(source, R.id.tv_currency_unit, "field 'tvCurrencyUnit'", AutofitTextView.class);
        target.tvOrderUnit = Utils.findRequiredViewAsType(source, R.id.tv_order_unit, "field 'tvOrderUnit'", AutofitTextView.class);
        target.tvOrder = Utils.findRequiredViewAsType(source, R.id.tv_order, "field 'tvOrder'", TextView.class);
        target.tvDt = Utils.findRequiredViewAsType(source, R.id.tv_dt, "field 'tvDt'", TextView.class);
        target.tvSaveCard = Utils.findRequiredViewAsType(source, R.id.tv_save_card, "field 'tvSaveCard'", TextView.class);
        target.llJumpBill = Utils.findRequiredViewAsType(source, R.id.ll_jump_bill, "field 'llJumpBill'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ConvertStateActivity target = this.target;
        // A second unbind finds target already null and throws, so callers must unbind at most
        // once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the activity's references to the views.
        target.tvOk = null;
        target.tvCurrencyUnit = null;
        target.tvOrderUnit = null;
        target.tvOrder = null;
        target.tvDt = null;
        target.tvSaveCard = null;
        target.llJumpBill = null;
    }
}
