// Stand-in for the Telegram host (the Telegram client this app is built into): only the members the app calls.
package org.telegram.messenger;

import android.text.Spanned;

import org.telegram.tgnet.TLRPC;
import org.telegram.ui.Components.URLSpanReplacement;

import java.util.ArrayList;

public class DataQuery {
    private static final DataQuery INSTANCE = new DataQuery();

    public static DataQuery getInstance(int account) {
        return INSTANCE;
    }

    /** Formatting entities of a message text: its replaced links become text-URL entities. */
    public ArrayList<TLRPC.MessageEntity> getEntities(CharSequence[] message) {
        ArrayList<TLRPC.MessageEntity> entities = new ArrayList<>();
        if (message[0] instanceof Spanned) {
            Spanned text = (Spanned) message[0];
            for (URLSpanReplacement span : text.getSpans(0, text.length(), URLSpanReplacement.class)) {
                TLRPC.TL_messageEntityTextUrl entity = new TLRPC.TL_messageEntityTextUrl();
                entity.offset = text.getSpanStart(span);
                entity.length = text.getSpanEnd(span) - entity.offset;
                entity.url = span.getURL();
                entities.add(entity);
            }
        }
        return entities;
    }
}
