/*
 * Binds each coupon record from a sign-in result to one row of view_hoop_item_discount: the offer
 * amount, its unit, a minimum-spend line and a validity range. The context passed in is used for
 * string resources, so it must be non-null whenever rows are bound.
 */
package com.ralvovel.xwallet.view.dialogutils;

import android.content.Context;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralvovel.xwallet.R;
import com.ralvovel.xwallet.bean.signSuccessBean;
import com.ralvovel.xwallet.utils.AmountFormatter;
import com.ralvovel.xwallet.utils.DateFormatUtils;

import java.util.List;

public class DiscountAdapter extends BaseQuickAdapter<signSuccessBean.CouponRecordOutputListBean, BaseViewHolder> {
    private Context context;

    public DiscountAdapter(@Nullable Context context, List<signSuccessBean.CouponRecordOutputListBean> datas) {
        super(R.layout.view_hoop_item_discount, datas);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, signSuccessBean.CouponRecordOutputListBean item) {
        helper.setText(R.id.tv_hoop_item_discount_amount, AmountFormatter.toPlainString8String(item.getOfferAmount()));
        helper.setText(R.id.tv_hoop_item_discount_name, item.getUnit());
        // label_full_use is used as a format string and filled with the full amount, followed by a
        // space and the unit.
        helper.setText(R.id.tv_hoop_item_discount_exemption, String.format(context.getString(R.string.label_full_use),
                String.valueOf(AmountFormatter.toPlainString8String(item.getFullAmount()) + " " + item.getUnit())));
        // The validity line is the label, then the start and end times formatted by formatIsoDate
        // and joined with a spaced hyphen.
        helper.setText(R.id.tv_hoop_item_discount_valid, context.getString(R.string.label_voucher_valid) + " " + DateFormatUtils.formatIsoDate(item.getStartTime()) + " - " + DateFormatUtils.formatIsoDate(item.getEndTime()));
    }
}
