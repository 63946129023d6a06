/*
 * Pairs an untyped payload with a url string. Because the payload is an Object, readers must cast
 * it to the type the sender put in, and a wrong cast fails with ClassCastException.
 */
package com.ralvovel.xwallet.bean;

public class UnitAccountCardEvent {
    Object unitAccountCardList;
    String url;
    public UnitAccountCardEvent(Object unitAccountCardList,String url) {
        this.unitAccountCardList=unitAccountCardList;
        this.url=url;
    }


    public Object getUnitAccountCardList() {
        return unitAccountCardList;
    }

    public String getUrl() {
        return url;
    }

    public void setUnitAccountCardList(Object unitAccountCardList) {
        this.unitAccountCardList = unitAccountCardList;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
