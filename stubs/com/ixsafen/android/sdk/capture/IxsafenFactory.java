/*
 * Stand-in for the identity-capture SDK's public API (the SDK and its identity-check service and
 * camera can't be had): gives the client. It opens the capture screen, IxsafenCaptureActivity, with
 * the config's steps (each document side, then the face) and reads its result: the captures, or the
 * user leaving.
 */
package com.ixsafen.android.sdk.capture;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.ixsafen.android.sdk.capture.errors.IxsafenException;
import com.ixsafen.android.sdk.capture.ui.options.CaptureScreenStep;
import com.ixsafen.android.sdk.capture.ui.options.FlowStep;
import com.ixsafen.android.sdk.capture.upload.Captures;

import java.util.ArrayList;

public class IxsafenFactory {
    static final String FACE = "FACE";

    public static IxsafenFactory create(Context context) {
        return new IxsafenFactory();
    }

    public Ixsafen getClient() {
        return new Ixsafen() {
            @Override
            public void startActivityForResult(Activity activity, int requestCode, IxsafenConfig config) {
                ArrayList<String> steps = new ArrayList<>();
                for (FlowStep step : config.getFlowSteps()) {
                    if (step instanceof CaptureScreenStep) {
                        DocumentType type = ((CaptureScreenStep) step).getDocumentType();
                        steps.add(type.name() + ":front");
                        if (type != DocumentType.PASSPORT) {
                            steps.add(type.name() + ":back");
                        }
                    } else if (step == FlowStep.CAPTURE_FACE) {
                        steps.add(FACE);
                    }
                }
                activity.startActivityForResult(new Intent(activity, IxsafenCaptureActivity.class)
                        .putStringArrayListExtra(IxsafenCaptureActivity.EXTRA_STEPS, steps), requestCode);
            }

            @Override
            public void handleActivityResult(int resultCode, Intent data, IxsafenResultListener listener) {
                if (resultCode == Activity.RESULT_OK) {
                    listener.userCompleted((Captures) data.getSerializableExtra(IxsafenCaptureActivity.EXTRA_CAPTURES));
                } else if (resultCode == Activity.RESULT_CANCELED) {
                    listener.userExited(ExitCode.USER_LEFT_ACTIVITY);
                } else {
                    listener.onError(new IxsafenException("capture failed: " + resultCode));
                }
            }
        };
    }
}
