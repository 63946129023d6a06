package com.ralvovel.xwallet.bean.developer;

/**
 * What a DApp page asks to share: link, page url and description.
 */
public class DeveloperSharedBean {
    private String link;
    private String url;
    private String description;

    public String getLink() {
        return link;
    }

    public String getUrl() {
        return url;
    }

    public String getDescription() {
        return description;
    }
}
