/*
 * Lists TransferCardsInfoBean cards in the shared card-row layout, each labelled with its app name
 * and masked major number. The row whose major number equals selectedMajorNum shows layoutRefresh
 * as its selection mark.
 */
package com.ralvovel.xwallet.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralvovel.xwallet.R;
import com.ralvovel.xwallet.bean.TransferCardsInfoBean;
import com.ralvovel.xwallet.utils.MaskUtils;

import java.util.List;

public class TransferCardInfoAdapter extends BaseQuickAdapter<TransferCardsInfoBean, BaseViewHolder> {

    /**
     * Starts empty, so no row is marked at first. The setter does not rebind, so a change shows on
     * the next bind.
     */
    private String selectedMajorNum = "";

    public void setSelectedMajorNum(String selectedMajorNum) {
        this.selectedMajorNum = selectedMajorNum;
    }

    public TransferCardInfoAdapter(@Nullable List<TransferCardsInfoBean> data) {
        super(R.layout.item_card_transfer_card, data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, TransferCardsInfoBean item) {
        helper.setVisible(R.id.tv_available, false);
        helper.setVisible(R.id.tvNumber, false);
        helper.setVisible(R.id.icon, false);
        // If getLastFourDigits returns 5678 for an app named Wallet, the label reads Wallet(****
        // 5678).
        helper.setText(R.id.tv_card_app_info, String.format("%1$s(%2$s)", item.getCardAppName(), "**** " + MaskUtils.getLastFourDigits(item.getMajorNum())));

        if (selectedMajorNum.equals(item.getMajorNum())) {
            helper.setVisible(R.id.layoutRefresh, true);
        } else {
            helper.setVisible(R.id.layoutRefresh, false);
        }
        helper.addOnClickListener(R.id.rl_layout_currency);

    }
}
