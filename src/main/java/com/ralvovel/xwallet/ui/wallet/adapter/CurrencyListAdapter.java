/*
 * Renders the currency choices of item_select_currency_list, each with its unit, balance, an
 * insufficiency marker and a check mark for the unit passed to setSelectedCurrencyUnit. Taps on
 * rl_layout are reported as child clicks to whatever OnItemChildClickListener the owner registers.
 */
package com.ralvovel.xwallet.ui.wallet.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralvovel.xwallet.R;
import com.ralvovel.xwallet.bean.SearchCardCoinBean;
import com.ralvovel.xwallet.utils.AmountFormatter;
import com.ralvovel.xwallet.utils.GlideImageLoader;

import java.util.List;

public class CurrencyListAdapter extends BaseQuickAdapter<SearchCardCoinBean, BaseViewHolder> {

    /**
     * 选中的币种
     */
    private String selectedCurrencyUnit = "";

    public CurrencyListAdapter(@Nullable List<SearchCardCoinBean> data) {
        super(R.layout.item_select_currency_list, data);
    }

    /**
     * Only affects rows bound afterwards, because nothing is refreshed here; the caller must
     * trigger a data change for visible rows to update.
     */
    public void setSelectedCurrencyUnit(String currencyUnit) {
        selectedCurrencyUnit = currencyUnit;
    }

    @Override
    protected void convert(BaseViewHolder helper, SearchCardCoinBean item) {
        helper.addOnClickListener(R.id.rl_layout);
        helper.setText(R.id.tv_currency, item.getCurrencyUnit());
        helper.setText(R.id.tv_available_balance, AmountFormatter.formatUpToEightDigits(item.getBalance()));
        // isAvailable 1 shows tv_insufficient and any other value hides it, so a recycled row is
        // always reset.
        if (item.getIsAvailable() == 1) {
            helper.setVisible(R.id.tv_insufficient, true);
        } else {
            helper.setVisible(R.id.tv_insufficient, false);
        }
        //比对当前币种，相同则显示对号
        if (item.getCurrencyUnit().equals(selectedCurrencyUnit)) {
            helper.setVisible(R.id.iv_selected, true);
        } else {
            helper.setVisible(R.id.iv_selected, false);
        }
        //币种图标
        GlideImageLoader.getInstance().loadUrlImagePlain(mContext, item.getIcon(), (ImageView) helper.getView(R.id.imageView));
    }
}
