package com.ralvovel.xwallet.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

/**
 * Status bar helpers: colour, transparent bar with content beneath it, icon colour, height.
 * Callers use many names for the same few operations; the short names delegate to
 * setColor, setTransparentForView, adjustToolbar, setLightStatusBarIcons and setDarkStatusBarIcons.
 */
public class StatusBarUtils {

    /** Status bar height in px, 0 when the system has none. */
    public static int getStatusBarHeight(Context context) {
        int resId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resId > 0 ? context.getResources().getDimensionPixelSize(resId) : 0;
    }

    /**
     * Solid status bar of the given colour, darkened by alpha (0 = the colour as is, 255 = black).
     */
    public static void setColor(Activity activity, int color, int alpha) {
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        float a = 1 - alpha / 255f;
        window.setStatusBarColor(Color.argb(255, (int) (Color.red(color) * a + 0.5),
                (int) (Color.green(color) * a + 0.5), (int) (Color.blue(color) * a + 0.5)));
    }

    public static void setStatusBarColor(Activity activity, int color, int alpha) {
        setColor(activity, color, alpha);
    }

    public static void setStatusBarColor(Activity activity, int color) {
        setColor(activity, color, 0);
    }

    public static void applyStatusBarColor(Activity activity, int color, int alpha) {
        setColor(activity, color, alpha);
    }

    /**
     * Transparent status bar with the content drawn beneath it; offsetView (may be null) is
     * padded down by the status bar height so it stays below the bar.
     */
    public static void setTransparentForView(Activity activity, View offsetView) {
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
        View decor = window.getDecorView();
        decor.setSystemUiVisibility(decor.getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        if (offsetView != null) {
            offsetView.setPadding(offsetView.getPaddingLeft(), offsetView.getPaddingTop() + getStatusBarHeight(activity),
                    offsetView.getPaddingRight(), offsetView.getPaddingBottom());
        }
    }

    public static void setTransparent(Activity activity, View offsetView) {
        setTransparentForView(activity, offsetView);
    }

    public static void setTransparent(Activity activity) {
        setTransparentForView(activity, null);
    }

    public static void setTransparentStatusBar(Activity activity, View offsetView) {
        setTransparentForView(activity, offsetView);
    }

    public static void setTranslucent(Activity activity, View offsetView) {
        setTransparentForView(activity, offsetView);
    }

    public static void setTranslucentStatus(Activity activity, View offsetView) {
        setTransparentForView(activity, offsetView);
    }

    public static void setTranslucentStatus(Activity activity) {
        setTransparentForView(activity, null);
    }

    public static void setTranslucentStatusBar(Activity activity, View offsetView) {
        setTransparentForView(activity, offsetView);
    }

    public static void setTranslucentStatusBar(Activity activity) {
        setTransparentForView(activity, null);
    }

    public static void setStatusBarTranslucent(Activity activity, View offsetView) {
        setTransparentForView(activity, offsetView);
    }

    public static void setStatusBarPadding(Activity activity, View offsetView) {
        setTransparentForView(activity, offsetView);
    }

    public static void setStatusBar(Activity activity, View offsetView) {
        setTransparentForView(activity, offsetView);
    }

    public static void applyStatusBar(Activity activity, View offsetView) {
        setTransparentForView(activity, offsetView);
    }

    public static void initStatusBar(Activity activity, View offsetView) {
        setTransparentForView(activity, offsetView);
    }

    public static void initStatusBar(Activity activity) {
        setTransparentForView(activity, null);
    }

    /** 沉浸式: transparent bar, content beneath it. */
    public static void setImmersive(Activity activity) {
        setTransparentForView(activity, null);
    }

    /**
     * Transparent status bar; the toolbar grows by the status bar height and keeps its content
     * below the bar.
     */
    public static void adjustToolbar(Activity activity, View toolbar) {
        setTransparentForView(activity, toolbar);
        ViewGroup.LayoutParams params = toolbar.getLayoutParams();
        if (params != null && params.height > 0) {
            params.height += getStatusBarHeight(activity);
            toolbar.setLayoutParams(params);
        }
    }

    public static void adaptToolbar(Activity activity, View toolbar) {
        adjustToolbar(activity, toolbar);
    }

    /** Light status bar mode: dark icons and text, for light bars; API 23+. */
    public static void setLightStatusBarIcons(Activity activity) {
        setLightStatusBarFlag(activity, true);
    }

    /** Dark status bar mode: light icons and text, for dark bars; API 23+. */
    public static void setDarkStatusBarIcons(Activity activity) {
        setLightStatusBarFlag(activity, false);
    }

    public static void setLightMode(Activity activity) {
        setLightStatusBarIcons(activity);
    }

    public static void setDarkMode(Activity activity) {
        setDarkStatusBarIcons(activity);
    }

    private static void setLightStatusBarFlag(Activity activity, boolean darkIcons) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }
        View decor = activity.getWindow().getDecorView();
        int flags = decor.getSystemUiVisibility();
        decor.setSystemUiVisibility(darkIcons ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }
}
