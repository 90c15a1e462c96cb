package com.midarel.beacon.kit;

import com.midarel.beacon.kit.constants.AdvertisingInterval;
import com.midarel.sensor.kit.entity.MidarelDevice;

/**
 * One device, keyed by MAC address, merged from its iBeacon advertisement and its Midarel frame.
 * Either part may be missing: a standard iBeacon has no serial number, a sensor has no proximity
 * UUID.
 */
public class Beacon implements Cloneable {
    /**
     * Used when the device sends no iBeacon frame and so no measured power.
     */
    static final int DEFAULT_MEASURED_POWER = -59;

    public enum MovingState {
        DISABLED, STILL, MOVING
    }

    private String macAddress;
    private int rssi;
    private Integer measuredPower;
    private String proximityUUID;
    private int major;
    private int minor;
    private String serialNumber;
    private String firmwareVersion;
    private String hardwareModelName;
    private int batteryLevel;
    private Double light;
    private Integer temperature;
    private Integer accelerometerCount;
    private MovingState movingState = MovingState.DISABLED;
    private int transmitPower;
    private int advertisingInterval;
    private long lastFrameTime;
    private boolean iBeaconEnabled;

    Beacon(String macAddress) {
        this.macAddress = macAddress;
    }

    @Override
    public Beacon clone() throws CloneNotSupportedException {
        return (Beacon) super.clone();
    }

    void setRssi(int rssi) {
        this.rssi = rssi;
    }

    /**
     * From manufacturer data 0x004C: 02 15, 16 bytes of UUID, major and minor big-endian, then
     * the measured power at 1 m as a signed byte.
     */
    void setIBeacon(byte[] data) {
        StringBuilder uuid = new StringBuilder();
        for (int i = 2; i < 18; i++) {
            if (i == 6 || i == 8 || i == 10 || i == 12) {
                uuid.append('-');
            }
            uuid.append(String.format("%02X", data[i] & 0xff));
        }
        proximityUUID = uuid.toString();
        major = (data[18] & 0xff) << 8 | (data[19] & 0xff);
        minor = (data[20] & 0xff) << 8 | (data[21] & 0xff);
        measuredPower = (int) data[22];
        iBeaconEnabled = true;
    }

    /**
     * Takes over what the Midarel frame carried. The gap between two frames, the shortest seen so
     * far, gives the advertising interval; a changed accelerometer count means the device moves.
     */
    void setDevice(MidarelDevice device, long now) {
        serialNumber = device.getSerialNumber();
        firmwareVersion = device.getFirmwareVersion();
        hardwareModelName = device.getHardwareVersion();
        batteryLevel = device.getBatteryLevel();
        transmitPower = device.getTransmitPower();
        light = device.getLight() != null ? Double.valueOf(device.getLight()) : null;
        temperature = device.getTemperature() != null ? Math.round(device.getTemperature()) : null;
        Integer count = device.accelerometerCount > 0 ? device.accelerometerCount : null;
        if (count == null) {
            movingState = MovingState.DISABLED;
        } else if (accelerometerCount != null && !count.equals(accelerometerCount)) {
            movingState = MovingState.MOVING;
        } else {
            movingState = MovingState.STILL;
        }
        accelerometerCount = count;
        if (lastFrameTime > 0 && now > lastFrameTime) {
            int units = (int) Math.round((now - lastFrameTime) / AdvertisingInterval.UNIT_MS);
            if (advertisingInterval == 0 || units < advertisingInterval) {
                advertisingInterval = units;
            }
        }
        lastFrameTime = now;
    }

    public String getMacAddress() {
        return macAddress;
    }

    public int getRssi() {
        return rssi;
    }

    /**
     * Estimated distance in metres from the rssi and the measured power at 1 m, with a path-loss
     * exponent of 2.
     */
    public double getDistance() {
        int power = measuredPower != null ? measuredPower : DEFAULT_MEASURED_POWER;
        return Math.pow(10, (power - rssi) / 20.0);
    }

    public String getProximityUUID() {
        return proximityUUID;
    }

    public int getMajor() {
        return major;
    }

    public int getMinor() {
        return minor;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    public String getFirmwareVersion() {
        return firmwareVersion;
    }

    public String getHardwareModelName() {
        return hardwareModelName;
    }

    public int getBatteryLevel() {
        return batteryLevel;
    }

    public Double getLight() {
        return light;
    }

    public Integer getTemperature() {
        return temperature;
    }

    public Integer getAccelerometerCount() {
        return accelerometerCount;
    }

    public MovingState getMovingState() {
        return movingState;
    }

    public int getTransmitPower() {
        return transmitPower;
    }

    /**
     * In units of 0.625 ms, 0 while fewer than two frames have been seen.
     */
    public int getAdvertisingInterval() {
        return advertisingInterval;
    }

    /**
     * The frames read here carry no password setting, so a beacon is never known to have one.
     */
    public boolean isPasswordEnabled() {
        return false;
    }

    /**
     * The frames read here carry no encryption setting, so a beacon is never known to be secret.
     */
    public boolean isSecretEnabled() {
        return false;
    }

    public boolean isIBeaconEnabled() {
        return iBeaconEnabled;
    }
}
