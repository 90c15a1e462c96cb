package com.midarel.sensor.kit.callback;

import com.midarel.sensor.kit.entity.ScanBLEResult;

/**
 * Receives every advertisement that passes the scanner's filters.
 */
public interface BLEScanCallback {
    void onLeScan(ScanBLEResult result);
}
