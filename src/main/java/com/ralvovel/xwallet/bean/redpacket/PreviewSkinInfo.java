/*
 * Describes one skin option with an int id, a brand and two picture strings, plus a selection flag
 * held alongside them. Getters and setters read and replace single fields, and toString prints all
 * five.
 */
package com.ralvovel.xwallet.bean.redpacket;

import java.io.Serializable;

public class PreviewSkinInfo implements Serializable {
    /**
     * Package-private, unlike the other fields, so classes in the same package can read or change
     * it directly without calling setSelect.
     */
    boolean isSelect;
    /**
     * Primitive int, so an unset id reads as 0.
     */
    private int id;
    private String brand;
    private String previewPicAndroid;
    private String mainPicAndroid;

    public String getBrand() {
        return brand;
    }

    public int getId() {
        return id;
    }

    public String getMainPicAndroid() {
        return mainPicAndroid;
    }

    public String getPreviewPicAndroid() {
        return previewPicAndroid;
    }

    // 是否选中皮肤
    public boolean isSelect() {
        return isSelect;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setMainPicAndroid(String mainPicAndroid) {
        this.mainPicAndroid = mainPicAndroid;
    }

    public void setPreviewPicAndroid(String previewPicAndroid) {
        this.previewPicAndroid = previewPicAndroid;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    @Override
    public String toString() {
        return "PreviewSkinInfo{" +
                "isSelect=" + isSelect +
                ", id=" + id +
                ", brand='" + brand + '\'' +
                ", previewPicAndroid='" + previewPicAndroid + '\'' +
                ", mainPicAndroid='" + mainPicAndroid + '\'' +
                '}';
    }
}
