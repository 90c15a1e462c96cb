package com.app.haconvention.fcm;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.preference.PreferenceManager;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.app.haconvention.MyApplication;
import com.app.haconvention.network.APIManager;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.messaging.FirebaseMessaging;

import java.io.IOException;

/**
 * WorkManager job that fetches the current FCM token, registers it with SNS and the app server,
 * and subscribes the device to TOPICS.
 */
public class AwsSnsRegWorker extends Worker {
    private static final String TAG = "AwsSnsRegWorker";
    /**
     * Topics every device is subscribed to, whatever the token.
     */
    private static final String[] TOPICS = {"global"};
    public String token = null;
    SharedPreferences sharedPreferences;

    public AwsSnsRegWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
    }

    @NonNull
    @Override
    public Result doWork() {
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(MyApplication.getInstance());

        try {

            // The worker runs off the main thread, so it waits here for the new FCM registration
            // token; a failed fetch or SNS registration throws into the catch below.
            token = Tasks.await(FirebaseMessaging.getInstance().getToken());

            Log.d(TAG, "firebase onComplete: " + token);

            sendRegistrationToServer(token);
            // Subscribe to topic channels
            try {
                subscribeTopics(token);
            } catch (IOException e) {
                e.printStackTrace();
            }

            // Set only once the token has been registered.
            sharedPreferences.edit().putBoolean(FCMPreferences.SENT_TOKEN_TO_SERVER, true).apply();

        } catch (Exception e) {
            sharedPreferences.edit().putBoolean(FCMPreferences.SENT_TOKEN_TO_SERVER, false).apply();
        }

        // Sent whether or not the try block threw.
        Intent registrationComplete = new Intent(FCMPreferences.REGISTRATION_COMPLETE);
        LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(registrationComplete);

        // A failed registration is retried by WorkManager.
        return sharedPreferences.getBoolean(FCMPreferences.SENT_TOKEN_TO_SERVER, false) ? Result.success() : Result.retry();
    }

    private void sendRegistrationToServer(String token) {

        // Send to AWS SNS
        APIManager.getInstance().registerDevice(token, new AwsSnsRegister().registerWithSNS(token));


    }

    private void subscribeTopics(String token) throws IOException {
        for (String topic : TOPICS) {
            FirebaseMessaging.getInstance().subscribeToTopic(topic);
        }
    }
}
