/*
 * Binds the card and wallet options shown in a popover list. convert first resets the shared
 * badges to a default state, then switches on the item's type to choose which icon view, labels,
 * description and status badge the row shows. The private helpers isPhysicalFlag and isVirtualFlag
 * style the physical and virtual labels with an icon and a color according to a flag. They write
 * through the tv_physical and tv_virtual fields, which convert points at the current row's views
 * before the switch. That assignment must therefore stay ahead of every helper call.
 */
package com.ralvovel.xwallet.ui.developer.adapter;

import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralvovel.xwallet.R;
import com.ralvovel.xwallet.bean.OpenCardBean;
import com.ralvovel.xwallet.utils.GlideImageLoader;
import com.ralvovel.xwallet.utils.ToastUtils3;

import java.util.List;

public class DeveloperPassCardAdapter extends BaseQuickAdapter<OpenCardBean, BaseViewHolder> {


    /**
     * These fields point at the views of the row currently being bound. convert reassigns them on
     * every bind, so outside convert they refer to whichever row was bound last.
     */
    private TextView tv_physical;
    private TextView tv_virtual;
    private RelativeLayout rlCardBgLayout;

    public DeveloperPassCardAdapter(@Nullable List<OpenCardBean> data) {
        super(R.layout.item_popover_card, data);
    }


    /**
     * Keeps the same text color in both states and swaps only the icon. Bounds are set to the
     * drawable's minimum size first, because setCompoundDrawables uses the drawable's existing
     * bounds rather than sizing the icon itself.
     */
    private void isPhysicalFlag(boolean physicalFlag, BaseViewHolder helper) {
        if (physicalFlag) {
            helper.setTextColor(R.id.tv_physical, mContext.getResources().getColor(R.color.color_fc_f2f2f2));
            Drawable drawable = mContext.getResources().getDrawable(R.drawable.xw_icon_card_physical);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tv_physical.setCompoundDrawables(drawable, null, null, null);//图片位置
        } else {
            helper.setTextColor(R.id.tv_physical, mContext.getResources().getColor(R.color.color_fc_f2f2f2));
            Drawable drawableNo = mContext.getResources().getDrawable(R.drawable.xw_icon_card_physical_no);
            drawableNo.setBounds(0, 0, drawableNo.getMinimumWidth(), drawableNo.getMinimumHeight());
            tv_physical.setCompoundDrawables(drawableNo, null, null, null);//图片位置
        }
    }

    /**
     * Unlike the physical label, the text color changes as well: gray with the plain icon when the
     * flag is set, and color_music with the _no icon when it is not.
     */
    private void isVirtualFlag(boolean virtualFlag, BaseViewHolder helper) {
        if (virtualFlag) {
            helper.setTextColor(R.id.tv_virtual, mContext.getResources().getColor(R.color.color_gray_7F));
            Drawable drawable = mContext.getResources().getDrawable(R.drawable.xw_icon_card_virtual);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tv_virtual.setCompoundDrawables(drawable, null, null, null);//图片位置
        } else {
            helper.setTextColor(R.id.tv_virtual, mContext.getResources().getColor(R.color.color_music));
            Drawable drawableNo = mContext.getResources().getDrawable(R.drawable.xw_icon_card_virtual_no);
            drawableNo.setBounds(0, 0, drawableNo.getMinimumWidth(), drawableNo.getMinimumHeight());
            tv_virtual.setCompoundDrawables(drawableNo, null, null, null);//图片位置
        }
    }

    /**
     * Rows are recycled, so shared badges are reset first: the arrow and apply status are shown,
     * and powered-by, unlocking, the status hint and tv_card_already are hidden. Each case then
     * overrides only what differs for its type. A null item shows a throttled "Data Error" toast
     * and returns without binding anything.
     */
    @Override
    protected void convert(BaseViewHolder helper, OpenCardBean item) {
        if (item == null) {
            ToastUtils3.showToastThrottled("Data Error");
            return;
        }
        helper.setText(R.id.item_card_name, item.getCardName());
        helper.setText(R.id.tv_virtual, mContext.getResources().getString(R.string.xw_card_virtual));
        helper.setText(R.id.tv_physical, mContext.getResources().getString(R.string.xw_card_physical_card));
        // These assignments must run before the switch, because isVirtualFlag and isPhysicalFlag
        // style the labels through these fields.
        tv_virtual = helper.getView(R.id.tv_virtual);
        tv_physical = helper.getView(R.id.tv_physical);
        rlCardBgLayout = helper.getView(R.id.rl_pay_card_layout);
        //默认
        helper.setVisible(R.id.iv_card_arrow, true);
        helper.setVisible(R.id.tv_powered_by, false);
        helper.setVisible(R.id.iv_apply_status, true);
        helper.setVisible(R.id.tv_unlocking, false);
        helper.setVisible(R.id.tv_physical_card_status_hint, false);
        helper.setVisible(R.id.tv_card_already, false);
        // Matches the string form of the type exactly and case-sensitively; any value that matches
        // no case falls through to default.
        switch (String.valueOf(item.getType())) {
            case "FX":
                helper.setVisible(R.id.iv_card_straight, false);
                helper.setVisible(R.id.iv_card_icon, true);
                if (!TextUtils.isEmpty(item.getIcon())) {
                    GlideImageLoader.getInstance().loadRoundedUrlImage(mContext, item.getIcon(), (ImageView) helper.getView(R.id.iv_card_icon));
                } else {
                    GlideImageLoader.getInstance().loadRoundedUrlImage(mContext, "", (ImageView) helper.getView(R.id.iv_card_icon));
                }
                helper.setVisible(R.id.tv_physical, false);
                helper.setVisible(R.id.tv_virtual, true);
                // A set virtual flag swaps the apply badge for tv_card_already; otherwise the
                // apply badge stays visible.
                if (item.isVirtualFlag()) {
                    helper.setVisible(R.id.iv_apply_status, false);
                    helper.setVisible(R.id.tv_card_already, true);
                } else {
                    helper.setVisible(R.id.iv_apply_status, true);
                    helper.setVisible(R.id.tv_card_already, false);


                }
                isVirtualFlag(item.isVirtualFlag(), helper);
                helper.setText(R.id.tv_card_describe, mContext.getResources().getString(R.string.xw_card_semi_annual_renewal));
                // FX rows hide the arrow that the reset above made visible.
                helper.setVisible(R.id.iv_card_arrow, false);
                break;
            case "CARD":
                helper.setVisible(R.id.tv_card_already, false);
                helper.setVisible(R.id.iv_card_straight, false);
                helper.setVisible(R.id.iv_card_icon, true);
                // Unlike FX, a missing icon here falls back to the bundled default card image
                // instead of passing an empty URL to the loader.
                if (!TextUtils.isEmpty(item.getIcon())) {
                    GlideImageLoader.getInstance().loadRoundedUrlImage(mContext, item.getIcon(), (ImageView) helper.getView(R.id.iv_card_icon));
                } else {
                    GlideImageLoader.getInstance().loadResourceImageFade(mContext, R.drawable.xw_icon_card_default, (ImageView) helper.getView(R.id.iv_card_icon));
                }
                helper.setVisible(R.id.tv_virtual, false);
                helper.setVisible(R.id.tv_physical, true);
                // CARD rows show only the physical label and leave the arrow visible from the
                // reset.
                isPhysicalFlag(item.isPhysicalFlag(), helper);
                helper.setText(R.id.tv_card_describe, mContext.getResources().getString(R.string.xw_card_physical_describe));
                break;
            case "OPEN": // 开户类型


                helper.setVisible(R.id.tv_card_already, false);
                helper.setVisible(R.id.tv_virtual, true);
                helper.setVisible(R.id.tv_physical, true);
                // 虚拟证件类型
                isVirtualFlag(item.isVirtualFlag(), helper);
                // 实体证件类型
                isPhysicalFlag(item.isPhysicalFlag(), helper);
                // The apply badge is hidden only when both flags are set. For example, virtual
                // true and physical false keeps the badge shown.
                if (item.isVirtualFlag() && item.isPhysicalFlag()) {
                    helper.setVisible(R.id.iv_apply_status, false);
                } else {
                    helper.setVisible(R.id.iv_apply_status, true);


                }
                helper.setText(R.id.tv_card_describe, String.valueOf(item.getDescription()));
                helper.setVisible(R.id.iv_card_straight, false);
                helper.setVisible(R.id.iv_card_icon, true);
                // OPEN is the only case that reveals the physical status hint hidden by the reset.
                helper.setVisible(R.id.tv_physical_card_status_hint, true);
                GlideImageLoader.getInstance().loadRoundedUrlImage(mContext, item.getIcon(), (ImageView) helper.getView(R.id.iv_card_icon));
                break;
            case "APP":
                // App-style rows show neither label and draw a circular icon into
                // iv_card_straight, hiding the rounded iv_card_icon used by card types.
                helper.setVisible(R.id.tv_virtual, false);
                helper.setVisible(R.id.tv_physical, false);
                helper.setText(R.id.tv_card_describe, String.valueOf(item.getDescription()));
                // APP类型
                helper.setVisible(R.id.iv_card_straight, true);
                helper.setVisible(R.id.iv_card_icon, false);
                GlideImageLoader.getInstance().loadCircularUrlImage(mContext, item.getIcon(), (ImageView) helper.getView(R.id.iv_card_straight));
                // A set app flag replaces the apply badge with tv_unlocking. SAMSUNG_Wallet and
                // MEW_Wallet follow the same rule.
                if (item.isAppFlag()) {
                    helper.setVisible(R.id.iv_apply_status, false);
                    helper.setVisible(R.id.tv_unlocking, true);
                } else {
                    helper.setVisible(R.id.iv_apply_status, true);
                    helper.setVisible(R.id.tv_unlocking, false);

                }
                helper.setVisible(R.id.iv_card_arrow, false);
                break;
            case "BINANCE_WALLET":
                helper.setVisible(R.id.tv_card_already, false);
                helper.setVisible(R.id.tv_virtual, false);
                helper.setVisible(R.id.tv_physical, false);
                helper.setText(R.id.tv_card_describe, String.valueOf(item.getDescription()));
                helper.setVisible(R.id.iv_card_straight, false);
                helper.setVisible(R.id.iv_card_icon, true);

                // The virtual label stays hidden for this type, but it is still styled. The
                // virtual flag also chooses between the apply badge and tv_card_already, as in FX.
                isVirtualFlag(item.isVirtualFlag(), helper);

                if (item.isVirtualFlag()) {
                    helper.setVisible(R.id.iv_apply_status, false);
                    helper.setVisible(R.id.tv_card_already, true);
                } else {
                    helper.setVisible(R.id.iv_apply_status, true);
                    helper.setVisible(R.id.tv_card_already, false);

                }
                // Uses a bundled icon and a powered-by line instead of the item's icon URL.
                GlideImageLoader.getInstance().loadRoundedResourceImage(mContext, R.drawable.xw_icon_card_binance, (ImageView) helper.getView(R.id.iv_card_icon));
                helper.setVisible(R.id.tv_powered_by, true);
                helper.setVisible(R.id.iv_card_arrow, false);
                helper.setText(R.id.tv_powered_by, R.string.card_powered_by_binance);
                break;
            case "SAMSUNG_Wallet":
                // Same layout as APP, except that iv_card_straight gets a bundled image and a
                // powered-by line is shown.
                helper.setVisible(R.id.tv_virtual, false);
                helper.setVisible(R.id.tv_physical, false);
                helper.setText(R.id.tv_card_describe, String.valueOf(item.getDescription()));
                // APP类型
                helper.setVisible(R.id.iv_card_straight, true);
                helper.setVisible(R.id.iv_card_icon, false);
                GlideImageLoader.getInstance().loadResourceImageFade(mContext, R.drawable.card_samsung_wallet, (ImageView) helper.getView(R.id.iv_card_straight));
                if (item.isAppFlag()) {
                    helper.setVisible(R.id.iv_apply_status, false);
                    helper.setVisible(R.id.tv_unlocking, true);
                } else {
                    helper.setVisible(R.id.iv_apply_status, true);
                    helper.setVisible(R.id.tv_unlocking, false);

                }
                helper.setVisible(R.id.tv_powered_by, true);
                helper.setVisible(R.id.iv_card_arrow, false);
                helper.setText(R.id.tv_powered_by, R.string.card_powered_by_samsung_wallet);
                break;
            case "MEW_Wallet":
                helper.setVisible(R.id.tv_powered_by, true);
                // The powered-by text comes from the string resources of the
                // com.ralrator.mewconnect package rather than from this app's R class.
                helper.setText(R.id.tv_powered_by, com.ralrator.mewconnect.R.string.powered_by_mew);
                helper.setVisible(R.id.tv_virtual, false);
                helper.setVisible(R.id.tv_physical, false);
                helper.setVisible(R.id.tv_card_already, false);
                // APP类型
                if (item.isAppFlag()) {
                    helper.setVisible(R.id.iv_apply_status, false);
                    helper.setVisible(R.id.tv_unlocking, true);
                } else {
                    helper.setVisible(R.id.iv_apply_status, true);
                    helper.setVisible(R.id.tv_unlocking, false);

                }
                helper.setText(R.id.tv_card_describe, String.valueOf(item.getDescription()));
                helper.setVisible(R.id.iv_card_straight, true);
                helper.setVisible(R.id.iv_card_icon, false);
                GlideImageLoader.getInstance().loadResourceImageFade(mContext, R.drawable.card_mew_wallet, (ImageView) helper.getView(R.id.iv_card_straight));
                helper.setVisible(R.id.iv_card_arrow, false);
                break;
            // Unmatched types, including a null type rendered as the string "null", get only the
            // name, the two label texts and the reset defaults.
            default:
                break;
        }
    }
}
