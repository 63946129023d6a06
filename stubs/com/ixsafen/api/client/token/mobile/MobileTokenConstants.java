/*
 * Stand-in for the capture SDK's API client (com.ixsafen.api.client):
 * how a mobile token is written: groups split by a dot, parts by an underscore.
 */
package com.ixsafen.api.client.token.mobile;

final class MobileTokenConstants {
    static final String IXSAFEN_TOKEN_GROUP_SEPARATOR = ".";
    static final String IXSAFEN_TOKEN_SEPARATOR = "_";
    static final String IXSAFEN_NEW_TOKEN_FORMAT_PREFIX = "mobile_";
}
