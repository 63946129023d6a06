/*
 * Connects NewsAddressActivity's view fields to the views in a source layout through ButterKnife,
 * sends taps on five buttons to the activity's onViewClicked(View), and reverses all of this in
 * unbind. The constructor looks up each view by id and stores it in a field on the target. Each
 * button also gets a debouncing click listener and is kept in a field of this object so that
 * unbind can detach that listener later. unbind must be called only once: it clears the target
 * reference first, so a second call throws.
 */
package com.ralvovel.xwallet.ui.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvovel.xwallet.R;

public class NewsAddressActivity_ViewBinding implements Unbinder {
    /**
     * Holds the activity until unbind runs. A null value means the bindings have already been
     * cleared.
     */
    private NewsAddressActivity target;
    /**
     * This field and the four after it each keep a button that got a click listener, so unbind can
     * remove that listener. They are non-null between construction and unbind.
     */
    private View singleCopyView;
    private View manyGetAddressView;
    private View manyCopyAddressView;
    private View manyGetMessageView;
    private View manyCopyMessageView;

    /**
     * Must run on the UI thread. Every lookup is required: if a view id is missing from source, or
     * a view has the wrong type, ButterKnife's Utils throws an exception whose message includes
     * the quoted field description.
     */
    @UiThread
    public NewsAddressActivity_ViewBinding(final NewsAddressActivity target, View source) {
        this.target = target;

        // The variable is reused for each clickable button, so one View instance ends up in the
        // activity field, in the listener-holder field and as the listener's owner.
        View view;
        target.ivSingleIcon = Utils.findRequiredViewAsType(source, R.id.iv_singleIcon, "field 'ivSingleIcon'", ImageView.class);
        target.tvSingleCion = Utils.findRequiredViewAsType(source, R.id.tv_singleCion, "field 'tvSingleCion'", TextView.class);
        target.ivSingleQrCode = Utils.findRequiredViewAsType(source, R.id.iv_Single_qrCode, "field 'ivSingleQrCode'", ImageView.class);
        target.tvSingleAddress = Utils.findRequiredViewAsType(source, R.id.tv_singleAddress, "field 'tvSingleAddress'", TextView.class);
        // The view is found first and cast after, so the error text can name both the field and
        // the method that depend on this id.
        view = Utils.findRequiredView(source, R.id.btn_singleCopy, "field 'btnSingleCopy' and method 'onViewClicked'");
        target.btnSingleCopy = Utils.castView(view, R.id.btn_singleCopy, "field 'btnSingleCopy'", Button.class);
        singleCopyView = view;
        // DebouncingOnClickListener ignores taps that arrive in quick succession, so a double tap
        // on copy reaches the activity only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {


                // All five buttons call the same method and pass the clicked view, so the activity
                // must tell them apart by v.getId().
                target.onViewClicked(v);
            }
        });
        target.tvSingleExplain = Utils.findRequiredViewAsType(source, R.id.tv_singleExplain, "field 'tvSingleExplain'", TextView.class);
        target.tvTitleSingle = Utils.findRequiredViewAsType(source, R.id.tv_title_single, "field 'tvTitleSingle'", TextView.class);
        target.ivManyIcon = Utils.findRequiredViewAsType(source, R.id.iv_manyIcon, "field 'ivManyIcon'", ImageView.class);
        target.tvManyCion = Utils.findRequiredViewAsType(source, R.id.tv_manyCion, "field 'tvManyCion'", TextView.class);
        target.tvManyAddress = Utils.findRequiredViewAsType(source, R.id.tv_manyAddress, "field 'tvManyAddress'", TextView.class);
        // The "many" section has two button pairs, one for the address and one for the message,
        // and each button is wired the same way as the single copy button.
        view = Utils.findRequiredView(source, R.id.btn_manyGetAddress, "field 'btnManyGetAddress' and method 'onViewClicked'");
        target.btnManyGetAddress = Utils.castView(view, R.id.btn_manyGetAddress, "field 'btnManyGetAddress'", Button.class);
        manyGetAddressView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {


                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_manyCopyAddress, "field 'btnManyCopyAddress' and method 'onViewClicked'");
        target.btnManyCopyAddress = Utils.castView(view, R.id.btn_manyCopyAddress, "field 'btnManyCopyAddress'", Button.class);
        manyCopyAddressView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {


                target.onViewClicked(v);
            }
        });
        target.ivManyIconMessage = Utils.findRequiredViewAsType(source, R.id.iv_manyIcon_message, "field 'ivManyIconMessage'", ImageView.class);
        target.tvManyCionMessage = Utils.findRequiredViewAsType(source, R.id.tv_manyCion_message, "field 'tvManyCionMessage'", TextView.class);
        target.tvManyMessage = Utils.findRequiredViewAsType(source, R.id.tv_manyMessage, "field 'tvManyMessage'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_manyGetMessage, "field 'btnManyGetMessage' and method 'onViewClicked'");
        target.btnManyGetMessage = Utils.castView(view, R.id.btn_manyGetMessage, "field 'btnManyGetMessage'", Button.class);
        manyGetMessageView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {


                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_manyCopyMessage, "field 'btnManyCopyMessage' and method 'onViewClicked'");
        target.btnManyCopyMessage = Utils.castView(view, R.id.btn_manyCopyMessage, "field 'btnManyCopyMessage'", Button.class);
        manyCopyMessageView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {


                target.onViewClicked(v);
            }
        });
        target.tvManyExplain = Utils.findRequiredViewAsType(source, R.id.tv_manyExplain, "field 'tvManyExplain'", TextView.class);
        target.tvTitleMay = Utils.findRequiredViewAsType(source, R.id.tv_title_may, "field 'tvTitleMay'", TextView.class);
        // These four views are bound as plain View with no cast, so a view of any type at these
        // ids is accepted.
        target.layoutSingle = Utils.findRequiredView(source, R.id.layout_single, "field 'layoutSingle'");
        target.layoutMany = Utils.findRequiredView(source, R.id.layout_many, "field 'layoutMany'");
        target.loading = Utils.findRequiredView(source, R.id.loading, "field 'loading'");
        target.viewNetworkError = Utils.findRequiredView(source, R.id.view_network_error, "field 'viewNetworkError'");


        target.tvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tvTips'", TextView.class);
        target.vLien = Utils.findRequiredView(source, R.id.v_lien, "field 'vLien'");
    }

    /**
     * Clears the target first so that a repeated call fails fast. Then it nulls every activity
     * field set in the constructor, and last it detaches the five listeners.
     */
    @Override
    @CallSuper
    public void unbind() {
        NewsAddressActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.ivSingleIcon = null;
        target.tvSingleCion = null;
        target.ivSingleQrCode = null;
        target.tvSingleAddress = null;
        target.btnSingleCopy = null;
        target.tvSingleExplain = null;
        target.tvTitleSingle = null;
        target.ivManyIcon = null;
        target.tvManyCion = null;
        target.tvManyAddress = null;
        target.btnManyGetAddress = null;
        target.btnManyCopyAddress = null;
        target.ivManyIconMessage = null;
        target.tvManyCionMessage = null;
        target.tvManyMessage = null;
        target.btnManyGetMessage = null;
        target.btnManyCopyMessage = null;
        target.tvManyExplain = null;
        target.tvTitleMay = null;
        target.layoutSingle = null;
        target.layoutMany = null;
        target.loading = null;
        target.viewNetworkError = null;


        target.tvTips = null;
        target.vLien = null;

        // Each anonymous listener captures the activity, so removing the listener from the button
        // stops the view from keeping the activity alive.
        singleCopyView.setOnClickListener(null);
        singleCopyView = null;
        manyGetAddressView.setOnClickListener(null);
        manyGetAddressView = null;
        manyCopyAddressView.setOnClickListener(null);
        manyCopyAddressView = null;
        manyGetMessageView.setOnClickListener(null);
        manyGetMessageView = null;
        manyCopyMessageView.setOnClickListener(null);
        manyCopyMessageView = null;
    }
}
