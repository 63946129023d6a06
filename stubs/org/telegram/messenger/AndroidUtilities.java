// Stand-in for the Telegram host (the Telegram client this app is built into): only the members the app calls.
package org.telegram.messenger;

import android.content.res.Resources;

public class AndroidUtilities {

    public static int dp(float value) {
        return value == 0 ? 0 : (int) Math.ceil(Resources.getSystem().getDisplayMetrics().density * value);
    }

    public static int dp2(float value) {
        return value == 0 ? 0 : (int) Math.floor(Resources.getSystem().getDisplayMetrics().density * value);
    }

    public static long makeBroadcastId(int id) {
        return 0x0000000100000000L | ((long) id & 0x00000000FFFFFFFFL);
    }

    public static CharSequence getTrimmedString(CharSequence src) {
        int start = 0;
        int end = src.length();
        while (start < end && Character.isWhitespace(src.charAt(start))) {
            start++;
        }
        while (end > start && Character.isWhitespace(src.charAt(end - 1))) {
            end--;
        }
        return src.subSequence(start, end);
    }
}
