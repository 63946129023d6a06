/*
 * Wires the card settings activity to its layout. The constructor finds each required view in the
 * source by id, stores it in the activity's package-visible fields, and gives each of the four row
 * layouts a debouncing click listener that calls onViewClicked with the tapped view. The row views
 * are also kept here so unbind can detach their listeners. unbind works once per binding: it nulls
 * the stored target, then clears the activity's fields and the listeners, and a second call throws
 * IllegalStateException.
 */
package com.ralvovel.xwallet.ui.binance;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvovel.xwallet.R;

public class BinanceCardSettingActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; its null state is what marks the binding as already
     * cleared.
     */
    private BinanceCardSettingActivity target;

    /**
     * The clickable rows are kept only so unbind can remove their listeners without going through
     * the activity.
     */
    private View viewWalletName;
    private View viewBackUpMnemonic;
    private View viewResetWallet;
    private View viewGuide;

    @UiThread
    public BinanceCardSettingActivity_ViewBinding(final BinanceCardSettingActivity target, View source) {
        this.target = target;

        View view;
        // Butterknife's required lookups throw with the quoted description when the id is absent
        // or the view has another type, so a layout change fails at bind time rather than later.
        target.ivWalletName = Utils.findRequiredViewAsType(source, R.id.ivWalletName, "field 'ivWalletName'", ImageView.class);
        target.tvWalletName = Utils.findRequiredViewAsType(source, R.id.tvWalletName, "field 'tvWalletName'", TextView.class);
        // The row is fetched once as a plain View so the same reference serves the typed field,
        // the listener and the kept copy.
        view = Utils.findRequiredView(source, R.id.rlWalletName, "field 'rlWalletName' and method 'onViewClicked'");
        target.rlWalletName = Utils.castView(view, R.id.rlWalletName, "field 'rlWalletName'", RelativeLayout.class);
        viewWalletName = view;
        // DebouncingOnClickListener ignores further clicks until its posted re-enable runs, so a
        // quick double tap does not open two screens; onViewClicked tells the rows apart by the
        // view's id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.ivBackUpMnemonic = Utils.findRequiredViewAsType(source, R.id.ivBackUpMnemonic, "field 'ivBackUpMnemonic'", ImageView.class);
        target.tvBackUpMnemonic = Utils.findRequiredViewAsType(source, R.id.tvBackUpMnemonic, "field 'tvBackUpMnemonic'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rlBackUpMnemonic, "field 'rlBackUpMnemonic' and method 'onViewClicked'");
        target.rlBackUpMnemonic = Utils.castView(view, R.id.rlBackUpMnemonic, "field 'rlBackUpMnemonic'", RelativeLayout.class);
        viewBackUpMnemonic = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.ivResetWallet = Utils.findRequiredViewAsType(source, R.id.ivResetWallet, "field 'ivResetWallet'", ImageView.class);
        target.tvResetWallet = Utils.findRequiredViewAsType(source, R.id.tvResetWallet, "field 'tvResetWallet'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rlResetWallet, "field 'rlResetWallet' and method 'onViewClicked'");
        target.rlResetWallet = Utils.castView(view, R.id.rlResetWallet, "field 'rlResetWallet'", RelativeLayout.class);
        viewResetWallet = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.ivGuide = Utils.findRequiredViewAsType(source, R.id.ivGuide, "field 'ivGuide'", ImageView.class);
        target.tvGuide = Utils.findRequiredViewAsType(source, R.id.tvGuide, "field 'tvGuide'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rlGuide, "field 'rlGuide' and method 'onViewClicked'");
        target.rlGuide = Utils.castView(view, R.id.rlGuide, "field 'rlGuide'", RelativeLayout.class);
        viewGuide = view;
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
        // The target is read into a local and cleared before the activity fields are touched, so
        // any later call fails at the null check.
        BinanceCardSettingActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivWalletName = null;
        target.tvWalletName = null;
        target.rlWalletName = null;
        target.ivBackUpMnemonic = null;
        target.tvBackUpMnemonic = null;
        target.rlBackUpMnemonic = null;
        target.ivResetWallet = null;
        target.tvResetWallet = null;
        target.rlResetWallet = null;
        target.ivGuide = null;
        target.tvGuide = null;
        target.rlGuide = null;

        // Removing the listeners drops their references to the activity.
        viewWalletName.setOnClickListener(null);
        viewWalletName = null;
        viewBackUpMnemonic.setOnClickListener(null);
        viewBackUpMnemonic = null;
        viewResetWallet.setOnClickListener(null);
        viewResetWallet = null;
        viewGuide.setOnClickListener(null);
        viewGuide = null;
    }
}
