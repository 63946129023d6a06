// Stand-in for the Telegram host (the Telegram client this app is built into): only the members the app calls.
package org.telegram.messenger;

import org.telegram.tgnet.TLRPC;

import java.util.ArrayList;
import java.util.List;

/** Sends chat messages; the stand-in keeps every message sent on the device, for the chats' cells. */
public class SendMessagesHelper {
    private static final SendMessagesHelper[] INSTANCES = new SendMessagesHelper[3];
    /** The messages sent from any account, oldest first. */
    public static final List<MessageObject> sent = new ArrayList<>();
    private final int account;

    private SendMessagesHelper(int account) {
        this.account = account;
    }

    public static synchronized SendMessagesHelper getInstance(int account) {
        if (INSTANCES[account] == null) {
            INSTANCES[account] = new SendMessagesHelper(account);
        }
        return INSTANCES[account];
    }

    /** Sends the text to the peer (a user id; a negative id is a chat) from this account's user. */
    public void sendMessage(String message, long peer, Object replyToMsg, Object webPage, boolean searchLinks,
                            ArrayList<TLRPC.MessageEntity> entities, Object replyMarkup, Object params) {
        TLRPC.Message owner = new TLRPC.Message();
        owner.from_id = UserConfig.getInstance(account).getClientUserId();
        owner.to_id = new TLRPC.Peer();
        if (peer < 0) {
            owner.to_id.chat_id = (int) -peer;
        } else {
            owner.to_id.user_id = (int) peer;
        }
        owner.message = message;
        if (entities != null) {
            owner.entities = entities;
        }
        owner.date = (int) (System.currentTimeMillis() / 1000);
        synchronized (sent) {
            owner.id = sent.size() + 1;
            sent.add(new MessageObject(owner));
        }
    }

    /** The messages of the chat between the two users, oldest first. */
    public static List<MessageObject> chat(int userA, int userB) {
        List<MessageObject> list = new ArrayList<>();
        synchronized (sent) {
            for (MessageObject m : sent) {
                int from = m.messageOwner.from_id, to = m.messageOwner.to_id.user_id;
                if (from == userA && to == userB || from == userB && to == userA) {
                    list.add(m);
                }
            }
        }
        return list;
    }
}
