/*
 * Binds coupon rows in two layouts chosen by the item's view type: 0 uses the available-coupon
 * layout and 1 the expired one. Both show the offer amount, the validity range and a usage line
 * built from the coupon_use format and the full amount. unitMode picks which unit field of the
 * bean is printed. Expired rows are dimmed, and available rows show a selection check mark only
 * when unitMode is non-zero.
 */
package com.ralvovel.xwallet.ui.my.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralvovel.xwallet.R;
import com.ralvovel.xwallet.bean.CouponsBean;
import com.ralvovel.xwallet.utils.AmountFormatter;
import com.ralvovel.xwallet.utils.DateFormatUtils;

import java.util.List;

public class CouponAdapter extends BaseMultiItemQuickAdapter<CouponsBean, BaseViewHolder> {
    /**
     * When this is 0, getUnit() is printed. Any other value prints getCouponUnit() and, on
     * available rows, shows the selection check icon.
     */
    int unitMode = 0;
    public CouponAdapter(@Nullable List<CouponsBean> data) {
        super(data);
        // The view type comes from the bean's item type, so each CouponsBean must report 0 or 1 to
        // get one of these two layouts.
        addItemType(0, R.layout.item_coupon_available_xl);
        addItemType(1, R.layout.item_coupon_expired_xl);
    }
    @Override
    protected void convert(BaseViewHolder helper, CouponsBean item) {
        switch (helper.getItemViewType()){
            case 1:
                helper
                        .setText(R.id.tv_coupon_money,String.valueOf(AmountFormatter.formatTwoDigits(item.getOfferAmount())))
                        .setText(R.id.tv_date,mContext.getString(R.string.coupon_valid)+" "+ DateFormatUtils.formatDate(item.getStartTime())+" \u2014 "+DateFormatUtils.formatDate(item.getEndTime()));
                TextView tvUnit = helper.getView(R.id.tv_unit);
                TextView tvUse = helper.getView(R.id.tvUse);
                // The amount text and the unit are joined by a space and passed as one argument to
                // the coupon_use pattern.
                if(0 == unitMode){
                    String useText = String.format(mContext.getString(R.string.coupon_use), AmountFormatter.formatTwoDigits(item.getFullAmount()) + " " + item.getUnit());
                    tvUnit.setText(item.getUnit());
                    tvUse.setText(useText);
                }else {
                    String useText = String.format(mContext.getString(R.string.coupon_use), AmountFormatter.formatTwoDigits(item.getFullAmount()) + " " + item.getCouponUnit());
                    tvUnit.setText(item.getCouponUnit());
                    tvUse.setText(useText);
                }
                // Expired rows set every element to 70% opacity. Available rows never change
                // alpha, and RecyclerView recycles views only within the same view type, so the
                // dimming does not carry over into available rows.
                helper.getView(R.id.tv_coupon_money).setAlpha(0.7f);
                helper.getView(R.id.iv_bg).setAlpha(0.7f);
                helper.getView(R.id.tv_date).setAlpha(0.7f);
                helper.getView(R.id.tv_unit).setAlpha(0.7f);
                helper.getView(R.id.tvUse).setAlpha(0.7f);
                helper.getView(R.id.ivUse).setAlpha(0.7f);
                break;
            case 0:
                helper
                        .setText(R.id.tv_coupon_money,String.valueOf(AmountFormatter.formatTwoDigits(item.getOfferAmount())))
                        .setText(R.id.tv_date,mContext.getString(R.string.coupon_valid)+" "+ DateFormatUtils.formatDate(item.getStartTime())+" - "+DateFormatUtils.formatDate(item.getEndTime()));

                TextView tvUse2 = helper.getView(R.id.tvUse);
                TextView tvUnit2 = helper.getView(R.id.tv_unit);
                ImageView iv_check = helper.getView(R.id.iv_check);
                if(0 == unitMode){
                    String useText = String.format(mContext.getString(R.string.coupon_use), AmountFormatter.formatTwoDigits(item.getFullAmount()) + " " + item.getUnit());
                    tvUnit2.setText(item.getUnit());
                    tvUse2.setText(useText);
                    iv_check.setVisibility(View.GONE);
                }else {
                    String useText = String.format(mContext.getString(R.string.coupon_use), AmountFormatter.formatTwoDigits(item.getFullAmount()) + " " + item.getCouponUnit());
                    tvUnit2.setText(item.getCouponUnit());
                    tvUse2.setText(useText);
                    iv_check.setVisibility(View.VISIBLE);
                    // The check image follows isSelected(), so a change in selection shows only
                    // after the row is bound again.
                    if(item.isSelected()){
                        iv_check.setImageResource(R.drawable.icon_check_b_r);
                    }else {
                        iv_check.setImageResource(R.drawable.icon_uncheck_b_r);
                    }
                }
                break;
        }
    }

    /**
     * Only rows bound after this call use the new mode. Rows already on screen keep their unit
     * text and check visibility until the adapter refreshes them.
     */
    public void setUnitMode(int unit){
        unitMode = unit;
    }
}
