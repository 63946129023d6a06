/*
 * Connects TransferActivity to its layout. The constructor looks up each view by id and stores it
 * in the activity's fields, and gives six clickable views a debouncing listener that forwards taps
 * to onViewClicked. unbind reverses this.
 */
package com.ralvovel.xwallet.ui.card;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvovel.xwallet.R;

public class TransferActivity_ViewBinding implements Unbinder {
    /**
     * Activity being bound; unbind sets it to null, and a null value also marks the binding as
     * already cleared.
     */
    private TransferActivity target;

    /**
     * Clickable views are kept here, so unbind can detach their listeners after the activity's
     * fields have been nulled.
     */
    private View viewRlFromCardId;
    private View viewIvExchange;
    private View viewTvAvailableAll;
    private View viewBtnTransfer;
    private View viewTvCion;
    private View viewRlToCardId;

    @UiThread
    public TransferActivity_ViewBinding(final TransferActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is missing from the layout or the view has a
        // different type; the description string names the field in that error.
        target.tvFrom = Utils.findRequiredViewAsType(source, R.id.tv_from, "field 'tvFrom'", TextView.class);
        target.ivFromCard = Utils.findRequiredViewAsType(source, R.id.iv_from_card, "field 'ivFromCard'", ImageView.class);
        target.tvFromCardId = Utils.findRequiredViewAsType(source, R.id.tv_from_card_id, "field 'tvFromCardId'", TextView.class);
        target.tvTo = Utils.findRequiredViewAsType(source, R.id.tv_to, "field 'tvTo'", TextView.class);
        target.ivToCard = Utils.findRequiredViewAsType(source, R.id.iv_to_card, "field 'ivToCard'", ImageView.class);
        target.tvToCardId = Utils.findRequiredViewAsType(source, R.id.tv_to_card_id, "field 'tvToCardId'", TextView.class);
        target.llCardInfo = Utils.findRequiredViewAsType(source, R.id.ll_card_info, "field 'llCardInfo'", LinearLayout.class);
        target.rlCion = Utils.findRequiredViewAsType(source, R.id.rl_cion, "field 'rlCion'", RelativeLayout.class);
        // Views that are both a field and a click target are first found as a plain View and then
        // cast, so one reference serves both the listener and the field.
        view = Utils.findRequiredView(source, R.id.tv_available_all, "field 'tvAvailableAll' and method 'onViewClicked'");
        target.tvAvailableAll = Utils.castView(view, R.id.tv_available_all, "field 'tvAvailableAll'", TextView.class);
        viewTvAvailableAll = view;
        // DebouncingOnClickListener drops clicks that arrive before its reset runs on the next
        // main-thread pass, so quick double taps reach onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.edAvailable = Utils.findRequiredViewAsType(source, R.id.ed_available, "field 'edAvailable'", EditText.class);
        target.rlAvailable = Utils.findRequiredViewAsType(source, R.id.rl_available, "field 'rlAvailable'", RelativeLayout.class);
        target.tvAvailable = Utils.findRequiredViewAsType(source, R.id.tv_available, "field 'tvAvailable'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_transfer, "field 'btnTransfer' and method 'onViewClicked'");
        target.btnTransfer = Utils.castView(view, R.id.btn_transfer, "field 'btnTransfer'", Button.class);
        viewBtnTransfer = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_cion, "field 'tvCion' and method 'onViewClicked'");
        target.tvCion = Utils.castView(view, R.id.tv_cion, "field 'tvCion'", TextView.class);
        viewTvCion = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_to_card_id, "field 'rlToCardId' and method 'onViewClicked'");
        target.rlToCardId = Utils.castView(view, R.id.rl_to_card_id, "field 'rlToCardId'", RelativeLayout.class);
        viewRlToCardId = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_exchange, "field 'ivExchange' and method 'onViewClicked'");
        target.ivExchange = Utils.castView(view, R.id.iv_exchange, "field 'ivExchange'", ImageView.class);
        viewIvExchange = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.rlLayoutTransfer = Utils.findRequiredViewAsType(source, R.id.rl_layout_transfer, "field 'rlLayoutTransfer'", ScrollView.class);
        target.loading = Utils.findRequiredView(source, R.id.loading, "field 'loading'");
        target.viewNetworkError = Utils.findRequiredView(source, R.id.view_networkError, "field 'viewNetworkError'");
        // rl_from_card_id has no field in the activity, only the click handler; the view is still
        // kept in viewRlFromCardId so that unbind can remove the listener.
        view = Utils.findRequiredView(source, R.id.rl_from_card_id, "method 'onViewClicked'");
        viewRlFromCardId = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    /**
     * Nulls every bound field and removes all six listeners. A second call throws, because target
     * is already null.
     */
    @Override
    @CallSuper
    public void unbind() {
        TransferActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvFrom = null;
        target.ivFromCard = null;
        target.tvFromCardId = null;
        target.tvTo = null;
        target.ivToCard = null;
        target.tvToCardId = null;
        target.llCardInfo = null;
        target.rlCion = null;
        target.tvAvailableAll = null;
        target.edAvailable = null;
        target.rlAvailable = null;
        target.tvAvailable = null;
        target.btnTransfer = null;
        target.tvCion = null;
        target.rlToCardId = null;
        target.ivExchange = null;
        target.rlLayoutTransfer = null;
        target.loading = null;
        target.viewNetworkError = null;

        // The listeners capture the constructor's target, so removing them stops the views from
        // keeping a reference to the activity.
        viewTvAvailableAll.setOnClickListener(null);
        viewTvAvailableAll = null;
        viewBtnTransfer.setOnClickListener(null);
        viewBtnTransfer = null;
        viewTvCion.setOnClickListener(null);
        viewTvCion = null;
        viewRlToCardId.setOnClickListener(null);
        viewRlToCardId = null;
        viewIvExchange.setOnClickListener(null);
        viewIvExchange = null;
        viewRlFromCardId.setOnClickListener(null);
        viewRlFromCardId = null;
    }
}
