/*
 * Turns incoming Firebase Cloud Messaging notifications into system notifications on one
 * high-importance channel, which onCreate registers before any message is handled.
 * onMessageReceived passes only messages that carry a notification payload to sendNotification.
 * That method first asks isAppInForeground. In the background it builds a one-shot PendingIntent
 * to MainActivity that carries the message's data pairs as extras. In the foreground it posts the
 * notification with no intent. Every notification is posted under id 0, so a new message replaces
 * the one still on screen.
 */
package org.app.easyhome;

import android.app.ActivityManager;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.evdanex.easyhomehd.R;

import java.util.List;
import java.util.Map;

public class MyFirebaseMessagingService extends FirebaseMessagingService {
    private static final String TAG = "MyFirebaseMsgService";
    /**
     * sendNotification builds every notification on this id, so it must match the channel that
     * createNotificationChannel registers.
     */
    private static final String CHANNEL_ID = "default"  ; // Unique ID for your channel
    private final int icon_resource= R.drawable.ic_notification_24;
    @Override
    public void onCreate() {
        super.onCreate();
        createNotificationChannel();
    }
    private void createNotificationChannel() {
        // Notification channels exist only from API 26. On older versions the builder's priority
        // and defaults decide how the alert appears.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            CharSequence name = "EasyHome Alerts";
            String description = "Channel for default EasyHome Alerts";
            int importance = NotificationManager.IMPORTANCE_HIGH;
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID, name, importance);
            channel.canShowBadge();
            channel.enableVibration(true);
            channel.setVibrationPattern(new long[]{500, 500});
            channel.setDescription(description);

            // This runs on each service creation. Registering an existing channel id again does
            // not change its importance; it only updates the name and description.
            NotificationManager notificationManager = getSystemService(NotificationManager.class);
            if (notificationManager != null) {
                notificationManager.createNotificationChannel(channel);
            }
        }
    }

    /**
     * Called when message is received.
     *
     * @param remoteMessage Object representing the message received from Firebase Cloud Messaging.
     */
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        Log.d(TAG, "ON Message Recived: ");
        RemoteMessage.Notification notification = remoteMessage.getNotification();
        // Data-only messages have no notification payload and are dropped here. Their data reaches
        // the app only as extras on a notification message.
        if (notification != null) {
            sendNotification(notification,remoteMessage.getData());
        }
    }

    private void sendNotification(RemoteMessage.Notification notification,Map<String,String> data) {
        Log.d(TAG, "Send notification message");
        Intent intent = new Intent(this, MainActivity.class);

        // If the app is in the foreground, don't open MainActivity
        if (isAppInForeground()) {
            intent = null; // No need to open MainActivity
        } else{
            // Each data pair becomes a string extra on the launch intent. For example, a map
            // {key=value} lets MainActivity read getStringExtra("key") and get "value".
            for (Map.Entry<String, String> entry : data.entrySet()) {
                intent.putExtra(entry.getKey(), entry.getValue());
            }
            // CLEAR_TOP finishes any activities that sit above an existing MainActivity in its
            // task, so MainActivity ends up on top and not stacked again.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        }

        PendingIntent pendingIntent = null;

        // Only create PendingIntent if intent is not null
        if (intent != null) {
            // FLAG_IMMUTABLE is required from API 31. FLAG_ONE_SHOT lets the intent fire only
            // once. FLAG_CANCEL_CURRENT drops an unfired earlier one, so this message's data is
            // sent.
            pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_ONE_SHOT
                    | PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_CANCEL_CURRENT);
        }


        // In the foreground case pendingIntent is null. Tapping the notification then opens
        // nothing, and setAutoCancel only dismisses it.
        NotificationCompat.Builder notificationBuilder =
                new NotificationCompat.Builder(this, CHANNEL_ID)
                        .setSmallIcon(icon_resource)
                        .setContentTitle(notification.getTitle())
                        .setContentText(notification.getBody())
                        .setPriority(NotificationCompat.PRIORITY_HIGH)
                        .setAutoCancel(true)
                        .setDefaults(NotificationCompat.DEFAULT_ALL)
                        .setColorized(true)
                        .setColor(0xFF03A9F4)
                        .setContentIntent(pendingIntent)
                        .setFullScreenIntent(pendingIntent, true); // Set the PendingIntent here

        NotificationManager notificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        if (notificationManager != null) {
            // Because the id is always 0, each message overwrites the previous notification
            // instead of adding another one.
            notificationManager.notify(0, notificationBuilder.build());
        }
    }
    private boolean isAppInForeground() {
        ActivityManager activityManager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        if (activityManager == null) return false;

        // From API 29 the code scans the running processes for this package at foreground
        // importance. Older versions ask for the single top task and compare its package name.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager.getRunningAppProcesses();
            for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
                if (appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                        && appProcess.processName.equals(getPackageName())) {
                    return true; // App is in the foreground
                }
            }
        } else {
            List<ActivityManager.RunningTaskInfo> tasks = activityManager.getRunningTasks(1);
            if (!tasks.isEmpty()) {
                String topActivityPackageName = tasks.get(0).topActivity.getPackageName();
                return getPackageName().equals(topActivityPackageName); // App is in the foreground
            }
        }
        return false; // App is not in the foreground
    }
}
