/*
 * Shows custom-layout toasts near the top of the screen and suppresses repeats. The last shown
 * message and its time are kept in static fields shared by all callers. A message equal to the
 * last one is shown again only once TOAST_DURATION has passed.
 */
package org.telegram.messenger.support.util;

import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import org.telegram.messenger.ApplicationLoader;
import org.telegram.messenger.R;

public class ToastTools {
  private static TextView tvToastText;
  private static Toast toast;
  private static long twoTime;
  private static String lastShowMsg = "";
  private static String curShowMsg = "";
  private static String oldMsg;
  private static long oneTime;
  private static long lastShowTime;
  //显示toast的时间
  private static final int TOAST_DURATION = 2000;
  /**
   * 显示toast，相同消息在TOAST_DURATION内只显示一次
   */
  public static void showToast(String msg) {
    long time = System.currentTimeMillis();
    curShowMsg = msg;
    // For example, "Saved" at 0 ms is shown, "Saved" at 1500 ms is dropped, and "Saved" at 2500 ms
    // is shown and restarts the window. A different message is always shown.
    if (lastShowMsg.equals(msg)) {
      if (time - lastShowTime > TOAST_DURATION) {
        getView(msg);
        lastShowTime = time;
        lastShowMsg = curShowMsg;
      }
    } else {
      getView(msg);
      lastShowTime = time;
      lastShowMsg = curShowMsg;
    }
  }

  public static void getView(String message) {
    // A fresh Toast and view are built on every call, using the application context.
    toast = new Toast(ApplicationLoader.applicationContext);
    View toastView = View.inflate(ApplicationLoader.applicationContext,R.layout.toast_view,null);
    tvToastText = (TextView) toastView.findViewById(R.id.tv_toast_text);
    tvToastText.setText(message);
    toast.setView(toastView);
    // Anchored to the top, with a vertical offset of 88 pixels.
    toast.setGravity(Gravity.TOP, 0, 88);
    toast.setDuration(Toast.LENGTH_SHORT);
    toast.show();
  }

}
