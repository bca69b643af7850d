/*
 * Receives Firebase Cloud Messaging messages and, for those with a notification part, posts a
 * local notification whose text is the message body and whose tap opens NotificationActivity.
 * onMessageReceived passes the body to sendNotification, which builds the tap intent, default
 * sound and icons, then posts the result under a fixed id.
 */
package com.telrevia.boot2.activities.services;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.telrevia.boot2.R;
import com.telrevia.boot2.activities.NotificationActivity;

/**
 * Notification service
 */

public class MyFirebaseNotificationServices extends FirebaseMessagingService {

    /**
     * Called by the Firebase library for each incoming message; the base class handling runs
     * before the notification part is read.
     */
    @Override
    public void onMessageReceived(RemoteMessage message) {
        super.onMessageReceived(message);
        // Only notification-type messages carry a body here; a data-only message has no
        // notification part and shows nothing.
        if (message.getNotification() != null) {
            sendNotification(message.getNotification().getBody());
        }
    }

    /**
     * Create and show a simple notification containing the received FCM message.
     */
    public void sendNotification(String messageBody) {
        Log.e("pmt7775", String.valueOf(messageBody));
        Intent intent = new Intent(this, NotificationActivity.class);
        // With CLEAR_TOP, if NotificationActivity is already in the task, the activities above it
        // are closed instead of another copy being stacked on top.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // FLAG_ONE_SHOT lets this pending intent fire only once, and request code 0 is the same on
        // every call.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_ONE_SHOT);
        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this)
                .setSmallIcon(getNotificationIcon())
                .setLargeIcon(BitmapFactory.decodeResource(getResources(), R.mipmap.icon_launcher))
                .setContentTitle("BOOT Party")
                .setContentText(messageBody)
                .setAutoCancel(true)
                .setSound(defaultSoundUri)
                .setContentIntent(pendingIntent);
        NotificationManager notificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // Id 0 is used for every post, so a new message replaces a notification that is still
        // showing instead of adding a second one.
        notificationManager.notify(0, notificationBuilder.build());
    }

    /**
     * Supplies the small icon, returning the launcher mipmap on every SDK level.
     */
    private int getNotificationIcon() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
        }
        return R.mipmap.icon_launcher;
    }
}
