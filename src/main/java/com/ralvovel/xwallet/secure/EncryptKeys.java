/*
 * Builds the static passphrase that encrypts preferences, once, when the class first loads. It
 * needs the app context, a successful JNIKey.init and a stored login bean, and joins the JNI key,
 * the initial value, a salt text and the user number.
 */
package com.ralvovel.xwallet.secure;

import com.ralvovel.xwallet.XWalletApplication;
import com.ralvovel.xwallet.bean.LoginBean;
import com.ralvovel.xwallet.key.DeviceKeyProvider;
import com.ralvovel.xwallet.key.JNIKey;
import com.ralvovel.xwallet.utils.AppPreferences;
import com.ralvovel.xwallet.utils.DebugLogger;

class EncryptKeys {

    public static String key = "jf";

    static {
        DebugLogger.logInfo("EncryptConstant:" + DeviceKeyProvider.getDeviceKey(XWalletApplication.getAppContext()));
        boolean init = JNIKey.init();
        String jniKey = JNIKey.getKey();
        // A failed init makes class loading fail, so every later use of EncryptKeys.key throws as
        // well.
        if (!init) {
            throw new RuntimeException(jniKey);
        }
        DebugLogger.logInfo("EncryptConstant:" + String.valueOf(init));

        LoginBean loginBean = AppPreferences.requireInstance().getLoginBean();
        DebugLogger.logInfo("EncryptConstant:" + loginBean.getUserNum());

        key = jniKey + key + "YOUR_KEY_SALT" + loginBean.getUserNum();
    }
}
