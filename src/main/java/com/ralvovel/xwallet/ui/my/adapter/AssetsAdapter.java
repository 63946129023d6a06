/*
 * Adapter for per-currency asset rows. It picks a bundled icon for four known currency codes and
 * loads the item's URL for any other or empty code. It then shows the legal-currency value to two
 * decimals and the coin amount to eight decimals, each followed by its unit. The constructor is
 * protected and passes no data list.
 */
package com.ralvovel.xwallet.ui.my.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralvovel.xwallet.R;
import com.ralvovel.xwallet.bean.FindAssetsBean;
import com.ralvovel.xwallet.utils.AmountFormatter;
import com.ralvovel.xwallet.utils.GlideImageLoader;

public class AssetsAdapter extends BaseQuickAdapter<FindAssetsBean.UnitOutputListBean, BaseViewHolder> {

    @Override
    protected void convert(BaseViewHolder helper, FindAssetsBean.UnitOutputListBean bean) {
        // A null or empty unit goes straight to the URL load, since switching on a null String
        // would throw NullPointerException.
        if (!TextUtils.isEmpty(bean.getCurrencyUnit())) {
            switch (bean.getCurrencyUnit()) {
                case "BTC":
                    // The bundled drawables are set as the view's background, while the URL path
                    // loads the image into the ImageView itself.
                    helper.setBackgroundRes(R.id.iv_coin_icon, R.drawable.icon_bitcoin);
                    break;
                case "ETH":
                    helper.setBackgroundRes(R.id.iv_coin_icon, R.drawable.icon_ethereum);
                    break;
                case "NPXS":
                    helper.setBackgroundRes(R.id.iv_coin_icon, R.drawable.icon_npxs);
                    break;
                case "BNB":
                    helper.setBackgroundRes(R.id.iv_coin_icon, R.drawable.icon_bnb);
                    break;
                default:
                    GlideImageLoader.getInstance().loadUrlImagePlain(mContext, bean.getUrl(), (ImageView) helper.getView(R.id.iv_coin_icon));
                    break;
            }
        } else {
            GlideImageLoader.getInstance().loadUrlImagePlain(mContext, bean.getUrl(), (ImageView) helper.getView(R.id.iv_coin_icon));
        }
        // The legal value is fixed at two decimals and the coin amount at eight, each followed by
        // a space and its own unit.
        helper.setText(R.id.tv_money, AmountFormatter.formatTwoDigits(bean.getLegalMoney()) + " " + bean.getLegalUnit());
        helper.setText(R.id.tv_coin_money, AmountFormatter.formatEightDigits(bean.getCurrencyMoney()) + " " + bean.getCurrencyUnit());
        helper.setText(R.id.tv_coin, bean.getCurrencyUnit());
    }

    protected AssetsAdapter() {
        super(0);
    }
}
