/*
 * Lists cards in the shared card-row layout, with each card number masked to its last four digits.
 * The row whose card number equals selectedCardNum shows layoutRefresh as its selection mark.
 */
package com.ralvovel.xwallet.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralvovel.xwallet.R;
import com.ralvovel.xwallet.bean.TelegramCardList;
import com.ralvovel.xwallet.utils.MaskUtils;

import java.util.List;

public class TelegramCardInfoAdapter extends BaseQuickAdapter<TelegramCardList.CardList, BaseViewHolder> {

    /**
     * Starts empty, so no row is marked at first. The setter does not rebind, so a change shows on
     * the next bind.
     */
    private String selectedCardNum = "";

    public void setSelectedCardNum(String selectedCardNum) {
        this.selectedCardNum = selectedCardNum;
    }

    public TelegramCardInfoAdapter(@Nullable List<TelegramCardList.CardList> data) {
        super(R.layout.item_card_transfer_card, data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, TelegramCardList.CardList item) {
        helper.setVisible(R.id.tv_available, false);
        helper.setVisible(R.id.tvNumber, false);
        helper.setVisible(R.id.icon, false);
        // If getLastFourDigits returns 1234 for a card named Debit, the label reads Debit(****
        // 1234).
        helper.setText(R.id.tv_card_app_info, String.format("%1$s(%2$s)", item.getCardName(), "**** " + MaskUtils.getLastFourDigits(item.getCardNum())));

        if (selectedCardNum.equals(item.getCardNum())) {
            helper.setVisible(R.id.layoutRefresh, true);
        } else {
            helper.setVisible(R.id.layoutRefresh, false);
        }
        helper.addOnClickListener(R.id.rl_layout_currency);

    }


}
