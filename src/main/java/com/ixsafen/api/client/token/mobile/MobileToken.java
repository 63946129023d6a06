/*
 * Mobile token that picks its format from a prefix and, for the new format, reads a region from
 * its value. buildUrl hands the token to MobileTokenUrlBuilder to turn that region into an API
 * base URL.
 */
package com.ixsafen.api.client.token.mobile;

import com.ixsafen.api.client.token.Token;

public class MobileToken extends Token {
    /**
     * Field initializers run after the super constructor call and before the constructor body, so
     * findRegion already sees the format.
     */
    private final MobileTokenFormat tokenFormat = findTokenFormat();

    public MobileToken(String tokenValue) {
        this(tokenValue, null);
    }

    // The region is the last part of the token's first group when that group has more than two parts.
    private String extractRegionByNewFormat(String tokenValue) {
        if (tokenValue.contains(MobileTokenConstants.IXSAFEN_TOKEN_GROUP_SEPARATOR)) {
            // Only the text before the first group separator is examined.
            String region = tokenValue.split("\\" + MobileTokenConstants.IXSAFEN_TOKEN_GROUP_SEPARATOR)[0];
            if (region.contains(MobileTokenConstants.IXSAFEN_TOKEN_SEPARATOR)) {
                String[] subregions = region.split(MobileTokenConstants.IXSAFEN_TOKEN_SEPARATOR);
                if (subregions.length > 2) {
                    return subregions[subregions.length - 1];
                }
            }
        }
        // A token without the group separator, or whose first group has two parts or fewer, falls
        // back to EU.
        return "EU";
    }

    private String findRegion() {
        return MobileTokenFormat.MOBILE_NEW_TOKEN_FORMAT.equals(tokenFormat) ? extractRegionByNewFormat(tokenValue) : "EU";
    }

    private MobileTokenFormat findTokenFormat() {
        return tokenValue.startsWith(MobileTokenConstants.IXSAFEN_NEW_TOKEN_FORMAT_PREFIX) ? MobileTokenFormat.MOBILE_NEW_TOKEN_FORMAT : MobileTokenFormat.MOBILE_OLD_TOKEN_FORMAT;
    }

    @Override
    public String buildUrl() {
        return MobileTokenUrlBuilder.with(this).buildUrl();
    }

    MobileTokenFormat getTokenFormat() {
        return this.tokenFormat;
    }

    public MobileToken(String tokenValue, String applicantId) {
        super(tokenValue, applicantId);
        this.region = findRegion();
    }

    @Override
    public boolean containsApplicantId() {
        return false;
    }

    public enum MobileTokenFormat {
        MOBILE_NEW_TOKEN_FORMAT,
        MOBILE_OLD_TOKEN_FORMAT
    }
}
