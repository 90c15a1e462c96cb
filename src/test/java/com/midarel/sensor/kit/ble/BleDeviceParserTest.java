/*
 * Robolectric tests for BleDeviceParser and ScanRecord. Each case builds raw advertisement bytes
 * with the Advertisements helper or the local sensorFrame and floatRecord builders, parses them
 * with ScanRecord.parse into a ScanBLEResult for one fixed remote device, and checks the
 * MidarelDevice that buildDevice returns, or null for frames that must be dropped. Sensor-frame
 * fields seen earlier for the same MAC are carried into later frames.
 */
package com.midarel.sensor.kit.ble;

import android.app.Application;
import android.bluetooth.BluetoothDevice;

import com.midarel.Advertisements;
import com.midarel.sensor.kit.ble.a.BleUuidUtil;
import com.midarel.sensor.kit.entity.MidarelDevice;
import com.midarel.sensor.kit.entity.ScanBLEResult;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class BleDeviceParserTest {
    private static final String MAC = "C0:11:22:33:44:55";
    private BluetoothDevice device;

    @Before
    public void setUp() throws Exception {
        Advertisements.reset();
        Application app = RuntimeEnvironment.getApplication();
        // Every frame in a test is parsed for this one device, so any state the parser keeps per
        // MAC is shared by all frames within a test.
        device = Advertisements.adapter(app).getRemoteDevice(MAC);
    }

    private MidarelDevice parse(byte[] advertisement) {
        return new BleDeviceParser(new ScanBLEResult(device, ScanRecord.parse(advertisement), -70, 0L)).buildDevice();
    }

    /**
     * The three header bytes come back as hardware "C0", firmware "3.1" and battery 90, followed
     * by the given tag-length-value records in order. The 64-byte buffer leaves room for at most
     * 61 bytes of records; more throws BufferOverflowException. The copy trims the unused tail
     * before the bytes are wrapped as service data.
     */
    private static byte[] sensorFrame(byte[]... records) {
        ByteBuffer frame = ByteBuffer.allocate(64).order(ByteOrder.LITTLE_ENDIAN);
        frame.put((byte) 0xC0).put((byte) 0x31).put((byte) 90);
        for (byte[] record : records) {
            frame.put(record);
        }
        byte[] data = new byte[frame.position()];
        System.arraycopy(frame.array(), 0, data, 0, data.length);
        return Advertisements.serviceData(0x3412, data);
    }

    /**
     * Six bytes: tag, length 4, then the float in little-endian IEEE 754 order.
     */
    private static byte[] floatRecord(int tag, float value) {
        return ByteBuffer.allocate(6).order(ByteOrder.LITTLE_ENDIAN).put((byte) tag).put((byte) 4).putFloat(value).array();
    }

    @Test
    public void scanRecordReadsLittleEndianUuidsAndCompanyIds() {
        ScanRecord record = ScanRecord.parse(Advertisements.beaconFrame(1, 0xC0, 0x30, 80, 6));
        // UUID bytes are read little-endian, so the beacon's 17 bytes are found under 6CCE and
        // nothing is found under the byte-swapped CE6C.
        assertEquals(17, record.getServiceData(BleUuidUtil.uuidFromShort("6CCE")).length);
        assertNull(record.getServiceData(BleUuidUtil.uuidFromShort("CE6C")));
        byte[] iBeacon = ScanRecord.parse(Advertisements.iBeacon(1, 2, -59)).getManufacturerData(0x004C);
        // Company id 0x004C is matched and stripped, so the returned data starts with 0x02 0x15.
        assertArrayEquals(new byte[]{0x02, 0x15}, new byte[]{iBeacon[0], iBeacon[1]});
        // Length 5 promises a type byte and four data bytes, but only two follow, so the whole
        // record is rejected.
        assertNull(ScanRecord.parse(new byte[]{0x05, 0x16, 0x12}));
    }

    @Test
    public void sensorFrameIsReadAndCachedPerMac() {
        // Tag 0x01, length 8; the eight bytes are written as 16 hex digits, giving
        // "0000000000001234".
        byte[] serial = {0x01, 0x08, 0, 0, 0, 0, 0, 0, 0x12, 0x34};
        MidarelDevice first = parse(sensorFrame(serial, floatRecord(0x02, 21.5f), floatRecord(0x04, 300f),
                new byte[]{0x05, 0x02, 0x01, 0x02}, new byte[]{0x15, 0x01, 0x01}, new byte[]{0x7F, 0x01, 0x00}));
        assertEquals("0000000000001234", first.getSerialNumber());
        assertEquals("C0", first.getHardwareVersion());
        assertEquals("3.1", first.getFirmwareVersion());
        assertEquals(90, first.getBatteryLevel());
        assertEquals(21.5f, first.getTemperature(), 0f);
        // Tag 0x05 bytes 0x01 0x02 are read big-endian: 1 * 256 + 2 = 258.
        assertEquals(258, first.accelerometerCount);
        // Tag 0x15 with the single byte 1 gives leak 1; the trailing tag 0x7F is not checked here,
        // and the frame is still built.
        assertEquals(Integer.valueOf(1), first.leak);

        // a later frame without serial or light keeps what was seen for this MAC
        MidarelDevice second = parse(sensorFrame(floatRecord(0x02, 22f)));
        assertEquals("0000000000001234", second.getSerialNumber());
        assertEquals(22f, second.getTemperature(), 0f);
        assertEquals(300f, second.getLight(), 0f);
        assertEquals(258, second.accelerometerCount);
    }

    @Test
    public void malformedSensorFramesAreDropped() {
        // no serial ever seen for the MAC
        assertNull(parse(sensorFrame(floatRecord(0x02, 22f))));
        // record runs past the end
        assertNull(parse(sensorFrame(new byte[]{0x01, 0x08, 0x01})));
        // float tag with a wrong length
        assertNull(parse(sensorFrame(new byte[]{0x01, 0x08, 0, 0, 0, 0, 0, 0, 0, 1}, new byte[]{0x02, 0x01, 0x10})));
    }

    @Test
    public void beaconFrameRules() {
        MidarelDevice beacon = parse(Advertisements.beaconFrame(0x0A0B, 0x05, 0x23, 200, 3));
        // Serial 0x0A0B is zero-padded to 16 hex digits.
        assertEquals("0000000000000A0B", beacon.getSerialNumber());
        // Hardware 0x05 is written in hex without padding as "5", as 0xC0 gave "C0"; firmware 0x23
        // splits into its nibbles, giving "2.3".
        assertEquals("5", beacon.getHardwareVersion());
        assertEquals("2.3", beacon.getFirmwareVersion());
        assertEquals(200, beacon.getBatteryLevel());
        assertEquals(3, beacon.getTransmitPower());
        assertTrue(beacon.macAddress.equals(MAC));

        // Drops what the beacon above cached for this MAC, so the next two nulls come from the
        // frames themselves.
        BleDeviceParser.clearCaches();
        // all-zero serial, and frames shorter than 16 bytes
        assertNull(parse(Advertisements.beaconFrame(0, 0xC0, 0x30, 80, 6)));
        assertNull(parse(Advertisements.serviceData(0x6CCE, new byte[15])));
    }
}
