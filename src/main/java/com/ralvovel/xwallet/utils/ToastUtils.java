package com.ralvovel.xwallet.utils;

import android.content.Context;
import android.widget.Toast;

public class ToastUtils {
    public static Toast lastToast;

    public static void showToast(String msg, Context activity) {
        // The previous toast is cancelled first, so rapid calls replace each other instead of
        // queueing.
        if (lastToast != null) {
            lastToast.cancel();
        }
        lastToast = CustomToast.makeText(activity, msg, Toast.LENGTH_SHORT);
        lastToast.show();
    }

    public static void showToast(int msg, Context activity) {
        if (lastToast != null) {
            lastToast.cancel();
        }
        lastToast = CustomToast.makeText(activity, msg, Toast.LENGTH_SHORT);
        lastToast.show();
    }
}
