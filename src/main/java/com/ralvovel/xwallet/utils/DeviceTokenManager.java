package com.ralvovel.xwallet.utils;

import android.util.Log;

import com.aliyun.security.yunceng.android.sdk.YunCeng;
import com.ralvovel.xwallet.R;
import com.ralvovel.xwallet.XWalletApplication;

import java.util.concurrent.TimeUnit;

public class DeviceTokenManager {

    public final static String TAG = "d0";

    private volatile boolean sdkReady = false;

    private static DeviceTokenManager instance;

    private DeviceTokenManager() {
        initSdk();
    }

    public static DeviceTokenManager getInstance() {
        // Lazily creates the single instance. The constructor starts SDK initialisation.
        if (instance == null) {
            synchronized (DeviceTokenManager.class) {
                if (instance == null) {
                    instance = new DeviceTokenManager();
                }
            }
        }

        return instance;
    }

    /**
     * 获取设备Token
     */
    public String getDeviceToken() {
        // Returns "" until initialisation has succeeded and its three-second delay has passed. It
        // also returns "" when GetSession reports an error.
        if (!sdkReady) {
            return "";
        }
        StringBuffer session = new StringBuffer();
        int errorCode = YunCeng.GetSession(session);
        if (errorCode != 0) {
            Log.e(TAG, "getDeviceToken fail error_code:" + errorCode);
            return "";
        }
        Log.i(TAG, "getDeviceToken: success");
        return session.toString();
    }

    public void initSdk() {
        try {
            // Initialisation runs off the calling thread so getInstance does not block.
            Thread thread = new Thread(() -> {
                //SDK初始化
                if (!sdkReady) {
                    int initResult = YunCeng.initEx(XWalletApplication.getAppContext().getResources().getString(R.string.ali_token_key), "default");
                    // On failure sdkReady stays false. Only a later initSdk call tries again.
                    if (initResult != 0) {
                        Log.e(TAG, "initSFA: initfailed error_code=" + initResult);
                        sdkReady = false;
                        return;
                    }
                    if (!sdkReady) {
                        // sdkReady becomes true only three seconds after a successful init.
                        TimerHelper.getInstance().runAfterDelay(3L, TimeUnit.SECONDS, () -> {
                            sdkReady = true;
                            Log.i(TAG, "initSFA: initsuccess ");
                        });
                    }
                }
            });
            thread.start();
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

}
