/*
 * Binds one row for each digital currency held on a card. The icon is loaded from the currency's
 * URL, and the currency unit appears as a bold name. The legal-currency value and the coin amount
 * are each formatted by AmountFormatter and followed by their unit.
 */
package com.ralvovel.xwallet.ui.card.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralvovel.xwallet.R;
import com.ralvovel.xwallet.bean.Card;
import com.ralvovel.xwallet.utils.AmountFormatter;
import com.ralvovel.xwallet.utils.GlideImageLoader;

import java.util.List;

public class CardListCoinAdapter extends BaseQuickAdapter<Card.CardDigitalCurrencyListBean, BaseViewHolder> {
    
    public CardListCoinAdapter(@Nullable List<Card.CardDigitalCurrencyListBean> data) {
        super(R.layout.item_fragment_card_coin, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, Card.CardDigitalCurrencyListBean digitalCurrencyListBean) {
        String icon = digitalCurrencyListBean.getUrl();
        // An empty URL clears the image, so a recycled row does not keep the previous currency's
        // icon.
        if (!TextUtils.isEmpty(icon)) {
            GlideImageLoader.getInstance().loadUrlImageNoFade(mContext, icon, (ImageView) baseViewHolder.getView(R.id.item_card_coin_icon));
        } else {
            ((ImageView) baseViewHolder.getView(R.id.item_card_coin_icon)).setImageDrawable(null);
        }
        baseViewHolder.setText(R.id.item_card_coin_name, digitalCurrencyListBean.getCurrencyUnit());
        double totalLegalAmount = digitalCurrencyListBean.getLegalMoney();
        baseViewHolder.setText(R.id.item_card_coin_amount, AmountFormatter.formatTwoDigits(totalLegalAmount) + " " + digitalCurrencyListBean.getLegalUnit());
        baseViewHolder.setText(R.id.item_card_coin_count, AmountFormatter.formatEightDigits(digitalCurrencyListBean.getCurrencyMoney()) + " " + digitalCurrencyListBean.getCurrencyUnit());
        TextView tvName = ((TextView) baseViewHolder.getView(R.id.item_card_coin_name));
        // Fake bold draws thicker strokes on the existing typeface; it is set again on every bind.
        tvName.getPaint().setFakeBoldText(true);
    }
}
