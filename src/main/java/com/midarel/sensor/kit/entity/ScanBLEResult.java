package com.midarel.sensor.kit.entity;

import android.bluetooth.BluetoothDevice;

import com.midarel.sensor.kit.ble.ScanRecord;

/**
 * One received advertisement: the sender, its parsed record and the signal strength. The
 * timestamp is accepted for the shape of the platform's ScanResult but not kept.
 */
public class ScanBLEResult {
    private BluetoothDevice device;
    private ScanRecord scanRecord;
    private int rssi;

    public ScanBLEResult(BluetoothDevice device, ScanRecord scanRecord, int rssi, long timestampNanos) {
        this.device = device;
        this.scanRecord = scanRecord;
        this.rssi = rssi;
    }

    public BluetoothDevice getDevice() {
        return device;
    }

    public ScanRecord getScanRecord() {
        return scanRecord;
    }

    public int getRssi() {
        return rssi;
    }
}
