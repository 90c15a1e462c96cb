/*
 * Application object for the app: it keeps a static handle to itself, starts analytics tracking
 * and beacon power saving, and on the first launch wipes cached files, the notes folder, the local
 * database and both preference stores. A FIRST_RUN flag in the framework's preference file
 * controls the wipe, and it is written back as false afterwards so later launches skip it. It also
 * gives WorkManager a default configuration.
 */
package com.app.haconvention;

import android.app.Application;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;
import androidx.preference.PreferenceManager;
import androidx.work.Configuration;

import base.base.baseframework.Utils;

import com.app.haconvention.utils.AnalyticsTrackHelper;
import com.midarel.cloud.BackgroundPowerSaver;

public class MyApplication extends Application implements Configuration.Provider {

    static MyApplication application;

    public static MyApplication getInstance() {
        return application;
    }


    @Override
    public void onCreate() {
        super.onCreate();
        // Set before anything else, so that getInstance, used below to open the preference file,
        // returns this object rather than null.
        application = this;
        AnalyticsTrackHelper.initTracker(this);
        // Beacon scans slow down while no activity of the app is resumed.
        new BackgroundPowerSaver(this);

        SharedPreferences defSharedPreferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        SharedPreferences sharedPreferences = Utils.getSharedPreferrence(getInstance());

        // On first run, wipe cached files, notes, database and preferences
        if (sharedPreferences.getBoolean("FIRST_RUN", true)) {
            com.app.haconvention.utils.Utils.deleteCache(getApplicationContext());
            com.app.haconvention.utils.Utils.deleteInternalFolder(getApplicationContext(), "Cache");
            com.app.haconvention.utils.Utils.deleteExternalDirectory(getApplicationContext(), "Notes");
            deleteDatabase("HAConventionDB.db");
            sharedPreferences.edit().clear().commit();
            defSharedPreferences.edit().clear().commit();
            // The clears are committed synchronously before the flag is written with a fresh
            // editor. If the order were reversed, the clear would also erase FIRST_RUN=false and
            // the wipe would repeat on every launch.
            sharedPreferences.edit().putBoolean("FIRST_RUN", false).apply();
        }

    }

    /**
     * WorkManager initialises itself from this on first use (AwsSnsRegWorker).
     */
    @NonNull
    @Override
    public Configuration getWorkManagerConfiguration() {
        return new Configuration.Builder().build();
    }
}
