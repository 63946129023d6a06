/*
 * Binds one chain address principal account per row. Each row shows the account label with its
 * remark name, the balance with eight-digit formatting and its unit, the address, and an
 * authentication badge. The badge's icon, background, text color and text depend on the
 * authentication status.
 */
package com.ralvovel.xwallet.ui.fxmining.adapter;

import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralvovel.xwallet.R;
import com.ralvovel.xwallet.bean.CardPrincipalAccountBean;
import com.ralvovel.xwallet.utils.AmountFormatter;

import java.util.List;

public class FxMiningTotalMoneyAdapter extends BaseQuickAdapter<CardPrincipalAccountBean.ChainAddressPrincipalAccountListBean, BaseViewHolder> {

    public FxMiningTotalMoneyAdapter(@Nullable List<CardPrincipalAccountBean.ChainAddressPrincipalAccountListBean> data) {
        super(R.layout.item_mining_total_coin, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CardPrincipalAccountBean.ChainAddressPrincipalAccountListBean item) {
        // Both views are set visible on every bind, so they show for every account row.
        helper.setVisible(R.id.ll_account, true);
        helper.setVisible(R.id.iv_account, true);
        helper.setText(R.id.tv_trading_account, mContext.getString(R.string.trading_account) + "(" + item.getRemarkName() + ")");
        helper.setText(R.id.tv_money, AmountFormatter.formatEightDigits(item.getCurrencyMoney()) + " " + item.getCurrencyUnit());
        helper.setText(R.id.tv_coin_account, item.getAddress());
        // Statuses 0, 2 and 3 share the gray icon, the authorization background and white text,
        // and differ only in the label. Only status 1 uses the purple icon, the wallet-connection
        // background and the primary color.
        switch (item.getAuthStatus()) {
            case 0:
                helper.setBackgroundRes(R.id.item_img,R.mipmap.ic_gray);
                helper.setBackgroundRes(R.id.tv_authentication,R.drawable.bg_card_authorization);
                helper.setTextColor(R.id.tv_authentication,ContextCompat.getColor(mContext,R.color.colorWhite));
                // The authentication string is a format pattern filled with the currency unit, so
                // the label includes this account's coin.
                helper.setText(R.id.tv_authentication, String.format(mContext.getString(R.string.authentication), item.getCurrencyUnit()));
                break;
            case 1:
                helper.setBackgroundRes(R.id.item_img,R.mipmap.ic_purple);
                helper.setBackgroundRes(R.id.tv_authentication,R.drawable.bg_wallet_connection);
                helper.setTextColor(R.id.tv_authentication,ContextCompat.getColor(mContext,R.color.colorPrimary));
                helper.setText(R.id.tv_authentication, R.string.authenticating);
                break;
            case 2:
                helper.setBackgroundRes(R.id.item_img,R.mipmap.ic_gray);
                helper.setBackgroundRes(R.id.tv_authentication,R.drawable.bg_card_authorization);
                helper.setTextColor(R.id.tv_authentication,ContextCompat.getColor(mContext,R.color.colorWhite));
                helper.setText(R.id.tv_authentication, R.string.auth_failure);
                break;
            case 3:
                helper.setBackgroundRes(R.id.item_img,R.mipmap.ic_gray);
                helper.setBackgroundRes(R.id.tv_authentication,R.drawable.bg_card_authorization);
                helper.setTextColor(R.id.tv_authentication,ContextCompat.getColor(mContext,R.color.colorWhite));
                helper.setText(R.id.tv_authentication, R.string.already_authenticated);
                break;
            // Any other status changes nothing, so item_img and tv_authentication keep whatever
            // styling the reused row last had.
            default:
                break;
        }
    }
}
