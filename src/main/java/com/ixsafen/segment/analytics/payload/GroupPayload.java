/*
 * Group payload that reads groupId from its map. Its constructor passes null for every base field,
 * and toString shows only the group id.
 */
package com.ixsafen.segment.analytics.payload;

import android.support.annotation.NonNull;

public class GroupPayload extends BasePayload {
    protected GroupPayload() {
        super(null, null, null, null, null, null, null);
    }

    @NonNull
    public String getGroupId() {
        return getString("groupId");
    }

    public String toString() {
        return "GroupPayload{groupId=\"" + getGroupId() + "\"" + '}';
    }
}
