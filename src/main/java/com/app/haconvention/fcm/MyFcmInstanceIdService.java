package com.app.haconvention.fcm;

import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import com.google.firebase.messaging.RemoteMessage;

/**
 * Receives token refreshes and hands SNS registration to WorkManager, so the network calls run off
 * this callback. It is the service registered for the messaging event: its messages reach
 * MyFcmMessagingService's notification through super.
 */
public class MyFcmInstanceIdService extends MyFcmMessagingService {
    public static final String PUSH_RECEIVED = "PUSH_RECEIVED";
    public static final String NEWS_ID = "NEWS_ID";

    @Override
    public void onNewToken(String token) {
        super.onNewToken(token);
        //schedule work manager for create sns endpoint
        OneTimeWorkRequest workRequest = new OneTimeWorkRequest.Builder(AwsSnsRegWorker.class)
                .addTag("AWS_SNS_WORKER_TAG")
                .build();
        // Each new token enqueues its own one-time request. The tag lets all of them be queried or
        // cancelled together.
        WorkManager.getInstance(this).enqueue(workRequest);
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);
    }
}
