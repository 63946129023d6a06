package com.ralvovel.xwallet.bean;

/**
 * EventBus event asking the home card list to reload; subscribers only react to its arrival.
 */
public class RefreshHomeCardList {
    public RefreshHomeCardList(String isRefresh) {
    }
}
