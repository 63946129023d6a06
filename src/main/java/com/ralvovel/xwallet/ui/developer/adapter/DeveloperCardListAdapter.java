/*
 * Binds payment cards into a selection list. Each row shows the card icon, the amount formatted by
 * AmountFormatter followed by a space and its unit, and the card name. Status 0 rows are clickable
 * and show a check mark when their card number equals the one passed to the constructor or to
 * setCardNum. Status 1 rows have gray names, no check mark and no click response.
 */
package com.ralvovel.xwallet.ui.developer.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralvovel.xwallet.R;
import com.ralvovel.xwallet.bean.developer.DeveloperPayCardBean;
import com.ralvovel.xwallet.utils.AmountFormatter;
import com.ralvovel.xwallet.utils.GlideImageLoader;
import com.ralvovel.xwallet.utils.MaskUtils;

import java.util.List;

public class DeveloperCardListAdapter extends BaseQuickAdapter<DeveloperPayCardBean, BaseViewHolder> {
    private Context context;
    private String cardNum;

    /**
     * The check mark follows this value only on rows bound after the call; TextUtils.equals lets
     * it be null, in which case only a card with a null number would match.
     */
    public void setCardNum(String cardNum) {
        this.cardNum = cardNum;
    }
    public DeveloperCardListAdapter(@Nullable List<DeveloperPayCardBean> data, Context context,String cardNum) {
        super(R.layout.item_select_card, data);
        this.context = context;
        this.cardNum = cardNum;
    }
    public DeveloperCardListAdapter(int layoutResId, Context context) {
        super(layoutResId);
        this.context = context;
    }



    @Override
    protected void convert(BaseViewHolder helper, DeveloperPayCardBean item) {
            LinearLayout card_list = helper.getView(R.id.card_list);
            GlideImageLoader.getInstance().loadUrlImage(mContext, item.getCardIcon(),(ImageView) helper.getView(R.id.iv_pay_card_icon));
            helper.setText(R.id.item_amount, AmountFormatter.formatUpToEightDigits(item.getAmount()) + " " + item.getUnit());
            helper.addOnClickListener(R.id.card_list);
            helper.addOnClickListener(R.id.card_list);
            // The name color and the clickable flag are set on both status branches, so a recycled
            // row bound to a status 0 or status 1 card does not keep the previous card's state.
            if (item.getStatus() == 0){
                helper.setTextColor(R.id.cardName, context.getResources().getColor(R.color.color_text_choose));
                card_list.setClickable(true);
                if (TextUtils.equals(cardNum, item.getCardNum())) {
                    helper.setVisible(R.id.iv_card_status, true);
                }else {
                    helper.setVisible(R.id.iv_card_status, false);
                }
                helper.addOnClickListener(R.id.card_list);
            }else if (item.getStatus() == 1){
                helper.setTextColor(R.id.cardName, context.getResources().getColor(R.color.color_gray_7F));
                helper.setVisible(R.id.iv_card_status, false);
                card_list.setClickable(false);
            }
                // Card type 2 shows the bare name. Every other type appends a masked suffix
                // through the "%1$s(%2$s)" pattern; for example, the name "Travel" with a
                // last-four result of "1234" gives "Travel(**** 1234)".
                if (item.getCardType() == 2) {
                    helper.setText(R.id.cardName,item.getCardName());
                } else {
                    helper.setText(R.id.cardName,String.format("%1$s(%2$s)", item.getCardName(), "****" +" "+MaskUtils.getLastFourDigits(item.getCardNum())));
                }

    }
}
