/*
 * Lists TransferUserCardsBean cards in the shared card-row layout, showing only each card's app
 * info text.
 */
package com.ralvovel.xwallet.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralvovel.xwallet.R;
import com.ralvovel.xwallet.bean.TransferUserCardsBean;

import java.util.List;

public class CardTransferCardAdapter extends BaseQuickAdapter<TransferUserCardsBean, BaseViewHolder> {
    public CardTransferCardAdapter(@Nullable List<TransferUserCardsBean> data) {
        super(R.layout.item_card_transfer_card, data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, TransferUserCardsBean item) {
        // The layout's availability, number and icon views are hidden on every row.
        helper.setVisible(R.id.tv_available,false);
        helper.setVisible(R.id.tvNumber,false);
        helper.setVisible(R.id.icon,false);
        helper.setText(R.id.tv_card_app_info, item.getCardAppInfo());
        // Registering rl_layout_currency makes a tap on it reach the adapter's child-click
        // listener.
        helper.addOnClickListener(R.id.rl_layout_currency);
    }
}
