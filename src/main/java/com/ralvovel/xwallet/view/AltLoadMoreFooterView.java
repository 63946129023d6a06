/*
 * Hands the adapter library's load-more footer its alternate layout and the ids of the loading,
 * load-failed and load-ended views, which the base class shows one at a time by load state.
 */
package com.ralvovel.xwallet.view;

import com.chad.library.adapter.base.loadmore.LoadMoreView;
import com.ralvovel.xwallet.R;

public class AltLoadMoreFooterView extends LoadMoreView {

    @Override
    public int getLayoutId() {
        return R.layout.alt_load_more_layout;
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
