package com.ralvovel.xwallet.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralvovel.xwallet.bean.TransferUserCardsBean;

import java.util.List;

/**
 * Card rows for transfer; uses the same row layout as the card-info adapters.
 */
public class CardTransferCardAdapter extends BaseQuickAdapter<TransferUserCardsBean, BaseViewHolder> {
    public CardTransferCardAdapter(@Nullable List<TransferUserCardsBean> data) {
        super(2131493252, data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, TransferUserCardsBean item) {
        // Hides three views of that shared layout, so only the card app text shows.
        helper.setVisible(2131297904,false);
        helper.setVisible(2131298140,false);
        helper.setVisible(2131296952,false);
        helper.setText(2131298165, item.getCardAppInfo());
        // Clicks on this child reach the adapter's child-click listener.
        helper.addOnClickListener(2131297495);
    }
}
