/*
 * Exercises scanning in MidarelManager by delivering fake advertisements to the LeScanCallbacks it
 * registers and by advancing the paused main looper through scan cycles. setUp resets the SDK
 * singletons, enables the adapter and sets a 1000 ms scan with no pause between scans, so each
 * second of looper time is one cycle. The listener copies every new, gone and update callback into
 * lists that the tests then count. Each test starts the service itself, and tearDown stops it.
 */
package com.midarel.cloud;

import android.app.Activity;
import android.app.Application;

import com.midarel.Advertisements;
import com.midarel.beacon.kit.Beacon;
import com.midarel.beacon.kit.BeaconManagerListener;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import static java.util.concurrent.TimeUnit.MILLISECONDS;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MidarelManagerScanTest {
    private static final String MAC = "C0:11:22:33:44:55";
    private Application app;
    private MidarelManager manager;
    private final List<Beacon> added = new ArrayList<>();
    private final List<Beacon> gone = new ArrayList<>();
    /**
     * Each update callback adds one list here, so the size of updates counts callbacks, not
     * beacons.
     */
    private final List<ArrayList<Beacon>> updates = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        Advertisements.reset();
        app = RuntimeEnvironment.getApplication();
        shadowOf(Advertisements.adapter(app)).setEnabled(true);
        manager = MidarelManager.getInstance(app);
        manager.setForegroundScanPeriod(1000);
        manager.setForegroundBetweenScanPeriod(0);
        manager.setBeaconManagerListener(new BeaconManagerListener() {
            @Override
            public void onNewBeacon(Beacon beacon) {
                added.add(beacon);
            }

            @Override
            public void onGoneBeacon(Beacon beacon) {
                gone.add(beacon);
            }

            @Override
            public void onUpdateBeacon(ArrayList<Beacon> beacons) {
                updates.add(beacons);
            }
        });
    }

    @After
    public void tearDown() {
        manager.stopService();
    }

    private void advertise(int rssi) {
        // An iBeacon and a Midarel frame from the same MAC together make one reported beacon, and
        // serial 0x0102030405060708 reads back as "0102030405060708".
        Advertisements.deliver(app, MAC, rssi, Advertisements.iBeacon(1, 255, -59));
        Advertisements.deliver(app, MAC, rssi, Advertisements.beaconFrame(0x0102030405060708L, 0xC0, 0x30, 80, 6));
        // Runs the tasks the callbacks posted without advancing time.
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void scanReportsNewUpdatedAndGoneBeacons() throws Exception {
        manager.startService();
        assertTrue(Advertisements.scanning(app));

        advertise(-65);
        // The first 1000 ms cycle ends, reporting the beacon as new and in one update.
        ShadowLooper.idleMainLooper(1000, MILLISECONDS);
        assertEquals(1, added.size());
        Beacon beacon = added.get(0);
        assertEquals("0102030405060708", beacon.getSerialNumber());
        assertEquals(Advertisements.UUID, beacon.getProximityUUID());
        assertEquals(1, beacon.getMajor());
        assertEquals(255, beacon.getMinor());
        assertEquals("C0", beacon.getHardwareModelName());
        assertEquals("3.0", beacon.getFirmwareVersion());
        assertEquals(80, beacon.getBatteryLevel());
        // 10^((-59 - -65) / 20)
        assertEquals(1.995, beacon.getDistance(), 0.001);
        assertEquals(1, updates.size());

        // next cycle: seen again, updated only
        advertise(-59);
        ShadowLooper.idleMainLooper(1000, MILLISECONDS);
        assertEquals(1, added.size());
        assertEquals(2, updates.size());
        // At -59, which equals the measured power, the distance is 10^0 = 1.
        assertEquals(1.0, updates.get(1).get(0).getDistance(), 0.001);
        assertTrue(gone.isEmpty());

        // unseen for three cycles: gone
        ShadowLooper.idleMainLooper(2000, MILLISECONDS);
        assertTrue(gone.isEmpty());
        ShadowLooper.idleMainLooper(1000, MILLISECONDS);
        assertEquals(1, gone.size());
        // The gone beacon keeps the MAC it was heard from.
        assertEquals(MAC, gone.get(0).getMacAddress());

        manager.stopService();
        // Stopping removes the scan callback.
        assertFalse(Advertisements.scanning(app));
    }

    @Test
    public void iBeaconAloneOrMalformedIsNotReported() throws Exception {
        manager.startService();
        // An iBeacon with no frame after it is not reported on its own.
        Advertisements.deliver(app, MAC, -60, Advertisements.iBeacon(1, 2, -59));
        byte[] notIBeacon = Advertisements.iBeacon(1, 2, -59);
        // Index 8 holds the 0x15 of the 02 15 prefix, and changing it means the packet is not read
        // as an iBeacon.
        notIBeacon[8] = 0x16;
        Advertisements.deliver(app, "C0:11:22:33:44:66", -60, notIBeacon);
        // A frame from a MAC whose iBeacon was malformed is not reported either.
        Advertisements.deliver(app, "C0:11:22:33:44:66", -60, Advertisements.beaconFrame(0, 0xC0, 0x30, 80, 6));
        ShadowLooper.idleMainLooper();
        ShadowLooper.idleMainLooper(1000, MILLISECONDS);
        assertTrue(added.isEmpty());
        assertTrue(updates.isEmpty());

        // the Midarel frame that follows the iBeacon makes it one beacon carrying both
        Advertisements.deliver(app, MAC, -60, Advertisements.beaconFrame(7, 0xC0, 0x30, 80, 6));
        // The iBeacon heard from MAC in the earlier cycle still pairs with this frame, giving
        // minor 2 and serial 7.
        ShadowLooper.idleMainLooper();
        ShadowLooper.idleMainLooper(1000, MILLISECONDS);
        assertEquals(1, added.size());
        assertEquals(2, added.get(0).getMinor());
        assertEquals("0000000000000007", added.get(0).getSerialNumber());
    }

    @Test
    public void bluetoothStateIsTheAdapters() {
        // The result follows the adapter's enabled flag.
        assertTrue(manager.isBluetoothEnabled());
        shadowOf(Advertisements.adapter(app)).setEnabled(false);
        assertFalse(manager.isBluetoothEnabled());
    }

    @Test
    public void backgroundPowerSaverSwitchesScanPeriods() throws Exception {
        // It is constructed only for its effect on the manager, and the test expects it to react
        // to the activity's pause and resume.
        new BackgroundPowerSaver(app);
        manager.setBackgroundScanPeriod(500);
        manager.setBackgroundBetweenScanPeriod(5000);
        ActivityController<Activity> activity = Robolectric.buildActivity(Activity.class).setup();
        manager.startService();
        assertTrue(Advertisements.scanning(app));

        activity.pause();
        // After the pause, the running 1000 ms foreground scan ends and a 5000 ms background pause
        // begins.
        ShadowLooper.idleMainLooper(1000, MILLISECONDS);
        assertFalse(Advertisements.scanning(app));
        ShadowLooper.idleMainLooper(4999, MILLISECONDS);
        assertFalse(Advertisements.scanning(app));
        // The background scan starts exactly 5000 ms after the pause began and then lasts 500 ms.
        ShadowLooper.idleMainLooper(1, MILLISECONDS);
        assertTrue(Advertisements.scanning(app));
        ShadowLooper.idleMainLooper(500, MILLISECONDS);
        assertFalse(Advertisements.scanning(app));

        // a resumed activity ends the background pause at once; foreground scans follow back to back
        activity.resume();
        assertTrue(Advertisements.scanning(app));
        ShadowLooper.idleMainLooper(3000, MILLISECONDS);
        // With a between period of 0, a scan is still running 3000 ms later.
        assertTrue(Advertisements.scanning(app));
    }
}
