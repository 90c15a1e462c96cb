package com.midarel.sensor.kit.ble.a;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.midarel.sensor.kit.ble.ScanBLEFilter;
import com.midarel.sensor.kit.callback.BLEScanCallback;
import com.midarel.sensor.kit.utils.Logger;

import java.util.List;

/**
 * Common part of the scanners: the adapter, the result callback and the scan handler. Callers
 * start and stop scanning through start and stop, which keep the handler in step.
 */
public abstract class BaseScanner {
    private static final String TAG = "BaseScanner";
    private final BluetoothAdapter bluetoothAdapter;
    protected BLEScanCallback scanCallback;
    protected ScanHandler scanHandler;

    protected BaseScanner(Context context, BLEScanCallback scanCallback) {
        BluetoothManager bluetoothManager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
        this.bluetoothAdapter = bluetoothManager != null ? bluetoothManager.getAdapter() : null;
        this.scanCallback = scanCallback;
        this.scanHandler = new ScanHandler();
    }

    public BluetoothAdapter getBluetoothAdapter() {
        return bluetoothAdapter;
    }

    /**
     * Returns false, without scanning, when there is no adapter or it is off.
     */
    public boolean start(List<ScanBLEFilter> filters) {
        if (bluetoothAdapter == null || !bluetoothAdapter.isEnabled()) {
            return false;
        }
        setFilters(filters);
        scanHandler.scanning = true;
        startScan();
        return true;
    }

    public void stop() {
        if (!scanHandler.scanning) {
            return;
        }
        scanHandler.scanning = false;
        scanHandler.removeCallbacksAndMessages(null);
        if (bluetoothAdapter != null && bluetoothAdapter.isEnabled()) {
            stopScan();
        }
    }

    protected abstract void setFilters(List<ScanBLEFilter> filters);

    protected abstract void startScan();

    protected abstract void stopScan();

    /**
     * Watches a running legacy scan. Some stacks stop delivering advertisements without an error;
     * when nothing has been found for STALL_TIMEOUT, the scan is restarted with the same callback.
     */
    protected class ScanHandler extends Handler {
        static final long STALL_TIMEOUT = 10 * 1000;
        private volatile boolean scanning;
        private BluetoothAdapter.LeScanCallback callback;
        private final Runnable restart = new Runnable() {
            @Override
            @SuppressWarnings("deprecation")
            public void run() {
                if (scanning && callback != null && bluetoothAdapter.isEnabled()) {
                    Logger.debug(TAG, "no advertisement for " + STALL_TIMEOUT + " ms, restart scan");
                    bluetoothAdapter.stopLeScan(callback);
                    bluetoothAdapter.startLeScan(callback);
                    postDelayed(this, STALL_TIMEOUT);
                }
            }
        };

        ScanHandler() {
            super(Looper.getMainLooper());
        }

        public void onDeviceFound(BluetoothDevice device, BluetoothAdapter.LeScanCallback callback) {
            this.callback = callback;
            removeCallbacks(restart);
            if (scanning) {
                postDelayed(restart, STALL_TIMEOUT);
            }
        }
    }
}
