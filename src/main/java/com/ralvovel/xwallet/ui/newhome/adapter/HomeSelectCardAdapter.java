/*
 * Fills one card-picker row with the card name, the number passed through MaskUtils.maskCardTail,
 * the currency amount from formatEightDigitsString and the legal-currency value from
 * formatTwoDigitsOrZero, each followed by its unit. The item's type decides which image view holds
 * the icon and whether the edit label shows.
 */
package com.ralvovel.xwallet.ui.newhome.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralvovel.xwallet.bean.CardListInfoBean;
import com.ralvovel.xwallet.utils.AmountFormatter;
import com.ralvovel.xwallet.utils.CardImageLoader;
import com.ralvovel.xwallet.utils.GlideImageLoader;
import com.ralvovel.xwallet.utils.MaskUtils;

import java.util.List;

import org.telegram.messenger.R;

public class HomeSelectCardAdapter extends BaseQuickAdapter<CardListInfoBean.UnitAccountListBean.UnitAccountCardListBean, BaseViewHolder> {

    public HomeSelectCardAdapter(@Nullable List<CardListInfoBean.UnitAccountListBean.UnitAccountCardListBean> data) {
        super(R.layout.item_home_select_card, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CardListInfoBean.UnitAccountListBean.UnitAccountCardListBean item) {
        helper.setText(R.id.tvCardName, item.getCardName());
        helper.setText(R.id.tvCardNum, MaskUtils.maskCardTail(item.getCardNum()));
        helper.setText(R.id.tv_format_eight_digits_string, AmountFormatter.formatEightDigitsString(item.getCurrencyAmount()) + " " + item.getCurrencyUnit());
        helper.setText(R.id.tvUsdt, AmountFormatter.formatTwoDigitsOrZero(item.getLegalAmount()) + " " + item.getLegalUnit());
        ImageView imageViewDefault = helper.getView(R.id.imageViewDefault);
        ImageView imageViewCircular = helper.getView(R.id.imageViewCircular);
        // Every type except 3 uses the card image loader and shows the edit label. Type 3 uses the
        // circular Glide loader and hides the label. All three visibilities are set on each bind
        // so a recycled row does not keep the other type's layout.
        if(item.getType() != 3) {
            CardImageLoader.loadCardImageDefault(mContext, item.getIcon(), imageViewDefault);
            helper.setVisible(R.id.imageViewDefault, true);
            helper.setVisible(R.id.imageViewCircular, false);
            helper.setVisible(R.id.tvEdit, true);
        } else {
            GlideImageLoader.getInstance().loadCircularUrlImage(mContext, item.getIcon(), imageViewCircular);
            helper.setVisible(R.id.imageViewDefault, false);
            helper.setVisible(R.id.imageViewCircular, true);
            helper.setVisible(R.id.tvEdit, false);
        }

    }
}
