/*
 * Stand-in for the identity-capture SDK's public API (the SDK and its identity-check service and
 * camera can't be had): the client an app starts the capture flow with and reads its result through.
 */
package com.ixsafen.android.sdk.capture;

import android.app.Activity;
import android.content.Intent;

import com.ixsafen.android.sdk.capture.errors.IxsafenException;
import com.ixsafen.android.sdk.capture.upload.Captures;

public interface Ixsafen {

    void startActivityForResult(Activity activity, int requestCode, IxsafenConfig config);

    void handleActivityResult(int resultCode, Intent data, IxsafenResultListener listener);

    interface IxsafenResultListener {
        void userCompleted(Captures captures);

        void userExited(ExitCode exitCode);

        void onError(IxsafenException exception);
    }
}
