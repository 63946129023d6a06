/*
 * Reports whether the cold wallet service is present and, for isSecureKeystoreReady, whether its
 * keystore API level is positive and a seed hash exists. Each check returns false on failure
 * instead of throwing.
 */
package com.ralvovel.xwallet.ui.samsung;

import android.os.Build;

import com.ralvovel.xwallet.web.Logs;
import com.samsung.android.sdk.coldwallet.ScwService;

public class ScwSupport {

    public static boolean isSecureKeystoreReady() {
        // Android 8.0 (API 26) is the minimum; older devices always get false.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            // Minimum API requirement
            return false;
        }

        // SCW service availability
        if (ScwService.getInstance() == null) {
            return false;
        }

        // Secure keystore readiness
        try {
            int level = ScwService.getInstance().getKeystoreApiLevel();
            // A level of zero or below means the keystore API is unsupported.
            boolean isSupported = level > 0;
            Logs.i("====keystoreApiLevel=====>" + level);
            if (!isSupported) {
                return false;
            }

            // Wallet creation
            String walletMnemonicHash = ScwService.getInstance().getSeedHash();
            // A null or empty seed hash counts as no wallet created.
            boolean isWalletCreated = walletMnemonicHash != null && walletMnemonicHash.length() > 0;

            return isSupported && isWalletCreated;
        } catch (IllegalArgumentException e) {
            // Only IllegalArgumentException is caught here; after it is printed, control falls
            // through to false.
            e.printStackTrace();
        }
        return false;
    }


    // SCW service availability
    public static boolean isScwServiceAvailable() {
        if (ScwService.getInstance() == null) {
            return false;
        }
        return true;
    }
}
