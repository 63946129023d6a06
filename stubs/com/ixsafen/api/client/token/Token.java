/*
 * Stand-in for the capture SDK's API client (com.ixsafen.api.client):
 * an SDK token, the region it names and the API URL it leads to.
 */
package com.ixsafen.api.client.token;

public abstract class Token {
    protected final String tokenValue;
    protected final String applicantId;
    protected String region;

    protected Token(String tokenValue, String applicantId) {
        this.tokenValue = tokenValue;
        this.applicantId = applicantId;
    }

    public String getRegion() {
        return region;
    }

    public abstract String buildUrl();

    public abstract boolean containsApplicantId();
}
