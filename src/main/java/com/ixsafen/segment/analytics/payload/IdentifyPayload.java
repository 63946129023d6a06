/*
 * Identify payload carrying user traits. Its Builder collects traits and the base build supplies
 * ids and defaults. create then checks that a user id or traits exist before building a payload of
 * type identify.
 */
package com.ixsafen.segment.analytics.payload;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.ixsafen.segment.analytics.internal.Utils;

import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;

public class IdentifyPayload extends BasePayload {
    IdentifyPayload(@NonNull String messageId, @NonNull Date timestamp, @NonNull Map<String, Object> context, @NonNull Map<String, Object> integrations, @Nullable String userId, @NonNull String anonymousId, @NonNull Map<String, Object> traits) {
        super(BasePayload.Type.identify, messageId, timestamp, context, integrations, userId, anonymousId);
        put("traits", traits);
    }

    public String toString() {
        return "IdentifyPayload{\"userId=\"" + getUserId() + "\"}";
    }

    public static class Builder extends BasePayload.Builder<IdentifyPayload, Builder> {
        private Map<String, Object> traits;

        @Override
        Builder self() {
            return this;
        }

        @NonNull
        public Builder setTraits(@NonNull Map<String, ?> traits) {
            Utils.assertNotNull(traits, "traits");
            // Traits are copied into a new map and wrapped as unmodifiable, so later changes to
            // the caller's map are not seen.
            this.traits = Collections.unmodifiableMap(new LinkedHashMap(traits));
            return this;
        }

        @Override
        IdentifyPayload create(@NonNull String messageId, @NonNull Date timestamp, @NonNull Map<String, Object> context, @NonNull Map<String, Object> integrations, String userId, @NonNull String anonymousId) {
            // This is stricter than the base check. A builder with only an anonymousId passes
            // build's identity check but throws here unless non-empty traits were set.
            if (Utils.isNullOrEmpty(userId) && Utils.isNullOrEmpty(this.traits)) {
                throw new NullPointerException("either userId or traits are required");
            }
            return new IdentifyPayload(messageId, timestamp, context, integrations, userId, anonymousId, this.traits);
        }
    }
}
