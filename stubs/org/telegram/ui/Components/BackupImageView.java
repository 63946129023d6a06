// Stand-in for the Telegram host (the Telegram client this app is built into): only the members the app calls.
package org.telegram.ui.Components;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import org.telegram.tgnet.TLRPC;

/**
 * Shows a Telegram file image; the stand-in has no file loader, so it shows the placeholder.
 */
public class BackupImageView extends ImageView {
    private final ImageReceiver imageReceiver = new ImageReceiver(this);

    public BackupImageView(Context context) {
        super(context);
    }

    public BackupImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Corner radius of the image; the stand-in draws it square. */
    public void setRoundRadius(int radius) {
    }

    public void setImage(TLRPC.FileLocation location, String filter, Drawable placeholder, Object parent) {
        setImageDrawable(placeholder);
    }

    public ImageReceiver getImageReceiver() {
        return imageReceiver;
    }

    public static class ImageReceiver {
        private final ImageView view;

        ImageReceiver(ImageView view) {
            this.view = view;
        }

        public void setVisible(boolean visible, boolean invalidate) {
            view.setImageAlpha(visible ? 255 : 0);
        }
    }
}
