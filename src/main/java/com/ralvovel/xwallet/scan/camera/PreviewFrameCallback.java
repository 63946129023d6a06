package com.ralvovel.xwallet.scan.camera;

import android.graphics.Point;
import android.hardware.Camera;
import android.os.Handler;

/**
 * Hands one preview frame to the handler set with setHandler, as a message carrying the camera
 * resolution (arg1, arg2) and the frame bytes (obj), then forgets the handler.
 */
final class PreviewFrameCallback implements Camera.PreviewCallback {
    private final CameraConfigManager configManager;
    private final boolean useOneShotPreview;
    private Handler handler;
    private int messageId;

    PreviewFrameCallback(CameraConfigManager configManager, boolean useOneShotPreview) {
        this.configManager = configManager;
        this.useOneShotPreview = useOneShotPreview;
    }

    void setHandler(Handler handler, int messageId) {
        this.handler = handler;
        this.messageId = messageId;
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        Point resolution = configManager.getCameraResolution();
        if (!useOneShotPreview) {
            camera.setPreviewCallback(null);
        }
        if (handler != null) {
            handler.obtainMessage(messageId, resolution.x, resolution.y, data).sendToTarget();
            handler = null;
        }
    }
}
