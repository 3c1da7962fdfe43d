/*
 * Stand-in for Firebase Cloud Messaging's FirebaseMessagingService: no version of
 * firebase-messaging is served to this build. Starting the service with an intent plays FCM's
 * delivery of one message.
 */
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {

    /** Called for each delivered message; does nothing unless overridden. */
    public void onMessageReceived(RemoteMessage remoteMessage) {
    }

    /** Turns the delivered intent's extras into a RemoteMessage, hands it on and stops. */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null && intent.getExtras() != null) {
            // Runs onMessageReceived on the main thread, unlike Firebase, which uses a background
            // thread.
            onMessageReceived(new RemoteMessage(intent.getExtras()));
        }
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
