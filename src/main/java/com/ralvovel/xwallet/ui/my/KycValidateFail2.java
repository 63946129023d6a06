/*
 * Shows a second-stage identity check failure screen by hosting a tips fragment set up from the
 * launching intent. The screen closes when that fragment reports action 8228 or when Back is
 * pressed. If the intent sets forceState, the toolbar back icon is removed and every other
 * activity on the stack is finished first.
 */
package com.ralvovel.xwallet.ui.my;

import android.content.Intent;
import android.view.KeyEvent;

import com.ralvovel.xwallet.R;
import com.ralvovel.xwallet.base.BaseAppCompatActivity;
import com.ralvovel.xwallet.utils.ActivityStackManager;
import com.ralvovel.xwallet.utils.KycStatusHelper;

public class KycValidateFail2 extends BaseAppCompatActivity {
    private int limitType;
    private boolean forceState;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_kyc_fail2;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        limitType = intent.getIntExtra("kycLimitType", 0);
        forceState = intent.getBooleanExtra("forceState", false);
        if (forceState) {
            if (mToolbar != null) {
                mToolbar.setNavigationIcon(null);
            }
            ActivityStackManager.getInstance().finishOtherActivities();
        }
        KycCollectTipsFragment kycCollectLevelTwoGuideFragment = new KycCollectTipsFragment();
        // The limit type and force flag read from the intent are passed on unchanged, and a
        // missing limit type arrives as 0.
        kycCollectLevelTwoGuideFragment.setParams(8226, 2, limitType, forceState);
        kycCollectLevelTwoGuideFragment.setTopHandVisible(false);
        KycStatusHelper.getInstance().replaceFragment(this, kycCollectLevelTwoGuideFragment);
        kycCollectLevelTwoGuideFragment.setActionListener((action) -> {
            if (action == 8228) {
                finish();
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back always closes this screen, even in forced mode where the toolbar icon is
            // hidden. Returning true stops the default handling from running as well.
            finish();

            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
