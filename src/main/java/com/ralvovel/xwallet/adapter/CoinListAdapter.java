/*
 * Binds each account of a card to a row with an icon, a currency label and an optional total
 * amount. The icon and label come first from the item's xPass type and currency unit. Mining items
 * with feature type 1 or 2 then replace both with fixed images and strings. Whether the amount
 * column shows depends on the viewType and filter passed to the second constructor. Whether its
 * text is the real amount or a mask depends on amountVisible.
 */
package com.ralvovel.xwallet.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralrator.mewconnect.R;
import com.ralvovel.xwallet.bean.CardListInfoBean;
import com.ralvovel.xwallet.utils.AmountFormatter;
import com.ralvovel.xwallet.utils.CardImageLoader;
import com.ralvovel.xwallet.utils.GlideImageLoader;
import com.ralvovel.xwallet.xpass.XPassType;

import java.util.List;

public class CoinListAdapter extends BaseQuickAdapter<CardListInfoBean.CardInfoBean.AccountInfoListBean, BaseViewHolder> {

    private Context context;
    /**
     * With the two-argument constructor this stays 0, which keeps the amount column visible.
     */
    private int viewType;
    private String filter = null;
    private boolean amountVisible = true;

    public void setAmountVisible(boolean visible) {
        amountVisible = visible;
        // Rebinds every row, because each convert call reads amountVisible.
        notifyDataSetChanged();
    }

    public CoinListAdapter(Context context, List<CardListInfoBean.CardInfoBean.AccountInfoListBean> list) {
        super(R.layout.item_coin_list, list);
        this.context = context;
    }

    public CoinListAdapter(Context context, List<CardListInfoBean.CardInfoBean.AccountInfoListBean> list, int viewType, String filter) {
        super(R.layout.item_coin_list, list);
        this.context = context;
        this.viewType = viewType;
        this.filter = filter;
    }

    @Override
    protected void convert(final BaseViewHolder helper, CardListInfoBean.CardInfoBean.AccountInfoListBean item) {
        ImageView imageView = helper.getView(R.id.imageView);
        // The two about-type items get a fixed drawable; every other item loads an image from its
        // currency unit and URL.
        if (item.getxPassItemType() == XPassType.XPASS_TYPE_ABOUT ||
                item.getxPassItemType() == XPassType.XPASS_TYPE_APP_MEW_ABOUT) {
            imageView.setImageResource(R.drawable.coin_list_image_view);

        } else {
            CardImageLoader.loadCurrencyImage(context, item.getCurrencyUnit(), item.getUrl(), imageView);
        }

        TextView walletNameText = helper.getView(R.id.tvCurrency);
        helper.setText(R.id.tvCurrency, item.getName());
        // Falls back to the item name when the currency unit is null or empty; otherwise the unit
        // is shown.
        if (TextUtils.isEmpty(item.getCurrencyUnit())) {
            walletNameText.setText(item.getName());
        } else {
            walletNameText.setText(item.getCurrencyUnit());
        }

        if (viewType == 0) {
            helper.setVisible(R.id.tv_total_amount, true);
        } else {
            helper.setVisible(R.id.tv_total_amount, false);
        }
        // An FX_APP filter forces the amount column visible even when viewType is not 0.
        if (!TextUtils.isEmpty(filter) && filter.contains("FX_APP")) {
            helper.setVisible(R.id.tv_total_amount, true);
        }

        TextView totalAmountText = helper.getView(R.id.tv_total_amount);

        // Mining items override the icon and label set above; feature types other than 1 and 2
        // keep them unchanged.
        if (item.isMining()) {
            switch (item.getFeaturesType()) {
                case 1:
                    GlideImageLoader.getInstance().loadResourceImageFade(mContext, R.drawable.coin_list_bg_2, imageView);
                    walletNameText.setText(R.string.coin_list_wallet_name_text_view_2);
                    break;
                case 2:
                    GlideImageLoader.getInstance().loadResourceImageFade(mContext, R.drawable.coin_list_bg, imageView);
                    walletNameText.setText(R.string.coin_list_wallet_name_text_view);
                    break;
            }
        }
        // When amounts are hidden, a fixed six-asterisk mask replaces the formatted value.
        if (amountVisible) {
            totalAmountText.setText(String.valueOf(AmountFormatter.formatEightDigits(item.getCurrencyAmount())));
        } else {
            totalAmountText.setText("******");
        }
    }
}
