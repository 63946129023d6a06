/*
 * Binds TransferCardsInfoBean accounts to currency rows showing the unit, the amount and an icon
 * loaded from a URL. The iv_selected mark shows on the row whose unit matches selectedUnit. Taps
 * on rl_layout_currency go to the child-click listener.
 */
package com.ralvovel.xwallet.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralvovel.xwallet.R;
import com.ralvovel.xwallet.bean.TransferCardsInfoBean;
import com.ralvovel.xwallet.utils.AmountFormatter;
import com.ralvovel.xwallet.utils.DoubleParser;
import com.ralvovel.xwallet.utils.GlideImageLoader;

import java.util.List;

public class TransferCurrencyAdapter extends BaseQuickAdapter<TransferCardsInfoBean.AccountListBean, BaseViewHolder> {

    /**
     * Starts empty, so no row is marked at first. The setter does not rebind, so a change shows on
     * the next bind.
     */
    private String selectedUnit = "";

    public void setSelectedUnit(String selectedUnit) {
        this.selectedUnit = selectedUnit;
    }

    public TransferCurrencyAdapter(@Nullable List<TransferCardsInfoBean.AccountListBean> data) {
        super(R.layout.item_coin_transfer_card, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TransferCardsInfoBean.AccountListBean item) {
        helper.addOnClickListener(R.id.rl_layout_currency);
        helper.setText(R.id.tvCurrency, item.getCurrencyUnit());
        // The amount string is parsed with 0 as the fallback, so text that does not parse is shown
        // as a formatted 0 instead of failing.
        helper.setText(R.id.tv_Amount, AmountFormatter.formatUpToEightDigits(DoubleParser.parseDoubleOrDefault(item.getCurrencyAmount(), 0)));

        // The match is exact and case-sensitive, so only a row whose unit string equals
        // selectedUnit gets the mark.
        if (item.getCurrencyUnit().equals(selectedUnit)) {
            helper.setVisible(R.id.iv_selected, true);
        } else {
            helper.setVisible(R.id.iv_selected, false);
        }

        ImageView icon = helper.getView(R.id.icon);
        GlideImageLoader.getInstance().loadUrlImagePlain(mContext, item.getIcon(), icon);
    }
}
