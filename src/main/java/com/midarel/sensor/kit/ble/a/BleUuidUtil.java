/*
 * Builds a full ParcelUuid from a four-hex-digit short UUID by placing it into the Bluetooth base
 * UUID template, e.g. "ABCD" gives 0000ABCD-0000-1000-8000-00805F9B34FB.
 */
package com.midarel.sensor.kit.ble.a;

import android.os.ParcelUuid;

import java.util.UUID;

public class BleUuidUtil {
    private static final String BASE_UUID      = "0000XXXX-0000-1000-8000-00805F9B34FB";
    private static final byte[] iBeaconPrefix = {(byte) 0x02, (byte) 0x15};

    public static ParcelUuid uuidFromShort(String shortUuid){
        String uuid = BASE_UUID.replace("XXXX", shortUuid);
        return new ParcelUuid(UUID.fromString(uuid));
    }
}
