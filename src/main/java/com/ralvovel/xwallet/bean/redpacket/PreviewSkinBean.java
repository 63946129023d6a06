/*
 * Wraps a list of PreviewSkinInfo entries; the list reference is stored and returned as given, and
 * it is null until set.
 */
package com.ralvovel.xwallet.bean.redpacket;

import java.io.Serializable;
import java.util.List;

public class PreviewSkinBean implements Serializable {

    private List<PreviewSkinInfo> skinList;

    public List<PreviewSkinInfo> getSkinList() {
        return skinList;
    }

    public void setSkinList(List<PreviewSkinInfo> skinList) {
        this.skinList = skinList;
    }
}
