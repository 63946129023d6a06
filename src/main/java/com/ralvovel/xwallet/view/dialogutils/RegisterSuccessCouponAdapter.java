/*
 * Binds each coupon from a registration result to a view_hoop_item_coupon row, showing the offer
 * amount via formatTwoDigits, the unit, a validity range and a minimum-spend line. The context is
 * used for string resources and must be non-null when rows are bound.
 */
package com.ralvovel.xwallet.view.dialogutils;

import android.content.Context;
import android.support.annotation.Nullable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralvovel.xwallet.R;
import com.ralvovel.xwallet.bean.RegisterSuccessBean;
import com.ralvovel.xwallet.utils.AmountFormatter;
import com.ralvovel.xwallet.utils.DateFormatUtils;

import java.util.List;

public class RegisterSuccessCouponAdapter extends BaseQuickAdapter<RegisterSuccessBean.couponBean, BaseViewHolder> {
    private Context context;

    public RegisterSuccessCouponAdapter(@Nullable Context context, List<RegisterSuccessBean.couponBean> datas) {
        super(R.layout.view_hoop_item_coupon, datas);

        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, RegisterSuccessBean.couponBean item) {
        // BaseViewHolder.setText returns the holder, so the three texts are set in one chain.
        // Start and end times are converted with longValue() before formatDate, so both must be
        // non-null.
        helper.setText(R.id.tv_hoop_item_oop_amount, String.valueOf(AmountFormatter.formatTwoDigits(item.getOfferAmount())))
                .setText(R.id.view_sign_item_content_every_sign, item.getUnit())
                .setText(R.id.tv_hoop_item_coupon_valid, context.getString(R.string.label_voucher_valid) + " " + DateFormatUtils.formatDate(item.getStartTime().longValue()) + " — " + DateFormatUtils.formatDate(item.getEndTime().longValue()));
        TextView textView = helper.getView(R.id.tv_hoop_item_coupon_exemption);
        // The minimum-spend text fills the label_full_use format with the full amount, a space and
        // the unit.
        textView.setText(String.format(context.getString(R.string.label_full_use), String.valueOf(AmountFormatter.formatTwoDigits(item.getFullAmount()) + " " + item.getUnit())));

    }
}
