/*
 * Owns the single camera used for scanning: it opens and configures the camera on a preview
 * surface, runs preview, routes frames and auto-focus results to a caller's Handler, and crops
 * frames to a centred square for decoding. init must run before get returns an instance, and
 * openDriver then startPreview must run before frame or focus requests do anything. The scan
 * square is computed in screen pixels and cached, then mapped into preview pixels and cached again
 * for building luminance sources.
 */
package com.ralvovel.xwallet.scan.camera;

import android.content.Context;
import android.graphics.ImageFormat;
import android.graphics.Point;
import android.graphics.Rect;
import android.hardware.Camera;
import android.os.Build;
import android.os.Handler;
import android.view.SurfaceHolder;

import com.google.zxing.PlanarYUVLuminanceSource;

import java.io.IOException;

public final class CameraManager {
    
    private static CameraManager instance;
    private final CameraConfigManager configManager;
    private Camera camera;
    private Rect framingRect;
    private Rect framingRectInPreview;
    private boolean initialized;
    private boolean previewing;
    private final boolean useOneShotPreview;

    private final PreviewFrameCallback previewCallback;
    private final AutoFocusHandler autoFocusManager;
    
    public static void init(Context context) {
        // Only the first call creates the instance; later contexts are ignored.
        if (instance == null) instance = new CameraManager(context);
    }
 
    public static CameraManager get() {
        return instance;
    }
 
    private CameraManager(Context context) {
        this.configManager = new CameraConfigManager(context);
        // In one-shot mode each requestPreviewFrame yields a single frame, so callers must request
        // again for the next one.
        useOneShotPreview = Integer.parseInt(Build.VERSION.SDK) > 3;
        previewCallback = new PreviewFrameCallback(configManager, useOneShotPreview);
        autoFocusManager = new AutoFocusHandler();
    }
 
    public void openDriver(SurfaceHolder holder) throws IOException {
        Camera theCamera = camera;
        if (theCamera == null) {
            theCamera = Camera.open();
            if (theCamera == null) throw new IOException();
            camera = theCamera;
            theCamera.setPreviewDisplay(holder);
            // The camera is queried for its defaults only on the first open, while parameters are
            // applied again on every open.
            if (!initialized) {
                initialized = true;
                configManager.initFromCamera(camera);
            }
            configManager.applyParameters(camera);
            CameraLifecycle.onOpened();
        }
    }
 
    public void closeDriver() {
        if (camera != null) {
            CameraLifecycle.onReleasing();
            camera.release();
            camera = null;
        }
    }
 
    public void startPreview() {
        Camera theCamera = camera;
        if (theCamera != null && !previewing) {
            theCamera.startPreview();
            previewing = true;
        }
    }
 
    public void stopPreview() {
        Camera theCamera = camera;
        if (theCamera != null && previewing) {
            // With continuous callbacks the callback is removed before stopping, and both helpers
            // lose their handler so late frames or focus results reach no one.
            if (!useOneShotPreview) theCamera.setPreviewCallback(null);
            theCamera.stopPreview();
            previewCallback.setHandler(null, 0);
            autoFocusManager.setHandler(null, 0);
            previewing = false;
        }
    }
 
    public void requestPreviewFrame(Handler handler, int messageId) {
        Camera theCamera = camera;
        if (theCamera != null && previewing) {
            previewCallback.setHandler(handler, messageId);
            if (useOneShotPreview) {
                theCamera.setOneShotPreviewCallback(previewCallback);
            } else {
                theCamera.setPreviewCallback(previewCallback);
            }
        }
    }
 
    public void requestAutoFocus(Handler handler, int messageId) {
        Camera theCamera = camera;
        if (theCamera != null && previewing) {
            autoFocusManager.setHandler(handler, messageId);
            theCamera.autoFocus(autoFocusManager);
        }
    }
 
    public Rect getFramingRect() {
        if (framingRectInPreview == null) {
            // Copies the cached screen rect so the scaling below does not change it.
            Rect framingRect = new Rect(computeFramingRect());
            Point cameraResolution = configManager.getCameraResolution();
            Point screenResolution = configManager.getScreenResolution();
            
            // Maps the screen-space square into preview pixels, scaling x by camera height over
            // screen width and y by camera width over screen height. For a 1080x1920 screen and a
            // 1280x720 camera, the square (162,582,918,1338) becomes (108,388,612,892). The result
            // is cached and never recomputed.
            framingRect.left = framingRect.left * cameraResolution.y / screenResolution.x;
            framingRect.right = framingRect.right * cameraResolution.y / screenResolution.x;
            framingRect.top = framingRect.top * cameraResolution.x / screenResolution.y;
            framingRect.bottom = framingRect.bottom * cameraResolution.x / screenResolution.y;
            framingRectInPreview = framingRect;
        }
        return framingRectInPreview;
    }


    public Rect computeFramingRect() {
        Point screenResolution = configManager.getScreenResolution();
        if (screenResolution == null) {

            return null;
        }
        if (framingRect == null) {
            // Before the camera opens no rect is made or cached, so callers get null.
            if (camera == null) {

                return null;
            }
            // The side is 70% of the smaller screen dimension, centred both ways; for 1080x1920
            // the values 756 and 1344 give side 756 with offsets 162 and 582.
            int width = screenResolution.x * 7 / 10;
            int height = screenResolution.y * 7 / 10;

            if (height < width) {
                width = height;
            }
            int leftOffset = (screenResolution.x - width) / 2;
            int topOffset = (screenResolution.y - width) / 2;
            framingRect = new Rect(leftOffset, topOffset, leftOffset + width, topOffset + width);
        }
        return framingRect;
    }
 
    public PlanarYUVLuminanceSource buildLuminanceSource(byte[] data, int width, int height) {

        // The crop is in preview pixels and must fit inside width by height, or the luminance
        // source constructor rejects it.
        Rect rect = getFramingRect();

        int previewFormat = configManager.getPreviewFormat();
        String previewFormatString = configManager.getPreviewFormatString();
        
        // NV16 and NV21 constants and a "yuv420p" format string are handled the same way, with no
        // horizontal flip; any other format throws.
        switch (previewFormat) {
        
        case ImageFormat.NV16:
        case ImageFormat.NV21:
            return new PlanarYUVLuminanceSource(data, width, height,
                    rect.left, rect.top, rect.width(), rect.height(), false);
        }

        if ("yuv420p".equals(previewFormatString)) {
            return new PlanarYUVLuminanceSource(data, width, height,
                    rect.left, rect.top, rect.width(), rect.height(), false);
        }

        throw new IllegalArgumentException("Unsupported picture format: "
                + previewFormat + '/' + previewFormatString);
    }

    static final int sdkInt; 
    static {
        // Falls back to 10000 when the SDK string is not a number.
        int sdkIntVar = 10000;
        try {
            sdkIntVar = Integer.parseInt(Build.VERSION.SDK);
        } catch (NumberFormatException nfe) {
        }
        sdkInt = sdkIntVar;
    }
 
}
