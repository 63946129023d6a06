/*
 * Serializable top-level holder for a list of SkinList entries; the setter stores the list
 * reference as given rather than a copy.
 */
package org.telegram.utils.skinbean;

import java.io.Serializable;
import java.util.List;

public class SettingSkinBean implements Serializable{

    private List<SkinList> skinList;

    public List<SkinList> getSkinList() {
        return skinList;
    }

    public void setSkinList(List<SkinList> skinList) {
        this.skinList = skinList;
    }

    @Override
    public String toString() {
        // A null list prints as skinList=null.
        return "SettingSkinBean{" +
                "skinList=" + skinList +
                '}';
    }
}
