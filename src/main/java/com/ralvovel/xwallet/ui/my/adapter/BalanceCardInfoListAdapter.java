/*
 * Adapter listing cards with their remaining balance in a single currency. setCurrencyUnit
 * supplies the unit suffix shared by every row. The card number shows only the last four digits
 * returned by MaskUtils inside the virtual-assets card label.
 */
package com.ralvovel.xwallet.ui.my.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralvovel.xwallet.R;
import com.ralvovel.xwallet.bean.FindCardBean;
import com.ralvovel.xwallet.utils.AmountFormatter;
import com.ralvovel.xwallet.utils.MaskUtils;

import java.util.List;

public class BalanceCardInfoListAdapter extends BaseQuickAdapter<FindCardBean, BaseViewHolder> {

    /**
     * Null until setCurrencyUnit is called; rows bound before then show "null" as the unit because
     * of string concatenation.
     */
    private String currencyUnit;

    public BalanceCardInfoListAdapter(@Nullable List<FindCardBean> data) {
        super(R.layout.item_balance_card_info_list, data);
    }

    public void setCurrencyUnit(String currencyUnit) {
        // Does not refresh existing rows, so call it before binding or notify the adapter
        // afterward.
        this.currencyUnit = currencyUnit;
    }

    @Override
    protected void convert(BaseViewHolder helper, FindCardBean bean) {
        // Uses formatUpToEightDigits on each card's own currencyMoney, followed by the shared
        // unit.
        helper.setText(R.id.tv_remain_money, AmountFormatter.formatUpToEightDigits(bean.getCurrencyMoney()) + " " + currencyUnit);
        if (bean.getCardType() == 0) {
            helper.setText(R.id.tv_card_num, String.format(mContext.getString(R.string.virtual_assets_card_number),
                    MaskUtils.getLastFourDigits(bean.getCardNum())));
        } else {
            helper.setText(R.id.tv_card_num, String.format(mContext.getString(R.string.virtual_assets_card_number),
                    MaskUtils.getLastFourDigits(bean.getCardNum())));
        }
    }
}
