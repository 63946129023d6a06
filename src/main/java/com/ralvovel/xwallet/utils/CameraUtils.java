/*
 * Reports whether the camera can be opened right now by trying to open it and releasing it at
 * once.
 */
package com.ralvovel.xwallet.utils;

import android.hardware.Camera;

public class CameraUtils {

    public static boolean isCameraAvailable() {
        Camera camera = null;
        boolean canUse = true;
        try {
            //获取摄像头，如果摄像头被其他应用使用或者该应用没有被赋予权限都会抛出异常
            camera = Camera.open();
        }
        catch (Exception e) {
            canUse = false;
        }
        //获取到摄像头后需要释放
        if (canUse && camera != null) {
            camera.release();
        }
        return canUse;
    }
}
