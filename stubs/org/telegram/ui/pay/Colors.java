// Stand-in for the Telegram host (the Telegram client this app is built into): only the members the app calls.
package org.telegram.ui.pay;

/** Red-packet bubble tints: unopened and opened. */
public class Colors {
    public static final int VIEW_COLOR = 0xffff9e43;
    public static final int OPENED_COLOR = 0xffffcf9e;
}
