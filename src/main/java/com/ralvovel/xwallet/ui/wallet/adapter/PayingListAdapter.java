/*
 * Maps each PayInfoBean to an item_paying_list row showing the user number and a status label
 * whose text and color are chosen by the numeric type.
 */
package com.ralvovel.xwallet.ui.wallet.adapter;

import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralvovel.xwallet.R;
import com.ralvovel.xwallet.bean.PayInfoBean;

import java.util.List;

public class PayingListAdapter extends BaseQuickAdapter<PayInfoBean, BaseViewHolder> {

    public PayingListAdapter(@Nullable List<PayInfoBean> data) {
        super(R.layout.item_paying_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PayInfoBean item) {
        // Shows getUserNum here, whereas PayingSuccessAdapter shows getUserNumEncrypt.
        helper.setText(R.id.tv_user_name, item.getUserNum());
        // 1001 uses service_time in color_336EFF, 1002 uses collection in color_02CE68, and 1003
        // uses time_out in color_FF9901. Any other type sets neither, so a recycled holder keeps
        // its previous status text and color.
        switch (item.getType()) {
            case 1001:
                helper.setText(R.id.tv_status, mContext.getString(R.string.service_time));
                helper.setTextColor(R.id.tv_status, ContextCompat.getColor(mContext, R.color.color_336EFF));
                break;
            case 1002:
                helper.setText(R.id.tv_status, mContext.getString(R.string.collection));
                helper.setTextColor(R.id.tv_status, ContextCompat.getColor(mContext, R.color.color_02CE68));
                break;
            case 1003:
                helper.setText(R.id.tv_status, mContext.getString(R.string.time_out));
                helper.setTextColor(R.id.tv_status, ContextCompat.getColor(mContext, R.color.color_FF9901));
                break;
        }
    }
}
