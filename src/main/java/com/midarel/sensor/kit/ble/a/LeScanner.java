/*
 * Runs a BLE scan through BluetoothAdapter's legacy startLeScan and stopLeScan calls. Each raw
 * advertisement is parsed into a ScanRecord, passed to the inherited scanHandler, then checked
 * against the stored filter list before reaching scanCallback as a ScanBLEResult. With no filters,
 * every advertisement is reported. stopScan must pass the same callback instance that startScan
 * registered, which is why it is held in a final field.
 */
package com.midarel.sensor.kit.ble.a;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.os.ParcelUuid;

import com.midarel.sensor.kit.ble.ScanBLEFilter;
import com.midarel.sensor.kit.ble.ScanRecord;
import com.midarel.sensor.kit.callback.BLEScanCallback;
import com.midarel.sensor.kit.entity.ScanBLEResult;
import com.midarel.sensor.kit.utils.Logger;

import java.util.Iterator;
import java.util.List;
import java.util.UUID;

public class LeScanner extends BaseScanner {
    private static final String TAG = "LeScanner";
    private List<ScanBLEFilter> filters;
    /**
     * The scanHandler is told about each device before filtering, so it also sees advertisements
     * that no filter accepts.
     */
    private final BluetoothAdapter.LeScanCallback leScanCallback = new BluetoothAdapter.LeScanCallback() {
        @Override
        public void onLeScan(BluetoothDevice device, int rssi, byte[] scanRecord) {
            ScanRecord record = ScanRecord.parse(scanRecord);
            LeScanner.this.scanHandler.onDeviceFound(device, LeScanner.this.leScanCallback);
            // Filters are tried one by one with no early exit, so an advertisement matching two
            // filters is reported twice. Each result carries the RSSI and a zero timestamp.
            if (LeScanner.this.filters != null && LeScanner.this.filters.size() != 0) {
                Iterator<ScanBLEFilter> iterator = LeScanner.this.filters.iterator();

                while (iterator.hasNext()) {
                    ScanBLEFilter filter = iterator.next();
                    if (LeScanner.this.matchesFilter(device, record, filter)) {
                        ScanBLEResult result = new ScanBLEResult(device, record, rssi, 0L);
                        LeScanner.this.scanCallback.onLeScan(result);
                    }
                }
            } else {
                ScanBLEResult result = new ScanBLEResult(device, record, rssi, 0L);
                LeScanner.this.scanCallback.onLeScan(result);
            }

        }
    };

    public LeScanner(Context context, BLEScanCallback scanCallback) {
        super(context, scanCallback);
    }

    @Override
    protected void setFilters(List<ScanBLEFilter> filters) {
        // A null or empty list leaves the earlier filters in place, because this.filters is
        // replaced only by a non-empty list.
        if (filters != null && filters.size() != 0) {
            this.filters = filters;
        }

    }

    @Override
    @SuppressWarnings("deprecation")
    protected void startScan() {
        Logger.debug(TAG, "start scan in Jelly Bean");
        this.getBluetoothAdapter().startLeScan(this.leScanCallback);
    }

    @Override
    @SuppressWarnings("deprecation")
    protected void stopScan() {
        Logger.debug(TAG, "stop scan in Jelly Bean");
        this.getBluetoothAdapter().stopLeScan(this.leScanCallback);
    }

    /**
     * Every criterion the filter sets must hold, checked in this order: address, presence of a
     * scan record, name, service UUID, service data, then manufacturer data. A negative
     * manufacturer id means the manufacturer check is skipped.
     */
    private boolean matchesFilter(BluetoothDevice device, ScanRecord record, ScanBLEFilter filter) {
        if (filter.getDeviceAddress() != null && (device == null || !filter.getDeviceAddress().equals(device.getAddress()))) {
            return false;
        } else if (record == null && (filter.getDeviceName() != null || filter.getServiceUuid() != null || filter.getManufacturerDataPattern() != null || filter.getServiceDataPattern() != null)) {
            return false;
        } else if (filter.getDeviceName() != null && !filter.getDeviceName().equals(record.getDeviceName())) {
            return false;
        } else if (filter.getServiceUuid() != null && !this.matchesUuids(filter.getServiceUuid(), filter.getServiceUuidMask(), record.getServiceUuids())) {
            return false;
        } else if (filter.getServiceDataUuid() != null && !this.matchesBytes(filter.getServiceDataPattern(), filter.getServiceDataMask(), record.getServiceData(filter.getServiceDataUuid()))) {
            return false;
        } else {
            return filter.getManufacturerId() < 0 || this.matchesBytes(filter.getManufacturerDataPattern(), filter.getManufacturerDataMask(), record.getManufacturerData(filter.getManufacturerId()));
        }
    }

    /**
     * Passes when the filter has no UUID and fails when the record lists none. Otherwise at least
     * one advertised UUID must match under the mask.
     */
    private boolean matchesUuids(ParcelUuid uuid, ParcelUuid mask, List<ParcelUuid> uuids) {
        if (uuid == null) {
            return true;
        } else if (uuids == null) {
            return false;
        } else {
            Iterator<ParcelUuid> iterator = uuids.iterator();

            while (iterator.hasNext()) {
                ParcelUuid record = iterator.next();
                UUID maskUuid;
                if (mask == null) {
                    maskUuid = null;
                } else {
                    maskUuid = mask.getUuid();
                }

                if (this.matchesUuidMasked(uuid.getUuid(), maskUuid, record.getUuid())) {
                    return true;
                }
            }

            return false;
        }
    }

    /**
     * Without a mask the UUIDs must be equal. With one, only the bits set in the mask are
     * compared, in both 64-bit halves. For example, a mask with all ones in the most significant
     * half and zeros in the least compares only the first half.
     */
    private boolean matchesUuidMasked(UUID uuid, UUID mask, UUID record) {
        if (mask == null) {
            return uuid.equals(record);
        } else if ((uuid.getLeastSignificantBits() & mask.getLeastSignificantBits()) != (record.getLeastSignificantBits() & mask.getLeastSignificantBits())) {
            return false;
        } else {
            return (uuid.getMostSignificantBits() & mask.getMostSignificantBits()) == (record.getMostSignificantBits() & mask.getMostSignificantBits());
        }
    }

    /**
     * Prefix match: the record must be at least as long as the pattern, and any extra bytes are
     * ignored. With a mask each byte is compared after ANDing, so pattern 0x01, mask 0x0F and
     * record 0x21 match because 0x21 & 0x0F = 0x01.
     */
    private boolean matchesBytes(byte[] data, byte[] mask, byte[] record) {
        if (record != null && record.length >= data.length) {
            int i;
            if (mask == null) {
                for (i = 0; i < data.length; ++i) {
                    if (record[i] != data[i]) {
                        return false;
                    }
                }

                return true;
            } else {
                for (i = 0; i < data.length; ++i) {
                    if ((record[i] & mask[i]) != (data[i] & mask[i])) {
                        return false;
                    }
                }

                return true;
            }
        } else {
            return false;
        }
    }
}
