/*
 * Fills item_search_home_info rows from AdOutputListBean with the title, subtitle, an image loaded
 * with a placeholder, and the publish date.
 */
package com.ralvovel.xwallet.ui.wallet.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralvovel.xwallet.R;
import com.ralvovel.xwallet.bean.AdOutputListBean;
import com.ralvovel.xwallet.utils.DateFormatUtils;
import com.ralvovel.xwallet.utils.GlideImageLoader;
import com.ralvovel.xwallet.view.RatioImageView;

import java.util.List;

public class SearchHomeInfoAdapter extends BaseQuickAdapter<AdOutputListBean, BaseViewHolder> {

    public SearchHomeInfoAdapter(@Nullable List<AdOutputListBean> data) {
        super(R.layout.item_search_home_info, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AdOutputListBean item) {
        helper.setText(R.id.tv_name, item.getTitle());
        helper.setText(R.id.tv_info, item.getSubTitle());
        // The cast requires the layout's imageView to be a RatioImageView; otherwise binding
        // throws ClassCastException.
        GlideImageLoader.getInstance().loadUrlImageWithPlaceholder(mContext, item.getImageUrl(), (RatioImageView) helper.getView(R.id.imageView));
        helper.setText(R.id.tv_date, DateFormatUtils.formatDate(item.getPublishDt()));
        // The top divider is hidden only at layout position 0, so the first row in the layout has
        // no line above it. This position counts layout slots, not data indexes.
        if (helper.getLayoutPosition() == 0) {
            helper.setVisible(R.id.top_line, false);
        } else {
            helper.setVisible(R.id.top_line, true);
        }
    }
}
