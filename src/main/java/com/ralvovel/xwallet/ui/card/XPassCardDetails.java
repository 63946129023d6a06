/*
 * Supplies the XPass details layout to BaseAppCompatActivity; its data and view setup hooks do
 * nothing.
 */
package com.ralvovel.xwallet.ui.card;

import com.ralvovel.xwallet.R;
import com.ralvovel.xwallet.base.BaseAppCompatActivity;

public class XPassCardDetails extends BaseAppCompatActivity {
    @Override
    protected int getLayoutId() {
        return R.layout.activity_xpass_details_layout;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {

    }
}
