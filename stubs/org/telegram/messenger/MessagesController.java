// Stand-in for the Telegram host (the Telegram client this app is built into): only the members the app calls.
package org.telegram.messenger;

import org.telegram.tgnet.TLRPC;

/** Users and chats known to the host; the stand-in knows none. */
public class MessagesController {
    private static final MessagesController INSTANCE = new MessagesController();

    public int maxMessageLength = 4096;

    public static MessagesController getInstance(int account) {
        return INSTANCE;
    }

    public TLRPC.User getUser(int id) {
        return null;
    }

    public TLRPC.Chat getChat(int id) {
        return null;
    }

    /** Signs the Telegram account out; the stand-in has no session to end. */
    public void performLogout(int type) {
    }
}
