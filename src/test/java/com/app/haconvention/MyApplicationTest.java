/*
 * Checks that the application's first-run handling clears the preferences, the default
 * preferences, cached files and the app database when the FIRST_RUN flag is missing, and then sets
 * the flag so that later onCreate calls leave stored data alone. Robolectric has already run
 * onCreate once at startup, so the flag is set when the test begins, and the test calls onCreate
 * directly to simulate later launches.
 */
package com.app.haconvention;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.preference.PreferenceManager;
import org.robolectric.RuntimeEnvironment;

import com.app.haconvention.utils.Utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;


@RunWith(RobolectricTestRunner.class)
public class MyApplicationTest {

    @Test
    public void firstRunWipesStoredDataOnceAndNeverAgain() {
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        SharedPreferences prefs = base.base.baseframework.Utils.getSharedPreferrence(app);
        SharedPreferences defPrefs = PreferenceManager.getDefaultSharedPreferences(app);
        // The onCreate run at startup has already stored FIRST_RUN as false.
        assertFalse(prefs.getBoolean("FIRST_RUN", true));

        // Data left from an earlier install, before the first run of this one.
        prefs.edit().remove("FIRST_RUN").putString("USERNAME", "Ann").commit();
        storeData(app, defPrefs);
        app.onCreate();

        assertFalse(prefs.getBoolean("FIRST_RUN", true));
        assertFalse(prefs.contains("USERNAME"));
        assertFalse(defPrefs.contains("sentTokenToServer"));
        assertFalse(Utils.getInternalFile(app, "Cache", "LandingData"));
        assertFalse(app.getDatabasePath("HAConventionDB.db").exists());

        // A later launch keeps what the app stored since.
        prefs.edit().putString("USERNAME", "Ann").commit();
        storeData(app, defPrefs);
        // With the flag now false, this onCreate must keep every item stored just before it.
        app.onCreate();

        assertEquals("Ann", prefs.getString("USERNAME", null));
        assertTrue(defPrefs.getBoolean("sentTokenToServer", false));
        assertTrue(Utils.getInternalFile(app, "Cache", "LandingData"));
        assertTrue(app.getDatabasePath("HAConventionDB.db").exists());
    }

    private static void storeData(Context context, SharedPreferences defPrefs) {
        defPrefs.edit().putBoolean("sentTokenToServer", true).commit();
        Utils.writeInternalFile(context, "Cache", "LandingData", "{}");
        // Opening creates the database file, and closing it leaves the file on disk for the exists
        // checks.
        context.openOrCreateDatabase("HAConventionDB.db", Context.MODE_PRIVATE, null).close();
    }
}
