/*
 * Checks, on API 23 and later only, whether the device has fingerprint hardware and whether
 * fingerprint authentication can be used right now. For that, the screen lock must be secure and
 * at least one fingerprint must be enrolled. An optional throttled toast names the missing step.
 */
package com.ralvovel.xwallet.utils;

import android.content.Context;
import android.os.Build;
import android.support.v4.hardware.fingerprint.FingerprintManagerCompat;

import com.ralvovel.xwallet.R;

public class FingerprintUtils2 {

    public static boolean isFingerprintSupported(Context context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return false;
        }
        FingerprintManagerCompat fingerprintManagerCompat = FingerprintManagerCompat.from(context);
        if (!fingerprintManagerCompat.isHardwareDetected()) {
            return false;
        }
        return true;
    }

    /**
     * Checks run in a fixed order. An old platform or missing hardware fails silently; only a
     * missing secure lock or missing enrollment can show a toast, and only when showToast is true.
     */
    public static boolean canAuthenticateWithFingerprint(Context context, boolean showToast) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return false;
        }
        android.app.KeyguardManager keyguardManager = context.getSystemService(android.app.KeyguardManager.class);
        FingerprintManagerCompat fingerprintManagerCompat = FingerprintManagerCompat.from(context);

        if (!fingerprintManagerCompat.isHardwareDetected()) {
            return false;
        }

        if (!keyguardManager.isKeyguardSecure()) {
            if (showToast) {
                ToastUtils3.showToastThrottled(context.getString(R.string.finger_security_enable));
            }
            return false;
        }

        if (!fingerprintManagerCompat.hasEnrolledFingerprints()) {
            if (showToast) {
                ToastUtils3.showToastThrottled(context.getString(R.string.to_have_a_finger_group));
            }
            return false;
        }

        return true;
    }
}
