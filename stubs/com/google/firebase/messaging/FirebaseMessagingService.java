// Stand-in for Firebase Cloud Messaging (com.google.firebase:firebase-messaging, Google's repository only; a service):
// the service a push is handed to; with no FCM connection here, only a caller (or a test) hands it one.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {
    public void onMessageReceived(RemoteMessage remoteMessage) {
    }

    public void onNewToken(String token) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
