package com.ralvovel.xwallet.view;

import com.chad.library.adapter.base.loadmore.LoadMoreView;
import com.ralvovel.xwallet.R;

/**
 * Load-more footer. default_load_more_layout must contain all three view ids returned below.
 */
public class LoadMoreFooterView extends LoadMoreView {

    @Override
    public int getLayoutId() {
        return R.layout.default_load_more_layout;
    }

    @Override
    protected int getLoadingViewId() {
        return R.id.load_more_loading_view;
    }

    @Override
    protected int getLoadFailViewId() {
        return R.id.load_more_load_fail_view;
    }

    @Override
    protected int getLoadEndViewId() {
        return R.id.load_more_load_end_view;
    }
}
