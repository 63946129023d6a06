/*
 * Assigns the activity's view fields from views found by id in the given root, and clears them
 * again on unbind. Each lookup is a required one, so a missing id or a wrong view type fails while
 * the binding is built. Only the close icon gets a listener, which forwards clicks to
 * onViewClicked.
 */
package com.ralvovel.xwallet.ui.binance;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvovel.xwallet.R;

public class BinanceWalletConnectActivity_ViewBinding implements Unbinder {
    private BinanceWalletConnectActivity target;

    /**
     * Kept so that unbind can remove the click listener from this exact view.
     */
    private View viewIvClose;

    @UiThread
    public BinanceWalletConnectActivity_ViewBinding(final BinanceWalletConnectActivity target, View source) {
        this.target = target;

        View view;
        target.ivLogo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'ivLogo'", ImageView.class);
        target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
        target.rlStatus = Utils.findRequiredViewAsType(source, R.id.rl_status, "field 'rlStatus'", RelativeLayout.class);
        target.tvConnectedTo = Utils.findRequiredViewAsType(source, R.id.tv_connected_to, "field 'tvConnectedTo'", TextView.class);
        target.rlConnectedTo = Utils.findRequiredViewAsType(source, R.id.rl_connected_to, "field 'rlConnectedTo'", RelativeLayout.class);
        target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
        target.rlAddress = Utils.findRequiredViewAsType(source, R.id.rl_address, "field 'rlAddress'", LinearLayout.class);
        target.llWalletInfo = Utils.findRequiredViewAsType(source, R.id.ll_wallet_info, "field 'llWalletInfo'", LinearLayout.class);
        // Found first as a plain View because it serves both as the field and as the click source,
        // and is then cast for the field.
        view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onViewClicked'");
        target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
        viewIvClose = view;
        // The debouncing listener filters rapid repeat clicks before calling onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
        target.tvLoading = Utils.findRequiredViewAsType(source, R.id.tv_loading, "field 'tvLoading'", TextView.class);
        target.nsvScrollview = Utils.findRequiredViewAsType(source, R.id.nsv_scrollview, "field 'nsvScrollview'", NestedScrollView.class);
        target.layoutLoading = Utils.findRequiredView(source, R.id.layout_loading, "field 'layoutLoading'");
        target.layoutConnectFail = Utils.findRequiredView(source, R.id.layout_connect_fail, "field 'layoutConnectFail'");
    }

    @Override
    @CallSuper
    public void unbind() {
        BinanceWalletConnectActivity target = this.target;
        // A second unbind throws, since the target was cleared by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivLogo = null;
        target.tvStatus = null;
        target.rlStatus = null;
        target.tvConnectedTo = null;
        target.rlConnectedTo = null;
        target.tvAddress = null;
        target.rlAddress = null;
        target.llWalletInfo = null;
        target.ivClose = null;
        target.tvLoading = null;
        target.nsvScrollview = null;
        target.layoutLoading = null;
        target.layoutConnectFail = null;

        // Removing the listener drops the close view's reference to the activity through the
        // anonymous listener.
        viewIvClose.setOnClickListener(null);
        viewIvClose = null;
    }
}
