/*
 * Binds rows of a card-selection list and draws each card according to its card type. It puts a
 * section label above row 0 and above the two rows whose positions the caller sets. The label and
 * the single-mark icon are hidden at the start of every bind and shown again only where they
 * apply, so recycled rows do not keep them from an earlier position.
 */
package com.ralvovel.xwallet.ui.my.adapter;

import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralvovel.xwallet.R;
import com.ralvovel.xwallet.bean.TransferCardAppBean;
import com.ralvovel.xwallet.utils.CardImageLoader;
import com.ralvovel.xwallet.utils.MaskUtils;

import java.util.List;

public class TransfrsCardAdapter extends BaseQuickAdapter<TransferCardAppBean, BaseViewHolder> {
    public TransfrsCardAdapter(@Nullable List<TransferCardAppBean> data) {
        super(R.layout.item_select_card_app, data);
    }
    /**
     * Both positions default to RecyclerView.NO_POSITION (-1), which no layout position equals, so
     * only row 0 gets a label until setLabelPositions is called.
     */
    int primaryPosition = RecyclerView.NO_POSITION;
    int secondaryPosition = RecyclerView.NO_POSITION;

    /**
     * These are layout positions. Labels on rows already bound change only when those rows are
     * bound again.
     */
    public void setLabelPositions(int primary, int secondary) {
        primaryPosition = primary;
        secondaryPosition = secondary;
    }

    @Override
    public void convert(BaseViewHolder helper, TransferCardAppBean item) {
        helper.setVisible(R.id.tvCardLabel, false);
        int position = helper.getLayoutPosition();
        // Row 0 is checked first, so if the primary or secondary position is 0, that row still
        // shows the choose_card_app label.
        if (position == 0) {
            helper.setVisible(R.id.tvCardLabel, true);
            helper.setText(R.id.tvCardLabel, R.string.choose_card_app);
        } else if (position == primaryPosition) {
            helper.setVisible(R.id.tvCardLabel, true);
            helper.setText(R.id.tvCardLabel, R.string.choose_card_app_allow_preferred);
        } else if (position == secondaryPosition) {
            helper.setVisible(R.id.tvCardLabel, true);
            helper.setText(R.id.tvCardLabel, R.string.choose_card_app_other);
        }
        helper.setVisible(R.id.ivSingle,false);
        // Types 0 and 1 show the icon, the name with the masked card tail and the single-mark
        // icon. Type 2 shows only the mask view. Type 333 shows the icon with the plain name. Type
        // 555 shows the mask with a default card background and the plain name.
        switch (item.getCardType()){
            case 0:
            case 1:
                // The card number appears only through MaskUtils.maskCardTail, in brackets after
                // the card name.
                helper.setText(R.id.tvCardName,item.getCardName()+"("+ MaskUtils.maskCardTail(item.getCardNum())+")");
                helper.setVisible(R.id.icon,true);
                helper.setVisible(R.id.mask,false);
                ImageView icon = helper.getView(R.id.icon);
                CardImageLoader.loadCardImageDefault(mContext,item.getIcon(),icon);
                helper.setVisible(R.id.ivSingle,true);
                break;
            case 2:
                helper.setVisible(R.id.icon,false);
                helper.setVisible(R.id.mask,true);
                break;
            case 333:
                helper.setVisible(R.id.icon,true);
                helper.setVisible(R.id.mask,false);
                ImageView icon1 = helper.getView(R.id.icon);
                CardImageLoader.loadCardImageDefault(mContext,item.getIcon(),icon1);
                helper.setText(R.id.tvCardName,item.getCardName());
                break;
            case 555:
                helper.setVisible(R.id.icon,false);
                helper.setVisible(R.id.mask,true);
                helper.setText(R.id.tvCardName,item.getCardName());
                helper.setBackgroundRes(R.id.mask, R.drawable.icon_default_card_app);
                break;

        }
    }
}
