/*
 * Binds each red-packet award of a sign-in result to a view_sign_item_content row. It shows the
 * unit, the amount via formatEightDigits, an approximate settled value via formatTwoDigits, and a
 * logo background chosen by unit. Unlike the registration adapter, it never calls an image loader.
 */
package com.ralvovel.xwallet.view.dialogutils;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralvovel.xwallet.R;
import com.ralvovel.xwallet.bean.signSuccessBean;
import com.ralvovel.xwallet.utils.AmountFormatter;

import java.util.List;

public class SignSuccessAdapter extends BaseQuickAdapter<signSuccessBean.SignRedRackAwardListBean, BaseViewHolder> {
    public SignSuccessAdapter(@Nullable Context context, List<signSuccessBean.SignRedRackAwardListBean> datas) {
        super(R.layout.view_sign_item_content, datas);
    }

    @Override
    protected void convert(BaseViewHolder helper, signSuccessBean.SignRedRackAwardListBean item) {
        helper.setText(R.id.view_sign_item_content_unit, item.getUnit());
        helper.setText(R.id.tv_hoop_item_oop_amount, AmountFormatter.formatEightDigits(item.getAmount()) + " " + item.getUnit());
        // The ≈ prefix marks the settled value as an estimate; it is followed by the settle unit
        // after a space.
        helper.setText(R.id.view_sign_item_content_every_sign, "≈" + AmountFormatter.formatTwoDigits(item.getSettleAmount()) + " " + item.getSettleUnit());
        // Clears the recycled row's logo first, so only the matching cases below set a background.
        helper.setBackgroundRes(R.id.view_sign_item_logo, 0);
        if (!TextUtils.isEmpty(item.getUnit())) {
            // Exact, case-sensitive match on the unit string; a null or empty unit skips the
            // switch and leaves the cleared background.
            switch (item.getUnit()) {
                case "BTC":
                    helper.setBackgroundRes(R.id.view_sign_item_logo, R.drawable.btc_icon);
                    break;
                case "ETH":
                    helper.setBackgroundRes(R.id.view_sign_item_logo, R.drawable.eth_icon);
                    break;
                case "NPXS":
                    helper.setBackgroundRes(R.id.view_sign_item_logo, R.drawable.npxs_icon);
                    break;
                case "BNB":
                    helper.setBackgroundRes(R.id.view_sign_item_logo, R.drawable.bnb_icon);
                    break;
                // Unmatched units, including USDT, which has no case here, show no logo
                // background.
                default:
                    break;
            }
        }
    }
}
