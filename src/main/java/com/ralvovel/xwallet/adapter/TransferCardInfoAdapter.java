package com.ralvovel.xwallet.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralvovel.xwallet.bean.TransferCardsInfoBean;
import com.ralvovel.xwallet.utils.MaskUtils;

import java.util.List;

/**
 * Card rows for transfer, marking the card whose major number is selected.
 */
public class TransferCardInfoAdapter extends BaseQuickAdapter<TransferCardsInfoBean, BaseViewHolder> {

    /**
     * Must stay non-null, because convert calls equals on it; the setter does not redraw rows.
     */
    private String selectedMajorNum = "";

    public void setSelectedMajorNum(String selectedMajorNum) {
        this.selectedMajorNum = selectedMajorNum;
    }

    public TransferCardInfoAdapter(@Nullable List<TransferCardsInfoBean> data) {
        super(2131493252, data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, TransferCardsInfoBean item) {
        helper.setVisible(2131297904, false);
        helper.setVisible(2131298140, false);
        helper.setVisible(2131296952, false);
        // Card app name with the major number masked to its last four digits, for example
        // Wallet(**** 5678).
        helper.setText(2131298165, String.format("%1$s(%2$s)", item.getCardAppName(), "**** " + MaskUtils.getLastFourDigits(item.getMajorNum())));

        if (selectedMajorNum.equals(item.getMajorNum())) {
            helper.setVisible(2131296992, true);
        } else {
            helper.setVisible(2131296992, false);
        }
        helper.addOnClickListener(2131297495);

    }
}
