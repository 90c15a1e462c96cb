/*
 * Holds the readings of one device. The public fields are assigned directly, and the private ones
 * go through setters. rssi, dfu, type, sf and humidity have setters but no getters here, so this
 * class gives no way to read them back.
 */
package com.midarel.sensor.kit.entity;

/**
 * A Midarel device as read from its advertisements by BleDeviceParser. Readings the device does
 * not send stay null.
 */
public class MidarelDevice {
    public String macAddress;
    /**
     * A plain int, so a missing count reads as 0.
     */
    public int accelerometerCount;
    public byte[] customize;
    public Integer leak, flame, smokeStatus;
    /**
     * coverStatus is a Float here, even though the other status readings on the line above are
     * Integers.
     */
    public Float co, co2, no2, methane, lpg, pm1, pm25, pm10, coverStatus, level, pitchAngle, rollAngle, yawAngle, gas, waterPressure;

    private String hardwareVersion;
    private String firmwareVersion;
    /**
     * A primitive, so an unknown battery level cannot be null and reads as 0 unless set.
     */
    private int batteryLevel;
    private int rssi;
    private String serialNumber;
    private int transmitPower;
    private float sf;
    private boolean dfu;
    private int type;
    /**
     * Boxed like temperature and light, so a device without that sensor keeps null rather than 0.
     */
    private Float humidity;
    private Float temperature;
    private Float light;

    public String getHardwareVersion() {
        return hardwareVersion;
    }

    public void setHardwareVersion(String hardwareVersion) {
        this.hardwareVersion = hardwareVersion;
    }

    public String getFirmwareVersion() {
        return firmwareVersion;
    }

    public void setFirmwareVersion(String firmwareVersion) {
        this.firmwareVersion = firmwareVersion;
    }

    public int getBatteryLevel() {
        return batteryLevel;
    }

    public void setBatteryLevel(int batteryLevel) {
        this.batteryLevel = batteryLevel;
    }

    public void setAccelerometerCount(int accelerometerCount) {
        this.accelerometerCount = accelerometerCount;
    }

    public void setMacAddress(String macAddress) {
        this.macAddress = macAddress;
    }

    public void setRssi(int rssi) {
        this.rssi = rssi;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }

    public int getTransmitPower() {
        return transmitPower;
    }

    public void setTransmitPower(int transmitPower) {
        this.transmitPower = transmitPower;
    }

    public void setSf(float sf) {
        this.sf = sf;
    }

    public void setDfu(boolean dfu) {
        this.dfu = dfu;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setHumidity(Float humidity) {
        this.humidity = humidity;
    }

    public Float getTemperature() {
        return temperature;
    }

    public void setTemperature(Float temperature) {
        this.temperature = temperature;
    }

    public Float getLight() {
        return light;
    }

    public void setLight(Float light) {
        this.light = light;
    }
}
