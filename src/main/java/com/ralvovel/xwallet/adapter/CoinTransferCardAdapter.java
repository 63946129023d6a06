package com.ralvovel.xwallet.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralvovel.xwallet.bean.TransferUserCardsBean;
import com.ralvovel.xwallet.bean.annotationsbean.CurrencyUnitType;
import com.ralvovel.xwallet.utils.AmountFormatter;
import com.ralvovel.xwallet.utils.GlideImageLoader;

import java.util.List;

/**
 * Currency rows for a transfer card; this list never shows the selection marker.
 */
public class CoinTransferCardAdapter extends BaseQuickAdapter<TransferUserCardsBean.AccountListBean, BaseViewHolder> {

    public CoinTransferCardAdapter(@Nullable List<TransferUserCardsBean.AccountListBean> data) {
        super(2131493251, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TransferUserCardsBean.AccountListBean item) {
        helper.addOnClickListener(2131297495);
        helper.setText(2131297988, item.getCurrencyUnit());
        helper.setText(2131297894, AmountFormatter.formatEightDigits(item.getCurrencyAmount()));
        ImageView icon = helper.getView(2131296952);
        helper.setVisible(2131296994,false);
        // Known units use a bundled image resource; any other unit loads its icon from the item's
        // URL.
        if (CurrencyUnitType.getInstance().setCurrencyUnit(item.getCurrencyUnit())) {
            int res = CurrencyUnitType.getInstance().getCurrencyUnitUrl();
            GlideImageLoader.getInstance().loadResourceImageFade(mContext, res, icon);
        } else {
            GlideImageLoader.getInstance().loadUrlImagePlain(mContext, item.getIcon(), icon);
        }
    }
}
