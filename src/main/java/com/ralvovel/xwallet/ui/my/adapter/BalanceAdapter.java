/*
 * Adapter for per-currency balance rows in item_balance. The coin icon loads from the item's URL
 * through the no-fade loader. The row shows the legal value to two decimals, the coin amount to
 * eight decimals, and the currency code alone.
 */
package com.ralvovel.xwallet.ui.my.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralvovel.xwallet.R;
import com.ralvovel.xwallet.bean.BalanceAssetsBean;
import com.ralvovel.xwallet.utils.AmountFormatter;
import com.ralvovel.xwallet.utils.GlideImageLoader;

import java.util.List;

public class BalanceAdapter extends BaseQuickAdapter<BalanceAssetsBean.UnitOutputListBean, BaseViewHolder> {
    public BalanceAdapter(@Nullable List<BalanceAssetsBean.UnitOutputListBean> data) {
        super(R.layout.item_balance, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BalanceAssetsBean.UnitOutputListBean bean) {
        GlideImageLoader.getInstance().loadUrlImageNoFade(mContext, bean.getUrl(), (ImageView) helper.getView(R.id.iv_coin_icon));
        helper.setText(R.id.tv_money, AmountFormatter.formatTwoDigits(bean.getLegalMoney()) + " " + bean.getLegalUnit());
        helper.setText(R.id.tv_coin_money, AmountFormatter.formatEightDigits(bean.getCurrencyMoney()) + " " + bean.getCurrencyUnit());
        helper.setText(R.id.tv_coin, bean.getCurrencyUnit());
        // Made visible on every bind, so a recycled holder cannot carry an earlier visibility over
        // to this row.
        helper.setVisible(R.id.v_coin_title, true);
    }
}
