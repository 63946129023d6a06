// Stand-in for the Telegram host (the Telegram client this app is built into): only the members the app calls.
package org.telegram.tgnet;

/** The host's protocol objects, with the fields the wallet's cells read. */
public class TLRPC {

    public static class User {
        public int id;
        public String first_name;
        public String last_name;
        public UserProfilePhoto photo;
    }

    public static class Chat {
    }

    public static class UserProfilePhoto {
        public FileLocation photo_small;
        public FileLocation photo_big;
    }

    public static class FileLocation {
    }

    public static class Peer {
        public int user_id;
        public int chat_id;
        public int channel_id;
    }

    public static class MessageFwdHeader {
        public int from_id;
        public int channel_id;
        public Peer saved_from_peer;
    }

    public static class Message {
        public int id;
        public String message;
        public java.util.ArrayList<MessageEntity> entities = new java.util.ArrayList<>();
        public int from_id;
        public Peer to_id;
        public int date;
        public boolean post;
        public MessageFwdHeader fwd_from;
    }

    public static class MessageEntity {
        public int offset;
        public int length;
    }

    /** A link whose shown text differs from its URL. */
    public static class TL_messageEntityTextUrl extends MessageEntity {
        public String url;
    }
}
