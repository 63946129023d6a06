/*
 * Lists FindCardBean cards in item_pay_card_info, labels each one according to its app flag, and
 * registers rl_layout for child clicks.
 */
package com.ralvovel.xwallet.ui.wallet.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralvovel.xwallet.R;
import com.ralvovel.xwallet.bean.FindCardBean;
import com.ralvovel.xwallet.utils.MaskUtils;

import java.util.List;

public class PayCardInfoAdapter extends BaseQuickAdapter<FindCardBean, BaseViewHolder> {

    public PayCardInfoAdapter(@Nullable List<FindCardBean> data) {
        super(R.layout.item_pay_card_info, data);
    }

    public void setCardNum(String cardNum) {

    }


    @Override
    protected void convert(BaseViewHolder helper, FindCardBean item) {
        // appFalg 0 yields "<cardAppName>(**** x)", where x is MaskUtils.getLastFourDigits of the
        // card number. Flags 1 and 2 show the app name alone, and any other flag sets no text.
        if (item.getAppFalg() == 0) {
            helper.setText(R.id.tv_card_info, String.format("%1$s(%2$s)", item.getCardAppName(), "**** " + MaskUtils.getLastFourDigits(item.getCardNum())));
        } else if (item.getAppFalg() == 1 || item.getAppFalg() == 2) {
            helper.setText(R.id.tv_card_info, item.getCardAppName());
        }
        helper.addOnClickListener(R.id.rl_layout);
    }
}
