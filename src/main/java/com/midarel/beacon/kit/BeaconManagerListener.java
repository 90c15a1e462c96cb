package com.midarel.beacon.kit;

import java.util.ArrayList;

/**
 * Beacon events of MidarelBeaconManager, delivered on the main thread.
 */
public interface BeaconManagerListener {
    /**
     * A beacon is reported for the first time, at the end of the scan cycle that found it.
     */
    void onNewBeacon(Beacon beacon);

    /**
     * A reported beacon has not been seen for several scan cycles and is dropped.
     */
    void onGoneBeacon(Beacon beacon);

    /**
     * Every reported beacon seen in the scan cycle that just ended.
     */
    void onUpdateBeacon(ArrayList<Beacon> beacons);
}
