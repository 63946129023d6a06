/*
 * Serializable holder for five string settings of a skin: two gift pictures, a background colour,
 * a button background picture and a button title colour. Its accessors store and return each value
 * unchanged, with no checks, so any string or null is kept as given. SkinList carries one of these
 * as its openSkin field.
 */
package org.telegram.utils.skinbean;

import java.io.Serializable;

public class OpenSkin implements Serializable {

    private String giftPic;
    private String openedGiftPic;
    /**
     * Colours are stored as text, and nothing here parses or checks their format.
     */
    private String backgroundColor;
    private String btnBackgroundPic;
    private String btnTitleColor;


    public String getGiftPic() {
        return giftPic;
    }

    public String getOpenedGiftPic() {
        return openedGiftPic;
    }

    public String getBackgroundColor() {
        return backgroundColor;
    }

    public String getBtnBackgroundPic() {
        return btnBackgroundPic;
    }

    public String getBtnTitleColor() {
        return btnTitleColor;
    }

    public void setGiftPic(String giftPic) {
        this.giftPic = giftPic;
    }

    public void setOpenedGiftPic(String openedGiftPic) {
        this.openedGiftPic = openedGiftPic;
    }

    public void setBackgroundColor(String backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    public void setBtnBackgroundPic(String btnBackgroundPic) {
        this.btnBackgroundPic = btnBackgroundPic;
    }

    public void setBtnTitleColor(String btnTitleColor) {
        this.btnTitleColor = btnTitleColor;
    }

    @Override
    public String toString() {
        // Every field is quoted in the output, including nulls, which appear as 'null'.
        return "OpenSkin{" +
                "giftPic='" + giftPic + '\'' +
                ", openedGiftPic='" + openedGiftPic + '\'' +
                ", backgroundColor='" + backgroundColor + '\'' +
                ", btnBackgroundPic='" + btnBackgroundPic + '\'' +
                ", btnTitleColor='" + btnTitleColor + '\'' +
                '}';
    }
}
