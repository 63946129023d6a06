/*
 * Adapter for total-assets-by-account rows. Each row shows a payment name built from the card app
 * name, the legal and coin amounts with their units, and a card image loaded by CardImageLoader
 * from the item's icon.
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
import com.ralvovel.xwallet.utils.MaskUtils;

import java.util.List;

public class BalanceNewAdapter extends BaseQuickAdapter<AssetsBean.TotalAssetsByAccountListBean, BaseViewHolder> {
    public BalanceNewAdapter(@Nullable List<AssetsBean.TotalAssetsByAccountListBean> data) {
        super(R.layout.item_balance_new, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AssetsBean.TotalAssetsByAccountListBean bean) {
        // Flag 0 shows the name followed by "(**** ", the last-four result and ")"; flag 1 shows
        // the name alone. Any other flag sets no text, so a recycled row keeps its previous name.
        if (bean.getAppFalg() == 0) {
            helper.setText(R.id.tv_pay_name, String.format(
                    "%1$s(%2$s)", bean.getCardAppName(), "**** " +
                            MaskUtils.getLastFourDigits(bean.getMajorNum())));
        } else if (bean.getAppFalg() == 1) {
            helper.setText(R.id.tv_pay_name, bean.getCardAppName());
        }
        // The legal amount uses two decimals and the coin amount eight, each suffixed with its own
        // unit from the bean.
        helper.setText(R.id.tv_legal_amount, AmountFormatter.formatTwoDigits(bean.getLegalAmount()) + " " + bean.getLegalUnit());
        helper.setText(R.id.tv_currency_amount, AmountFormatter.formatEightDigits(bean.getCurrencyAmount()) + " " + bean.getCurrencyUnit());
        CardImageLoader.loadCardImage(mContext,bean.getIcon(), (ImageView) helper.getView(R.id.iv_card_image));
    }
}
