// Stand-in for the Telegram host (the Telegram client this app is built into): only the members the app calls.
package org.telegram.ui.ActionBar;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

public class Theme {
    public static Drawable chat_msgOutDrawable = new ColorDrawable(0xffefffde);

    /** Colours by theme key; the stand-in's theme paints every key the same blue. */
    public static int getColor(String key) {
        return 0xff5a9ed6;
    }

    public static Drawable createSimpleSelectorRoundRectDrawable2(int radius, int color) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setCornerRadius(radius);
        drawable.setColor(color);
        return drawable;
    }

    public static Drawable createEditTextDrawable(Context context, boolean alert) {
        return new ColorDrawable(Color.TRANSPARENT);
    }
}
