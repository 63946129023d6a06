/*
 * Picks each coin row's icon from its currency unit and from whether the coin holds money. An
 * isExistsMoney of 1 chooses one bundled drawable set, and any other value chooses the other set.
 * Units with no bundled drawable fall back to loading getIcon() into the ImageView through Glide.
 */
package com.ralvovel.xwallet.ui.home.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralvovel.xwallet.R;
import com.ralvovel.xwallet.bean.SearchHomeInfoBean;
import com.ralvovel.xwallet.utils.GlideImageLoader;

import java.util.List;

public class CurrencyCoinAdapter extends BaseQuickAdapter<SearchHomeInfoBean.CurrencyInfoListBean, BaseViewHolder> {
    public CurrencyCoinAdapter(@Nullable List<SearchHomeInfoBean.CurrencyInfoListBean> data) {
        super(R.layout.item_coin_trem, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SearchHomeInfoBean.CurrencyInfoListBean item) {
        if (item.getIsExistsMoney() == 1) {
            // This is a Java string switch, so a null currency unit throws NullPointerException.
            // The unit must be non-null.
            switch (item.getCurrencyUnit()) {
                case "NPXS":
                    helper.setImageResource(R.id.iv_icon, R.drawable.coin_npxs_ture);
                    break;

                case "ETH":
                    helper.setImageResource(R.id.iv_icon, R.drawable.coin_eth_true);
                    break;

                case "BNB":
                    helper.setImageResource(R.id.iv_icon, R.drawable.coin_bnb_true);
                    break;

                case "USDT":
                    helper.setImageResource(R.id.iv_icon, R.drawable.coin_usdt_true);
                    break;

                case "BTC":
                    helper.setImageResource(R.id.iv_icon, R.drawable.coin_btc_true);
                    break;
                // Unlisted units load the server-provided icon URL, so new coins need no drawable
                // here.
                default:
                    ImageView imageView = (ImageView) helper.getView(R.id.iv_icon);
                    GlideImageLoader.getInstance().loadUrlImage(mContext, item.getIcon(), imageView);
                    break;
            }
        } else {
            // The same five units are handled with the other drawable set. The case order has no
            // effect on the result.
            switch (item.getCurrencyUnit()) {
                case "NPXS":
                    helper.setImageResource(R.id.iv_icon, R.drawable.coin_npxs_false);
                    break;
                case "USDT":
                    helper.setImageResource(R.id.iv_icon, R.drawable.coin_usdt_false);
                    break;
                case "ETH":
                    helper.setImageResource(R.id.iv_icon, R.drawable.coin_eth_false);
                    break;
                case "BTC":
                    helper.setImageResource(R.id.iv_icon, R.drawable.coin_btc);
                    break;
                case "BNB":
                    helper.setImageResource(R.id.iv_icon, R.drawable.coin_bnb_false);
                    break;
                default:
                    ImageView imageView = (ImageView) helper.getView(R.id.iv_icon);
                    GlideImageLoader.getInstance().loadUrlImage(mContext, item.getIcon(), imageView);
                    break;
            }
        }

    }
}
