/*
 * Track payload naming an event with a properties map. The Builder collects both and the base
 * build supplies ids and defaults. create then checks the event and defaults the properties before
 * building a payload of type track.
 */
package com.ixsafen.segment.analytics.payload;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.ixsafen.segment.analytics.internal.Utils;

import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;

public class TrackPayload extends BasePayload {
    TrackPayload(@NonNull String messageId, @NonNull Date timestamp, @NonNull Map<String, Object> context, @NonNull Map<String, Object> integrations, @Nullable String userId, @NonNull String anonymousId, @NonNull String event, @NonNull Map<String, Object> properties) {
        super(BasePayload.Type.track, messageId, timestamp, context, integrations, userId, anonymousId);
        put("event", event);
        put("properties", properties);
    }

    @NonNull
    public String getEvent() {
        return getString("event");
    }

    public String toString() {
        return "TrackPayload{event=\"" + getEvent() + "\"" + '}';
    }

    public static class Builder extends BasePayload.Builder<TrackPayload, Builder> {
        private String event;
        private Map<String, Object> properties;

        @Override
        Builder self() {
            return this;
        }

        @NonNull
        public Builder setEvent(@NonNull String event) {
            // Null or empty event names are rejected here as soon as they are set.
            this.event = Utils.assertNotNullOrEmpty(event, "event");
            return this;
        }

        @NonNull
        public Builder setProperties(@NonNull Map<String, ?> properties) {
            Utils.assertNotNull(properties, "properties");
            // Properties are copied into a new map and wrapped as unmodifiable, so later changes
            // to the caller's map are not seen.
            this.properties = Collections.unmodifiableMap(new LinkedHashMap(properties));
            return this;
        }

        @Override
        protected TrackPayload create(@NonNull String messageId, @NonNull Date timestamp, @NonNull Map<String, Object> context, @NonNull Map<String, Object> integrations, String userId, @NonNull String anonymousId) {
            // Checked again here because setEvent may never have been called, so a builder without
            // an event fails at build.
            Utils.assertNotNullOrEmpty(this.event, "event");
            Map<String, Object> properties = this.properties;
            // A null or empty properties map becomes an empty one, so the stored properties value
            // is never null.
            if (Utils.isNullOrEmpty(properties)) {
                properties = Collections.emptyMap();
            }
            return new TrackPayload(messageId, timestamp, context, integrations, userId, anonymousId, this.event, properties);
        }
    }
}
