// Stand-in for the Telegram host (the Telegram client this app is built into): only the members the app calls.
package org.telegram.messenger;

import org.telegram.tgnet.TLRPC;

import java.util.ArrayList;
import java.util.List;

/** Sends chat messages; the stand-in keeps the texts it was asked to send. */
public class SendMessagesHelper {
    private static final SendMessagesHelper INSTANCE = new SendMessagesHelper();

    public final List<String> sent = new ArrayList<>();

    public static SendMessagesHelper getInstance(int account) {
        return INSTANCE;
    }

    public void sendMessage(String message, long peer, Object replyToMsg, Object webPage, boolean searchLinks,
                            ArrayList<TLRPC.MessageEntity> entities, Object replyMarkup, Object params) {
        sent.add(message);
    }
}
