// Stand-in for the Telegram host (the Telegram client this app is built into): only the members the app calls.
package org.telegram.ui.Cells;

import org.telegram.tgnet.TLRPC;

/** The host's chat message cell; the wallet's cells use only its delegate type. */
public class ChatMessageCell {

    public interface ChatMessageCellDelegate {
        void didPressUserAvatar(ChatMessageCell cell, TLRPC.User user);
    }
}
