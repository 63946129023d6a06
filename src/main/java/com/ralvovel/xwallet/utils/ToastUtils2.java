/*
 * Shows short toasts one at a time. Each call cancels the toast held in the static field before
 * showing a new one, so rapid calls replace each other instead of queuing.
 */
package com.ralvovel.xwallet.utils;

import android.content.Context;
import android.widget.Toast;

public class ToastUtils2 {
    public static Toast toast;

    public static void showToast(String msg, Context context) {
        if (toast != null) {
            toast.cancel();
        }
        toast = Toast.makeText(context, msg, Toast.LENGTH_SHORT);
        toast.show();
    }

    public static void showToastRes(int res, Context context) {
        if (toast != null) {
            toast.cancel();
        }
        // res is a string resource id, resolved by makeText.
        toast = Toast.makeText(context, res, Toast.LENGTH_SHORT);
        toast.show();
    }
}
