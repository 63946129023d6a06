/*
 * Launch screen that decides where an app start goes. initView reads three intent extras into
 * fields. It finishes at once when the app's task already exists or the intent was brought to
 * front. On first launch it runs a one-time logout. Then it starts a 500 ms timer whose tick opens
 * NewMainActivity with those extras when a login bean is stored, or SplashActivity otherwise.
 * onDestroy disposes the timer so a late tick cannot start a screen.
 */
package com.ralvovel.xwallet.ui;

import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;

import com.ralvovel.xwallet.R;
import com.ralvovel.xwallet.base.BaseAppCompatActivity;
import com.ralvovel.xwallet.ui.newhome.NewMainActivity;
import com.ralvovel.xwallet.ui.wallet.CollectionHistoryActivity;
import com.ralvovel.xwallet.utils.AccountUtils;
import com.ralvovel.xwallet.utils.AppPreferences;
import com.ralvovel.xwallet.utils.DebugLogger;
import com.ralvovel.xwallet.utils.PageRouter;
import com.ralvovel.xwallet.utils.StatusBarUtils;

import io.reactivex.Observable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

public class StartupActivity extends BaseAppCompatActivity {


    /**
     * Stays null on the early-return paths, which never create the timer, and onDestroy checks for
     * that.
     */
    DisposableObserver<Long> timerSubscriber;
    /**
     * The three fields start as empty strings, so routing never sees null even when initView
     * returns before assigning them.
     */
    private String collapseKey = "";
    private String page = "";
    private String orderId = "";

    /**
     * Forwards the extras under other keys: page travels as "route_page" and orderId as "orderNo".
     * Finishing means back does not return to the startup screen.
     */
    private void openMainActivity() {
        Intent intent = new Intent(this, NewMainActivity.class);
        intent.putExtra("collapse_key", collapseKey);
        intent.putExtra("route_page", page);
        intent.putExtra("orderNo", orderId);
        startActivity(intent);
        finish();
    }

    /**
     * A non-empty page wins over collapseKey. collapseKey opens CollectionHistoryActivity only on
     * an exact match with "com.ralvovel.xwallet". This method does not finish the activity; its
     * caller does.
     */
    public void routeToTargetPage() {
        if (!TextUtils.isEmpty(page)) {
            PageRouter pageRouter = PageRouter.create(this);
            pageRouter.setRoute(page, orderId);
            Intent intent = pageRouter.buildIntent();
            startActivity(intent);
        } else {
            if (collapseKey != null) {
                if (collapseKey.equals("com.ralvovel.xwallet")) {
                    Intent intent = new Intent(this, CollectionHistoryActivity.class);
                    intent.putExtra("collapse_key", collapseKey);
                    startActivity(intent);
                }
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_startup;
    }

    @Override
    protected void initData() {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return false;
    }

    @Override
    protected void initView() {
        DebugLogger.logInfo("启动参数----" + getIntent().getExtras());
        StatusBarUtils.setStatusBar(this, null);
        setSwitchMode(true);
        try {
            // getExtras() returns null for an intent without extras, which throws here, and a
            // non-String value throws on the cast. In either case the catch resets all three
            // fields to empty.
            collapseKey = (String) getIntent().getExtras().get("collapse_key");
            if (collapseKey == null) {
                collapseKey = "";
            }
            page = (String) getIntent().getExtras().get("page");
            if (page == null) {
                page = "";
            }
            orderId = (String) getIntent().getExtras().get("orderId");
            if (orderId == null) {
                orderId = "";
            }
        } catch (Exception e) {
            e.printStackTrace();
            collapseKey = "";
            page = "";
            orderId = "";
        }
        // Launched from the launcher while the app's task already exists: route directly and close
        if (!isTaskRoot()) {
            final Intent intent = getIntent();
            final String action = intent.getAction();
            // Only a plain launcher start, with the MAIN action and the LAUNCHER category, takes
            // this shortcut. Other starts into an existing task continue below.
            if (intent.hasCategory(Intent.CATEGORY_LAUNCHER) && action != null && action.equals(Intent.ACTION_MAIN)) {
                DebugLogger.logInfo("启动页面0----->>>>CATEGORY_LAUNCHER");
                routeToTargetPage();
                finish();
                return;
            }
        }
        // A nonzero result means the flag is set on the intent, and this copy closes without
        // routing or starting the timer.
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            DebugLogger.logInfo("启动页面1----->>>>FLAG_ACTIVITY_BROUGHT_TO_FRONT");
            finish();
            return;
        }
        // The stored flag defaults to true, so a run with no saved value clears the token and logs
        // out. Writing false first makes this happen once.
        boolean ixsafen_news_login = (boolean) AppPreferences.requireInstance().getValue("ixsafen_news_login", true);
        if (ixsafen_news_login) {
            AppPreferences.requireInstance().putValue("ixsafen_news_login", false);
            AppPreferences.requireInstance().putValue("token", "");
            AccountUtils.logout(StartupActivity.this);
        }

        // After a short delay, open the main screen when logged in, otherwise the splash screen
        timerSubscriber = new DisposableObserver<Long>() {
            @Override
            public void onNext(Long aLong) {
                // A non-null login bean sends the user to the main screen. openMainActivity
                // finishes this activity itself, while the splash branch finishes it here.
                if (AppPreferences.requireInstance().getLoginBean() != null) {
                    try {
                        openMainActivity();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    startActivity(new Intent(StartupActivity.this, SplashActivity.class));
                    finish();
                }
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        };
        // Emits once after 500 ms. Results are observed on the main thread because onNext starts
        // activities.
        Observable.timer(500L, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(timerSubscriber);
    }

    @Override
    public boolean isShowToolBar() {
        return false;
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (timerSubscriber != null && !timerSubscriber.isDisposed()) {
            timerSubscriber.dispose();
        }
    }
}
