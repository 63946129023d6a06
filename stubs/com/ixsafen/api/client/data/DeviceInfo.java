/*
 * Stand-in for the capture SDK's API client (com.ixsafen.api.client):
 * the device description sent with uploads.
 */
package com.ixsafen.api.client.data;

import android.os.Build;

public class DeviceInfo {
    private final String manufacturer = Build.MANUFACTURER;
    private final String model = Build.MODEL;
    private final String osVersion = Build.VERSION.RELEASE;
}
