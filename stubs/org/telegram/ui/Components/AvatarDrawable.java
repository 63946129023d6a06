// Stand-in for the Telegram host (the Telegram client this app is built into): only the members the app calls.
package org.telegram.ui.Components;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import org.telegram.tgnet.TLRPC;

/** A round placeholder avatar with the user's initial. */
public class AvatarDrawable extends Drawable {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String initial = "";

    public AvatarDrawable(TLRPC.User user, boolean profile) {
        paint.setColor(0xff5a9ed6);
        textPaint.setColor(0xffffffff);
        textPaint.setTextAlign(Paint.Align.CENTER);
        setInfo(user);
    }

    public void setInfo(TLRPC.User user) {
        // Only the first letter of the first name is used and the fill stays the fixed blue,
        // whereas the host's drawable takes initials from both first and last name and picks its
        // colour from the user id.
        String name = user == null || user.first_name == null ? "" : user.first_name.trim();
        initial = name.isEmpty() ? "" : name.substring(0, 1).toUpperCase();
    }

    public void setColor(int color) {
        paint.setColor(color);
    }

    @Override
    public void draw(Canvas canvas) {
        Rect b = getBounds();
        float r = Math.min(b.width(), b.height()) / 2f;
        canvas.drawCircle(b.exactCenterX(), b.exactCenterY(), r, paint);
        textPaint.setTextSize(r);
        canvas.drawText(initial, b.exactCenterX(), b.exactCenterY() + r / 3, textPaint);
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
