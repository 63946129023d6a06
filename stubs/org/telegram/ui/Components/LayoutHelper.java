// Stand-in for the Telegram host (the Telegram client this app is built into): only the members the app calls.
package org.telegram.ui.Components;

import android.widget.FrameLayout;

import org.telegram.messenger.AndroidUtilities;

public class LayoutHelper {

    /** Frame layout params; sizes and margins in dp (negative sizes are MATCH/WRAP_CONTENT). */
    public static FrameLayout.LayoutParams createFrame(int width, int height, int gravity, float left, float top, float right, float bottom) {
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(size(width), size(height), gravity);
        params.setMargins(AndroidUtilities.dp(left), AndroidUtilities.dp(top), AndroidUtilities.dp(right), AndroidUtilities.dp(bottom));
        return params;
    }

    private static int size(int size) {
        return size < 0 ? size : AndroidUtilities.dp(size);
    }
}
