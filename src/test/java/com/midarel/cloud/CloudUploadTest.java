/*
 * Checks the cloud side of MidarelManager against a local BeaconCloudServer stub: beacons heard
 * through fake advertisements are stored in the beacon database, uploaded on a timer and purged
 * when old, and location updates follow start and stop. setUp resets the SDK singletons and points
 * the static NetUtils.URL at the stub, and tearDown stops any manager and puts the URL back, so
 * that static value is state shared across tests. Time is driven through the paused main looper,
 * with real sleeps only while an upload completes asynchronously.
 */
package com.midarel.cloud;

import android.app.Application;
import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;

import com.google.gson.JsonObject;
import com.midarel.Advertisements;
import com.midarel.cloud.stub.BeaconCloudServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowLocationManager;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import static java.util.concurrent.TimeUnit.MILLISECONDS;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CloudUploadTest {
    private static final String MAC = "C0:11:22:33:44:55";
    private static final String SN = "00000000000000AB";
    private Application app;
    private BeaconCloudServer server;
    private String defaultUrl;
    /**
     * This is set by each test that creates a manager and stays null when a test never does, which
     * tearDown checks.
     */
    private MidarelManager manager;

    @Before
    public void setUp() throws Exception {
        // Clears the manager singletons so that the settings and caches of one test do not carry
        // over to the next.
        Advertisements.reset();
        app = RuntimeEnvironment.getApplication();
        // The adapter is enabled so that the manager can start scanning.
        shadowOf(Advertisements.adapter(app)).setEnabled(true);
        server = new BeaconCloudServer("YOUR_APP_ID", "YOUR_APP_SECRET");
        // The original URL is saved before it is replaced, so tearDown can restore it.
        defaultUrl = NetUtils.URL;
        NetUtils.URL = server.baseUrl();
    }

    @After
    public void tearDown() {
        if (manager != null) {
            manager.stopService();
        }
        NetUtils.URL = defaultUrl;
        server.stop();
    }

    private BeaconDBDao openDao() {
        // Each call opens the database file named beacon-db through a new DAO session, letting the
        // test read what the manager wrote.
        return new DaoMaster(new DaoMaster.DevOpenHelper(app, "beacon-db", null).getWritableDatabase()).newSession().getBeaconDBDao();
    }

    @Test
    public void storedBeaconIsUploadedSignedAndOldRowsArePurged() throws Exception {
        BeaconRecord old = new BeaconRecord();
        old.setSerialNumber("OLD");
        // This row is 25 hours older than now, and the test expects startService to delete it
        // before anything is scanned.
        old.setFoundTime(System.currentTimeMillis() - 25 * 60 * 60 * 1000L);
        openDao().insert(old);

        manager = MidarelManager.getInstance(app);
        manager.setForegroundScanPeriod(1000);
        manager.setForegroundBetweenScanPeriod(0);
        manager.setCloudServiceEnable(true);
        // Uploads happen every 2000 ms while a scan cycle lasts 1000 ms, so the first cycle stores
        // the beacon and the second reaches the upload.
        manager.setCloudUploadPeriod(2000);
        manager.startService();
        assertNull(openDao().load("OLD"));

        // Major 1 and minor 255 appear later in UMM as 0001 and 00FF.
        Advertisements.deliver(app, MAC, -60, Advertisements.iBeacon(1, 255, -59));
        // hardware C0, firmware 3.0, battery 77, tx level 9 (the C0 micro-TX range)
        Advertisements.deliver(app, MAC, -60, Advertisements.beaconFrame(0xAB, 0xC0, 0x30, 77, 9));
        // Runs the tasks the callbacks posted, then advances 1000 ms to end the scan cycle that
        // stores the beacon.
        ShadowLooper.idleMainLooper();
        ShadowLooper.idleMainLooper(1000, MILLISECONDS);
        // Serial 0xAB is written big-endian over 8 bytes, which reads back as the 16-digit key
        // 00000000000000AB.
        BeaconRecord stored = openDao().load(SN);
        assertEquals(77, stored.getPower());
        // An upload time of 0 marks a row that has not been uploaded yet.
        assertEquals(0, stored.getUploadTime());

        // Advancing another 1000 ms brings the total to 2000 ms, which reaches the upload period.
        ShadowLooper.idleMainLooper(1000, MILLISECONDS);
        long deadline = System.currentTimeMillis() + 10000;
        // The upload completes outside the looper, so the loop sleeps in real time and drains the
        // looper until the row gets an upload time or 10 s have passed.
        while (openDao().load(SN).getUploadTime() == 0 && System.currentTimeMillis() < deadline) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        assertTrue(openDao().load(SN).getUploadTime() > 0);
        // The stub counts the requests it rejected, and zero means every upload was accepted.
        assertEquals(0, server.getRejected());

        JsonObject beacon = server.getBeacons().get(SN);
        // UMM joins the UUID, major and minor with bars, and each number is written as four
        // uppercase hex digits.
        assertEquals(Advertisements.UUID + "|0001|00FF", beacon.get("UMM").getAsString());
        assertEquals(77, beacon.getAsJsonObject("sensorData").get("power").getAsInt());
        JsonObject setting = beacon.getAsJsonObject("settingData");
        assertEquals("3.0", setting.get("firmwareVersion").getAsString());
        assertEquals(-36, setting.get("transmitPower").getAsInt());
        assertEquals(1, setting.get("antennaType").getAsInt());
        // The purged row never reached the server.
        assertFalse(server.getBeacons().containsKey("OLD"));
    }

    @Test
    public void cloudEnabledAfterStartStoresBeaconsWithoutLocation() throws Exception {
        manager = MidarelManager.getInstance(app);
        manager.setForegroundScanPeriod(1000);
        manager.setForegroundBetweenScanPeriod(0);
        manager.startService();
        // Cloud is enabled only after the service has started, yet beacons are still stored.
        manager.setCloudServiceEnable(true);

        Advertisements.deliver(app, MAC, -60, Advertisements.iBeacon(1, 255, -59));
        Advertisements.deliver(app, MAC, -60, Advertisements.beaconFrame(0xAB, 0xC0, 0x30, 77, 9));
        ShadowLooper.idleMainLooper();
        ShadowLooper.idleMainLooper(1000, MILLISECONDS);
        BeaconRecord stored = openDao().load(SN);
        assertEquals(77, stored.getPower());
        // No location fix exists in this test, so the stored latitude stays null.
        assertNull(stored.getLat());
    }

    @Test
    public void restartAndStopLeaveNoLocationUpdatesOrUploads() throws Exception {
        manager = MidarelManager.getInstance(app);
        manager.setCloudServiceEnable(true);
        manager.setCloudUploadPeriod(2000);
        manager.startService();
        // Starting a second time must not add registrations, so the two listeners stay two.
        manager.startService();
        ShadowLocationManager locations = shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE));
        assertEquals(2, locations.getLocationUpdateListeners().size());

        // cloud turned off before the stop
        manager.setCloudServiceEnable(false);
        // Cloud is already off at this point, yet stopping must still remove every location
        // listener.
        manager.stopService();
        assertTrue(locations.getLocationUpdateListeners().isEmpty());
        // 5000 ms covers more than two upload periods of 2000 ms.
        ShadowLooper.idleMainLooper(5000, MILLISECONDS);
        // ShadowLog keeps the log of the whole test, so this shows that no upload timer was
        // started at any point, including at start.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("MidarelManager")) {
            assertFalse(item.msg.startsWith("start TimerUpload"));
        }
    }

    @Test
    @Config(shadows = DeniedLocationManager.class)
    public void locationPermissionDeniedStillStartsScanning() throws Exception {
        // Under this shadow every location call throws SecurityException, and starting must still
        // reach the scan.
        manager = MidarelManager.getInstance(app);
        manager.setCloudServiceEnable(true);
        manager.startService();
        assertTrue(Advertisements.scanning(app));
    }

    /**
     * The location manager when the user has not granted the location permission.
     */
    @Implements(LocationManager.class)
    public static class DeniedLocationManager extends ShadowLocationManager {
        /**
         * Only the four-argument overload taking a LocationListener is replaced, and the other
         * overloads keep the behaviour of ShadowLocationManager.
         */
        @Implementation
        @Override
        protected void requestLocationUpdates(String provider, long minTime, float minDistance, LocationListener listener) {
            throw new SecurityException("no location permission");
        }

        @Implementation
        @Override
        protected Location getLastKnownLocation(String provider) {
            throw new SecurityException("no location permission");
        }
    }

    @Test
    public void broadcastKeys() {
        manager = MidarelManager.getInstance(app);
        // A 40-character key is accepted.
        assertTrue(manager.addBroadcastKey("0123456789012345678901234567890123456789"));
        // Builds "01" followed by 88 letters, 90 characters in all.
        StringBuilder notEncrypted = new StringBuilder("01");
        for (int i = 0; i < 88; i++) {
            notEncrypted.append('A');
        }
        assertFalse(manager.addBroadcastKey(notEncrypted.toString()));
        // This key is 2 + 85 + 3 = 90 characters, and its last three are not letters.
        assertFalse(manager.addBroadcastKey("01" + notEncrypted.substring(2, 87) + "!!!"));
        assertFalse(manager.addBroadcastKey("02" + "#".repeat(88)));
        // Too-short and null keys are refused rather than throwing.
        assertFalse(manager.addBroadcastKey("0123456789"));
        assertFalse(manager.addBroadcastKey(null));
    }
}
