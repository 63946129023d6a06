/*
 * Screen that shows activity_google_verify with a single Next button, whose click the binding
 * class routes to onViewClicked.
 */
package com.ralvovel.xwallet.ui.setting.safetycentersetting;

import android.widget.Button;

import com.ralvovel.xwallet.R;
import com.ralvovel.xwallet.base.BaseAppCompatActivity;

public class GoogleVerifyActivity extends BaseAppCompatActivity {
    Button btGoogleVerifyNext;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_google_verify;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

    }

    public void onViewClicked() {
    }
}
