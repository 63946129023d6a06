/*
 * Works in two steps: initFromCamera reads the camera's parameters and the display size and
 * chooses the preview size, then applyParameters writes that size to the camera. initFromCamera
 * must run first, because cameraResolution stays null until then and applyParameters would throw a
 * NullPointerException. The getters hand the stored values to the preview and decoding code.
 */
package com.ralvovel.xwallet.scan.camera;

import android.content.Context;
import android.graphics.Point;
import android.hardware.Camera;
import android.view.WindowManager;

/**
 * Reads the screen size and the camera's preview format once, picks the preview size closest to
 * the screen (camera sizes are landscape, the screen portrait) and applies it to the camera.
 */
final class CameraConfigManager {
    private final Context context;
    private Point screenResolution;
    private Point cameraResolution;
    private int previewFormat;
    private String previewFormatString;

    CameraConfigManager(Context context) {
        this.context = context;
    }

    void initFromCamera(Camera camera) {
        Camera.Parameters parameters = camera.getParameters();
        previewFormat = parameters.getPreviewFormat();
        previewFormatString = parameters.get("preview-format");
        screenResolution = new Point();
        ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getSize(screenResolution);
        Camera.Size best = null;
        int bestDiff = Integer.MAX_VALUE;
        for (Camera.Size size : parameters.getSupportedPreviewSizes()) {
            // The camera width is compared with the screen height, and the camera height with the
            // screen width. For a 1080x1920 screen, a 1920x1080 size scores 0, while 1280x720
            // scores 640+360=1000.
            int diff = Math.abs(size.width - screenResolution.y) + Math.abs(size.height - screenResolution.x);
            // The strict less-than keeps the first listed size when two sizes tie.
            if (diff < bestDiff) {
                best = size;
                bestDiff = diff;
            }
        }
        // When no size was listed, best stays null and the screen size, swapped to landscape, is
        // used.
        cameraResolution = best == null ? new Point(screenResolution.y, screenResolution.x) : new Point(best.width, best.height);
    }

    void applyParameters(Camera camera) {
        Camera.Parameters parameters = camera.getParameters();
        parameters.setPreviewSize(cameraResolution.x, cameraResolution.y);
        camera.setParameters(parameters);
        // Turns only the on-screen preview to portrait; the preview frame bytes keep the landscape
        // cameraResolution layout.
        camera.setDisplayOrientation(90);
    }

    Point getCameraResolution() {
        return cameraResolution;
    }

    Point getScreenResolution() {
        return screenResolution;
    }

    int getPreviewFormat() {
        return previewFormat;
    }

    String getPreviewFormatString() {
        return previewFormatString;
    }
}
