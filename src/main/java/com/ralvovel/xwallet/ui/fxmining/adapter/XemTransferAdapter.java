/*
 * Binds one chain transfer of an order detail per row. Each row shows the amount formatted up to
 * eight digits with its unit, the trade number or a dash, and a status badge. Clicks on the trade
 * number are routed as child clicks to the adapter's listener.
 */
package com.ralvovel.xwallet.ui.fxmining.adapter;

import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralvovel.xwallet.R;
import com.ralvovel.xwallet.bean.OrderDetailBean;
import com.ralvovel.xwallet.utils.AmountFormatter;

import java.util.List;

public class XemTransferAdapter extends BaseQuickAdapter<OrderDetailBean.ChainDetailList, BaseViewHolder> {

    public XemTransferAdapter(@Nullable List<OrderDetailBean.ChainDetailList> data) {
        super(R.layout.item_slm_transfers, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderDetailBean.ChainDetailList item) {
        helper.setText(R.id.tv_xem_amount, AmountFormatter.formatUpToEightDigits(item.getCurrencyMoney()) + " " + item.getCurrencyUnit());
        // An empty or null trade number shows "-" instead, since TextUtils.isEmpty covers both.
        if (TextUtils.isEmpty(item.getTradeNo())) {
            helper.setText(R.id.tv_number, "-");
        } else {
            helper.setText(R.id.tv_number, item.getTradeNo());
        }
        // Statuses 0 and 1 share the pending background in red. Status 2 is failure and 3 is
        // success, each with its own background and color. Any other status leaves the badge as
        // the reused row last had it.
        switch (item.getStatus()) {
            case 0:
                helper.setText(R.id.tv_status, R.string.uncomfirm);
                helper.setBackgroundRes(R.id.tv_status, R.drawable.bg_panding_color_small);
                helper.setTextColor(R.id.tv_status, ContextCompat.getColor(mContext, R.color.red));
                break;
            case 1:
                helper.setText(R.id.tv_status, R.string.processing);
                helper.setBackgroundRes(R.id.tv_status, R.drawable.bg_panding_color_small);
                helper.setTextColor(R.id.tv_status, ContextCompat.getColor(mContext, R.color.red));
                break;
            case 2:
                helper.setText(R.id.tv_status, R.string.fail);
                helper.setBackgroundRes(R.id.tv_status, R.drawable.bg_processing);
                helper.setTextColor(R.id.tv_status, ContextCompat.getColor(mContext, R.color.light_pink));
                break;
            case 3:
                helper.setText(R.id.tv_status, R.string.succeed);
                helper.setBackgroundRes(R.id.tv_status, R.drawable.bg_checked);
                helper.setTextColor(R.id.tv_status, ContextCompat.getColor(mContext, R.color.light_green));
                break;
            default:
                break;

        }
        // This is registered on every bind, so the trade number view reports clicks for whichever
        // record the row now holds.
        helper.addOnClickListener(R.id.tv_number);
    }
}
