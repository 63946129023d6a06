/*
 * Checks fingerprint availability through the support library. One method asks only whether sensor
 * hardware exists. The other also requires a secure lock screen and at least one enrolled
 * fingerprint, and can optionally toast the reason it fails. Both return false below API 23.
 */
package com.ralrator.mewconnect.feature.main.utils;

import android.app.KeyguardManager;
import android.content.Context;
import android.os.Build;
import android.support.v4.hardware.fingerprint.FingerprintManagerCompat;
import android.widget.Toast;

import com.ralrator.mewconnect.R;

public class FingerprintUtils {

    public static boolean getFingerprintIsSetting(Context context) {
        //判断Android系统版本
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return false;
        }
        FingerprintManagerCompat fingerprintManager = FingerprintManagerCompat.from(context);
        if (!fingerprintManager.isHardwareDetected()) return false;
        return true;
    }

    public static boolean getFingerprintIsUse(Context context, boolean isShowMsgForNull) {
        //判断Android系统版本
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return false;
        }

        // getSystemService(Class) needs API 23, which is reached only after the version check
        // above.
        KeyguardManager keyguardManager = context.getSystemService(KeyguardManager.class);
        FingerprintManagerCompat fingerprintManager = FingerprintManagerCompat.from(context);

        // Missing hardware returns false silently even when isShowMsgForNull is true; only lock
        // and enrollment failures toast.
        if (!fingerprintManager.isHardwareDetected()) return false;//判断指纹硬件支持
        if (!keyguardManager.isKeyguardSecure()) {//判断锁
            if (isShowMsgForNull)
                Toast.makeText(context, R.string.no_setting_lock, Toast.LENGTH_LONG).show();
            return false;
        }
        // Checked after the lock screen, so a device lacking both shows only the lock message.
        if (!fingerprintManager.hasEnrolledFingerprints()) { //判断指纹
            if (isShowMsgForNull)
                Toast.makeText(context, R.string.add_fingerprint, Toast.LENGTH_LONG).show();
            return false;
        }
        return true;
    }

}
