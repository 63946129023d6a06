/*
 * Alias payload whose getters read the userId and previousId entries from its map; its constructor
 * passes null for every base field.
 */
package com.ixsafen.segment.analytics.payload;

public class AliasPayload extends BasePayload {
    protected AliasPayload() {
        super(null, null, null, null, null, null, null);
    }

    public String getPreviousId() {
        return getString("previousId");
    }

    public String toString() {
        return "AliasPayload{userId=\"" + getUserId() + ",previousId=\"" + getPreviousId() + "\"" + '}';
    }
}
