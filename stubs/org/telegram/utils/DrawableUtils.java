// Stand-in for the Telegram host (the Telegram client this app is built into): only the members the app calls.
package org.telegram.utils;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;

public class DrawableUtils {
    /** Corner radii (px) of a chat bubble: x and y for each corner, the sender's side sharp. */
    public static float[] chatRadus = {24, 24, 24, 24, 24, 24, 0, 0};

    /** A rounded shape in the given colour ("#rrggbb") and alpha (0-255). */
    public static GradientDrawable getGradientDrawableByColor(String color, float[] radii, int alpha) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setCornerRadii(radii);
        drawable.setColor(Color.parseColor(color));
        drawable.setAlpha(alpha);
        return drawable;
    }
}
