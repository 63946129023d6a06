/*
 * Binds a card record into a list row. It shows the crypto amount with an approximate
 * legal-currency amount on a second line. The isBalance flag picks between a card label with the
 * icon and a fixed message with the card number cleared and the icon hidden.
 */
package com.ralvovel.xwallet.ui.home.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralvovel.xwallet.R;
import com.ralvovel.xwallet.bean.FindCardBean;
import com.ralvovel.xwallet.utils.AmountFormatter;
import com.ralvovel.xwallet.utils.MaskUtils;

public class CardInfoListAdapter extends BaseQuickAdapter<FindCardBean, BaseViewHolder> {


    protected CardInfoListAdapter() {
        super(0);
    }

    @Override
    protected void convert(BaseViewHolder helper, FindCardBean item) {

        helper.setText(R.id.tv_currency, AmountFormatter.formatUpToEightDigits(item.getCurrencyMoney()) + " " + item.getCurrencyUnit()
                + "\n≈" + AmountFormatter.formatTwoDigits(item.getLegalMoney()) + " " + item.getLegalUnit());
        // When isBalance is 0, appFalg 0 gives "name(**** last four)" and appFalg 1 gives the name
        // alone. Any other appFalg leaves tv_card_number as it was.
        if (item.getIsBalance() == 0) {
            if (item.getAppFalg() == 0) {
                helper.setText(R.id.tv_card_number, String.format("%1$s(%2$s)", item.getCardAppName(), "**** " + MaskUtils.getLastFourDigits(item.getCardNum())));
            } else if (item.getAppFalg() == 1) {
                helper.setText(R.id.tv_card_number, item.getCardAppName());

            }
            helper.setText(R.id.tv_isbalance, "");
            helper.setVisible(R.id.iv_icon, true);
        } else {
            helper.setText(R.id.tv_isbalance, R.string.wxs_loseorcusucc);
            helper.setText(R.id.tv_card_number, "");
            helper.setVisible(R.id.iv_icon, false);

        }

    }
}
