// Stand-in for Firebase Cloud Messaging (com.google.firebase:firebase-messaging, Google's repository only; a service):
// RemoteMessage, read from the push's extras as FCM delivers them (data keys, and gcm.notification.title/body).
package com.google.firebase.messaging;

import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

public final class RemoteMessage {
    private final Map<String, String> data = new HashMap<>();
    private final Notification notification;

    public RemoteMessage(Bundle bundle) {
        for (String key : bundle.keySet()) {
            Object value = bundle.get(key);
            // This stub keeps from, message_type and collapse_key in the data map, where Firebase
            // leaves them out.
            if (!key.startsWith("gcm.") && !key.startsWith("google.") && value instanceof String) data.put(key, (String) value);
        }
        String title = bundle.getString("gcm.notification.title");
        String body = bundle.getString("gcm.notification.body");
        notification = title == null && body == null ? null : new Notification(title, body);
    }

    public Map<String, String> getData() {
        return data;
    }

    public Notification getNotification() {
        return notification;
    }

    public static class Notification {
        private final String title;
        private final String body;

        Notification(String title, String body) {
            this.title = title;
            this.body = body;
        }

        public String getTitle() {
            return title;
        }

        public String getBody() {
            return body;
        }
    }
}
