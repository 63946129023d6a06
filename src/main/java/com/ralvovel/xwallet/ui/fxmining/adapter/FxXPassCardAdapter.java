/*
 * Binds one mining card per row. The card type chooses the background image loaded through
 * GlideImageLoader, the card title, the pending label, and whether the discount view and the
 * button show.
 */
package com.ralvovel.xwallet.ui.fxmining.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralvovel.xwallet.R;
import com.ralvovel.xwallet.bean.MiningCardListBean;
import com.ralvovel.xwallet.utils.GlideImageLoader;

/**
 * 描述: xpass card 适配器
 */
public class FxXPassCardAdapter extends BaseQuickAdapter<MiningCardListBean.CardsBean, BaseViewHolder> {


    protected FxXPassCardAdapter() {
        super(0);
    }

    @Override
    protected void convert(BaseViewHolder helper, MiningCardListBean.CardsBean item) {
        // Types 0, 999 and 998 are fixed cards with no discount; type 0 hides the button while 999
        // and 998 show it. Type 1 shows the button, and any other type falls back to the XPASS
        // background with a generic title.
        switch (item.getType()) {
            case 0:
                GlideImageLoader.getInstance().loadResourceImageFade(mContext, R.mipmap.bg_xpass,
                        helper.getView(R.id.item_layout_img));
                // Titles are fixed English strings, unlike the pending labels, which come from
                // string resources.
                helper.setText(R.id.tv_mining_unit_type, "XPASS Card");
                helper.setVisible(R.id.tv_discount, false);
                helper.setText(R.id.tv_pending, R.string.fx_mining_card_listing);
                helper.getView(R.id.btn).setVisibility(View.GONE);
                break;
            case 999:
                GlideImageLoader.getInstance().loadResourceImageFade(mContext, R.mipmap.bg_eth, helper.getView(R.id.item_layout_img));
                helper.setText(R.id.tv_mining_unit_type, "ETH Card");
                helper.setVisible(R.id.tv_discount, false);
                helper.setText(R.id.tv_pending, R.string.eth_pos);
                helper.getView(R.id.btn).setVisibility(View.VISIBLE);
                break;
            case 998:
                GlideImageLoader.getInstance().loadResourceImageFade(mContext, R.mipmap.bg_btc, helper.getView(R.id.item_layout_img));
                helper.setText(R.id.tv_mining_unit_type, "BTC Card");
                helper.setVisible(R.id.tv_discount, false);
                helper.setText(R.id.tv_pending, R.string.btc_pos);
                helper.getView(R.id.btn).setVisibility(View.VISIBLE);
                break;
            case 1:
                helper.setText(R.id.tv_mining_unit_type, "Function X Card");
                helper.setVisible(R.id.tv_discount, true);
                helper.setText(R.id.tv_pending, R.string.card_minting_is_disabled_now);
                helper.getView(R.id.btn).setVisibility(View.VISIBLE);
                // For type 1 the discount view is first shown, then set again here. An existing
                // card gets the mint background with the discount; otherwise it gets the
                // enabled-mint background without it.
                if (item.isExists()) {
                    GlideImageLoader.getInstance().loadResourceImageFade(mContext,
                            R.mipmap.bg_mint, helper.getView(R.id.item_layout_img));
                    helper.setVisible(R.id.tv_discount, true);
                } else {
                    GlideImageLoader.getInstance().loadResourceImageFade(mContext, R.mipmap.background_land_mint_enable, helper.getView(R.id.item_layout_img));
                    helper.setVisible(R.id.tv_discount, false);
                }
                break;
            // The fallback sets neither tv_pending nor the button, so those keep what the reused
            // row last showed.
            default:
                GlideImageLoader.getInstance().loadResourceImageFade(mContext, R.mipmap.bg_xpass,
                        helper.getView(R.id.item_layout_img));
                helper.setText(R.id.tv_mining_unit_type, "Card");
                helper.setVisible(R.id.tv_discount, false);
                break;
        }

    }
}
