/*
 * Serializable holder for three string settings of a skin: two gift pictures and a background
 * picture. SkinList carries one of these as its chatSkin field.
 */
package org.telegram.utils.skinbean;

import java.io.Serializable;

public class ChatSkin implements Serializable {

    private String giftPic;
    private String openedGiftPic;
    private String backgroundPic;

    public String getGiftPic() {
        return giftPic;
    }

    public String getOpenedGiftPic() {
        return openedGiftPic;
    }

    public String getBackgroundPic() {
        return backgroundPic;
    }

    public void setGiftPic(String giftPic) {
        this.giftPic = giftPic;
    }

    public void setOpenedGiftPic(String openedGiftPic) {
        this.openedGiftPic = openedGiftPic;
    }

    public void setBackgroundPic(String backgroundPic) {
        this.backgroundPic = backgroundPic;
    }

    @Override
    public String toString() {
        // Each value is wrapped in single quotes, so a null field prints as 'null' with the
        // quotes.
        return "ChatSkin{" +
                "giftPic='" + giftPic + '\'' +
                ", openedGiftPic='" + openedGiftPic + '\'' +
                ", backgroundPic='" + backgroundPic + '\'' +
                '}';
    }
}
