/*
 * Forwards one camera auto-focus result to the handler given to setHandler, as a message carrying
 * the success flag and delivered 1.5 s later.
 */
package com.ralvovel.xwallet.scan.camera;

import android.hardware.Camera;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

final class AutoFocusHandler implements Camera.AutoFocusCallback {

    private static final String TAG = AutoFocusHandler.class.getSimpleName();


    private Handler handler;
    private int messageId;

    void setHandler(Handler handler, int messageId) {
        this.handler = handler;
        this.messageId = messageId;
    }

    @Override
    public void onAutoFocus(boolean success, Camera camera) {
        if (handler != null) {
            Message message = handler.obtainMessage(messageId, success);

            handler.sendMessageDelayed(message, 1500L);

            // Clearing the handler makes each setHandler yield at most one message; later
            // callbacks are only logged.
            handler = null;
        } else {
            Log.d(TAG, "Got auto-focus callback, but no handler for it");
        }
    }
}
