/*
 * Checks how MyFirebaseMessagingService turns a delivered message into a notification, depending
 * on whether the app process counts as foreground. runAt sets the importance that the
 * ActivityManager shadow reports. deliver builds the intent that
 * FirebaseMessagingService.onStartCommand reads as a RemoteMessage, then runs one start of the
 * service. Each test calls runAt before deliver, so the process list is in place when the message
 * is handled.
 */
package org.app.easyhome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNotificationManager;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class MyFirebaseMessagingServiceTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final NotificationManager manager = app.getSystemService(NotificationManager.class);
    private final ShadowNotificationManager notifications = shadowOf(manager);

    private void runAt(int importance) {
        // The list holds a single entry named as the app's package, so the importance set here is
        // the only one reported.
        RunningAppProcessInfo process = new RunningAppProcessInfo(app.getPackageName(), 1, null);
        process.importance = importance;
        shadowOf(app.getSystemService(ActivityManager.class))
                .setProcesses(Collections.singletonList(process));
    }

    /** Delivers a message as FCM does; a null title makes it data-only. */
    private void deliver(String title, String... pairs) {
        Intent intent = new Intent(app, MyFirebaseMessagingService.class);
        if (title != null) {
            intent.putExtra("gcm.notification.title", title)
                    .putExtra("gcm.notification.body", title + " body");
        }
        // pairs alternate key and value: ("door", "open", "room", "hall") makes two extras. An odd
        // count throws ArrayIndexOutOfBoundsException on the last key.
        for (int i = 0; i < pairs.length; i += 2) {
            intent.putExtra(pairs[i], pairs[i + 1]);
        }
        // startCommand(0, 1) calls onStartCommand with flags 0 and start id 1. That call hands the
        // message to onMessageReceived and stops the service, all before this returns.
        Robolectric.buildService(MyFirebaseMessagingService.class, intent).create().startCommand(0, 1);
    }

    @Test
    public void backgroundMessageOpensMainActivityWithItsOwnData() {
        runAt(RunningAppProcessInfo.IMPORTANCE_CACHED);
        deliver("Door", "door", "open", "room", "hall");

        // getNotification(0) looks up the notification posted with id 0 and no tag, so the service
        // must post under that id.
        Notification shown = notifications.getNotification(0);
        assertEquals("default", shown.getChannelId());
        assertEquals(NotificationManager.IMPORTANCE_HIGH,
                manager.getNotificationChannel("default").getImportance());
        assertEquals("Door", shadowOf(shown).getContentTitle().toString());
        assertEquals("Door body", shadowOf(shown).getContentText().toString());
        // getSavedIntent unwraps the PendingIntent to check that it opens MainActivity carrying
        // the message's data pairs.
        Intent opens = shadowOf(shown.fullScreenIntent).getSavedIntent();
        assertEquals(MainActivity.class.getName(), opens.getComponent().getClassName());
        assertEquals("open", opens.getStringExtra("door"));
        assertEquals("hall", opens.getStringExtra("room"));
        // Tapping the notification and the full-screen launch must use the same PendingIntent.
        assertEquals(shown.fullScreenIntent, shown.contentIntent);

        deliver("Window", "window", "shut");
        // The second message reuses id 0, so it replaces the first and the count stays 1.
        assertEquals(1, notifications.size());
        opens = shadowOf(notifications.getNotification(0).fullScreenIntent).getSavedIntent();
        // The extras' key set is exactly {window}: door and room from the first message must not
        // linger.
        assertEquals(Collections.singleton("window"), opens.getExtras().keySet());
    }

    @Test
    public void foregroundMessageHasNoFullScreenIntentAndDataOnlyPostsNothing() {
        runAt(RunningAppProcessInfo.IMPORTANCE_FOREGROUND);
        // A null title adds no notification extras, so getNotification is null and nothing is
        // posted.
        deliver(null, "door", "open");
        assertEquals(0, notifications.size());

        deliver("Door", "door", "open");
        assertEquals("Door", shadowOf(notifications.getNotification(0)).getContentTitle().toString());
        // In the foreground the notification is still posted, only without a full-screen intent.
        assertNull(notifications.getNotification(0).fullScreenIntent);
    }
}
