/*
 * Binds a currency row: the unit name, the logo loaded by URL through Glide, and the rate of one
 * unit in legal currency.
 */
package com.ralvovel.xwallet.ui.home.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralvovel.xwallet.R;
import com.ralvovel.xwallet.bean.PayFindCurrencyBean;
import com.ralvovel.xwallet.utils.AmountFormatter;
import com.ralvovel.xwallet.utils.GlideImageLoader;

public class CurrencyListAdapter extends BaseQuickAdapter<PayFindCurrencyBean, BaseViewHolder> {
    protected CurrencyListAdapter() {
        super(0);
    }

    @Override
    protected void convert(BaseViewHolder helper, PayFindCurrencyBean item) {

        helper.setText(R.id.tv_isbalance, item.getCurrencyUnit());
        GlideImageLoader.getInstance().loadUrlImage(mContext, item.getCurrencyUrl(), (ImageView) helper.getView(R.id.iv_icon));
        // For unit ETH and legal unit USD, this reads "1ETH≈", the two-digit amount, then " USD".
        // There is no space between "1" and the unit.
        helper.setText(R.id.tv_currency, "1" + item.getCurrencyUnit() + "≈" + AmountFormatter.formatTwoDigits(item.getLegalMoney()) + " " + item.getLegalUnit());

    }
}
