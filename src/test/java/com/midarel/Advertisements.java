package com.midarel;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;

import com.midarel.beacon.kit.MidarelBeaconManager;
import com.midarel.cloud.MidarelManager;
import com.midarel.sensor.kit.ble.BleDeviceParser;

import org.robolectric.shadows.ShadowBluetoothAdapter;

import java.io.ByteArrayOutputStream;
import java.lang.reflect.Field;

import static org.robolectric.Shadows.shadowOf;

/**
 * Advertisement bytes as beacons send them, delivered through the LeScanCallback that the SDK
 * registered with Robolectric's BluetoothAdapter shadow.
 */
public class Advertisements {
    public static final String UUID = "E2C56DB5-DFFB-48D2-B060-D0F5A71096E0";

    public static BluetoothAdapter adapter(Context context) {
        return ((BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
    }

    /**
     * Flags, then manufacturer data of Apple (4C 00): 02 15, UUID, major, minor, measured power.
     */
    public static byte[] iBeacon(int major, int minor, int measuredPower) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(new byte[]{0x02, 0x01, 0x06, 0x1A, (byte) 0xFF, 0x4C, 0x00, 0x02, 0x15}, 0, 9);
        String hex = UUID.replace("-", "");
        for (int i = 0; i < 32; i += 2) {
            out.write(Integer.parseInt(hex.substring(i, i + 2), 16));
        }
        out.write(major >> 8);
        out.write(major);
        out.write(minor >> 8);
        out.write(minor);
        out.write(measuredPower);
        return out.toByteArray();
    }

    /**
     * Service data of 0x6CCE: serial (8 bytes), hardware, firmware, battery, tx level, sf
     * (4 bytes), DFU flag.
     */
    public static byte[] beaconFrame(long serial, int hardware, int firmware, int battery, int txLevel) {
        byte[] data = new byte[17];
        for (int i = 0; i < 8; i++) {
            data[i] = (byte) (serial >> (8 * (7 - i)));
        }
        data[8] = (byte) hardware;
        data[9] = (byte) firmware;
        data[10] = (byte) battery;
        data[11] = (byte) txLevel;
        return serviceData(0x6CCE, data);
    }

    /**
     * One AD structure of 16-bit service data, the UUID little-endian.
     */
    public static byte[] serviceData(int uuid16, byte[] data) {
        byte[] adv = new byte[4 + data.length];
        adv[0] = (byte) (3 + data.length);
        adv[1] = 0x16;
        adv[2] = (byte) uuid16;
        adv[3] = (byte) (uuid16 >> 8);
        System.arraycopy(data, 0, adv, 4, data.length);
        return adv;
    }

    /**
     * Calls every LeScanCallback the SDK has registered, as the stack does for an advertisement.
     */
    public static int deliver(Context context, String mac, int rssi, byte[] advertisement) {
        BluetoothAdapter adapter = adapter(context);
        ShadowBluetoothAdapter shadow = shadowOf(adapter);
        int count = 0;
        for (BluetoothAdapter.LeScanCallback callback : shadow.getLeScanCallbacks()) {
            callback.onLeScan(adapter.getRemoteDevice(mac), rssi, advertisement);
            count++;
        }
        return count;
    }

    public static boolean scanning(Context context) {
        return !shadowOf(adapter(context)).getLeScanCallbacks().isEmpty();
    }

    /**
     * Both managers are process singletons; each test starts with new ones and empty caches.
     */
    public static void reset() throws Exception {
        for (Class<?> type : new Class<?>[]{MidarelManager.class, MidarelBeaconManager.class}) {
            Field field = type.getDeclaredField("instance");
            field.setAccessible(true);
            field.set(null, null);
        }
        BleDeviceParser.clearCaches();
    }
}
