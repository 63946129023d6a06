/*
 * Connects CollectionActivity to its layout. The constructor looks up each view by id under
 * source, stores it in the activity's package-private field, and gives three views click listeners
 * that forward to onViewClicked. unbind reverses this by clearing the fields and listeners so
 * neither side keeps the other alive, and it may run only once per binding.
 */
package com.ralvovel.xwallet.ui.wallet;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvovel.xwallet.R;

public class CollectionActivity_ViewBinding implements Unbinder {

    /**
     * Cleared in unbind; null marks the binding as already released.
     */
    private CollectionActivity target;
    /**
     * The clickable views are kept here so unbind can detach their listeners after the activity's
     * fields are cleared.
     */
    private View viewTvCollectRecord;
    private View viewRlLayoutSave;
    private View viewRlLayoutLoading;

    @UiThread
    public CollectionActivity_ViewBinding(final CollectionActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails with the quoted description if the layout lacks this id. The same
        // view serves as both the field and the click target.
        view = Utils.findRequiredView(source, R.id.tv_collect_record, "field 'tvCollectRecord' and method 'onViewClicked'");
        target.tvCollectRecord = Utils.castView(view, R.id.tv_collect_record, "field 'tvCollectRecord'", TextView.class);
        viewTvCollectRecord = view;
        // DebouncingOnClickListener drops rapid repeat clicks, so a double tap does not open the
        // history twice or start two saves.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // vLineCentre is typed as a plain View, so no cast is needed.
        target.vLineCentre = Utils.findRequiredView(source, R.id.v_line_centre, "field 'vLineCentre'");
        // findRequiredViewAsType also checks that the found view is of the given class.
        target.tvCollectTitle = Utils.findRequiredViewAsType(source, R.id.tv_collect_title, "field 'tvCollectTitle'", TextView.class);
        target.ivQrCode = Utils.findRequiredViewAsType(source, R.id.iv_qr_code, "field 'ivQrCode'", ImageView.class);
        target.tvSave = Utils.findRequiredViewAsType(source, R.id.tv_save, "field 'tvSave'", TextView.class);
        target.ivMerchant = Utils.findRequiredViewAsType(source, R.id.iv_merchant, "field 'ivMerchant'", ImageView.class);
        target.tvMerchant = Utils.findRequiredViewAsType(source, R.id.tv_merchant, "field 'tvMerchant'", TextView.class);
        target.rvTotal = Utils.findRequiredViewAsType(source, R.id.rv_total, "field 'rvTotal'", RecyclerView.class);
        target.rvPayingList = Utils.findRequiredViewAsType(source, R.id.rv_paying_list, "field 'rvPayingList'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.rl_layout_save, "field 'rlLayoutSave' and method 'onViewClicked'");
        target.rlLayoutSave = Utils.castView(view, R.id.rl_layout_save, "field 'rlLayoutSave'", RelativeLayout.class);
        viewRlLayoutSave = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'tvTotal'", TextView.class);
        target.llLayoutTotal = Utils.findRequiredViewAsType(source, R.id.ll_layout_total, "field 'llLayoutTotal'", LinearLayout.class);
        target.rlLayoutMerchant = Utils.findRequiredViewAsType(source, R.id.rl_layout_merchant, "field 'rlLayoutMerchant'", RelativeLayout.class);
        target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
        target.rlLayoutMoney = Utils.findRequiredViewAsType(source, R.id.rl_layout_money, "field 'rlLayoutMoney'", RelativeLayout.class);
        target.pbLoading = Utils.findRequiredViewAsType(source, R.id.pb_loading, "field 'pbLoading'", ProgressBar.class);
        target.tvNetworkError = Utils.findRequiredViewAsType(source, R.id.tv_network_error, "field 'tvNetworkError'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rl_layout_loading, "field 'rlLayoutLoading' and method 'onViewClicked'");
        target.rlLayoutLoading = Utils.castView(view, R.id.rl_layout_loading, "field 'rlLayoutLoading'", RelativeLayout.class);
        viewRlLayoutLoading = view;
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
        CollectionActivity target = this.target;
        // A second call throws instead of clearing the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields stops the activity from holding its views after unbinding.
        target.tvCollectRecord = null;
        target.vLineCentre = null;
        target.tvCollectTitle = null;
        target.ivQrCode = null;
        target.tvSave = null;
        target.ivMerchant = null;
        target.tvMerchant = null;
        target.rvTotal = null;
        target.rvPayingList = null;
        target.rlLayoutSave = null;
        target.tvTotal = null;
        target.llLayoutTotal = null;
        target.rlLayoutMerchant = null;
        target.tvMoney = null;
        target.rlLayoutMoney = null;
        target.pbLoading = null;
        target.tvNetworkError = null;
        target.rlLayoutLoading = null;

        // Removing the listeners means the views no longer reference the activity through their
        // click callbacks.
        viewTvCollectRecord.setOnClickListener(null);
        viewTvCollectRecord = null;
        viewRlLayoutSave.setOnClickListener(null);
        viewRlLayoutSave = null;
        viewRlLayoutLoading.setOnClickListener(null);
        viewRlLayoutLoading = null;
    }
}
