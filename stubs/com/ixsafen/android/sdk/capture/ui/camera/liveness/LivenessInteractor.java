/*
 * Stand-in for the capture SDK's internals (not served): the liveness (video selfie) step.
 */
package com.ixsafen.android.sdk.capture.ui.camera.liveness;

public class LivenessInteractor {
}
