package com.ralvovel.xwallet.scan.camera;

import android.util.Log;

/**
 * Hooks CameraManager calls right after the camera opens and just before it is released; they
 * only log the transition.
 */
final class CameraLifecycle {
    private static final String TAG = CameraLifecycle.class.getSimpleName();

    static void onOpened() {
        Log.d(TAG, "camera opened");
    }

    static void onReleasing() {
        Log.d(TAG, "camera releasing");
    }
}
