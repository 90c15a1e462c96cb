/*
 * A plain holder for the stored state of one beacon, with one property and one getter/setter pair
 * per field. MidarelManager looks records up by serial number, fills them from a live scan through
 * setBeaconDB, and writes them back through BeaconDBDao. Its upload task picks records by
 * uploadTime, and its purge removes records by foundTime. The boxed fields hold null when a value
 * does not apply to the beacon.
 */
package com.midarel.cloud;

/**
 * Mutable, with no validation and no equals or hashCode, so two records count as the same row only
 * through their serial number in the database lookup.
 */
class BeaconRecord {

    /**
     * Lookup key: each insert or update first queries for a unique row whose Sn column equals this
     * value.
     */
    private String serialNumber;
    /**
     * Set once, to the current time in milliseconds, when the record is first inserted. Rows whose
     * value is more than 24 hours old are deleted when the service starts.
     */
    private long foundTime;
    /**
     * Left at the primitive default of 0 on insert. Because 0 is older than any "now minus 24
     * hours" cutoff, a new record is picked up by the next upload run.
     */
    private long uploadTime;
    private long updateTime;
    /**
     * The battery level setBeaconDB passes in, stored in the POWER column (getPower/setPower).
     */
    private int power;
    private Double light;
    private Integer temperature;
    private Integer accelerometer;
    private String firmwareVersion;
    /**
     * Null unless the firmware version is "3.0". Otherwise it holds a code from 1 to 4 computed by
     * MidarelManager.getWorkMode.
     */
    private Integer workMode;
    private Integer transmitPower;
    /**
     * Written only for hardware model "C0", as 1 or 0. For other hardware it keeps its earlier
     * value, which is null on a new record.
     */
    private Integer antennaType;
    private Double advertisingInterval;
    private Boolean hasPassword;
    private Boolean isEncrypt;
    /**
     * Null when GPS is off for the cloud service or there is no last known fix. Otherwise it holds
     * degrees from the location service. The same rule holds for lon.
     */
    private Double lat;
    private Double lon;
    /**
     * Built as "uuid|MAJOR|MINOR", with major and minor as four uppercase hex digits, so major 1
     * and minor 4660 give "uuid|0001|1234".
     */
    private String proximityKey;

    /**
     * Used for first inserts, where the caller sets the serial number and found time and then
     * fills the rest with setters.
     */
    public BeaconRecord() {
    }

    /**
     * Assigns every field directly from its argument, in declaration order, and does no checks or
     * conversions.
     */
    public BeaconRecord(String serialNumber, long foundTime, long uploadTime, long updateTime, int power, Double light, Integer temperature, Integer accelerometer, 
            String firmwareVersion, Integer workMode, Integer transmitPower, Integer antennaType, Double advertisingInterval, Boolean hasPassword, Boolean isEncrypt, Double lat, Double lon, String proximityKey) {
        this.serialNumber = serialNumber;
        this.foundTime = foundTime;
        this.uploadTime = uploadTime;
        this.updateTime = updateTime;
        this.power = power;
        this.light = light;
        this.temperature = temperature;
        this.accelerometer = accelerometer;
        this.firmwareVersion = firmwareVersion;
        this.workMode = workMode;
        this.transmitPower = transmitPower;
        this.antennaType = antennaType;
        this.advertisingInterval = advertisingInterval;
        this.hasPassword = hasPassword;
        this.isEncrypt = isEncrypt;
        this.lat = lat;
        this.lon = lon;
        this.proximityKey = proximityKey;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }

    public long getFoundTime() {
        return foundTime;
    }

    public void setFoundTime(long foundTime) {
        this.foundTime = foundTime;
    }

    public long getUploadTime() {
        return uploadTime;
    }

    public void setUploadTime(long uploadTime) {
        this.uploadTime = uploadTime;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public int getPower() {
        return power;
    }

    public void setPower(int power) {
        this.power = power;
    }

    public Double getLight() {
        return light;
    }

    public void setLight(Double light) {
        this.light = light;
    }

    public Integer getTemperature() {
        return temperature;
    }

    public void setTemperature(Integer temperature) {
        this.temperature = temperature;
    }

    public Integer getAccelerometer() {
        return accelerometer;
    }

    public void setAccelerometer(Integer accelerometer) {
        this.accelerometer = accelerometer;
    }

    public String getFirmwareVersion() {
        return firmwareVersion;
    }

    public void setFirmwareVersion(String firmwareVersion) {
        this.firmwareVersion = firmwareVersion;
    }

    public Integer getWorkMode() {
        return workMode;
    }

    public void setWorkMode(Integer workMode) {
        this.workMode = workMode;
    }

    public Integer getTransmitPower() {
        return transmitPower;
    }

    public void setTransmitPower(Integer transmitPower) {
        this.transmitPower = transmitPower;
    }

    public Integer getAntennaType() {
        return antennaType;
    }

    public void setAntennaType(Integer antennaType) {
        this.antennaType = antennaType;
    }

    public Double getAdvertisingInterval() {
        return advertisingInterval;
    }

    public void setAdvertisingInterval(Double advertisingInterval) {
        this.advertisingInterval = advertisingInterval;
    }

    public Boolean getHasPassword() {
        return hasPassword;
    }

    public void setHasPassword(Boolean hasPassword) {
        this.hasPassword = hasPassword;
    }

    public Boolean getIsEncrypt() {
        return isEncrypt;
    }

    public void setIsEncrypt(Boolean isEncrypt) {
        this.isEncrypt = isEncrypt;
    }

    public Double getLat() {
        return lat;
    }

    public void setLat(Double lat) {
        this.lat = lat;
    }

    public Double getLon() {
        return lon;
    }

    public void setLon(Double lon) {
        this.lon = lon;
    }

    public String getProximityKey() {
        return proximityKey;
    }

    public void setProximityKey(String proximityKey) {
        this.proximityKey = proximityKey;
    }
}
