/*
 * Shows the merchant's settlement setting as a switch and changes it on the server only after the
 * user confirms in a dialog. loadMerchantInfo fetches the store record, and refreshSettleSwitch
 * copies its useSettle value into settleEnabled and the switch. Toggling the switch records the
 * requested change in pendingAction and opens the dialog; confirming calls updateSettle, and
 * cancelling flips the switch back. Each time the code itself changes the switch, settleEnabled is
 * set first, so the listener sees no mismatch and does not reopen the dialog.
 */
package com.ralvovel.xwallet.ui.setting.merchantsetting;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ralvovel.xwallet.R;
import com.ralvovel.xwallet.api.ErrorHandlingCallback;
import com.ralvovel.xwallet.api.ServerApi;
import com.ralvovel.xwallet.base.BaseAppCompatActivity;
import com.ralvovel.xwallet.bean.MerchantInfoBean;
import com.ralvovel.xwallet.config.ErrorConfig;
import com.ralvovel.xwallet.utils.DebugLogger;
import com.ralvovel.xwallet.utils.DialogUtils;
import com.ralvovel.xwallet.view.ConfirmDialog;

import network.http.client.core.result.ApiResponse;

public class MerchantMainActivity extends BaseAppCompatActivity {
    TextView mTvExplain;
    SwitchCompat mSwitchSettleAccounts;
    RelativeLayout mRlUsdt;
    View mViewLine;
    View mViewLine1;
    RelativeLayout mRlStoreSetting;

    /**
     * Change awaiting confirmation: 0 means enable and 1 means disable. Both dialog buttons and
     * updateSettle's success path read it.
     */
    int pendingAction = 0;
    /**
     * Server-confirmed settlement state; the switch listener compares against it to tell a user
     * toggle from one made in code.
     */
    boolean settleEnabled = false;

    ConfirmDialog dialog;
    /**
     * Set from a successful load and null until then; onViewClicked ignores taps while it is null.
     */
    MerchantInfoBean merchantInfo;

    private void loadMerchantInfo() {
        DialogUtils.showLoadingDialog(this);
        ServerApi.searchMerchantStore(new ErrorHandlingCallback<ApiResponse<MerchantInfoBean>>(this) {
            @Override
            public void onError(int errorCode, String errorMessage) {
                super.onError(errorCode, errorMessage);
                DebugLogger.logInfo(errorMessage);
                ErrorConfig.setResultInfo(errorCode);
                DialogUtils.dismissCurrentDialog();
            }

            @Override
            public void onSuccess(ApiResponse<MerchantInfoBean> o) {
                DialogUtils.dismissCurrentDialog();
                merchantInfo = o.data;
                refreshSettleSwitch(merchantInfo);
            }
        });
    }

    public void updateSettle(final String flag) {
        ServerApi.setMerchantSettle(flag, new ErrorHandlingCallback<ApiResponse<String>>(this) {
            @Override
            public void onError(int errorCode, String errorMessage) {
                super.onError(errorCode, errorMessage);
                ErrorConfig.setResultInfo(errorCode);
                // On failure the switch returns to the last confirmed state; since it then matches
                // settleEnabled, the listener opens no dialog.
                mSwitchSettleAccounts.setChecked(settleEnabled);
            }

            @Override
            public void onSuccess(ApiResponse<String> o) {
                // Only a response code of 200 changes the stored state; any other code leaves
                // settleEnabled as it was, and the next line reverts the switch to it.
                if (o.code == 200) {
                    switch (pendingAction) {
                        case 0:
                            settleEnabled = true;
                            break;
                        case 1:
                            settleEnabled = false;
                            break;
                    }
                }
                mSwitchSettleAccounts.setChecked(settleEnabled);
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_merchant_main;
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initView() {
        setTitle(getString(R.string.merchant_store_title));
        dialog = new ConfirmDialog(this, R.style.base_dialog);
        mSwitchSettleAccounts.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Example: settleEnabled is false and the user turns the switch on, so
                // pendingAction becomes 0 and the enable dialog opens; a change that already
                // matches settleEnabled falls through without a dialog.
                if (settleEnabled) {
                    if (!isChecked) {
                        // off settle and show dialog to confirm
                        dialog.show();
                        pendingAction = 1; //disable action
                        dialog.setLeftText(getString(R.string.cancel));
                        dialog.setConfirmText(getString(R.string.disable));
                        dialog.setMessage(getString(R.string.disable_setl_msg));
                    }
                } else if (isChecked) {
                    //on settle and show dialog to confirm
                    dialog.show();
                    pendingAction = 0; // enable action
                    dialog.setLeftText(getString(R.string.cancel));
                    dialog.setConfirmText(getString(R.string.enable));
                    dialog.setMessage(getString(R.string.enable_setl_msg));
                }
            }
        });

        dialog.setCinfirmListener(new ConfirmDialog.ConfirmClickListener() {
            @Override
            public void onClick3() {
                // Sends "1" for a pending enable and "0" for a pending disable.
                switch (pendingAction) {
                    case 0:
                        updateSettle("1");
                        break;
                    case 1:
                        updateSettle("0");
                        break;
                }
            }
        });

        dialog.setCinfirmLeftListener(new ConfirmDialog.LeftClickListener() {
            @Override
            public void onClick2() {
                // Cancelling puts the switch back; the listener then finds it equal to
                // settleEnabled and does nothing.
                switch (pendingAction) {
                    case 0:
                        mSwitchSettleAccounts.setChecked(false);
                        break;
                    case 1:
                        mSwitchSettleAccounts.setChecked(true);
                        break;
                }
            }
        });

        // Loading runs after the listeners are set, so the switch change made from the server
        // result goes through the listener, which stays silent because settleEnabled is updated
        // first.
        loadMerchantInfo();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    public void onViewClicked() {
        if (merchantInfo != null) {

            Intent intent = new Intent(this, MerchantVerifyInfoActivity.class);
            intent.putExtra("bean", merchantInfo);
            startActivity(intent);
        }
    }

    /**
     * Any useSettle value other than 1, such as 2, is shown as off; a null record leaves the
     * current state unchanged.
     */
    private void refreshSettleSwitch(final MerchantInfoBean merchantInfoBean) {
        if (merchantInfoBean == null) return;
        final int settle = merchantInfoBean.getUseSettle();
        if (settle == 0) {
            //off settle
            settleEnabled = false;
            mSwitchSettleAccounts.setChecked(false);
        } else if (settle == 1) {
            // on settle
            settleEnabled = true;
            mSwitchSettleAccounts.setChecked(true);
        } else {
            settleEnabled = false;
            mSwitchSettleAccounts.setChecked(false);
        }
    }
}
