// Stand-in for the Telegram host (the Telegram client this app is built into): only the members the app calls.
package org.telegram.ui;

import org.telegram.tgnet.TLRPC;

/** The host's full-screen photo viewer; the stand-in never shows one. */
public class PhotoViewer {

    public static boolean isShowingImage(TLRPC.FileLocation location) {
        return false;
    }
}
