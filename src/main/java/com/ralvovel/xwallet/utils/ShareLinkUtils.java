package com.ralvovel.xwallet.utils;

/**
 * Links shared from DApps.
 */
public class ShareLinkUtils {

    /** The link trimmed, with "https://" added when it has no scheme; "" for null. */
    public static String formatLink(String link) {
        if (link == null) {
            return "";
        }
        link = link.trim();
        return link.isEmpty() || link.contains("://") ? link : "https://" + link;
    }
}
