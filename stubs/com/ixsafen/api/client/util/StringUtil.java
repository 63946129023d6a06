/*
 * Stand-in for the capture SDK's API client (com.ixsafen.api.client):
 * text helpers.
 */
package com.ixsafen.api.client.util;

public class StringUtil {
    public static boolean isNullOrEmpty(String text) {
        return text == null || text.isEmpty();
    }
}
