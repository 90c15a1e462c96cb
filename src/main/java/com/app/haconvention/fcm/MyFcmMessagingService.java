/*
 * Turns each incoming FCM data message into a high-priority notification that opens MainActivity.
 * onMessageReceived takes the 'message' and 'news' values from the data payload and hands them to
 * sendNotification. That method builds a PendingIntent carrying the news id, creates the
 * notification channel and posts the notification under the id from NotificationId.
 */
package com.app.haconvention.fcm;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.app.haconvention.MyApplication;
import com.app.haconvention.R;
import com.app.haconvention.activities.MainActivity;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Map;

public class MyFcmMessagingService extends FirebaseMessagingService {

    public static final String DEFAULT_NOTIFICATION_CHANNEL_ID = "fcm_default_channel";
    public static final String PUSH_RECEIVED = "PUSH_RECEIVED";
    public static final String NEWS_ID = "NEWS_ID";


    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {

        Map<String, String> data = remoteMessage.getData();
        // A missing key gives null: a null message shows a notification with no body text, and a
        // null news id is put into the intent as it is.
        String pushMessage = data.get("message");
        String newsId = data.get("news");
        sendNotification(pushMessage, newsId);
    }

    private void sendNotification(String messageBody, String newsId) {


        Intent intent = new Intent(this, MainActivity.class);

        // CLEAR_TOP with SINGLE_TOP reuses a MainActivity already at the top, which then receives
        // this intent through onNewIntent instead of a new instance being started.
        intent.setAction(PUSH_RECEIVED);
        intent.putExtra(NEWS_ID, newsId);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        PendingIntent pendingIntent;
        // Each notification has its own id, used as the request code too, so its tap keeps its
        // own news id; UPDATE_CURRENT refreshes a code left from an earlier run.
        int notificationId = NotificationId.getId();


        // From Android 12 (API 31) every PendingIntent must state its mutability, so IMMUTABLE is
        // added there; older versions use ONE_SHOT, which lets the tap fire once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            pendingIntent = PendingIntent.getActivity(this, notificationId /* Request code */,
                    intent,
                    PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
        } else {
            pendingIntent = PendingIntent.getActivity(this, notificationId /* Request code */,
                    intent,
                    PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT
            );
        }


        // Sound
        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

        // Build notification
        NotificationCompat.Builder notificationBuilder =
                new NotificationCompat.Builder(MyApplication.getInstance(), DEFAULT_NOTIFICATION_CHANNEL_ID)
                        .setLargeIcon(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher))
                        .setSmallIcon(R.mipmap.notification)
                        .setContentTitle("HAC News")
                        .setContentText(messageBody)
                        .setAutoCancel(true)
                        .setSound(defaultSoundUri)
                        .setDefaults(Notification.DEFAULT_VIBRATE) //Do not play the default sound.
                        .setPriority(NotificationCompat.PRIORITY_HIGH)
                        .setContentIntent(pendingIntent);

        // Show notification
        NotificationManager mNotifyManager =
                (NotificationManager) getSystemService(NOTIFICATION_SERVICE);

        // Notificaton channel
        NotificationChannel notificationChannel = new NotificationChannel(DEFAULT_NOTIFICATION_CHANNEL_ID, "News", NotificationManager.IMPORTANCE_DEFAULT);
        // Creating a channel that already exists keeps the existing one, so repeating this per
        // message does no harm. From Android 8 the channel's importance and sound take precedence
        // over the builder's priority and sound.
        mNotifyManager.createNotificationChannel(notificationChannel);
        // Show
        mNotifyManager.notify(notificationId /* ID of notification */, notificationBuilder.build());

    }
}
