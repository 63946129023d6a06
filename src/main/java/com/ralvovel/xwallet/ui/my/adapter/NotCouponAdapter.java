/*
 * Binds coupon rows in one fixed layout, showing the offer amount, unit, validity range and a
 * usage line from the coupon_use format, always with the bean's getUnit() value and with no
 * dimming or selection mark.
 */
package com.ralvovel.xwallet.ui.my.adapter;

import android.support.annotation.Nullable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralvovel.xwallet.R;
import com.ralvovel.xwallet.bean.CouponsBean;
import com.ralvovel.xwallet.utils.AmountFormatter;
import com.ralvovel.xwallet.utils.DateFormatUtils;

import java.util.List;

public class NotCouponAdapter extends BaseQuickAdapter<CouponsBean, BaseViewHolder> {
    public NotCouponAdapter(@Nullable List<CouponsBean> data) {
        super(R.layout.item_coupon_available_xl_not, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CouponsBean item) {
        helper
                .setText(R.id.tv_coupon_money,String.valueOf(AmountFormatter.formatTwoDigits(item.getOfferAmount())))
                .setText(R.id.tv_unit,item.getUnit())
                .setText(R.id.tv_date,mContext.getString(R.string.coupon_valid)+" "+ DateFormatUtils.formatDate(item.getStartTime())+" \u2014 "+ DateFormatUtils.formatDate(item.getEndTime()));
        TextView tvUse = helper.getView(R.id.tvUse);
        // The full amount and the unit are joined into one string and passed as the only format
        // argument, so the coupon_use pattern must take exactly one placeholder.
        String useText = String.format(mContext.getString(R.string.coupon_use), AmountFormatter.formatTwoDigits(item.getFullAmount()) + " " + item.getUnit());
        tvUse.setText(useText);
    }
}
