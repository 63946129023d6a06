/*
 * Shows each currency account's icon, unit name, holding and legal-currency estimate, or masks
 * both amounts with asterisks when hidden. setAmountVisible flips one shared flag and rebinds
 * every row, so the mask applies to the whole list at once.
 */
package com.ralvovel.xwallet.ui.newhome.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralvovel.xwallet.bean.CardListInfoBean;
import com.ralvovel.xwallet.utils.AmountFormatter;
import com.ralvovel.xwallet.utils.CardImageLoader;

import java.util.ArrayList;
import java.util.List;

import org.telegram.messenger.R;

public class UserAccountInfoAdapter extends BaseQuickAdapter<CardListInfoBean.UnitAccountListBean, BaseViewHolder> {

    /**
     * Starts true, so amounts are shown until setAmountVisible(false) is called.
     */
    private boolean amountVisible = true;

    public UserAccountInfoAdapter(@Nullable List<CardListInfoBean.UnitAccountListBean> data) {
        super(R.layout.item_user_account_info, data);
        List<Integer> ignorePositionList = new ArrayList<>();
    }

    @Override
    protected void convert(BaseViewHolder helper, CardListInfoBean.UnitAccountListBean item) {
        ImageView imageView = helper.getView(R.id.imageView);
        CardImageLoader.loadCurrencyImage(mContext, item.getCurrencyUnit(), item.getIcon(), imageView);
        helper.setText(R.id.tvTokenName, item.getCurrencyUnit());

        TextView tvUsd = helper.getView(R.id.tvUsd);
        TextView tvUsdt = helper.getView(R.id.tvUsdt);
        // The holding comes from formatEightDigitsString and the estimate from
        // formatTwoDigitsOrZero prefixed "≈", each followed by its unit.
        if (amountVisible) {
            tvUsd.setText(AmountFormatter.formatEightDigitsString(item.getCurrencyAmount()) + " " + item.getCurrencyUnit());
            tvUsdt.setText("≈" + AmountFormatter.formatTwoDigitsOrZero(item.getLegalAmount()) + " " + item.getLegalUnit());
        } else {
            tvUsd.setText("******");
            tvUsdt.setText("******");
        }
    }

    public void ignorePosition(int postion) {

    }

    public void setAmountVisible(boolean isVisible) {
        this.amountVisible = isVisible;
        // A full rebind is needed because the flag is read only inside convert.
        notifyDataSetChanged();
    }
}
