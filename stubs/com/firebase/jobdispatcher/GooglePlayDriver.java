// Stand-in for Firebase JobDispatcher (com.firebase:firebase-jobdispatcher, Google's repository only; needs Google Play services): GooglePlayDriver,
// the driver that hands jobs to Google Play services, which this host doesn't have.
package com.firebase.jobdispatcher;

import android.content.Context;

public final class GooglePlayDriver {
    public GooglePlayDriver(Context context) {
    }

    public boolean isAvailable() {
        return false;
    }
}
