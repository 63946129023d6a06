/*
 * Binds the views of MyActivity's layout to its fields and routes taps on nineteen views to its
 * single onViewClicked method, using ButterKnife's helpers. The constructor finds each view under
 * the given root, casts it and assigns it to the activity. For each clickable view it also keeps
 * the view in a private field and attaches a debouncing listener. unbind undoes this exactly once:
 * it clears the activity's fields, then detaches every listener through the kept views and drops
 * them. After unbind the activity must not read the bound fields.
 */
package com.ralvovel.xwallet.ui.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralrator.mewconnect.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Implements ButterKnife's Unbinder so its owner can release the bindings with one unbind call.
 * Each instance binds one activity to one view tree.
 */
public class MyActivity_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and nulled by unbind. While it is null the bindings count as cleared,
     * so a second unbind call fails instead of silently repeating.
     */
    private MyActivity target;

    /**
     * Nineteen fields, one per view that gets a click listener, thirteen of them rows also
     * assigned to the activity and six rows without a field. They exist only so unbind can reach
     * each view again to remove its listener, since the listeners are anonymous and not stored
     * elsewhere.
     */
    private View view2131297457;
    private View view2131297462;
    private View view2131297458;
    private View view2131297498;
    private View view2131297547;
    private View view2131297399;
    private View view2131297460;
    private View view2131297486;
    private View view2131297469;
    private View view2131297514;
    private View view2131297478;
    private View view2131297505;
    private View view2131297466;
    private View view2131297468;
    private View view2131297516;
    private View view2131297479;
    private View view2131297224;
    private View view2131296789;
    private View view2131297195;

    @UiThread
    public MyActivity_ViewBinding(final MyActivity target, View source) {
        this.target = target;

        // Temporary reused for each clickable view, so one found View can feed the field cast, the
        // kept reference and the listener.
        View view;
        // Finds and casts in one step, so a layout whose iv_seting is not an ImageView fails here
        // at bind time, not later in the activity.
        target.ivSeting = Utils.findRequiredViewAsType(source, R.id.iv_seting, "field 'ivSeting'", ImageView.class);
        target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", ImageView.class);
        target.tvNickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tvNickname'", TextView.class);
        target.tvAssets = Utils.findRequiredViewAsType(source, R.id.tv_assets, "field 'tvAssets'", TextView.class);
        // For clickable rows the lookup and the cast are split so the uncast View can also be kept
        // for unbind and given the listener. The description names both the field and the method,
        // so a missing view says what depended on it.
        view = Utils.findRequiredView(source, R.id.rl_layout_assets, "field 'rlLayoutAssets' and method 'onViewClicked'");
        target.rlLayoutAssets = Utils.castView(view, R.id.rl_layout_assets, "field 'rlLayoutAssets'", RelativeLayout.class);
        view2131297457 = view;
        // A debouncing listener ignores a second tap that comes in before the first has been
        // handled, so a quick double tap on a row does not run onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Every row calls the same handler with the tapped view, so the activity must tell
                // the rows apart by the view it receives.
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_layout_card, "field 'rlLayoutCard' and method 'onViewClicked'");
        target.rlLayoutCard = Utils.castView(view, R.id.rl_layout_card, "field 'rlLayoutCard'", RelativeLayout.class);
        view2131297462 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvBalance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'tvBalance'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rl_layout_balance, "field 'rlLayoutBalance' and method 'onViewClicked'");
        target.rlLayoutBalance = Utils.castView(view, R.id.rl_layout_balance, "field 'rlLayoutBalance'", RelativeLayout.class);
        view2131297458 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvPersonalCenter = Utils.findRequiredViewAsType(source, R.id.tv_personal_center, "field 'tvPersonalCenter'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rl_layout_personal_center, "field 'rlLayoutPersonalCenter' and method 'onViewClicked'");
        target.rlLayoutPersonalCenter = Utils.castView(view, R.id.rl_layout_personal_center, "field 'rlLayoutPersonalCenter'", RelativeLayout.class);
        view2131297498 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_seting, "field 'rlSeting' and method 'onViewClicked'");
        target.rlSeting = Utils.castView(view, R.id.rl_seting, "field 'rlSeting'", RelativeLayout.class);
        view2131297547 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_back_home, "field 'rlBackHome' and method 'onViewClicked'");
        target.rlBackHome = Utils.castView(view, R.id.rl_back_home, "field 'rlBackHome'", RelativeLayout.class);
        view2131297399 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // rlToobar only becomes a field and gets no listener, so no private view field is kept for
        // it.
        target.rlToobar = Utils.findRequiredViewAsType(source, R.id.rl_toobar, "field 'rlToobar'", RelativeLayout.class);
        target.ivAssetsIcon = Utils.findRequiredViewAsType(source, R.id.iv_assets_icon, "field 'ivAssetsIcon'", ImageView.class);
        target.ivCardIcon = Utils.findRequiredViewAsType(source, R.id.iv_card_icon, "field 'ivCardIcon'", ImageView.class);
        target.ivBillIcon = Utils.findRequiredViewAsType(source, R.id.iv_bill_icon, "field 'ivBillIcon'", ImageView.class);
        target.tvBill = Utils.findRequiredViewAsType(source, R.id.tv_bill, "field 'tvBill'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rl_layout_bill, "field 'rlLayoutBill' and method 'onViewClicked'");
        target.rlLayoutBill = Utils.castView(view, R.id.rl_layout_bill, "field 'rlLayoutBill'", RelativeLayout.class);
        view2131297460 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.ivBalanceIcon = Utils.findRequiredViewAsType(source, R.id.iv_balance_icon, "field 'ivBalanceIcon'", ImageView.class);
        target.ivPersonalCenterIcon = Utils.findRequiredViewAsType(source, R.id.iv_personal_center_icon, "field 'ivPersonalCenterIcon'", ImageView.class);
        target.mIvMerchantSettingIcon = Utils.findRequiredViewAsType(source, R.id.iv_merchant_setting_icon, "field 'mIvMerchantSettingIcon'", ImageView.class);
        target.mTvMerchantSetting = Utils.findRequiredViewAsType(source, R.id.tv_merchant_setting, "field 'mTvMerchantSetting'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rl_layout_merchant_setting, "field 'mRlLayoutMerchantSetting' and method 'onViewClicked'");
        target.mRlLayoutMerchantSetting = Utils.castView(view, R.id.rl_layout_merchant_setting, "field 'mRlLayoutMerchantSetting'", RelativeLayout.class);
        view2131297486 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mIvCouponIcon = Utils.findRequiredViewAsType(source, R.id.iv_coupon_icon, "field 'mIvCouponIcon'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.rl_layout_coupon, "field 'mRlLayoutCoupon' and method 'onViewClicked'");
        target.mRlLayoutCoupon = Utils.castView(view, R.id.rl_layout_coupon, "field 'mRlLayoutCoupon'", RelativeLayout.class);
        view2131297469 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mIvTransferIcon = Utils.findRequiredViewAsType(source, R.id.iv_transfer_icon, "field 'mIvTransferIcon'", ImageView.class);
        target.mTvTransfer = Utils.findRequiredViewAsType(source, R.id.tv_transfer, "field 'mTvTransfer'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rl_layout_transfer, "field 'mRlLayoutTransfer' and method 'onViewClicked'");
        target.mRlLayoutTransfer = Utils.castView(view, R.id.rl_layout_transfer, "field 'mRlLayoutTransfer'", RelativeLayout.class);
        view2131297514 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mIvHelpFeedbackIcon = Utils.findRequiredViewAsType(source, R.id.iv_help_feedback_icon, "field 'mIvHelpFeedbackIcon'", ImageView.class);
        target.mTvHelpFeedback = Utils.findRequiredViewAsType(source, R.id.tv_help_feedback, "field 'mTvHelpFeedback'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rl_layout_help_feedback, "field 'mRlLayoutHelpFeedback' and method 'onViewClicked'");
        target.mRlLayoutHelpFeedback = Utils.castView(view, R.id.rl_layout_help_feedback, "field 'mRlLayoutHelpFeedback'", RelativeLayout.class);
        view2131297478 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mIvSettingIcon = Utils.findRequiredViewAsType(source, R.id.iv_setting_icon, "field 'mIvSettingIcon'", ImageView.class);
        target.mTvSetting = Utils.findRequiredViewAsType(source, R.id.tv_setting, "field 'mTvSetting'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rl_layout_setting, "field 'mRlLayoutSetting' and method 'onViewClicked'");
        target.mRlLayoutSetting = Utils.castView(view, R.id.rl_layout_setting, "field 'mRlLayoutSetting'", RelativeLayout.class);
        view2131297505 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Taken as a plain View with no cast, so any view type under v_line_transfer is accepted.
        target.vLineTransfer = Utils.findRequiredView(source, R.id.v_line_transfer, "field 'vLineTransfer'");
        target.ivGender = Utils.findRequiredViewAsType(source, R.id.iv_gender, "field 'ivGender'", ImageView.class);
        target.tvGender = Utils.findRequiredViewAsType(source, R.id.tv_gender, "field 'tvGender'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rl_layout_chat_setting, "field 'mRlLayoutChatSetting' and method 'onViewClicked'");
        target.mRlLayoutChatSetting = Utils.castView(view, R.id.rl_layout_chat_setting, "field 'mRlLayoutChatSetting'", RelativeLayout.class);
        view2131297466 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // These rows have a click handler but no target field, so unbind removes only their
        // listeners.
        view = Utils.findRequiredView(source, R.id.rl_layout_card_service, "method 'onViewClicked'");
        // With no activity field for this row, this private reference is the only way unbind can
        // reach the view to clear its listener.
        view2131297468 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_merchant_withdrawal, "method 'onViewClicked'");
        view2131297516 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_layout_global_node, "method 'onViewClicked'");
        view2131297479 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_layout_collection, "method 'onViewClicked'");
        view2131297224 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Bound as a plain View for its click only. The ImageView type suggested by the id is not
        // checked.
        view = Utils.findRequiredView(source, R.id.iv_goto_personal, "method 'onViewClicked'");
        view2131296789 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Last of the nineteen listeners. Each one captures the final target parameter, which is
        // why unbind has to detach all of them.
        view = Utils.findRequiredView(source, R.id.rl_contact_customer_service, "method 'onViewClicked'");
        view2131297195 = view;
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
        // Copied to a local first, so this.target can be nulled before the fields are cleared
        // while the method still has the activity to work on.
        MyActivity target = this.target;
        // Guards against a second unbind. Without it the second call would fail on a null target
        // with a less clear error.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls every field the constructor assigned on the activity, 38 in all, so the activity
        // no longer holds the old view tree. Code in the activity that runs after unbind and reads
        // these fields will get null.
        target.ivSeting = null;
        target.ivHead = null;
        target.tvNickname = null;
        target.tvAssets = null;
        target.rlLayoutAssets = null;
        target.rlLayoutCard = null;
        target.tvBalance = null;
        target.rlLayoutBalance = null;
        target.tvPersonalCenter = null;
        target.rlLayoutPersonalCenter = null;
        target.rlSeting = null;
        target.rlBackHome = null;
        target.rlToobar = null;
        target.ivAssetsIcon = null;
        target.ivCardIcon = null;
        target.ivBillIcon = null;
        target.tvBill = null;
        target.rlLayoutBill = null;
        target.ivBalanceIcon = null;
        target.ivPersonalCenterIcon = null;
        target.mIvMerchantSettingIcon = null;
        target.mTvMerchantSetting = null;
        target.mRlLayoutMerchantSetting = null;
        target.mIvCouponIcon = null;
        target.mRlLayoutCoupon = null;
        target.mIvTransferIcon = null;
        target.mTvTransfer = null;
        target.mRlLayoutTransfer = null;
        target.mIvHelpFeedbackIcon = null;
        target.mTvHelpFeedback = null;
        target.mRlLayoutHelpFeedback = null;
        target.mIvSettingIcon = null;
        target.mTvSetting = null;
        target.mRlLayoutSetting = null;
        target.vLineTransfer = null;
        target.ivGender = null;
        target.tvGender = null;
        target.mRlLayoutChatSetting = null;

        // Each listener is removed before the reference is dropped. The anonymous listeners hold
        // the activity through the captured target, so leaving them on the views would keep the
        // activity reachable from the view tree. Clearing the field alone would not remove them.
        view2131297457.setOnClickListener(null);
        view2131297457 = null;
        view2131297462.setOnClickListener(null);
        view2131297462 = null;
        view2131297458.setOnClickListener(null);
        view2131297458 = null;
        view2131297498.setOnClickListener(null);
        view2131297498 = null;
        view2131297547.setOnClickListener(null);
        view2131297547 = null;
        view2131297399.setOnClickListener(null);
        view2131297399 = null;
        view2131297460.setOnClickListener(null);
        view2131297460 = null;
        view2131297486.setOnClickListener(null);
        view2131297486 = null;
        view2131297469.setOnClickListener(null);
        view2131297469 = null;
        view2131297514.setOnClickListener(null);
        view2131297514 = null;
        view2131297478.setOnClickListener(null);
        view2131297478 = null;
        view2131297505.setOnClickListener(null);
        view2131297505 = null;
        view2131297466.setOnClickListener(null);
        view2131297466 = null;
        // The six rows without an activity field are cleaned up only here, since nothing was
        // assigned for them above.
        view2131297468.setOnClickListener(null);
        view2131297468 = null;
        view2131297516.setOnClickListener(null);
        view2131297516 = null;
        view2131297479.setOnClickListener(null);
        view2131297479 = null;
        view2131297224.setOnClickListener(null);
        view2131297224 = null;
        view2131296789.setOnClickListener(null);
        view2131296789 = null;
        view2131297195.setOnClickListener(null);
        view2131297195 = null;
    }
}
