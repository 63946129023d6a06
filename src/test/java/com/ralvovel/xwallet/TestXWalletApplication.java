/*
 * Starts the app process for tests by storing the application context and then running the
 * start-up calls in order: preferences, the event bus, the HTTP client, the social and Firebase
 * SDKs, the two JS bridge setups, and last a foreground monitor. The monitor's listener shares
 * launchCount and the "key_back_time" preference. onBackground records when the app left.
 * onForeground skips the first foreground event, and after that sends a user who still has a saved
 * token to fingerprint or gesture login once more than 60 seconds have passed since leaving.
 */
package com.ralvovel.xwallet;

import android.content.Intent;
import android.text.TextUtils;

import com.facebook.FacebookSdk;
import com.facebook.appevents.AppEventsLogger;
import com.google.firebase.FirebaseApp;
import com.ralvovel.jsbridge.JsBridgeConfig;
import com.ralvovel.pxjsbridge.PxJsBridgeConfig;
import com.ralvovel.xwallet.api.HttpClient;
import com.ralvovel.xwallet.basemodule.event.ModuleEventBus;
import com.ralvovel.xwallet.ui.LoginFingerprintActivity;
import com.ralvovel.xwallet.ui.developer.web.DeveloperModule;
import com.ralvovel.xwallet.ui.setting.GestureLoginActivity;
import com.ralvovel.xwallet.utils.AppForegroundMonitor;
import com.ralvovel.xwallet.utils.AppPreferences;
import com.ralvovel.xwallet.utils.BinanceDexConfig;
import com.ralvovel.xwallet.utils.DiskCache;
import com.ralvovel.xwallet.utils.FingerprintUtils2;
import com.ralvovel.xwallet.utils.PreferenceUtils;
import com.ralvovel.xwallet.web.module.GoogleAuthModule;
import com.ralvovel.xwallet.web.module.InitModule;
import com.ralvovel.xwallet.web.module.LocalAddressModule;
import com.ralvovel.xwallet.web.module.RouterModule;
import com.ralvovel.xwallet.web.module.ServiceModule;
import com.ralvovel.xwallet.web.module.ShareModule;
import com.ralvovel.xwallet.web.module.StorageCryptoModule;
import com.ralvovel.xwallet.web.module.StorageModule;
import com.ralvovel.xwallet.web.module.SystemModule;
import com.twitter.sdk.android.core.Twitter;

import network.http.client.core.HttpSdk;
import network.http.client.core.util.LogConfig;
import okhttp3.OkHttpClient;

/**
 * The Application of the tests and of the start command. {@code XWalletApplication.onCreate} ends the
 * process at {@code PackageGuard.checkPackage}, so this one begins behind that check: it first makes
 * the calls that come before the check there (the host's {@code ApplicationLoader} keeps its context
 * from attach, and {@code applyLanguage} changes nothing while no language is saved), then the
 * start-up calls that follow the check, the same calls in the same order, and nothing else.
 */
public class TestXWalletApplication extends XWalletApplication {
    /**
     * Number of foreground events seen so far; it only ever moves from 0 to 1, so it only marks
     * that the first one has happened.
     */
    private int launchCount = 0;

    @Override
    public void onCreate() {
        sAppContext = getApplicationContext();
        // Creates the AppPreferences instance that the listener's requireInstance calls read, and
        // that other code may read later.
        AppPreferences.getInstance(this);
        ModuleEventBus.init();
        LogConfig.debug = false;
        // The OkHttpClient from HttpClient is passed to HttpSdk.init below, so the SDK sends its
        // requests through the app's own client; setPayment runs between the two, in the same
        // order as the start-up this class repeats.
        OkHttpClient mClient = HttpClient.getInstance().getClient();
        setPayment(this);
        HttpSdk.init(mClient);
        FacebookSdk.sdkInitialize(getApplicationContext());
        AppEventsLogger.activateApp(getApplicationContext());
        FirebaseApp.initializeApp(getApplicationContext());
        Twitter.initialize(getApplicationContext());
        // Registers nine module classes as the default modules of the main JS bridge, with debug
        // mode off.
        JsBridgeConfig.getSetting()
                .registerDefaultModule(InitModule.class, ServiceModule.class,
                        SystemModule.class, ShareModule.class, RouterModule.class, StorageCryptoModule.class, StorageModule.class, LocalAddressModule.class, GoogleAuthModule.class).debugMode(false);
        // The second bridge gets only DeveloperModule.
        PxJsBridgeConfig.getSetting().registerDefaultModule(DeveloperModule.class).debugMode(false);
        AppForegroundMonitor appForegroundMonitor = new AppForegroundMonitor();
        appForegroundMonitor.register(this, new AppForegroundMonitor.ForegroundListener() {
            @Override
            public void onForeground() {
                // The first event comes when the app first reaches the foreground; it is only
                // counted, so no lock screen opens at start-up.
                if (launchCount == 0) {
                    launchCount++;
                    return;
                }
                // Fingerprint login is checked first; the gesture branch runs only when this one
                // does not.
                boolean isOpenFinger = PreferenceUtils.getBoolean2(getAppContext(), "fingerprint_state");
                // All four must hold: more than 60 s away, fingerprint switched on, the device
                // able to authenticate, and a non-empty token. Example: the app went to the
                // background 30 s ago, so neither screen opens.
                if (isBackTimeoutExpired() && isOpenFinger && FingerprintUtils2.canAuthenticateWithFingerprint(getAppContext(), false) && !TextUtils.isEmpty(AppPreferences.requireInstance().getString("token", ""))) {
                    Intent intent = new Intent(getApplicationContext(), LoginFingerprintActivity.class);
                    intent.putExtra("key_isFinish", true);
                    // FLAG_ACTIVITY_NEW_TASK is needed because the activity is started from the
                    // application, not from an activity.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                } else if (isBackTimeoutExpired() && DiskCache.getInstance(getAppContext()).getBytes("GesturePassword") != null && !TextUtils.isEmpty(AppPreferences.requireInstance().getString("token", ""))) {
                    Intent intent = new Intent(getApplicationContext(), GestureLoginActivity.class);
                    intent.putExtra("tagStr", "0");
                    intent.putExtra("key_isFinish", true);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                }
            }

            @Override
            public void onBackground() {
                // Leaving the foreground clears the BinanceDex base URL and saves the time, which
                // isBackTimeoutExpired later compares against.
                BinanceDexConfig.getInstance().setBaseUrl((String) null);
                PreferenceUtils.putLong2(getAppContext(), "key_back_time", System.currentTimeMillis());
            }
        });
    }

    private boolean isBackTimeoutExpired() {
        // Strictly greater than 60000 ms. Example: back time 1,000,000 and now 1,060,000 gives
        // 60,000, which is false; 1,060,001 gives true.
        return System.currentTimeMillis() - PreferenceUtils.getLong2(getAppContext(), "key_back_time") > 60000L;
    }
}
