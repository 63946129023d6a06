package com.ralvovel.xwallet.bean.developer;

/**
 * Reply of the DApp forward-auth: the page to open.
 */
public class DeveloperUrlBean {
    private String location;

    public String getLocation() {
        return location;
    }
}
