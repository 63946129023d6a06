/*
 * Stand-in for the capture SDK's internals (not served):
 * a camera frame (NV21) given to face detection.
 */
package com.ixsafen.android.sdk.capture.ui.camera;

public class FaceDetectionFrameData {
    public final byte[] data;
    public final int frameWidth;
    public final int frameHeight;
    public final int rotation;

    public FaceDetectionFrameData(byte[] data, int frameWidth, int frameHeight, int rotation) {
        this.data = data;
        this.frameWidth = frameWidth;
        this.frameHeight = frameHeight;
        this.rotation = rotation;
    }
}
