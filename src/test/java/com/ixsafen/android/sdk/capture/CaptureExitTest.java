package com.ixsafen.android.sdk.capture;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.ralvovel.xwallet.ui.my.IxsafenSdkActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

/** The identity check from the app's KYC screen: the capture flow starts, the user leaves it, the screen closes. */
@RunWith(RobolectricTestRunner.class)
public class CaptureExitTest {

    @Test
    public void leavingTheCaptureClosesTheKycScreen() {
        Intent kyc = new Intent().putExtra("sdkToken", "mobile_token_EU.payload").putExtra("orderNo", "42").putExtra("type", 1);
        ActivityController<IxsafenSdkActivity> controller = Robolectric.buildActivity(IxsafenSdkActivity.class, kyc).setup();
        ShadowActivity screen = shadowOf(controller.get());
        ShadowActivity.IntentForResult capture = screen.getNextStartedActivityForResult();
        assertEquals(IxsafenCaptureActivity.class.getName(), capture.intent.getComponent().getClassName());

        Activity captureScreen = Robolectric.buildActivity(IxsafenCaptureActivity.class, capture.intent).setup().get();
        assertTrue(captureScreen.isFinishing());
        screen.receiveResult(capture.intent, shadowOf(captureScreen).getResultCode(), null);
        assertTrue(controller.get().isFinishing());
    }
}
