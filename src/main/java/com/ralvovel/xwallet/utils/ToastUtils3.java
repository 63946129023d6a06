/*
 * Shows a custom-layout toast near the top of the screen, built from the application context so no
 * activity is needed. showToastThrottled shows any new message at once but suppresses repeats of
 * the same message within two seconds.
 */
package com.ralvovel.xwallet.utils;

import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.ralvovel.xwallet.R;
import com.ralvovel.xwallet.XWalletApplication;

public class ToastUtils3 {

    private static String lastMessage = "";
    private static long lastTime;

    private static Toast toast;

    private static TextView toastText;

    public static void showToast(String message) {
        toast = new Toast(XWalletApplication.sAppContext);
        View view = View.inflate(XWalletApplication.sAppContext, R.layout.common_toast, null);
        toastText = view.findViewById(R.id.toastText);
        toastText.setText(message);
        toast.setView(view);
        toast.setGravity(Gravity.TOP, 0, 88);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.show();
    }

    public static void showToastThrottled(final String message) {
        long now = System.currentTimeMillis();
        if (!message.equals(lastMessage)) {
            showToast(message);
            lastTime = now;
        } else if (now - lastTime > 2000) {
            showToast(message);
            lastTime = now;
        }
        lastMessage = message;
    }
}
