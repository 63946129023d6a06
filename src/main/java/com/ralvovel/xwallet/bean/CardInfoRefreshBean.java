package com.ralvovel.xwallet.bean;

/**
 * EventBus event asking the card screens to reload. isRefresh tells who asked ("Sacn",
 * "GuideAddCardRefresh" or empty).
 */
public class CardInfoRefreshBean {
    private final String isRefresh;

    public CardInfoRefreshBean(String isRefresh) {
        this.isRefresh = isRefresh;
    }

    public String getIsRefresh() {
        return isRefresh;
    }
}
