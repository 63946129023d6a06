/*
 * Binds PayInfoBean rows into the same item_paying_list layout as PayingListAdapter, but shows
 * getUserNumEncrypt and, for type 1002, amounts instead of a status word. Each handled type sets
 * tv_currency visibility explicitly because holders are recycled.
 */
package com.ralvovel.xwallet.ui.wallet.adapter;

import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralvovel.xwallet.R;
import com.ralvovel.xwallet.bean.PayInfoBean;
import com.ralvovel.xwallet.utils.AmountFormatter;

import java.util.List;

public class PayingSuccessAdapter extends BaseQuickAdapter<PayInfoBean, BaseViewHolder> {

    public PayingSuccessAdapter(@Nullable List<PayInfoBean> data) {
        super(R.layout.item_paying_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PayInfoBean item) {
        helper.setText(R.id.tv_user_name, item.getUserNumEncrypt());
        // Types other than 1001, 1002 and 1003 change nothing, so the row keeps whatever the
        // holder last displayed.
        switch (item.getType()) {
            case 1001:
                helper.setText(R.id.tv_status, mContext.getString(R.string.service_time));
                helper.setTextColor(R.id.tv_status, ContextCompat.getColor(mContext, R.color.color_336EFF));
                helper.setVisible(R.id.tv_currency, false);
                break;
            case 1002:
                // useSettle 0 shows two lines, for example tv_status "<amount> <unit>" and
                // tv_currency "<currencyAmount> <currencyUnit>", with each amount passed through
                // AmountFormatter. Any other value shows only the first line.
                if (item.getUseSettle() == 0) {
                    helper.setText(R.id.tv_status, AmountFormatter.formatEightDigits(item.getAmount()) + " " + item.getUnit());
                    helper.setText(R.id.tv_currency, AmountFormatter.formatUpToEightDigits(item.getCurrencyAmount()) + " " + item.getCurrencyUnit());
                    helper.setVisible(R.id.tv_currency, true);
                } else {
                    helper.setText(R.id.tv_status, AmountFormatter.formatEightDigits(item.getAmount()) + " " + item.getUnit());
                    helper.setVisible(R.id.tv_currency, false);
                }
                // Set after both branches, so a 1002 row gets color_pay_success whichever branch
                // ran.
                helper.setTextColor(R.id.tv_status, ContextCompat.getColor(mContext, R.color.color_pay_success));
                break;
            case 1003:
                helper.setText(R.id.tv_status, mContext.getString(R.string.time_out));
                helper.setTextColor(R.id.tv_status, ContextCompat.getColor(mContext, R.color.color_FF9901));
                helper.setVisible(R.id.tv_currency, false);
                break;
        }
    }
}
