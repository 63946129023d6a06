package com.ralvovel.xwallet.bean;

/**
 * A client text block by code; content is HTML.
 */
public class SearchClientConentBean {
    private String content;

    public String getContent() {
        return content;
    }
}
