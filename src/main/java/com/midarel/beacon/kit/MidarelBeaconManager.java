/*
 * Runs a repeating BLE scan cycle on a main-thread handler and keeps one Beacon per MAC address.
 * startService runs startCycle, which starts the scanner and posts endCycle after the scan period.
 * endCycle stops the scanner, calls reportCycle and posts startCycle after the pause, until
 * stopService removes both. Scanner callbacks are posted to the same handler, so onScanResult,
 * reportCycle and the maps and sets they share are touched only on the main thread. seen collects
 * one cycle's MACs, missedCycles counts absences, and reported holds the MACs the listener has
 * been told about.
 */
package com.midarel.beacon.kit;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Log;

import com.midarel.sensor.kit.ble.BleDeviceParser;
import com.midarel.sensor.kit.ble.ScanBLEFilter;
import com.midarel.sensor.kit.ble.ScanRecord;
import com.midarel.sensor.kit.ble.a.BleUuidUtil;
import com.midarel.sensor.kit.ble.a.LeScanner;
import com.midarel.sensor.kit.callback.BLEScanCallback;
import com.midarel.sensor.kit.entity.MidarelDevice;
import com.midarel.sensor.kit.entity.ScanBLEResult;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Scans in cycles: scan for the scan period, then pause for the between-scan period, with the
 * foreground or background values. Advertisements are merged per MAC address into Beacons, which
 * are reported to the listener at the end of each scan cycle, on the main thread.
 */
public class MidarelBeaconManager {
    private static final String TAG = "MidarelBeaconManager";
    private static final int APPLE_COMPANY_ID = 0x004C;
    private static final byte[] IBEACON_PREFIX = {(byte) 0x02, (byte) 0x15};
    /**
     * A reported beacon missing from this many scan cycles in a row is gone.
     */
    static final int MAX_MISSED_CYCLES = 3;
    private static MidarelBeaconManager instance;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final LeScanner scanner;
    /**
     * The scanner is started with these filters: Apple manufacturer data beginning with the
     * iBeacon prefix, and service data under two 16-bit service UUIDs.
     */
    private final List<ScanBLEFilter> filters = Arrays.asList(
            ScanBLEFilter.manufacturerData(APPLE_COMPANY_ID, IBEACON_PREFIX),
            ScanBLEFilter.serviceData(BleUuidUtil.uuidFromShort("6CCE"), new byte[0]),
            ScanBLEFilter.serviceData(BleUuidUtil.uuidFromShort("3412"), new byte[0]));
    private BeaconManagerListener listener;
    /**
     * The periods are in milliseconds. In the foreground, a 1.1 s scan follows the previous one
     * with no pause; in the background, a 10 s scan follows each 60 s pause.
     */
    private long foregroundScanPeriod = 1100;
    private long foregroundBetweenScanPeriod = 0;
    private long backgroundScanPeriod = 10 * 1000;
    private long backgroundBetweenScanPeriod = 60 * 1000;
    private boolean backgroundMode;
    private boolean running;
    private boolean scanning;
    private boolean supportStandardIBeacon;
    private final Set<String> broadcastKeys = new HashSet<String>();
    private final Map<String, Beacon> beacons = new HashMap<String, Beacon>();
    private final Map<String, Integer> missedCycles = new HashMap<String, Integer>();
    private final Set<String> reported = new HashSet<String>();
    private final Set<String> seen = new HashSet<String>();

    private final Runnable startCycle = new Runnable() {
        @Override
        public void run() {
            // Clearing seen before scanning keeps the previous cycle's MACs from counting as seen
            // again.
            seen.clear();
            scanning = true;
            scanner.start(filters);
            // The scan length is read when the scan starts; only endCycle or stopService ends it.
            handler.postDelayed(endCycle, backgroundMode ? backgroundScanPeriod : foregroundScanPeriod);
        }
    };

    private final Runnable endCycle = new Runnable() {
        @Override
        public void run() {
            scanner.stop();
            scanning = false;
            reportCycle();
            long betweenScanPeriod = backgroundMode ? backgroundBetweenScanPeriod : foregroundBetweenScanPeriod;
            // A pause of 0 posts the next scan at once, which gives back-to-back scans.
            handler.postDelayed(startCycle, betweenScanPeriod);
        }
    };

    private MidarelBeaconManager(Context context) {
        scanner = new LeScanner(context, new BLEScanCallback() {
            @Override
            public void onLeScan(final ScanBLEResult result) {
                // Results arrive on a binder thread; all beacon state is kept on the main thread.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        onScanResult(result);
                    }
                });
            }
        });
    }

    public static synchronized MidarelBeaconManager getInstance(Context context) {
        if (instance == null) {
            // The application context is used, so the shared instance holds no reference to an
            // Activity that was passed in.
            instance = new MidarelBeaconManager(context.getApplicationContext());
        }
        return instance;
    }

    public void setBeaconManagerListener(BeaconManagerListener listener) {
        this.listener = listener;
    }

    public void setForegroundScanPeriod(long foregroundScanPeriod) {
        this.foregroundScanPeriod = foregroundScanPeriod;
    }

    public void setForegroundBetweenScanPeriod(long foregroundBetweenScanPeriod) {
        this.foregroundBetweenScanPeriod = foregroundBetweenScanPeriod;
    }

    public void setBackgroundScanPeriod(long backgroundScanPeriod) {
        this.backgroundScanPeriod = backgroundScanPeriod;
    }

    public void setBackgroundBetweenScanPeriod(long backgroundBetweenScanPeriod) {
        this.backgroundBetweenScanPeriod = backgroundBetweenScanPeriod;
    }

    /**
     * The periods apply from the next scan or pause. Coming back to the foreground during a pause
     * starts the next scan at once instead of waiting out a background pause.
     */
    public void setBackgroundMode(boolean backgroundMode) {
        boolean wasBackground = this.backgroundMode;
        this.backgroundMode = backgroundMode;
        if (wasBackground && !backgroundMode && running && !scanning) {
            // Removing the pending start first keeps two cycles from running at the same time.
            handler.removeCallbacks(startCycle);
            startCycle.run();
        }
    }

    public boolean isBluetoothEnabled() {
        BluetoothAdapter adapter = scanner.getBluetoothAdapter();
        // Returns false when the device has no Bluetooth adapter.
        return adapter != null && adapter.isEnabled();
    }

    /**
     * Keeps a 40-character key for the beacons' secret broadcasts.
     */
    public void addBroadcastKey(String key) {
        broadcastKeys.add(key);
    }

    /**
     * Reached by reflection from MidarelManager. When on, iBeacons without Midarel data are
     * reported too.
     */
    private void setSupportStandardIBeacon(boolean supportStandardIBeacon) {
        this.supportStandardIBeacon = supportStandardIBeacon;
    }

    /**
     * A second call while running does nothing.
     */
    public void startService() {
        if (running) {
            return;
        }
        Log.d(TAG, "start service");
        running = true;
        startCycle.run();
    }

    /**
     * Stops scanning and forgets every beacon, without reporting them gone.
     */
    public void stopService() {
        Log.d(TAG, "stop service");
        running = false;
        // With scanning false, results still queued on the handler are dropped by onScanResult.
        scanning = false;
        // Both pending runnables are removed, so no later cycle restarts the scanner.
        handler.removeCallbacks(startCycle);
        handler.removeCallbacks(endCycle);
        scanner.stop();
        beacons.clear();
        missedCycles.clear();
        reported.clear();
        seen.clear();
    }

    private void onScanResult(ScanBLEResult result) {
        // Results posted before the scanner stopped but handled after it are dropped here, as are
        // results without a device or a scan record.
        if (!scanning || result.getDevice() == null || result.getScanRecord() == null) {
            return;
        }
        String mac = result.getDevice().getAddress();
        Beacon beacon = beacons.get(mac);
        if (beacon == null) {
            // A new Beacon enters the map only if one of the frames below is recognised.
            beacon = new Beacon(mac);
        }
        ScanRecord record = result.getScanRecord();
        boolean known = false;
        byte[] manufacturerData = record.getManufacturerData(APPLE_COMPANY_ID);
        // At least 23 bytes are needed because setIBeacon reads up to index 22, the measured
        // power.
        if (manufacturerData != null && manufacturerData.length >= 23
                && manufacturerData[0] == IBEACON_PREFIX[0] && manufacturerData[1] == IBEACON_PREFIX[1]) {
            beacon.setIBeacon(manufacturerData);
            known = true;
        }
        MidarelDevice device = new BleDeviceParser(result).buildDevice();
        if (device != null) {
            // elapsedRealtime is monotonic, so the frame gaps used for the advertising interval
            // are not affected by wall-clock changes.
            beacon.setDevice(device, SystemClock.elapsedRealtime());
            known = true;
        }
        // Only advertisements with an iBeacon frame or a parsed device update the rssi and count
        // as seen.
        if (known) {
            beacon.setRssi(result.getRssi());
            beacons.put(mac, beacon);
            seen.add(mac);
        }
    }

    /**
     * Reports the beacons seen in this cycle, new ones first, and drops those missing from
     * MAX_MISSED_CYCLES cycles in a row.
     */
    private void reportCycle() {
        ArrayList<Beacon> updated = new ArrayList<Beacon>();
        for (String mac : seen) {
            Beacon beacon = beacons.get(mac);
            // The miss count is reset for every seen MAC, including standard iBeacons skipped just
            // below. Those are tracked but not reported unless supportStandardIBeacon is on.
            missedCycles.put(mac, 0);
            if (beacon.getSerialNumber() == null && !supportStandardIBeacon) {
                continue;
            }
            // Set.add returns true only the first time, so onNewBeacon fires once per beacon until
            // it is dropped or the service stops.
            if (reported.add(mac) && listener != null) {
                listener.onNewBeacon(beacon);
            }
            updated.add(beacon);
        }
        Iterator<Map.Entry<String, Beacon>> iterator = beacons.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, Beacon> entry = iterator.next();
            String mac = entry.getKey();
            if (seen.contains(mac)) {
                continue;
            }
            // A beacon last seen in cycle 5 counts 1, 2 and 3 at the ends of cycles 6, 7 and 8,
            // and is dropped after cycle 8.
            int missed = missedCycles.get(mac) + 1;
            missedCycles.put(mac, missed);
            if (missed >= MAX_MISSED_CYCLES) {
                // Removing through the iterator is required while iterating beacons. onGoneBeacon
                // is sent only for beacons that had been reported.
                iterator.remove();
                missedCycles.remove(mac);
                if (reported.remove(mac) && listener != null) {
                    listener.onGoneBeacon(entry.getValue());
                }
            }
        }
        // No update is sent for a cycle that saw no reportable beacon.
        if (!updated.isEmpty() && listener != null) {
            listener.onUpdateBeacon(updated);
        }
    }
}
