// Stand-in for the Telegram host (the Telegram client this app is built into): only the members the app calls.
package org.telegram.messenger;

import android.view.View;

import org.telegram.tgnet.TLRPC;

import java.util.Map;

/** A chat message as the wallet's red-packet and share cells read it. */
public class MessageObject {
    public TLRPC.Message messageOwner;
    private View bindAppView;
    private Map map;

    public MessageObject(TLRPC.Message messageOwner) {
        this.messageOwner = messageOwner;
    }

    public long getDialogId() {
        return messageOwner.to_id == null ? 0 : messageOwner.to_id.user_id;
    }

    public boolean isFromUser() {
        return messageOwner.from_id > 0 && !messageOwner.post;
    }

    public boolean isSavedFromMegagroup() {
        return false;
    }

    /** The red-packet data the chat put on the message (the wallet's red-packet info), or null. */
    public Map getMap() {
        return map;
    }

    public void setMap(Map map) {
        this.map = map;
    }

    public void setBindAppView(View view) {
        bindAppView = view;
    }

    /** Redraws the bound share card. */
    public void refreshShareAppData() {
        if (bindAppView != null) {
            bindAppView.invalidate();
        }
    }
}
