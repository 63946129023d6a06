/*
 * Binds each reward entry of a registration result to a view_sign_item_content row: the unit, the
 * amount via formatEightDigits, an approximate settled value and a logo. BTC, ETH, NPXS, BNB and
 * USDT get bundled drawables as background. Any other unit, and an empty one, is handed to the
 * image loader with the logo view instead.
 */
package com.ralvovel.xwallet.view.dialogutils;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralvovel.xwallet.R;
import com.ralvovel.xwallet.bean.RegisterSuccessBean;
import com.ralvovel.xwallet.utils.AmountFormatter;
import com.ralvovel.xwallet.utils.GlideImageLoader;

import java.util.List;

public class RegisterSuccessAdapter extends BaseQuickAdapter<RegisterSuccessBean.TitleBean, BaseViewHolder> {
    private Context context;

    public RegisterSuccessAdapter(@Nullable Context context, List<RegisterSuccessBean.TitleBean> datas) {
        super(R.layout.view_sign_item_content, datas);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, RegisterSuccessBean.TitleBean item) {
        helper.setText(R.id.view_sign_item_content_unit, item.getUnit());
        helper.setText(R.id.tv_hoop_item_oop_amount, AmountFormatter.formatEightDigits(item.getAmount()) + " " + item.getUnit());
        // The settled value is prefixed with ≈ and also uses formatEightDigits, unlike
        // SignSuccessAdapter, which formats it with formatTwoDigits.
        helper.setText(R.id.view_sign_item_content_every_sign, "≈" + AmountFormatter.formatEightDigits(item.getSettleAmount()) + " " + item.getSettleUnit());
        // Rows are recycled, so the logo background is cleared first; without this, a reused row
        // would keep the previous currency's icon for a unit with no drawable.
        helper.setBackgroundRes(R.id.view_sign_item_logo, 0);

        if (!TextUtils.isEmpty(item.getUnit())) {
            // A Java string switch matches exactly and is case-sensitive, so "btc" falls to the
            // default branch.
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
                case "USDT":
                    helper.setBackgroundRes(R.id.view_sign_item_logo, R.drawable.usdt_icon);
                    break;
                default:
                    GlideImageLoader.getInstance().loadUrlImagePlain(context, "", (ImageView) helper.getView(R.id.view_sign_item_logo));
                    break;
            }
        } else {
            GlideImageLoader.getInstance().loadUrlImagePlain(context, "", (ImageView) helper.getView(R.id.view_sign_item_logo));
        }
    }
}
