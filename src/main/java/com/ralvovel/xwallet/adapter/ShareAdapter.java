package com.ralvovel.xwallet.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralvovel.xwallet.bean.ShareBean;

import java.util.List;

/**
 * Share target rows, each showing a name and the image resource from its bean.
 */
public class ShareAdapter extends BaseQuickAdapter<ShareBean, BaseViewHolder> {

    public ShareAdapter(@Nullable List<ShareBean> data) {
        super(2131493255, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ShareBean item) {
        helper.setText(2131298300, item.getName());
        helper.setImageResource(2131296952, item.getRes());
        helper.addOnClickListener(2131297495);
    }
}
