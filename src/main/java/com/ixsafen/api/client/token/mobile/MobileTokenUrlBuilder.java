/*
 * Turns a token's region into the API base URL.
 */
package com.ixsafen.api.client.token.mobile;

import com.ixsafen.api.client.token.Token;
import com.ixsafen.api.client.util.StringUtil;

final class MobileTokenUrlBuilder {
    private final Token token;

    private MobileTokenUrlBuilder(Token token) {
        this.token = token;
    }

    private boolean isDefaultRegion(String region) {
        return "EU".equalsIgnoreCase(region);
    }

    private boolean shouldRedirectToBaseUrl(String region) {
        return isDefaultRegion(region) || StringUtil.isNullOrEmpty(region);
    }

    public static MobileTokenUrlBuilder with(Token token) {
        return new MobileTokenUrlBuilder(token);
    }

    /**
     * A null, empty or EU region, in any letter case, gives the base host. Any other region is put
     * into the host as a subdomain right after api, so a region of us yields an api.us host.
     */
    String buildUrl() {
        String region = token.getRegion();
        return shouldRedirectToBaseUrl(region) ? "https://api.capture.example/v2/" :
                String.format("https://api.%s.capture.example/v2/", region);
    }
}
