/*
 * Binds each ScanChargeBean.ChargeListBean into an item_collection row showing the user name, the
 * order amount, a second line chosen by the refund flag, and the formatted date. The library calls
 * convert once per bound row, possibly on a recycled holder, so each branch below sets both the
 * text and the color of tv_currency.
 */
package com.ralvovel.xwallet.ui.wallet.adapter;

import android.content.Context;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralvovel.xwallet.R;
import com.ralvovel.xwallet.bean.ScanChargeBean;
import com.ralvovel.xwallet.utils.AmountFormatter;
import com.ralvovel.xwallet.utils.DateFormatUtils;

import java.util.List;

public class CollectionAdapter extends BaseQuickAdapter<ScanChargeBean.ChargeListBean, BaseViewHolder> {

    /**
     * Kept from the constructor and used for string and color resources in convert.
     */
    private Context context;

    public CollectionAdapter(Context context, @Nullable List<ScanChargeBean.ChargeListBean> data) {
        super(R.layout.item_collection, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, ScanChargeBean.ChargeListBean item) {
        if (item.getUserName().contains("@")) {
            helper.setText(R.id.tv_user_name, item.getUserName());
        } else {
            helper.setText(R.id.tv_user_name, item.getUserName());
        }
        // hasRefund 0 gives a signed order amount such as "+<amount> USD" over the charged amount
        // in color_999999. Any other value drops the plus and shows lable_receipt_refund in
        // color_F71010.
        if (item.getHasRefund() == 0) {
            helper.setText(R.id.tv_legal, "+" + AmountFormatter.formatEightDigits(item.getOrderCurrencyAmount()) + " " + item.getOrderCurrencyUnit());
            helper.setText(R.id.tv_currency, AmountFormatter.formatEightDigits(item.getChargeCurrencyAmount()) + " " + item.getChargeCurrencyUnit());
            helper.setTextColor(R.id.tv_currency, context.getResources().getColor(R.color.color_999999));
        } else {
            helper.setText(R.id.tv_legal, AmountFormatter.formatEightDigits(item.getOrderCurrencyAmount()) + " " + item.getOrderCurrencyUnit());
            helper.setText(R.id.tv_currency, context.getString(R.string.lable_receipt_refund));
            helper.setTextColor(R.id.tv_currency, context.getResources().getColor(R.color.color_F71010));
        }
        helper.setText(R.id.tv_date, DateFormatUtils.formatDateTime(item.getDt()));
    }
}
