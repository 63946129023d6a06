/*
 * Base for analytics event payloads stored as key-value maps: the constructor writes the shared
 * fields and subclasses add their own keys. Payloads come from a typed Builder. Its build fills
 * defaults and checks identity, then calls the subclass's create, which calls the subclass
 * constructor and so this one.
 */
package com.ixsafen.segment.analytics.payload;

import android.support.annotation.CheckResult;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.ixsafen.segment.analytics.ValueMap;
import com.ixsafen.segment.analytics.internal.Utils;

import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

public abstract class BasePayload extends ValueMap {
    BasePayload(@NonNull Type type, @NonNull String messageId, @NonNull Date timestamp, @NonNull Map<String, Object> context, @NonNull Map<String, Object> integrations, @Nullable String userId, @NonNull String anonymousId) {
        put("channel", Channel.mobile);
        put("type", type);
        put("messageId", messageId);
        // The date is stored as an ISO 8601 string, not as a Date.
        put("timestamp", Utils.toISO8601String(timestamp));
        put("context", context);
        put("integrations", integrations);
        // A null or empty userId is not stored at all, so the key is absent rather than mapped to
        // an empty value.
        if (!Utils.isNullOrEmpty(userId)) {
            put("userId", userId);
        }
        put("anonymousId", anonymousId);
    }

    public ValueMap getIntegrations() {
        return getValueMap("integrations");
    }

    @Nullable
    public String getUserId() {
        return getString("userId");
    }

    @NonNull
    public Type getType() {
        return getEnum(Type.class, "type");
    }

    @Override
    public BasePayload putValue(String key, Object value) {
        super.putValue(key, value);
        return this;
    }

    public enum Type {
        alias,
        group,
        identify,
        screen,
        track
    }

    public enum Channel {
        browser,
        mobile,
        server
    }

    /**
     * B is the concrete builder type. self lets the shared setters return it, so chained calls can
     * reach subclass setters such as setEvent.
     */
    public static abstract class Builder<P extends BasePayload, B extends Builder> {
        private String anonymousId;
        private Map<String, Object> context;
        private Map<String, Object> integrations;
        private String messageId;
        private Date timestamp;
        private String userId;

        abstract B self();

        abstract P create(@NonNull String messageId, @NonNull Date timestamp, @NonNull Map<String, Object> context, @NonNull Map<String, Object> integrations, @Nullable String userId, @NonNull String anonymousId);

        Builder() {
        }

        // Missing message id, timestamp and context are filled in and kept on the builder.
        @CheckResult
        @NonNull
        public P build() {
            // At least one of userId and anonymousId must be non-empty. If both are missing, build
            // throws before any defaults are filled.
            if (Utils.isNullOrEmpty(this.userId) && Utils.isNullOrEmpty(this.anonymousId)) {
                throw new NullPointerException("either userId or anonymousId is required");
            }
            // A null or empty integrations map is replaced by an empty map.
            Map<String, Object> integrations = Utils.isNullOrEmpty(this.integrations) ? Collections.emptyMap() : Utils.immutableCopyOf(this.integrations);
            if (Utils.isNullOrEmpty(this.messageId)) {
                this.messageId = UUID.randomUUID().toString();
            }
            if (this.timestamp == null) {
                this.timestamp = new Date();
            }
            if (Utils.isNullOrEmpty(this.context)) {
                this.context = Collections.emptyMap();
            }
            return create(this.messageId, this.timestamp, this.context, integrations, this.userId, this.anonymousId);
        }

        @NonNull
        public B setUserId(@NonNull String userId) {
            this.userId = Utils.assertNotNullOrEmpty(userId, "userId");
            return self();
        }

        @NonNull
        public B setAnonymousId(@NonNull String anonymousId) {
            this.anonymousId = Utils.assertNotNullOrEmpty(anonymousId, "anonymousId");
            return self();
        }

        @NonNull
        public B putIntegrations(@Nullable Map<String, ?> integrations) {
            // Null or empty input is ignored. Otherwise entries are merged into one map created on
            // first use, and a repeated key keeps the value from the latest call.
            if (Utils.isNullOrEmpty(integrations)) {
                return self();
            }
            if (this.integrations == null) {
                this.integrations = new LinkedHashMap();
            }
            this.integrations.putAll(integrations);
            return self();
        }

        @NonNull
        public B setContext(@NonNull Map<String, ?> context) {
            Utils.assertNotNull(context, "context");
            // The context is copied into a new LinkedHashMap before wrapping, so later changes to
            // the caller's map do not reach the payload; the copy is shallow.
            this.context = Collections.unmodifiableMap(new LinkedHashMap(context));
            return self();
        }
    }
}
