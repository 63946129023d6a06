package com.ralvovel.xwallet.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralvovel.xwallet.bean.TelegramCardList;
import com.ralvovel.xwallet.utils.MaskUtils;

import java.util.List;

public class TelegramCardInfoAdapter extends BaseQuickAdapter<TelegramCardList.CardList, BaseViewHolder> {

    /**
     * Must stay non-null, because convert calls equals on it; the setter does not redraw rows.
     */
    private String selectedCardNum = "";

    public void setSelectedCardNum(String selectedCardNum) {
        this.selectedCardNum = selectedCardNum;
    }

    public TelegramCardInfoAdapter(@Nullable List<TelegramCardList.CardList> data) {
        super(2131493252, data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, TelegramCardList.CardList item) {
        helper.setVisible(2131297904, false);
        helper.setVisible(2131298140, false);
        helper.setVisible(2131296952, false);
        // Card name with the last four digits masked, for example Main(**** 1234).
        helper.setText(2131298165, String.format("%1$s(%2$s)", item.getCardName(), "**** " + MaskUtils.getLastFourDigits(item.getCardNum())));

        // Only the row whose card number matches the selection shows the marker.
        if (selectedCardNum.equals(item.getCardNum())) {
            helper.setVisible(2131296992, true);
        } else {
            helper.setVisible(2131296992, false);
        }
        helper.addOnClickListener(2131297495);

    }


}
