/*
 * Connects NewsRechargeExplain's four view fields to views found by id in the source layout
 * through ButterKnife. It also routes debounced taps on btnViewRecharge to the activity's
 * onViewClicked(), and undoes both in unbind. Missing views or views of the wrong type throw in
 * the constructor.
 */
package com.ralvovel.xwallet.ui.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatCheckBox;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvovel.xwallet.R;

public class NewsRechargeExplain_ViewBinding implements Unbinder {
    private NewsRechargeExplain target;
    /**
     * Keeps the button that has the click listener so unbind can detach it.
     */
    private View viewRechargeView;

    @UiThread
    public NewsRechargeExplain_ViewBinding(final NewsRechargeExplain target, View source) {
        this.target = target;

        View view;
        target.tvExplain = Utils.findRequiredViewAsType(source, R.id.tvExplain, "field 'tvExplain'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btnViewRecharge, "field 'btnViewRecharge' and method 'onViewClicked'");
        target.btnViewRecharge = Utils.castView(view, R.id.btnViewRecharge, "field 'btnViewRecharge'", Button.class);
        viewRechargeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {


                // The activity's handler takes no arguments because only this one button is routed
                // to it.
                target.onViewClicked();
            }
        });
        target.cbSelectAgree = Utils.findRequiredViewAsType(source, R.id.cbSelectAgree, "field 'cbSelectAgree'", AppCompatCheckBox.class);
        target.tvAgree = Utils.findRequiredViewAsType(source, R.id.tvAgree, "field 'tvAgree'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Clears the target first, so a second call throws. Then it nulls the fields and removes
        // the listener that holds the activity.
        NewsRechargeExplain target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.tvExplain = null;
        target.btnViewRecharge = null;
        target.cbSelectAgree = null;
        target.tvAgree = null;

        viewRechargeView.setOnClickListener(null);
        viewRechargeView = null;
    }
}
