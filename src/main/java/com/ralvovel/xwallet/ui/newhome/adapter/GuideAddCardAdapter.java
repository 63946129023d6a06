/*
 * Binds each recommended card entry to a guide-list row: name, description, an icon in one of two
 * image views chosen by the entry's type, and an add button whose look shows whether the card is
 * added or ticked. Clicks on the button go to the adapter's child-click listener, so the hosting
 * screen decides what tapping it does.
 */
package com.ralvovel.xwallet.ui.newhome.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralvovel.xwallet.bean.SearchCardRecommendBean;
import com.ralvovel.xwallet.utils.CardImageLoader;
import com.ralvovel.xwallet.utils.GlideImageLoader;

import java.util.List;

import org.telegram.messenger.R;

public class GuideAddCardAdapter extends BaseQuickAdapter<SearchCardRecommendBean, BaseViewHolder> {

    public GuideAddCardAdapter(@Nullable List<SearchCardRecommendBean> data) {
        super(R.layout.item_guide_add_card, data);

    }

    @Override
    protected void convert(BaseViewHolder helper, SearchCardRecommendBean item) {
        ImageView imageViewDefault = helper.getView(R.id.imageViewDefault);
        ImageView imageViewCircular = helper.getView(R.id.imageViewCircular);

        helper.setText(R.id.tv_card_name, item.getCardName());
        helper.setText(R.id.tv_description, item.getDescription());
        // Type 2 icons use the circular Glide loader and every other type uses the card loader.
        // Both visibilities are set on each bind because a recycled row keeps the previous item's
        // state.
        if(item.getType() != 2) {
            imageViewDefault.setVisibility(View.VISIBLE);
            imageViewCircular.setVisibility(View.GONE);
            CardImageLoader.loadCardImageDefault(mContext, item.getIcon(), imageViewDefault);
        } else {
            imageViewDefault.setVisibility(View.GONE);
            imageViewCircular.setVisibility(View.VISIBLE);
            GlideImageLoader.getInstance().loadCircularUrlImage(mContext, item.getIcon(), imageViewCircular);
        }
        // An added entry and a ticked one get the same dark background and hook icon. Only an
        // entry that is neither gets the orange button with a plain white circle.
        if(item.isAdd()) {
            helper.setBackgroundRes(R.id.btnAdd, R.drawable.btn_020a31_card_bg);
            helper.setBackgroundRes(R.id.ivHook, R.drawable.icon_hook);
        } else {
            if(item.isSelectHookState()) {
                helper.setBackgroundRes(R.id.btnAdd, R.drawable.btn_020a31_card_bg);
                helper.setBackgroundRes(R.id.ivHook, R.drawable.icon_hook);
            } else {
                helper.setBackgroundRes(R.id.btnAdd, R.drawable.background_ff6e2f_r22);
                helper.setBackgroundRes(R.id.ivHook, R.drawable.shape_white_circular);
            }

        }

        helper.addOnClickListener(R.id.btnAdd);
    }


}
