// Stand-in for the Telegram host (the Telegram client this app is built into): only the members the app calls.
package org.telegram.messenger;

/** The signed-in Telegram account; none is activated in the stand-in. */
public class UserConfig {
    public static int selectedAccount;
    private static final UserConfig INSTANCE = new UserConfig();

    public static UserConfig getInstance(int account) {
        return INSTANCE;
    }

    public boolean isClientActivated() {
        return false;
    }

    public int getClientUserId() {
        return 0;
    }
}
