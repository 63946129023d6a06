// Stand-in for the Telegram host (the Telegram client this app is built into): only the members the app calls.
package org.telegram.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Base64;

import java.io.ByteArrayOutputStream;

public class AvatarUtils {

    /** The signed-in user's avatar; the stand-in has no user, so none. */
    public static Bitmap getAvatarBitmap(int account, Context context) {
        return null;
    }

    public static String bitmapToBase64(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }
}
