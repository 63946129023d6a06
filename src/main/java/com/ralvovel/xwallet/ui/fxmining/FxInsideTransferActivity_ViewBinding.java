/*
 * Fills all 22 view fields of FxInsideTransferActivity from the inflated layout by id. Four of
 * those views (exchange icon, coin label, "all" link and transfer button) also get click listeners
 * that forward to onViewClicked. The binding keeps its own references to those four views so
 * unbind can detach their listeners. unbind can run only once and clears both the activity's
 * fields and its own references.
 */
package com.ralvovel.xwallet.ui.fxmining;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvovel.xwallet.R;

public class FxInsideTransferActivity_ViewBinding implements Unbinder {

    private FxInsideTransferActivity target;
    /**
     * Kept only so unbind can remove the listener; the activity field is nulled separately.
     */
    private View ivExchangeView;
    private View tvCionView;
    private View tvAvailableAllView;
    private View btnTransferView;

    @UiThread
    public FxInsideTransferActivity_ViewBinding(FxInsideTransferActivity target, View source) {
        this.target = target;

        target.tvFrom = Utils.findRequiredViewAsType(source, R.id.tv_from, "field 'tvFrom'", TextView.class);
        target.ivFromCard = Utils.findRequiredViewAsType(source, R.id.iv_from_card, "field 'ivFromCard'", ImageView.class);
        target.tvFromCardId = Utils.findRequiredViewAsType(source, R.id.tv_from_card_id, "field 'tvFromCardId'", TextView.class);
        target.rlFromCardId = Utils.findRequiredViewAsType(source, R.id.rl_from_card_id, "field 'rlFromCardId'", RelativeLayout.class);
        target.tvTo = Utils.findRequiredViewAsType(source, R.id.tv_to, "field 'tvTo'", TextView.class);
        target.ivToCard = Utils.findRequiredViewAsType(source, R.id.iv_to_card, "field 'ivToCard'", ImageView.class);
        target.tvToCardId = Utils.findRequiredViewAsType(source, R.id.tv_to_card_id, "field 'tvToCardId'", TextView.class);
        target.rlToCardId = Utils.findRequiredViewAsType(source, R.id.rl_to_card_id, "field 'rlToCardId'", RelativeLayout.class);
        target.llCardInfo = Utils.findRequiredViewAsType(source, R.id.ll_card_info, "field 'llCardInfo'", LinearLayout.class);
        // Clickable views are fetched as plain View first, which keeps one reference for both the
        // field and the listener. The message names the field and the method, and appears if the
        // view is missing.
        View view = Utils.findRequiredView(source, R.id.iv_exchange, "field 'ivExchange' and method 'onViewClicked'");
        // castView fails with an error naming the field if the view is not an ImageView.
        target.ivExchange = Utils.castView(view, R.id.iv_exchange, "field 'ivExchange'", ImageView.class);
        ivExchangeView = view;
        // DebouncingOnClickListener suppresses rapid repeat taps, so quick double taps do not
        // reach onViewClicked twice in a row.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The listener captures the activity through target, so each of these views holds
                // a reference to the activity until unbind removes the listener.
                target.onViewClicked(p0);
            }
        });
        View view1 = Utils.findRequiredView(source, R.id.tv_cion, "field 'tvCion' and method 'onViewClicked'");
        target.tvCion = Utils.castView(view1, R.id.tv_cion, "field 'tvCion'", TextView.class);
        tvCionView = view1;
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.rlCion = Utils.findRequiredViewAsType(source, R.id.rl_cion, "field 'rlCion'", RelativeLayout.class);
        View view2 = Utils.findRequiredView(source, R.id.tv_available_all, "field 'tvAvailableAll' and method 'onViewClicked'");
        target.tvAvailableAll = Utils.castView(view2, R.id.tv_available_all, "field 'tvAvailableAll'", TextView.class);
        tvAvailableAllView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.edAvailable = Utils.findRequiredViewAsType(source, R.id.ed_available, "field 'edAvailable'", EditText.class);
        target.rlAvailable = Utils.findRequiredViewAsType(source, R.id.rl_available, "field 'rlAvailable'", RelativeLayout.class);
        target.tvAvailable = Utils.findRequiredViewAsType(source, R.id.tv_available, "field 'tvAvailable'", TextView.class);
        View view3 = Utils.findRequiredView(source, R.id.btn_transfer, "field 'btnTransfer' and method 'onViewClicked'");
        target.btnTransfer = Utils.castView(view3, R.id.btn_transfer, "field 'btnTransfer'", Button.class);
        btnTransferView = view3;
        // The transfer button goes through the same debounced path, which lowers the chance of two
        // submissions from one double tap.
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.rlLayoutTransfer = Utils.findRequiredViewAsType(source, R.id.rl_layout_transfer, "field 'rlLayoutTransfer'", ScrollView.class);
        target.progressBar = Utils.findRequiredViewAsType(source, com.ralrator.mewconnect.R.id.progressBar, "field 'progressBar'", ProgressBar.class);
        target.tvHintText = Utils.findRequiredViewAsType(source, R.id.tv_hint_text, "field 'tvHintText'", TextView.class);
        // loading and viewNetworkError are bound as plain View with no type check, since the
        // activity only toggles their visibility and click listener.
        target.loading = Utils.findRequiredView(source, R.id.loading, "field 'loading'");
        target.viewNetworkError = Utils.findRequiredView(source, R.id.view_network_error, "field 'viewNetworkError'");
    }

    @Override
    @CallSuper
    public void unbind() {
        FxInsideTransferActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target first makes any later unbind call throw instead of running twice.
        this.target = null;

        // Nulling the fields stops the activity from holding on to views of a layout that is being
        // discarded.
        target.tvFrom = null;
        target.ivFromCard = null;
        target.tvFromCardId = null;
        target.rlFromCardId = null;
        target.tvTo = null;
        target.ivToCard = null;
        target.tvToCardId = null;
        target.rlToCardId = null;
        target.llCardInfo = null;
        target.ivExchange = null;
        target.tvCion = null;
        target.rlCion = null;
        target.tvAvailableAll = null;
        target.edAvailable = null;
        target.rlAvailable = null;
        target.tvAvailable = null;
        target.btnTransfer = null;
        target.rlLayoutTransfer = null;
        target.progressBar = null;
        target.tvHintText = null;
        target.loading = null;
        target.viewNetworkError = null;

        // Removing the listeners drops each view's captured link back to the activity. These
        // references are non-null only until this point, so this block relies on the check above
        // having passed.
        ivExchangeView.setOnClickListener(null);
        ivExchangeView = null;
        tvCionView.setOnClickListener(null);
        tvCionView = null;
        tvAvailableAllView.setOnClickListener(null);
        tvAvailableAllView = null;
        btnTransferView.setOnClickListener(null);
        btnTransferView = null;
    }
}
