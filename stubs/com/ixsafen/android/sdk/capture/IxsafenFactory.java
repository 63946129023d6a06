/*
 * Stand-in for the identity-capture SDK's public API (the SDK and its identity-check service and
 * camera can't be had): gives the client. The capture screen it opens, IxsafenCaptureActivity, can't capture
 * anything, so every flow ends as the user leaving it.
 */
package com.ixsafen.android.sdk.capture;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.ixsafen.android.sdk.capture.errors.IxsafenException;
import com.ixsafen.android.sdk.capture.upload.Captures;

public class IxsafenFactory {
    public static IxsafenFactory create(Context context) {
        return new IxsafenFactory();
    }

    public Ixsafen getClient() {
        return new Ixsafen() {
            @Override
            public void startActivityForResult(Activity activity, int requestCode, IxsafenConfig config) {
                activity.startActivityForResult(new Intent(activity, IxsafenCaptureActivity.class), requestCode);
            }

            @Override
            public void handleActivityResult(int resultCode, Intent data, IxsafenResultListener listener) {
                if (resultCode == Activity.RESULT_OK) {
                    listener.userCompleted(new Captures());
                } else if (resultCode == Activity.RESULT_CANCELED) {
                    listener.userExited(ExitCode.USER_LEFT_ACTIVITY);
                } else {
                    listener.onError(new IxsafenException("capture failed: " + resultCode));
                }
            }
        };
    }
}
