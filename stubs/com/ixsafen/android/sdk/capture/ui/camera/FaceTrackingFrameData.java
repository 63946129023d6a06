/*
 * Stand-in for the capture SDK's internals (not served):
 * a frame of face tracking.
 */
package com.ixsafen.android.sdk.capture.ui.camera;

public class FaceTrackingFrameData {
}
