// Stand-in for the Telegram host (the Telegram client this app is built into): only the members the app calls.
package org.telegram.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.Base64;

import org.telegram.messenger.MessagesController;
import org.telegram.messenger.UserConfig;
import org.telegram.tgnet.TLRPC;
import org.telegram.ui.Components.AvatarDrawable;

import java.io.ByteArrayOutputStream;

public class AvatarUtils {

    /** The account's user's avatar (the host's placeholder with the initial), or null when it isn't signed in. */
    public static Bitmap getAvatarBitmap(int account, Context context) {
        TLRPC.User user = MessagesController.getInstance(account).getUser(UserConfig.getInstance(account).getClientUserId());
        if (user == null) {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(48, 48, Bitmap.Config.ARGB_8888);
        AvatarDrawable avatar = new AvatarDrawable(user, false);
        avatar.setBounds(0, 0, 48, 48);
        avatar.draw(new Canvas(bitmap));
        return bitmap;
    }

    public static String bitmapToBase64(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }
}
