/*
 * Runs a document and face capture flow through the Ixsafen SDK, then asks the server for the KYC
 * result. initView reads the token, order number, document type and flags from the intent, creates
 * the client and calls initFlowSteps, which picks the document step and starts the SDK screen.
 * onActivityResult passes the outcome to the SDK. On completion it shows the loading layout and
 * queries CardApi.checkKyc with the order number; on exit or error it finishes. A passed check
 * opens KycAuditingActivity, closes the web screens and posts CloseMainBean. A failed or errored
 * check shows the retry layout, whose button runs the query again.
 */
package com.ralvovel.xwallet.ui.my;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.LinearLayout;

import com.ralrator.mewconnect.R;
import com.ixsafen.android.sdk.capture.DocumentType;
import com.ixsafen.android.sdk.capture.ExitCode;
import com.ixsafen.android.sdk.capture.Ixsafen;
import com.ixsafen.android.sdk.capture.IxsafenConfig;
import com.ixsafen.android.sdk.capture.IxsafenFactory;
import com.ixsafen.android.sdk.capture.errors.IxsafenException;
import com.ixsafen.android.sdk.capture.ui.country_selection.CountryAlternatives;
import com.ixsafen.android.sdk.capture.ui.options.CaptureScreenStep;
import com.ixsafen.android.sdk.capture.ui.options.FlowStep;
import com.ixsafen.android.sdk.capture.upload.Captures;
import com.ralvovel.xwallet.api.CardApi;
import com.ralvovel.xwallet.api.ErrorHandlingCallback;
import com.ralvovel.xwallet.base.BaseAppCompatActivity;
import com.ralvovel.xwallet.bean.IxsafenCheckInfoBean;
import com.ralvovel.xwallet.bean.eventbusbean.CloseMainBean;
import com.ralvovel.xwallet.utils.ActivityStackManager;
import com.ralvovel.xwallet.utils.DebugLogger;
import com.ralvovel.xwallet.utils.DialogUtils;
import com.ralvovel.xwallet.utils.ToastUtils3;

import network.http.client.core.result.ApiResponse;

import org.greenrobot.eventbus.EventBus;

public class IxsafenSdkActivity extends BaseAppCompatActivity {
    private Ixsafen ixsafen;
    private String sdkToken;
    private String orderNo;
    /**
     * Chooses the document in initFlowSteps; values other than 1, 2 or 3, including the default 0,
     * leave captureStep unset.
     */
    private int type;
    private String closeUrl;
    private boolean forceState;
    private int kycLimitType;
    /**
     * Bound by IxsafenSdkActivity_ViewBinding; the loading and retry layouts are always switched
     * opposite to each other.
     */
    LinearLayout llLayoutLoading;
    LinearLayout llLayoutRetry;
    private CaptureScreenStep captureStep;

    private void initFlowSteps() {
        switch (type) {
            case 1:/**
             * type 1 护照
             * type 2 国家身份证
             * type 3 驾照
             * */
                captureStep = new CaptureScreenStep(DocumentType.PASSPORT, CountryAlternatives.NO_COUNTRY);
                break;
            case 2:
                captureStep = new CaptureScreenStep(DocumentType.NATIONAL_IDENTITY_CARD, CountryAlternatives.NO_COUNTRY);
                break;
            case 3:
                captureStep = new CaptureScreenStep(DocumentType.DRIVING_LICENCE, CountryAlternatives.NO_COUNTRY);
                break;
        }
        // The flow captures the chosen document first and the face second.
        startIxsafen(new FlowStep[]{captureStep, FlowStep.CAPTURE_FACE});
    }

    /**
     * 查询kyc审核结果
     * */
    public void queryKycResult() {
        // The order number from the intent identifies the check; the callback gets this activity
        // as its context.
        CardApi.checkKyc(orderNo, new ErrorHandlingCallback<ApiResponse<IxsafenCheckInfoBean>>(this) {
            @Override
            public void onSuccess(ApiResponse<IxsafenCheckInfoBean> data) {
                // The current dialog is dismissed whether the check passed or not.
                DialogUtils.dismissCurrentDialog();
                // On success the auditing screen is started with the same force state and limit
                // type, all tracked web activities are finished, the main screen is told to close
                // through EventBus, and this activity finishes.
                if (data.data.isSuccess()) {
                    Intent intent = new Intent(context, KycAuditingActivity.class);
                    intent.putExtra("forceState", forceState);
                    intent.putExtra("kycLimitType", kycLimitType);
                    startActivity(intent);
                    ActivityStackManager.getInstance().finishAllWebActivities();
                    EventBus.getDefault().post(new CloseMainBean(forceState));
                    finish();
                }else {
                    llLayoutLoading.setVisibility(View.GONE);
                    llLayoutRetry.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onError(int errorCode, String errorInfo) {
                // The base error handling runs first, then the retry layout replaces the loading
                // one.
                super.onError(errorCode, errorInfo);
                DialogUtils.dismissCurrentDialog();
                llLayoutLoading.setVisibility(View.GONE);
                llLayoutRetry.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        Intent intent = getIntent();
        sdkToken = intent.getStringExtra("sdkToken");
        orderNo = intent.getStringExtra("orderNo");
        type = intent.getIntExtra("type", 0);
        closeUrl = intent.getStringExtra("closeUrl");
        DebugLogger.logInfo("closeUrl--->??" + closeUrl);
        forceState = intent.getBooleanExtra("forceState", false);
        kycLimitType = intent.getIntExtra("kycLimitType", 0);
        // The client must exist before initFlowSteps, because startIxsafen launches through it.
        ixsafen = IxsafenFactory.create(this).getClient();
        initFlowSteps();
        // In forced state the toolbar back icon is removed.
        if (mToolbar != null && forceState) {
            mToolbar.setNavigationIcon(null);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_ixsafen_sdk;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is handed to the SDK, which decides from resultCode and data which listener
        // method runs.
        ixsafen.handleActivityResult(resultCode, data, new Ixsafen.IxsafenResultListener() {
            @Override
            public void userCompleted(@NonNull Captures captures) {
                DebugLogger.logInfo("userCompleted");
                // Shows loading and hides retry before the server check starts.
                llLayoutLoading.setVisibility(View.VISIBLE);
                llLayoutRetry.setVisibility(View.GONE);
                queryKycResult();
            }

            @Override
            public void userExited(@NonNull ExitCode exitCode) {
                // Leaving the SDK flow closes this screen without querying the server.
                finish();
                DebugLogger.logInfo("User cancelled.");
            }

            @Override
            public void onError(@NonNull IxsafenException exception) {
                exception.printStackTrace();
                // A network hint is shown, throttled by ToastUtils3, and the screen closes.
                ToastUtils3.showToastThrottled(getString(R.string.common_check_your_network));
                DebugLogger.logInfo("onError");
                finish();
            }
        });
    }

    /**
     * 重新去查询
     * */
    public void onViewClicked() {
        // Same steps as userCompleted, so a retry shows loading again before querying.
        llLayoutLoading.setVisibility(View.VISIBLE);
        llLayoutRetry.setVisibility(View.GONE);
        queryKycResult();
    }

    /**
     * ONFIDO识别
     * @param flows 识别流程步骤
     */
    private void startIxsafen(final FlowStep[] flows) {
        // The config joins the SDK token from the intent with the given step order.
        final IxsafenConfig config = IxsafenConfig.builder(this)
                .withSDKToken(sdkToken)
                .withCustomFlow(flows)
                .build();
        // Started with request code 1; the outcome returns through onActivityResult.
        ixsafen.startActivityForResult(this, 1, config);
    }
}
