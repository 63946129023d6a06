/*
 * Shows the verification-failed screen, with a retry that opens the verification web page and a
 * help link to customer service. initData reads kycLimitType and forceState from the intent. In
 * forced mode it removes the toolbar's back icon and clears the other tracked activities.
 * onViewClicked passes both values on to IxsafenKycWebActivity when the user retries.
 */
package com.ralvovel.xwallet.ui.my;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.ralvovel.xwallet.R;
import com.ralvovel.xwallet.base.BaseAppCompatActivity;
import com.ralvovel.xwallet.utils.ActivityStackManager;
import com.ralvovel.xwallet.utils.CustomerServiceHelper;

public class KycValidateFail extends BaseAppCompatActivity {

    TextView tvKycFail;
    TextView tvHelp;
    Button btnSubmit;
    /**
     * Defaults to 0 when the extra is absent; it is passed in the retry URL query and in the
     * extras.
     */
    private int kycLimitType;
    private boolean forceState;

    @Override
    protected void initData() {
        setTitle(R.string.kyc_web_title);
        Intent intent = getIntent();
        kycLimitType = intent.getIntExtra("kycLimitType", 0);
        forceState = intent.getBooleanExtra("forceState", false);
        // Forced mode removes toolbar back navigation and finishes every other activity tracked by
        // ActivityStackManager.
        if (forceState) {
            if (mToolbar != null) {
                mToolbar.setNavigationIcon(null);
            }
            ActivityStackManager.getInstance().finishOtherActivities();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_kyc_validate_fail;
    }

    @Override
    protected void initView() {

    }


    /**
     * Submit opens IxsafenKycWebActivity with the limit type and force flag, then closes this
     * screen. Help opens customer service and keeps this screen open.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_submit:
                Intent intent = new Intent(context, IxsafenKycWebActivity.class);
                intent.putExtra("key_url", "https://m.wallet.example/nkyc/?kycLimitType=" + kycLimitType);
                intent.putExtra("key_force", forceState);
                intent.putExtra("key_limit_type", kycLimitType);
                startActivity(intent);
                finish();
                break;

            case R.id.tv_help:
                CustomerServiceHelper.getInstance().showCustomerService(context);
                break;
        }
    }
}
