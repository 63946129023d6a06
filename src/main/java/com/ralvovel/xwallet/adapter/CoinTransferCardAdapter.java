/*
 * Binds TransferUserCardsBean accounts to currency rows showing the unit, the amount formatted to
 * eight digits, and an icon. The selection mark is hidden on every row. Taps on rl_layout_currency
 * go to the child-click listener.
 */
package com.ralvovel.xwallet.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralvovel.xwallet.R;
import com.ralvovel.xwallet.bean.TransferUserCardsBean;
import com.ralvovel.xwallet.bean.annotationsbean.CurrencyUnitType;
import com.ralvovel.xwallet.utils.AmountFormatter;
import com.ralvovel.xwallet.utils.GlideImageLoader;

import java.util.List;

public class CoinTransferCardAdapter extends BaseQuickAdapter<TransferUserCardsBean.AccountListBean, BaseViewHolder> {

    public CoinTransferCardAdapter(@Nullable List<TransferUserCardsBean.AccountListBean> data) {
        super(R.layout.item_coin_transfer_card, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TransferUserCardsBean.AccountListBean item) {
        helper.addOnClickListener(R.id.rl_layout_currency);
        helper.setText(R.id.tvCurrency, item.getCurrencyUnit());
        helper.setText(R.id.tv_Amount, AmountFormatter.formatEightDigits(item.getCurrencyAmount()));
        ImageView icon = helper.getView(R.id.icon);
        helper.setVisible(R.id.iv_selected,false);
        // A true result means CurrencyUnitType recognises this unit. Its no-argument
        // getCurrencyUnitUrl is then read right away for a bundled drawable id. Any other unit
        // loads the item's own icon URL instead.
        if (CurrencyUnitType.getInstance().setCurrencyUnit(item.getCurrencyUnit())) {
            int res = CurrencyUnitType.getInstance().getCurrencyUnitUrl();
            GlideImageLoader.getInstance().loadResourceImageFade(mContext, res, icon);
        } else {
            GlideImageLoader.getInstance().loadUrlImagePlain(mContext, item.getIcon(), icon);
        }
    }
}
