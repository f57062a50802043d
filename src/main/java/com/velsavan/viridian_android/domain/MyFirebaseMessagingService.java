/*
 * Receives Firebase Cloud Messaging callbacks: a new registration token is only logged, and each
 * incoming message is logged key by key, then either handed to the app through EventBus or shown
 * as a system notification. The choice depends on whether anything is currently registered for
 * PushReceivedEvent.
 */
package com.velsavan.viridian_android.domain;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.provider.Settings;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.velsavan.viridian_android.R;
import com.velsavan.viridian_android.core.Events.PushReceivedEvent;

import org.greenrobot.eventbus.EventBus;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    static final String TAG = "MyFirebaseMessaging";

    @Override
    public void onNewToken(String token) {
        super.onNewToken(token);
        Log.d(TAG, "New token: " + token);
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        Log.d(TAG, "From: " + remoteMessage.getFrom());
        Log.d(TAG, "Notification Message Body: " + remoteMessage.getData());
        for (String key : remoteMessage.getData().keySet()) {
            Log.d(TAG, "Notification " + key + ": " + remoteMessage.getData().get(key));
        }

        // The event carries no payload, so subscribers learn only that a push arrived, not its
        // contents.
        if (EventBus.getDefault().hasSubscriberForEvent(PushReceivedEvent.class)) {
            EventBus.getDefault().post(new PushReceivedEvent());
        } else {
            // Without a subscriber, pushes lacking a message data key are dropped silently.
            if (!remoteMessage.getData().containsKey("message"))
                return;
            // show in system tray if no subscribers (activity in background)
            Intent intent = getPackageManager().getLaunchIntentForPackage(getPackageName());
            intent.addCategory(Intent.CATEGORY_LAUNCHER);
            // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent for every push,
            // updating it in place.
            PendingIntent pendingIntent = PendingIntent.getActivity(this, 0 /* Request code */, intent,
                    PendingIntent.FLAG_UPDATE_CURRENT);

            // The vibrate pattern {0, 500} starts vibrating at once and runs for 500 ms.
            NotificationCompat.Builder builder = new NotificationCompat.Builder(this)
                    .setAutoCancel(true)
                    .setSmallIcon(R.drawable.community_textinput_logo_android)
                    .setContentTitle(getString(R.string.app_name))
                    .setContentText(remoteMessage.getData().get("message"))
                    .setVibrate(new long[]{0, 500})
                    .setSound(Settings.System.DEFAULT_NOTIFICATION_URI)
                    .setContentIntent(pendingIntent);

            NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            // The fixed ID 0 makes each new notification replace the previous one instead of
            // stacking.
            manager.notify(0 /* ID of notification */, builder.build());
        }
    }
}
