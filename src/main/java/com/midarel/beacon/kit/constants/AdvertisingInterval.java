package com.midarel.beacon.kit.constants;

/**
 * Advertising intervals are counted in the Bluetooth unit of 0.625 ms.
 */
public class AdvertisingInterval {
    public static final double UNIT_MS = 0.625;

    /**
     * The interval in milliseconds, or null when it is not known (0 units).
     */
    public static Double getAdvertisingIntervalValue(int units) {
        if (units <= 0) {
            return null;
        }
        return units * UNIT_MS;
    }
}
