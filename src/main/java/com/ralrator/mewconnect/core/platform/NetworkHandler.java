/*
 * Answers whether the device has a connected active network, read from the system connectivity
 * service on every call. Both repositories check it before each request and return
 * Failure.NetworkConnection without calling the server when it is false.
 */
package com.ralrator.mewconnect.core.platform;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import javax.inject.Inject;

/**
 * Tells whether the device is online before a repository goes to the network.
 */
public class NetworkHandler {
    private final Context context;

    @Inject
    public NetworkHandler(Context context) {
        this.context = context;
    }

    public boolean isConnected() {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing connectivity service and no active network both give false.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
