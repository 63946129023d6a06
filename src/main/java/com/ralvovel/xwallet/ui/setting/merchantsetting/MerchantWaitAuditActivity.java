/*
 * Shows a merchant application as awaiting review, together with the time it was submitted. A
 * nonzero "dt" timestamp from the intent is shown directly. Otherwise the status is fetched from
 * the server for the logged-in user, and the time is shown only while the application is pending.
 * Leaving by the back key or the back action posts a sticky user-info refresh event and asks
 * ActivityStackManager to finish its stacked activities, a stack this activity joins in initView.
 */
package com.ralvovel.xwallet.ui.setting.merchantsetting;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ralvovel.xwallet.R;
import com.ralvovel.xwallet.api.ErrorHandlingCallback;
import com.ralvovel.xwallet.api.ServerApi;
import com.ralvovel.xwallet.base.BaseAppCompatActivity;
import com.ralvovel.xwallet.bean.LoginBean;
import com.ralvovel.xwallet.bean.MerchantStatus;
import com.ralvovel.xwallet.bean.RefreshMyUserInfo;
import com.ralvovel.xwallet.config.ErrorConfig;
import com.ralvovel.xwallet.utils.ActivityStackManager;
import com.ralvovel.xwallet.utils.AppPreferences;
import com.ralvovel.xwallet.utils.DateFormatUtils;
import com.ralvovel.xwallet.utils.DialogUtils;
import com.ralvovel.xwallet.utils.DebugLogger;

import network.http.client.core.result.ApiResponse;

import org.greenrobot.eventbus.EventBus;

public class MerchantWaitAuditActivity extends BaseAppCompatActivity {
    ImageView iv_merchantBack;
    /**
     * Submission time from the "dt" extra; 0 means the intent carried none.
     */
    long submitTime;

    TextView mTvSubmitTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_merchant_wait_audit;
    }


    @Override
    protected void initView() {
        ActivityStackManager.getInstance().addToActivityStack(this);
        if (submitTime != 0) {
            mTvSubmitTime.setText(getString(R.string.txt_submit_time) + "：" + DateFormatUtils.formatDateTimeDotted(submitTime));
        } else {
            loadMerchantStatus();
        }

    }

    @Override
    protected void initData() {
        submitTime = getIntent().getLongExtra("dt", 0L);
    }

    public void loadMerchantStatus() {
        // Without a saved login or user number there is nothing to query, so the method returns
        // before the loading dialog is shown.
        LoginBean loginBean = AppPreferences.requireInstance().getLoginBean();
        if (loginBean == null || TextUtils.isEmpty(loginBean.getUserNum())) {
            return;
        }
        DialogUtils.showLoadingDialog(this);
        ServerApi.getMerchantStatus(loginBean.getUserNum(), new ErrorHandlingCallback<ApiResponse<MerchantStatus>>(this) {
            @Override
            public void onSuccess(ApiResponse<MerchantStatus> response) {
                DialogUtils.dismissCurrentDialog();
                if (response == null || response.data == null) {
                    return;
                }
                // Status 0 is the only case that fills the submit time from the response's dt; any
                // other status leaves the text as it was.
                if (response.data.getStatus() == 0) {
                    mTvSubmitTime.setText(getString(R.string.txt_submit_time) + "：" + DateFormatUtils.formatDateTimeDotted(response.data.getDt()));
                }
            }

            @Override
            public void onError(int code, String message) {
                super.onError(code, message);
                DebugLogger.logInfo(message);
                // The loading dialog is dismissed on this path too, after the error code is
                // recorded.
                ErrorConfig.setResultInfo(code);
                DialogUtils.dismissCurrentDialog();
            }
        });
    }

    private void refreshUserInfo() {
        // The event is sticky, so a subscriber that registers after this activity is gone still
        // receives the latest RefreshMyUserInfo.
        EventBus.getDefault().postSticky(new RefreshMyUserInfo());
        ActivityStackManager.getInstance().finishStackActivities();
    }

    @Override
    public void back() {
        super.back();
        refreshUserInfo();

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            refreshUserInfo();
        }
        return super.onKeyDown(keyCode, event);
    }
}
