package com.midarel.sensor.kit.ble;

import android.os.ParcelUuid;

/**
 * Criteria an advertisement must meet to be delivered. Unset criteria match everything; a
 * manufacturer id below 0 turns the manufacturer-data check off.
 */
public class ScanBLEFilter {
    private String deviceAddress;
    private String deviceName;
    private ParcelUuid serviceUuid;
    private ParcelUuid serviceUuidMask;
    private ParcelUuid serviceDataUuid;
    private byte[] serviceDataPattern;
    private byte[] serviceDataMask;
    private int manufacturerId = -1;
    private byte[] manufacturerDataPattern;
    private byte[] manufacturerDataMask;

    private ScanBLEFilter() {
    }

    /**
     * Matches advertisements whose service data for this UUID starts with the pattern; an empty
     * pattern only asks that the service data be present.
     */
    public static ScanBLEFilter serviceData(ParcelUuid serviceDataUuid, byte[] pattern) {
        ScanBLEFilter filter = new ScanBLEFilter();
        filter.serviceDataUuid = serviceDataUuid;
        filter.serviceDataPattern = pattern;
        return filter;
    }

    /**
     * Matches advertisements whose manufacturer data for this company id starts with the pattern.
     */
    public static ScanBLEFilter manufacturerData(int manufacturerId, byte[] pattern) {
        ScanBLEFilter filter = new ScanBLEFilter();
        filter.manufacturerId = manufacturerId;
        filter.manufacturerDataPattern = pattern;
        return filter;
    }

    public String getDeviceAddress() {
        return deviceAddress;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public ParcelUuid getServiceUuid() {
        return serviceUuid;
    }

    public ParcelUuid getServiceUuidMask() {
        return serviceUuidMask;
    }

    public ParcelUuid getServiceDataUuid() {
        return serviceDataUuid;
    }

    public byte[] getServiceDataPattern() {
        return serviceDataPattern;
    }

    public byte[] getServiceDataMask() {
        return serviceDataMask;
    }

    public int getManufacturerId() {
        return manufacturerId;
    }

    public byte[] getManufacturerDataPattern() {
        return manufacturerDataPattern;
    }

    public byte[] getManufacturerDataMask() {
        return manufacturerDataMask;
    }
}
