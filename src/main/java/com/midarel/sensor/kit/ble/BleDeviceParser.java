/*
 * Turns one BLE scan result into a MidarelDevice by reading one of two service-data payloads from
 * its scan record. buildDevice prefers the sensor payload: it hands that payload to
 * ParsedFrame.parse and merges each decoded reading with static per-MAC maps. Those maps are
 * shared by every parser instance, fill up over successive scans and are emptied by clearCaches.
 * Otherwise buildDevice decodes the fixed-offset beacon payload directly. Either path returns null
 * unless the resulting device carries a serial number.
 */
package com.midarel.sensor.kit.ble;

import android.os.ParcelUuid;
import android.text.TextUtils;

import com.midarel.sensor.kit.ble.a.BleUuidUtil;
import com.midarel.sensor.kit.ble.a.PayloadDecoder;
import com.midarel.sensor.kit.entity.ScanBLEResult;
import com.midarel.sensor.kit.entity.MidarelDevice;

import java.util.HashMap;

/**
 * Builds a MidarelDevice from one BLE scan result. Per-device readings are cached by MAC address
 * across calls, so a field missing from one advertisement keeps the last value seen for that
 * device.
 */
public class BleDeviceParser {

    /**
     * Static and keyed by the device MAC string, so every parser instance reads and writes the
     * same entries, and a value stays until clearCaches runs.
     */
    protected static HashMap<String, String> serialNumbers = new HashMap<String, String>();
    protected static HashMap<String, String> hardwareVersions = new HashMap<String, String>();
    protected static HashMap<String, String> firmwareVersions = new HashMap<String, String>();
    protected static HashMap<String, Integer> accelerometerCounts = new HashMap<String, Integer>();
    protected static HashMap<String, byte[]> customizes = new HashMap<String, byte[]>();
    protected static HashMap<String, Float> temperatures = new HashMap<String, Float>();
    protected static HashMap<String, Float> humidities = new HashMap<String, Float>();
    protected static HashMap<String, Float> lights = new HashMap<String, Float>();
    protected static HashMap<String, Integer> batteryLevels = new HashMap<String, Integer>();
    protected static HashMap<String, Integer> transmitPowers = new HashMap<String, Integer>();
    protected static HashMap<String, Float> cos = new HashMap<String, Float>();
    protected static HashMap<String, Float> co2s = new HashMap<String, Float>();
    protected static HashMap<String, Float> no2s = new HashMap<String, Float>();
    protected static HashMap<String, Float> methanes = new HashMap<String, Float>();
    protected static HashMap<String, Float> lpgs = new HashMap<String, Float>();
    protected static HashMap<String, Float> pm1s = new HashMap<String, Float>();
    protected static HashMap<String, Float> pm25s = new HashMap<String, Float>();
    protected static HashMap<String, Float> pm10s = new HashMap<String, Float>();
    protected static HashMap<String, Float> coverStatuses = new HashMap<String, Float>();
    protected static HashMap<String, Float> levels = new HashMap<String, Float>();
    protected static HashMap<String, Float> altitudes = new HashMap<String, Float>();
    protected static HashMap<String, Float> voltages = new HashMap<String, Float>();
    protected static HashMap<String, Float> signalStrengths = new HashMap<String, Float>();
    protected static HashMap<String, Integer> flames = new HashMap<String, Integer>();
    protected static HashMap<String, Float> gases = new HashMap<String, Float>();
    protected static HashMap<String, Integer> smokeStatuses = new HashMap<String, Integer>();
    protected static HashMap<String, Float> pressures = new HashMap<String, Float>();
    protected static HashMap<String, Integer> leaks = new HashMap<String, Integer>();
    protected static HashMap<String, Float> pitchAngles = new HashMap<String, Float>();
    protected static HashMap<String, Float> rollAngles = new HashMap<String, Float>();
    protected static HashMap<String, Float> yawAngles = new HashMap<String, Float>();
    protected static HashMap<String, Float> waterPressures = new HashMap<String, Float>();

    /**
     * Empties every per-MAC map. Afterwards a sensor device is returned again only once a frame
     * brings a serial number, and cached readings absent from the next frame come back null.
     */
    public static void clearCaches() {
        serialNumbers.clear();
        hardwareVersions.clear();
        firmwareVersions.clear();
        humidities.clear();
        batteryLevels.clear();
        lights.clear();
        temperatures.clear();
        accelerometerCounts.clear();
        customizes.clear();
        transmitPowers.clear();
        cos.clear();
        co2s.clear();
        no2s.clear();
        methanes.clear();
        lpgs.clear();
        pm1s.clear();
        pm25s.clear();
        pm10s.clear();
        coverStatuses.clear();
        levels.clear();
        altitudes.clear();
        voltages.clear();
        signalStrengths.clear();
        flames.clear();
        gases.clear();
        smokeStatuses.clear();
        pressures.clear();
        leaks.clear();
        pitchAngles.clear();
        rollAngles.clear();
        yawAngles.clear();
        waterPressures.clear();
    }


    /**
     * Set once by the constructor; buildDevice returns null when it is null.
     */
    private ScanBLEResult scanResult;

    public BleDeviceParser(ScanBLEResult scanResult) {
        this.scanResult = scanResult;
    }


    /**
     * Only one payload is decoded per call: when both the sensor and the beacon service data are
     * present, the sensor data wins.
     */
    public MidarelDevice buildDevice() {
        if (scanResult == null) {
            return null;
        }
        // Null raw bytes means there is no advertisement to decode.
        if (scanResult.getScanRecord().getBytes() == null) {
            return null;
        }

        // Both service-data keys are 16-bit short UUIDs expanded through BleUuidUtil.
        ParcelUuid beaconDataUuid = BleUuidUtil.uuidFromShort("6CCE");
        ParcelUuid sensorDataUuid = BleUuidUtil.uuidFromShort("3412");
        byte[] dataSensor = scanResult.getScanRecord().getServiceData(sensorDataUuid);
        byte[] dataBeacon = scanResult.getScanRecord().getServiceData(beaconDataUuid);


        // The sensor branch is taken whenever sensor data exists. A frame that fails to parse
        // returns null here rather than falling back to the beacon payload.
        if (dataSensor != null) {
            MidarelDevice midarelDevice = new MidarelDevice();
            // A null frame ends the branch with null; each nullable field below is cached only
            // when this frame has it.
            ParsedFrame frame = ParsedFrame.parse(dataSensor);
            if (frame != null) {
                midarelDevice.setHardwareVersion(frame.hardwareVersion);
                midarelDevice.setFirmwareVersion(frame.firmwareVersion);
                // Battery level is not cached, so a frame without it reports 0 rather than the
                // last value seen.
                midarelDevice.setBatteryLevel(frame.batteryLevel != null ? frame.batteryLevel : 0);
                midarelDevice.setAccelerometerCount(frame.accelerometerCount);
                // This MAC address is the cache key for every reading below.
                String mac = scanResult.getDevice().getAddress();
                midarelDevice.setMacAddress(mac);
                midarelDevice.setRssi(scanResult.getRssi());

                //serialnumber
                if (frame.serialNumber != null)
                    serialNumbers.put(mac, frame.serialNumber);
                // Reading back after the conditional put gives the fresh value when the frame had
                // one and the previous one otherwise. For example, a frame with humidity 40.5
                // stores and returns 40.5, and a later frame without humidity still returns 40.5.
                // The same put-then-get pattern repeats for each reading below.
                midarelDevice.setSerialNumber(serialNumbers.get(mac));
                //humidity
                if (frame.humidity != null)
                    humidities.put(mac, frame.humidity);
                midarelDevice.setHumidity(humidities.get(mac));


                //temperature
                if (frame.temperature != null)
                    temperatures.put(mac, frame.temperature);
                midarelDevice.setTemperature(temperatures.get(mac));

                //light
                if (frame.light != null)
                    lights.put(mac, frame.light);
                midarelDevice.setLight(lights.get(mac));

                //accelerometer
                if (frame.accelerometerCount != 0)
                    accelerometerCounts.put(mac, frame.accelerometerCount);
                // Zero counts as absent here, so a frame reporting 0 keeps the last nonzero count
                // for this MAC. With no cached count, the value from setAccelerometerCount above
                // stays.
                Integer accelerometer = accelerometerCounts.get(mac);
                if (accelerometer != null)
                    midarelDevice.accelerometerCount = accelerometer;

                // The customize array is cached as the same array object, and that cached object
                // is what the device receives.
                if (frame.customize != null)
                    customizes.put(mac, frame.customize);
                midarelDevice.customize = customizes.get(midarelDevice.macAddress);

                if (frame.leak != null)
                    leaks.put(midarelDevice.macAddress, frame.leak);
                midarelDevice.leak = leaks.get(midarelDevice.macAddress);

                // co
                if (frame.co != null)
                    cos.put(midarelDevice.macAddress, frame.co);
                midarelDevice.co = cos.get(midarelDevice.macAddress);
                // co2


                if (frame.co2 != null)
                    co2s.put(midarelDevice.macAddress, frame.co2);
                midarelDevice.co2 = co2s.get(midarelDevice.macAddress);

                // no2

                if (frame.no2 != null)
                    no2s.put(midarelDevice.macAddress, frame.no2);
                midarelDevice.no2 = no2s.get(midarelDevice.macAddress);

                // methane

                if (frame.methane != null)
                    methanes.put(midarelDevice.macAddress, frame.methane);
                midarelDevice.methane = methanes.get(midarelDevice.macAddress);

                // lpg

                if (frame.lpg != null)
                    lpgs.put(midarelDevice.macAddress, frame.lpg);
                midarelDevice.lpg = lpgs.get(midarelDevice.macAddress);

                // pm1

                if (frame.pm1 != null)
                    pm1s.put(midarelDevice.macAddress, frame.pm1);
                midarelDevice.pm1 = pm1s.get(midarelDevice.macAddress);

                // pm25

                if (frame.pm25 != null)
                    pm25s.put(midarelDevice.macAddress, frame.pm25);
                midarelDevice.pm25 = pm25s.get(midarelDevice.macAddress);


                // pm10

                if (frame.pm10 != null)
                    pm10s.put(midarelDevice.macAddress, frame.pm10);
                midarelDevice.pm10 = pm10s.get(midarelDevice.macAddress);



                //coverStatus

                if (frame.coverStatus != null)
                    coverStatuses.put(midarelDevice.macAddress, (float) frame.coverStatus);
                // Cover status is cast to float before caching because its map holds Float values,
                // so the device always gets a Float.
                midarelDevice.coverStatus = coverStatuses.get(midarelDevice.macAddress);
                // level

                if (frame.level != null)
                    levels.put(midarelDevice.macAddress, frame.level);
                midarelDevice.level = levels.get(midarelDevice.macAddress);


                // pitchAngle

                if (frame.pitchAngle != null)
                    pitchAngles.put(midarelDevice.macAddress, frame.pitchAngle);
                midarelDevice.pitchAngle = pitchAngles.get(midarelDevice.macAddress);


                // rollAngle

                if (frame.rollAngle != null)
                    rollAngles.put(midarelDevice.macAddress, frame.rollAngle);
                midarelDevice.rollAngle = rollAngles.get(midarelDevice.macAddress);



                // yawAngle

                if (frame.yawAngle != null)
                    yawAngles.put(midarelDevice.macAddress, frame.yawAngle);
                midarelDevice.yawAngle = yawAngles.get(midarelDevice.macAddress);


                // flame

                if (frame.flame != null)
                    flames.put(midarelDevice.macAddress, frame.flame);
                midarelDevice.flame = flames.get(midarelDevice.macAddress);

                // gas

                if (frame.gas != null)
                    gases.put(midarelDevice.macAddress, frame.gas);
                midarelDevice.gas = gases.get(midarelDevice.macAddress);


                // smoke

                if (frame.smokeStatus != null)
                    smokeStatuses.put(midarelDevice.macAddress, frame.smokeStatus);
                midarelDevice.smokeStatus = smokeStatuses.get(midarelDevice.macAddress);


                // waterPressure

                if (frame.waterPressure != null)
                    waterPressures.put(midarelDevice.macAddress, frame.waterPressure);
                midarelDevice.waterPressure = waterPressures.get(midarelDevice.macAddress);


                // Both branches set the same type value.
                midarelDevice.setType(1);
                // A device with no serial number, neither in this frame nor cached for its MAC, is
                // dropped. Sensor frames from an address are therefore discarded until one
                // carrying a serial number has been seen, or until a beacon has cached one.
                if (midarelDevice.getSerialNumber() != null)
                    return midarelDevice;
            }
            return null;
        } else if (dataBeacon != null) {
            // The beacon layout read below needs at least 16 bytes: serial number in bytes 0 to 7,
            // version bytes at 8 and 9, battery at 10, transmit power at 11 and a four-byte float
            // at 12 to 15. Shorter payloads return null.
            if (dataBeacon.length < 16) {
                return null;
            }
            MidarelDevice midarelDevice = new MidarelDevice();

            byte[] snBytes = new byte[8];
            System.arraycopy(dataBeacon, 0, snBytes, 0, 8);

            String mac = scanResult.getDevice().getAddress();
            midarelDevice.setMacAddress(mac);

            // The decoded serial number is written to the shared cache, so later sensor frames
            // from the same MAC can report it. An empty decode leaves the device without a serial
            // number, and the beacon is then dropped at the end.
            String serialNumber = PayloadDecoder.decodeSerialNumber(snBytes);
            if (!TextUtils.isEmpty(serialNumber)) {

                if (serialNumber != null)
                    serialNumbers.put(mac, serialNumber);
                midarelDevice.setSerialNumber(serialNumbers.get(scanResult.getDevice().getAddress()));
            }

            byte[] versionBytes = new byte[2];
            System.arraycopy(dataBeacon, 8, versionBytes, 0, 2);
            // Masking with 0xff reads the byte as 0 to 255, and the hardware version is its
            // uppercase hex: 0x1A becomes "1A" and 0x05 becomes "5".
            int version = versionBytes[0] & 0xff;
            String hardwareVersion = Integer.toHexString(version).toUpperCase();
            if (!TextUtils.isEmpty(hardwareVersion)) {
                midarelDevice.setHardwareVersion(hardwareVersion);
            }

            // Firmware splits the byte into its two nibbles. For 0x23 (35), 35 / 16 = 2 and 35 %
            // 16 = 3, giving "2.3"; 0xAB gives "A.B".
            version = versionBytes[1] & 0xff;
            String firmwareVersion = Integer.toHexString(version / 16).toUpperCase()
                    + "." + Integer.toHexString(version % 16).toUpperCase();
            if (!TextUtils.isEmpty(firmwareVersion)) {
                midarelDevice.setFirmwareVersion(firmwareVersion);
            }

            // Battery and transmit power are read as unsigned bytes, 0 to 255, and neither is
            // cached.
            int batteryLevel = dataBeacon[10] & 0xff;
            midarelDevice.setBatteryLevel(batteryLevel);

            int transmitPower = dataBeacon[11] & 0xff;
            midarelDevice.setTransmitPower(transmitPower);

            byte[] sfBytes = new byte[4];
            System.arraycopy(dataBeacon, 12, sfBytes, 0, 4);
            // Offset 0 of the copied four bytes is beacon byte 12.
            midarelDevice.setSf(PayloadDecoder.decodeFloat(sfBytes, 0));
            midarelDevice.setMacAddress(scanResult.getDevice().getAddress());
            // The last payload byte is a flag: exactly 1 sets DFU, and any other value clears it.
            if (dataBeacon[dataBeacon.length - 1] == 1) {
                midarelDevice.setDfu(true);
            } else {
                midarelDevice.setDfu(false);
            }
            midarelDevice.setRssi(scanResult.getRssi());
            midarelDevice.setType(1);
            if (midarelDevice.getSerialNumber() != null)
                return midarelDevice;
            return null;
        }
        // A record with neither sensor nor beacon service data yields null.
        return null;
    }

}
