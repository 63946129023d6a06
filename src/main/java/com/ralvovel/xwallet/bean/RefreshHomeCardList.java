package com.ralvovel.xwallet.bean;

/**
 * EventBus event asking the home card list to reload.
 */
public class RefreshHomeCardList {
    private final String isRefresh;

    public RefreshHomeCardList(String isRefresh) {
        this.isRefresh = isRefresh;
    }

    public String getIsRefresh() {
        return isRefresh;
    }
}
