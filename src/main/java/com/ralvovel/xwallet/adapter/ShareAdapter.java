/*
 * Shows share targets as rows with each ShareBean's name and icon, and reports taps on
 * rl_layout_currency through the child-click listener.
 */
package com.ralvovel.xwallet.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralvovel.xwallet.R;
import com.ralvovel.xwallet.bean.ShareBean;

import java.util.List;

public class ShareAdapter extends BaseQuickAdapter<ShareBean, BaseViewHolder> {

    public ShareAdapter(@Nullable List<ShareBean> data) {
        super(R.layout.item_share, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ShareBean item) {
        helper.setText(R.id.tvTitle_2, item.getName());
        // getRes must return a drawable resource id, since it goes straight to setImageResource.
        helper.setImageResource(R.id.icon, item.getRes());
        helper.addOnClickListener(R.id.rl_layout_currency);
    }
}
