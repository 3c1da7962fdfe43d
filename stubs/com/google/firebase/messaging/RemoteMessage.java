/*
 * Stand-in for Firebase Cloud Messaging's RemoteMessage: no version of firebase-messaging is
 * served to this build. It reads a delivered intent's extras: gcm.notification.title and
 * gcm.notification.body make the notification payload, every other extra is a data pair.
 */
package com.google.firebase.messaging;

import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

public class RemoteMessage {
    private static final String TITLE = "gcm.notification.title";
    private static final String BODY = "gcm.notification.body";

    private final Map<String, String> data = new HashMap<>();
    private final Notification notification;

    RemoteMessage(Bundle extras) {
        for (String key : extras.keySet()) {
            // Keeps every other extra as data, google. and gcm. keys too, unlike Firebase, whose
            // getData leaves such reserved keys out.
            if (!key.equals(TITLE) && !key.equals(BODY)) {
                data.put(key, String.valueOf(extras.get(key)));
            }
        }
        String title = extras.getString(TITLE);
        String body = extras.getString(BODY);
        notification = title == null && body == null ? null : new Notification(title, body);
    }

    public Map<String, String> getData() {
        return data;
    }

    /** The notification payload, or null for a data-only message. */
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
