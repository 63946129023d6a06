/*
 * Stand-in for the capture SDK's internals (not served):
 * who runs the SDK: the host app's name.
 */
package com.ixsafen.android.sdk.capture.analytics;

import android.content.Context;

public class IdentityInteractor {
    private final Context context;

    public IdentityInteractor(Context context) {
        this.context = context;
    }

    public String getAppName() {
        return String.valueOf(context.getApplicationInfo().loadLabel(context.getPackageManager()));
    }
}
