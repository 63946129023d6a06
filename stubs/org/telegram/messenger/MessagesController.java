// Stand-in for the Telegram host (the Telegram client this app is built into): only the members the app calls.
package org.telegram.messenger;

import org.telegram.tgnet.TLRPC;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** Users known to the host: everyone who signed in on this device's stand-in network; no chats. */
public class MessagesController {
    private static final MessagesController INSTANCE = new MessagesController();
    private static final Map<Integer, TLRPC.User> USERS = new ConcurrentHashMap<>();

    public int maxMessageLength = 4096;

    public static MessagesController getInstance(int account) {
        return INSTANCE;
    }

    public TLRPC.User getUser(int id) {
        return USERS.get(id);
    }

    public void putUser(TLRPC.User user) {
        USERS.put(user.id, user);
    }

    /** The known users, for the chat list. */
    public List<TLRPC.User> getUsers() {
        return new ArrayList<>(USERS.values());
    }

    public TLRPC.Chat getChat(int id) {
        return null;
    }

    /** Signs the selected Telegram account out. */
    public void performLogout(int type) {
        UserConfig.getInstance(UserConfig.selectedAccount).setCurrentUser(null);
    }
}
