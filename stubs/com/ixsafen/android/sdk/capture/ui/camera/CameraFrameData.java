/*
 * Stand-in for the capture SDK's internals (not served):
 * a camera preview frame (NV21) with its rotation in quarter turns
 * and the document frame drawn over it.
 */
package com.ixsafen.android.sdk.capture.ui.camera;

public class CameraFrameData {
    public final byte[] data;
    public final int frameWidth;
    public final int frameHeight;
    public final int rotation;
    public final OuterRect outerRect;

    public CameraFrameData(byte[] data, int frameWidth, int frameHeight, int rotation, OuterRect outerRect) {
        this.data = data;
        this.frameWidth = frameWidth;
        this.frameHeight = frameHeight;
        this.rotation = rotation;
        this.outerRect = outerRect;
    }

    public static class OuterRect {
        public final int left;
        public final int top;
        public final int width;
        public final int height;

        public OuterRect(int left, int top, int width, int height) {
            this.left = left;
            this.top = top;
            this.width = width;
            this.height = height;
        }
    }
}
