/*
 * Opens the KYC screen with the extras goIxsafenSdk passes and checks that it starts the capture
 * screen for a result and stays open while that runs. The capture screen is then set up with no
 * step taken and its result handed back unchanged, which must finish the KYC screen.
 */
package com.ralvovel.xwallet.ui.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.ixsafen.android.sdk.capture.IxsafenCaptureActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/** The KYC capture screen as SystemModule.goIxsafenSdk opens it: the user leaving the capture closes it. */
@RunWith(RobolectricTestRunner.class)
public class IxsafenSdkActivityTest {

    @Test
    public void userLeavingTheCaptureClosesTheScreen() {
        Intent intent = new Intent().putExtra("sdkToken", "sdk-token-1").putExtra("orderNo", "KYC-1")
                .putExtra("type", 1).putExtra("closeUrl", "https://kyc.example/close")
                .putExtra("forceState", false).putExtra("kycLimitType", 1);
        IxsafenSdkActivity activity = Robolectric.buildActivity(IxsafenSdkActivity.class, intent).setup().get();
        ShadowActivity.IntentForResult capture = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(IxsafenCaptureActivity.class.getName(), capture.intent.getComponent().getClassName());

        assertFalse(activity.isFinishing());

        // No capture step is clicked, so the result relayed is whatever the capture screen holds
        // when it is left at once.
        Activity captureScreen = Robolectric.buildActivity(IxsafenCaptureActivity.class, capture.intent).setup().get();
        shadowOf(activity).receiveResult(capture.intent, shadowOf(captureScreen).getResultCode(), shadowOf(captureScreen).getResultIntent());

        assertTrue(activity.isFinishing());
    }
}
