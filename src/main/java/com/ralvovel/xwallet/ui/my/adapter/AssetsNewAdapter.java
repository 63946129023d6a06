/*
 * Adapter for total-assets-by-coin rows using item_assets_new. CardImageLoader chooses the coin
 * image from the currency code and the icon, and two text views show the legal amount to two
 * decimals and the coin amount to eight, each followed by its unit.
 */
package com.ralvovel.xwallet.ui.my.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralvovel.xwallet.R;
import com.ralvovel.xwallet.bean.AssetsBean;
import com.ralvovel.xwallet.utils.AmountFormatter;
import com.ralvovel.xwallet.utils.CardImageLoader;

import java.util.List;

public class AssetsNewAdapter extends BaseQuickAdapter<AssetsBean.TotalAssetsByCoinListBean, BaseViewHolder> {

    public AssetsNewAdapter(@Nullable List<AssetsBean.TotalAssetsByCoinListBean> data) {
        super(R.layout.item_assets_new, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AssetsBean.TotalAssetsByCoinListBean bean) {
        // Both the currency code and the icon are passed; which of them supplies the image is
        // decided inside CardImageLoader.
        CardImageLoader.loadCurrencyImage(mContext, bean.getCurrencyUnit(), bean.getIcon(),
                (ImageView) helper.getView(R.id.iv_coin_icon));
        helper.setText(R.id.tv_money, AmountFormatter.formatTwoDigits(bean.getLegalAmount()) + " " + bean.getLegalUnit());
        helper.setText(R.id.tv_coin_money, AmountFormatter.formatEightDigits(bean.getCurrencyAmount()) + " " + bean.getCurrencyUnit());
        // The bare currency code is shown as the row's title, separate from the amount texts.
        helper.setText(R.id.tv_coin, bean.getCurrencyUnit());
    }
}
