/*
 * An empty fragment: layout id 0 and no-op setup hooks, so whatever BaseFragment does with a zero
 * layout decides what appears.
 */
package com.ralvovel.xwallet.ui.card;

import android.os.Bundle;
import android.view.View;

import com.ralvovel.xwallet.base.BaseFragment;

public class PlaceHolderFragment extends BaseFragment {

    public PlaceHolderFragment() {
        // Required empty public constructor
    }

    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {

    }
}
