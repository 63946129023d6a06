package com.ralvovel.xwallet.bean;

/**
 * EventBus event: a pushed notice whose title the main screen shows.
 */
public class NoticeBean {
    private final String title;

    public NoticeBean(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }
}
