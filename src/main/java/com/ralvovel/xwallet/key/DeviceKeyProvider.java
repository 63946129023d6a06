package com.ralvovel.xwallet.key;

import android.content.Context;
import android.provider.Settings;

/**
 * The device's own key: its Android id (stable per device, user and app signing key).
 */
public class DeviceKeyProvider {

    public static String getDeviceKey(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
