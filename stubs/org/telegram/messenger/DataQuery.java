// Stand-in for the Telegram host (the Telegram client this app is built into): only the members the app calls.
package org.telegram.messenger;

import org.telegram.tgnet.TLRPC;

import java.util.ArrayList;

public class DataQuery {
    private static final DataQuery INSTANCE = new DataQuery();

    public static DataQuery getInstance(int account) {
        return INSTANCE;
    }

    /** Formatting entities of a message text; plain text has none. */
    public ArrayList<TLRPC.MessageEntity> getEntities(CharSequence[] message) {
        return new ArrayList<>();
    }
}
