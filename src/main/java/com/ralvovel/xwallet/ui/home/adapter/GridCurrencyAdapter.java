/*
 * Binds an account tile in a grid. The background image comes from the currency unit, or from the
 * account's URL when the unit is unlisted or empty. The amount is shown or masked according to
 * amountVisible. Mining accounts then override the image and label, and for feature type 2 they
 * hide the amount. The override runs after the unit-based load and the amount line, so it must
 * stay last to win.
 */
package com.ralvovel.xwallet.ui.home.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralrator.mewconnect.R;
import com.ralvovel.xwallet.bean.CardListInfoBean;
import com.ralvovel.xwallet.utils.AmountFormatter;
import com.ralvovel.xwallet.utils.GlideImageLoader;

public class GridCurrencyAdapter extends BaseQuickAdapter<CardListInfoBean.CardInfoBean.AccountInfoListBean, BaseViewHolder> {
    /**
     * This starts true. When it is false, every tile shows "******" in place of the amount.
     */
    private boolean amountVisible = true;
    protected GridCurrencyAdapter() {
        super(0);
    }

    @Override
    protected void convert(BaseViewHolder helper, CardListInfoBean.CardInfoBean.AccountInfoListBean item) {
        ImageView imageView = (ImageView) helper.getView(R.id.imageView);
        // An empty or null unit skips the switch and goes straight to the URL image, which also
        // avoids the string switch throwing on null.
        if (!TextUtils.isEmpty(item.getCurrencyUnit())) {
            switch (item.getCurrencyUnit()) {
                case "NPXS":
                    GlideImageLoader.getInstance().loadResourceImage(mContext, R.drawable.grid_currency_bg_7, imageView);
                    break;
                case "BTC":
                    GlideImageLoader.getInstance().loadResourceImage(mContext, R.drawable.grid_currency_bg_2, imageView);
                    break;
                case "ETH":
                    GlideImageLoader.getInstance().loadResourceImage(mContext, R.drawable.grid_currency_bg_4, imageView);
                    break;
                case "BNB":
                    GlideImageLoader.getInstance().loadResourceImage(mContext, R.drawable.grid_currency_bg, imageView);
                    break;
                case "USDT":
                    GlideImageLoader.getInstance().loadResourceImage(mContext, R.drawable.grid_currency_bg_8, imageView);
                    break;
                // NPXSXEM shares the NPXS background drawable.
                case "NPXSXEM":
                    GlideImageLoader.getInstance().loadResourceImage(mContext, R.drawable.grid_currency_bg_7, imageView);
                    break;
                case "FX":
                    GlideImageLoader.getInstance().loadResourceImage(mContext, R.drawable.grid_currency_bg_5, imageView);
                    break;
                default:
                    GlideImageLoader.getInstance().loadUrlImage(mContext, item.getUrl(), imageView);
                    break;
            }

        } else {
            GlideImageLoader.getInstance().loadUrlImage(mContext, item.getUrl(), imageView);

        }
        helper.setText(R.id.tvCurrency, item.getCurrencyUnit());

        if (amountVisible) {

            helper.setText(R.id.tv_total_amount, String.valueOf(AmountFormatter.formatEightDigits(item.getCurrencyAmount())));
        } else {

            helper.setText(R.id.tv_total_amount, "******");
        }
        // The amount is made visible again on every bind, because feature type 2 hides it and rows
        // are recycled.
        helper.setVisible(R.id.tv_total_amount,true);
        // Feature types other than 1 and 2 keep the unit-based image and label.
        if (item.isMining()) {
            switch (item.getFeaturesType()) {
                case 1:
                    GlideImageLoader.getInstance().loadResourceImage(mContext, R.drawable.grid_currency_bg_6, imageView);
                    helper.setText(R.id.tvCurrency, R.string.coin_list_wallet_name_text_view_2);
                    break;
                case 2:
                    GlideImageLoader.getInstance().loadResourceImage(mContext, R.drawable.grid_currency_bg_3, imageView);
                    helper.setText(R.id.tvCurrency, R.string.coin_list_wallet_name_text_view);
                    helper.setVisible(R.id.tv_total_amount,false);
                    break;
            }
        }


    }
}
