/*
 * Shows the identity-verification status screen, which switches between a verifying panel, a
 * verified panel, a loading view and a network-error view, plus one refresh button. initData reads
 * the intent extras forceState, kycLimitType and getInto, and picks the first panel; in forced
 * mode it may query the user's info and overlay a KycCollectTipsFragment. The results of
 * searchUserInfo arrive in callBackUserInfo or callBackFailUserInfo, which update the panels and
 * save the status. Status 2 forwards to KycValidateFail2. Clicking the refresh button either opens
 * the main screen or queries again, and between queries a 10-second countdown keeps the button
 * disabled unless kycDone is set.
 */
package com.ralvovel.xwallet.ui.my;

import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.just.agentweb.R;
import com.ralvovel.xwallet.base.BaseAppCompatActivity;
import com.ralvovel.xwallet.bean.AuditTypeBean;
import com.ralvovel.xwallet.bean.LoginBean;
import com.ralvovel.xwallet.ui.newhome.NewMainActivity;
import com.ralvovel.xwallet.utils.ActivityStackManager;
import com.ralvovel.xwallet.utils.AppPreferences;
import com.ralvovel.xwallet.utils.DialogUtils;
import com.ralvovel.xwallet.utils.KycStatusHelper;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

public class KycAuditingActivity extends BaseAppCompatActivity {


    /**
     * KycAuditingActivity_ViewBinding assigns these views, so they are null before binding and
     * after unbind; they are package-private so that class can set them.
     */
    LinearLayout llLayoutVerifying;
    LinearLayout llLayoutVerified;
    /**
     * When true, startCountdown returns at once. Forced entry and results with status 1 or 2 set
     * it, and only a refresh click in onViewClicked clears it.
     */
    private boolean kycDone = false;
    Button btnRefresh;
    /**
     * Last status from callBackUserInfo. It stays at the field default 0 until the first result
     * arrives, and onViewClicked branches on it.
     */
    private int kycStatus;
    View viewLoading;
    View viewNetworkError;
    private boolean forceState;
    /**
     * Subscription of the running countdown, kept so onNext can cancel it on the final tick.
     */
    private Disposable mDisposable;
    private int kycLimitType;
    /**
     * Comes from the intent. When true, results change the panels and closing on status 2 skips
     * the transition animation.
     */
    private boolean getInto;

    /**
     * Reads the stored LoginBean, sets its status and writes it back. A save exception is printed
     * and then ignored.
     */
    public void saveKycStatus(int kycStatus) {
        LoginBean loginBean = AppPreferences.requireInstance().getLoginBean();
        loginBean.setKycStatus(kycStatus);
        try {
            AppPreferences.requireInstance().saveLoginBean(loginBean);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void callBackFailUserInfo(int errCode, String errMsg) {
        super.callBackFailUserInfo(errCode, errMsg);
        llLayoutVerifying.setVisibility(View.GONE);
        llLayoutVerified.setVisibility(View.GONE);
        viewLoading.setVisibility(View.GONE);
        viewNetworkError.setVisibility(View.VISIBLE);
    }

    @Override
    public void callBackUserInfo(LoginBean loginBean) {
        super.callBackUserInfo(loginBean);
        DialogUtils.dismissCurrentDialog();
        kycStatus = loginBean.getKycStatus();
        // Status 1: save it, mark the flow done and show the verified panel, so the next refresh
        // click goes to the main screen.
        if (kycStatus == 1) {
            kycDone = true;
            saveKycStatus(kycStatus);
            btnRefresh.setText(R.string.kyc_auditing_refresh);
            llLayoutVerifying.setVisibility(View.GONE);
            llLayoutVerified.setVisibility(View.VISIBLE);
            viewLoading.setVisibility(View.GONE);
            viewNetworkError.setVisibility(View.GONE);
        } else  if (kycStatus == 2) {
            saveKycStatus(kycStatus);
            kycDone = true;
            Intent intent = new Intent(this, KycValidateFail2.class);
            intent.putExtra("kycLimitType", kycLimitType);
            intent.putExtra("forceState", true);
            startActivity(intent);
            finish();
            if (getInto) {
                overridePendingTransition(0, 0);
            }
        } else {
            if (getInto) {
                llLayoutVerifying.setVisibility(View.VISIBLE);
                llLayoutVerified.setVisibility(View.GONE);
                viewLoading.setVisibility(View.GONE);
                viewNetworkError.setVisibility(View.GONE);
            }
        }
        // Runs only when kycDone is false. For example, after a refresh click (kycDone cleared) a
        // result with status 0 starts the 10-second countdown, while status 1 or 2 skips it.
        startCountdown(kycDone);
    }

    @Override
    protected void initData() {
        setTitle(getString(R.string.kyc_web_title));
        Intent intent = getIntent();
        forceState = intent.getBooleanExtra("forceState", false);
        kycLimitType = intent.getIntExtra("kycLimitType", 0);
        getInto = intent.getBooleanExtra("getInto", false);
        // In forced mode the toolbar loses its navigation icon, the stack tracked by
        // ActivityStackManager is cleared and the stored status is reset to 0.
        if (forceState) {
            if (mToolbar != null) {
                mToolbar.setNavigationIcon(null);
            }
            ActivityStackManager.getInstance().finishOtherActivities();
            saveKycStatus(0);
            // Set before the first query, so the first result in forced mode starts no countdown.
            kycDone = true;
            // getInto: show the loading view and query at once. Tapping the error view repeats the
            // same loading-then-query sequence.
            if (getInto) {
                llLayoutVerifying.setVisibility(View.GONE);
                llLayoutVerified.setVisibility(View.GONE);
                viewLoading.setVisibility(View.VISIBLE);
                viewNetworkError.setVisibility(View.GONE);
                searchUserInfo();
                viewNetworkError.setOnClickListener(v -> {
                    llLayoutVerifying.setVisibility(View.GONE);
                    llLayoutVerified.setVisibility(View.GONE);
                    viewLoading.setVisibility(View.VISIBLE);
                    viewNetworkError.setVisibility(View.GONE);
                    searchUserInfo();
                });
            } else {
                // Without getInto nothing is queried; the refresh button is shown so the user can
                // start the first query.
                btnRefresh.setVisibility(View.VISIBLE);
            }
            LoginBean loginBean = AppPreferences.requireInstance().getLoginBean();
            // The tips overlay appears when a stored login exists and either its kyc switch is 2
            // or getInto is false. It gets flowMode 8226 and the current kycStatus. With kycStatus
            // 0 the fragment's start button sends 8227, which closes this activity.
            if (loginBean != null && (loginBean.getKycSwitch() == 2 || !getInto)) {
                KycCollectTipsFragment kycCollectTipsFragment = new KycCollectTipsFragment();
                kycCollectTipsFragment.setParams(8226, kycStatus, kycLimitType, forceState);
                KycStatusHelper.getInstance().replaceFragment(this, kycCollectTipsFragment);
                kycCollectTipsFragment.setContainerColor(ContextCompat.getColor(this, R.color.white));
                kycCollectTipsFragment.setActionListener(action -> {
                    if (action == 8227) {
                        finish();
                    }
                });
            }
        } else {
            // Outside forced mode the screen shows the verifying panel, posts AuditTypeBean(0) on
            // the default EventBus and hides the refresh button.
            llLayoutVerifying.setVisibility(View.VISIBLE);
            llLayoutVerified.setVisibility(View.GONE);
            EventBus.getDefault().post(new AuditTypeBean(0));
            btnRefresh.setVisibility(View.GONE);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_kyc_auditing;
    }

    @Override
    protected void initView() {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    /**
     * Bound to the refresh button by the binding class. With status 1 it opens NewMainActivity
     * with empty extras and closes; otherwise it clears kycDone, shows a loading dialog and
     * queries again.
     */
    public void onViewClicked() {
        if (kycStatus == 1) {
            Intent intent = new Intent(this, NewMainActivity.class);
            intent.putExtra("collapse_key", "");
            intent.putExtra("route_page", "");
            intent.putExtra("orderNo", "");
            startActivity(intent);
            finish();
        } else {
            kycDone = false;
            DialogUtils.showLoadingDialog(this);
            searchUserInfo();
        }
    }

    /**
     * 倒计时
     */
    public void startCountdown(boolean isPass) {
        // isPass true means the flow is done, so no countdown runs.
        if (isPass) {
            return;
        }
        // Emits 0, 1, ... every second starting immediately; take(11) limits it to ticks 0 through
        // 10, delivered on the main thread.
        Observable.interval(0L, 1000L, TimeUnit.MILLISECONDS).take(11L).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Long>() {
            @Override
            public void onSubscribe(Disposable d) {
                mDisposable = d;
            }
            @Override
            public void onNext(Long aLong) {
                // Tick 10 re-enables the button, sets its final label and cancels the
                // subscription.
                if (aLong == 10L) {
                    btnRefresh.setEnabled(true);
                    btnRefresh.setText(R.string.kyc_auditing_refresh_2);
                    if (null != mDisposable && !mDisposable.isDisposed()) {
                        mDisposable.dispose();
                    }
                } else {
                    // Ticks 0 to 9 keep the button disabled and show the seconds left: tick 0
                    // gives "10 s" and tick 9 gives "1 s". The subtraction runs before the string
                    // concatenation.
                    btnRefresh.setEnabled(false);
                    String tempStr = 10L - aLong + " s";
                    btnRefresh.setText(tempStr);
                }
            }
            @Override
            public void onError(Throwable e) {
            }
            @Override
            public void onComplete() {

            }
        });
    }
}
