/*
 * Binds a payment-card row. It hides iv_icon, shows ll_round, sets the card label and registers a
 * click on tv_status.
 */
package com.ralvovel.xwallet.ui.home.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralvovel.xwallet.R;
import com.ralvovel.xwallet.bean.FindCardBean;
import com.ralvovel.xwallet.utils.MaskUtils;

import java.util.List;

public class PayCardAdapter extends BaseQuickAdapter<FindCardBean, BaseViewHolder> {


    public PayCardAdapter(@Nullable List<FindCardBean> data) {
        super(R.layout.item_card_use, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, FindCardBean item) {
        helper.setVisible(R.id.iv_icon, false);
        helper.setVisible(R.id.ll_round, true);

        // Only isBalance 1 with appFalg 1 shows the app name alone. Any other isBalance, or
        // isBalance 1 with appFalg 0, shows the name with "**** " and the last four digits, such
        // as "Visa(**** 1234)". isBalance 1 with another appFalg leaves the label unchanged.
        if (item.getIsBalance() == 1) {
            if (item.getAppFalg() == 0) {
                helper.setText(R.id.tv_card_number, String.format("%1$s(%2$s)", item.getCardAppName(), "**** " + MaskUtils.getLastFourDigits(item.getCardNum())));
            } else if (item.getAppFalg() == 1) {
                helper.setText(R.id.tv_card_number, item.getCardAppName());
            }
        } else {
            helper.setText(R.id.tv_card_number, String.format("%1$s(%2$s)", item.getCardAppName(), "**** " + MaskUtils.getLastFourDigits(item.getCardNum())));

        }
        helper.addOnClickListener(R.id.tv_status);
    }
}
