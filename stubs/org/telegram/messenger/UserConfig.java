// Stand-in for the Telegram host (the Telegram client this app is built into): only the members the app calls.
package org.telegram.messenger;

import org.telegram.tgnet.TLRPC;

/** The host's accounts (one per slot, as the client holds up to three); one is activated by the sign-in screen. */
public class UserConfig {
    public static int selectedAccount;
    private static final UserConfig[] INSTANCES = new UserConfig[3];
    private TLRPC.User currentUser;

    public static synchronized UserConfig getInstance(int account) {
        if (INSTANCES[account] == null) {
            INSTANCES[account] = new UserConfig();
        }
        return INSTANCES[account];
    }

    public boolean isClientActivated() {
        return currentUser != null;
    }

    public int getClientUserId() {
        return currentUser == null ? 0 : currentUser.id;
    }

    /** Signs this account in as the user (null signs it out). */
    public void setCurrentUser(TLRPC.User user) {
        currentUser = user;
        if (user != null) {
            MessagesController.getInstance(0).putUser(user);
        }
    }
}
