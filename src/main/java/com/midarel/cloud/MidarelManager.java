/*
 * Wraps the beacon scanner in a process-wide singleton that adds local storage and periodic cloud
 * upload. Scan events go to internalListener, which passes copies on to the app's listener. When
 * cloud service is on, the listener also posts the beacons to a Handler, which inserts or updates
 * BeaconRecord rows keyed by serial number. startService purges records first found over a day ago
 * and starts an UploadTask that reposts itself on the same Handler every uploadPeriod. That task
 * sends up to 200 records whose uploadTime is over a day old. Configuration setters should be
 * called before startService, since the location service and the upload chain are set up only
 * there.
 */
package com.midarel.cloud;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.location.Location;
import android.os.Handler;
import android.os.Message;
import android.os.PowerManager;
import android.util.Log;

import com.midarel.beacon.kit.Beacon;
import com.midarel.beacon.kit.BeaconManagerListener;
import com.midarel.beacon.kit.MidarelBeaconManager;
import com.midarel.beacon.kit.constants.AdvertisingInterval;
import com.midarel.beacon.kit.constants.TransmitPower;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;

/**
 * Instances come only from getInstance, because the constructor is private.
 */
public class MidarelManager {
    public static final String SDK_VERSION = "4.1.0";
    private static final String TAG = "MidarelManager";
    private PowerManager powerManager;
    private PowerManager.WakeLock wakeLock;
    private static MidarelManager instance;
    private SQLiteDatabase database;
    private DaoMaster daoMaster;
    private DaoSession daoSession;
    private BeaconDBDao beaconDao;
    private MidarelBeaconManager beaconManager;
    /**
     * A single Runnable instance, so removeCallbacks in startService and stopService can find and
     * drop every queued post of it.
     */
    private UploadTask uploadTask = new UploadTask();
    /**
     * Milliseconds between upload runs, 30 * 1000 = 30 seconds by default. It is read again at
     * each reschedule, so a change applies from the next delay on.
     */
    private long uploadPeriod = 30 * 1000;
    private NetUtils netUtils;
    private BeaconManagerListener userListener;
    /**
     * Static and overwritten by every getInstance call with a non-null argument, even after the
     * singleton exists. initWakeup and startService read it.
     */
    private static Context context;
    /**
     * False by default, so nothing is written to the database until setCloudServiceEnable(true) is
     * called.
     */
    private boolean cloudServiceEnabled;
    private boolean cloudServiceGPSEnabled = true;
    LocationService locationService;
    private BeaconManagerListener internalListener = new BeaconManagerListener() {
        @Override
        public void onNewBeacon(Beacon beacon) {
            if (userListener != null) {
                try {
                    // The app gets a clone, while the Handler stores the original object. If
                    // cloning throws, the app is not told about this beacon, but the database
                    // write below still happens.
                    Beacon beaconClone = beacon.clone();
                    userListener.onNewBeacon(beaconClone);
                } catch (CloneNotSupportedException e) {
                    e.printStackTrace();
                }
            }
            if (cloudServiceEnabled) {
                // what=0 goes to insertOrUpdateBeaconDB, so a new serial number gets a new row.
                Message msg = handler.obtainMessage(0, beacon);
                handler.sendMessage(msg);
            }
        }

        @Override
        public void onGoneBeacon(Beacon beacon) {
            if (userListener != null) {
                userListener.onGoneBeacon(beacon);
            }

        }

        @Override
        public void onUpdateBeacon(ArrayList<Beacon> beacons) {
            if (userListener != null) {
                // ArrayList.clone is shallow: the app gets its own list that holds the same Beacon
                // objects.
                ArrayList<Beacon> beaconClones = (ArrayList<Beacon>) beacons.clone();
                userListener.onUpdateBeacon(beaconClones);
            }
            if (cloudServiceEnabled) {
                // what=1 only updates rows that already exist. A beacon whose first event comes
                // through this path is not inserted.
                Message msg = handler.obtainMessage(1, beacons);
                handler.sendMessage(msg);
            }
        }
    };


    /**
     * Built without an explicit Looper, so it binds to the thread that constructs MidarelManager.
     * Every database write from the listener runs on that thread. Message 0 carries one Beacon for
     * insert-or-update, and message 1 carries a list that only updates existing rows.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    Beacon beacon = (Beacon) msg.obj;
                    insertOrUpdateBeaconDB(beacon);
                    break;
                case 1:
                    ArrayList<Beacon> beacons = (ArrayList<Beacon>) msg.obj;
                    updateBeaconDB(beacons);
                    break;
                default:
                    break;
            }
            super.handleMessage(msg);
        }
    };

    public boolean isCloudServiceGPSEnable() {
        return cloudServiceGPSEnabled;
    }

    public void setCloudServiceGPSEnable(boolean enabled) {
        this.cloudServiceGPSEnabled = enabled;
    }


    /**
     * Returns null for a null context and leaves the singleton untouched. The first non-null
     * context builds the instance, and later calls return that same instance. There is no
     * synchronization around the null check.
     */
    public static MidarelManager getInstance(Context context1) {
        log(TAG,"get MidarelManager instance");
        context = context1;
        if (context == null) {
            return null;
        }

        if (instance == null) {
            instance = new MidarelManager(context);
        }
        return instance;
    }

    private MidarelManager(Context context) {
        this.netUtils = new NetUtils(context, "YOUR_APP_ID", "YOUR_APP_SECRET");
        beaconManager = MidarelBeaconManager.getInstance(context);
        beaconManager.setBeaconManagerListener(internalListener);
        initDB(context);
        initWakeup();
    }

    private void initWakeup() {
        powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        // A partial wake lock keeps the CPU running while the screen is off. It is created here
        // but held only between acquireWakeLock and releaseWakeLock.
        wakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "bright");
    }

    private void initDB(Context context) {
        DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(context, "beacon-db", null);
        database = helper.getWritableDatabase();
        daoMaster = new DaoMaster(database);
        daoSession = daoMaster.newSession();
        beaconDao = daoSession.getBeaconDBDao();
    }

    /**
     * Each beacon has its own try block, so an exception for one beacon, including one thrown by
     * unique() when it finds more than one match, is logged and the rest still update. Beacons
     * with a null serial number are skipped.
     */
    private void updateBeaconDB(ArrayList<Beacon> beacons) {

        for (Beacon beacon : beacons) {
            try {
                if (beacon.getSerialNumber() != null) {
                    BeaconRecord beaconInfo = beaconDao.queryBuilder().where(BeaconDBDao.Properties.Sn.eq(beacon.getSerialNumber())).unique();
                    if (beaconInfo != null) {
                        setBeaconDB(beaconInfo, beacon);
                        beaconDao.update(beaconInfo);
                    }
                }
            } catch (Exception e) {
                Log.e(TAG, e.toString());
            }

        }
    }


    /**
     * Has no try block, so an exception from the lookup or the write leaves handleMessage on the
     * Handler thread. foundTime is set only in the insert branch, so it keeps the first sighting.
     */
    private void insertOrUpdateBeaconDB(Beacon beacon) {
        if (beacon.getSerialNumber() != null) {
            BeaconRecord beaconInfo = beaconDao.queryBuilder().where(BeaconDBDao.Properties.Sn.eq(beacon.getSerialNumber())).unique();
            if (beaconInfo == null) {
                beaconInfo = new BeaconRecord();
                beaconInfo.setSerialNumber(beacon.getSerialNumber());
                beaconInfo.setFoundTime(System.currentTimeMillis());
                setBeaconDB(beaconInfo, beacon);
                beaconDao.insertInTx(beaconInfo);
            } else {
                setBeaconDB(beaconInfo, beacon);
                beaconDao.updateInTx(beaconInfo);
            }
        }
    }

    /**
     * Copies the live beacon's readings onto the record and overwrites earlier values. It requires
     * a non-null firmware version and hardware model name, because equals is called on each.
     */
    private void setBeaconDB(BeaconRecord beaconInfo, Beacon beacon) {
        beaconInfo.setPower(beacon.getBatteryLevel());
        beaconInfo.setLight(beacon.getLight());
        beaconInfo.setTemperature(beacon.getTemperature());
        beaconInfo.setAccelerometer(beacon.getAccelerometerCount());
        String firmwareVersion = beacon.getFirmwareVersion();
        String hardwareVersion = beacon.getHardwareModelName();
        beaconInfo.setFirmwareVersion(firmwareVersion);
        // Only firmware "3.0" fills the configuration fields. For any other version they are set
        // to null, so values from an earlier firmware do not stay in the row.
        if (firmwareVersion.equals("3.0")) {
            beaconInfo.setWorkMode(getWorkMode(beacon));
            beaconInfo.setTransmitPower(TransmitPower.getTransmitPowerValue(beacon.getTransmitPower(), hardwareVersion));
            beaconInfo.setAdvertisingInterval(AdvertisingInterval.getAdvertisingIntervalValue(beacon.getAdvertisingInterval()));
            beaconInfo.setHasPassword(beacon.isPasswordEnabled());
            beaconInfo.setIsEncrypt(beacon.isSecretEnabled());
        } else {
            beaconInfo.setWorkMode(null);
            beaconInfo.setTransmitPower(null);
            beaconInfo.setAdvertisingInterval(null);
            beaconInfo.setHasPassword(null);
            beaconInfo.setIsEncrypt(null);
        }
        // For hardware other than "C0", antennaType is not touched.
        if (hardwareVersion.equals("C0")) {
            if (TransmitPower.isMicroTX(beacon.getTransmitPower(), hardwareVersion)) {
                beaconInfo.setAntennaType(1);
            } else {
                beaconInfo.setAntennaType(0);
            }
        }
        // When the UUID is null, the record keeps its earlier proximity key.
        if (beacon.getProximityUUID() != null) {
            beaconInfo.setProximityKey(beacon.getProximityUUID() + "|" + String.format("%04X", beacon.getMajor()) + "|" + String.format("%04X", beacon.getMinor()));
        }

        if (cloudServiceGPSEnabled && locationService != null) {
            // locationService is created only by startService when both cloud and GPS are enabled,
            // so it is null when either was enabled after that. Without a fix, lat and lon are
            // cleared rather than kept.
            Location location = locationService.getLastLocation();
            if (location != null) {
                beaconInfo.setLat(location.getLatitude());
                beaconInfo.setLon(location.getLongitude());
            } else {
                beaconInfo.setLat(null);
                beaconInfo.setLon(null);
            }
        } else {
            beaconInfo.setLat(null);
            beaconInfo.setLon(null);
        }

    }

    /**
     * Traced case by case: iBeacon disabled gives 2. iBeacon enabled with isBeaconSensorOpen true
     * gives 4 if the secret is enabled and 3 if not. iBeacon enabled with isBeaconSensorOpen false
     * gives 1.
     */
    private int getWorkMode(Beacon beacon) {
        boolean isBeaconSensorOpen = isBeaconSensorOpen(beacon);
        int workMode;
        if (!beacon.isIBeaconEnabled()) {
            workMode = 2;
        } else if (isBeaconSensorOpen) {
            if (beacon.isSecretEnabled()) {
                workMode = 4;
            } else {
                workMode = 3;
            }
        } else {
            workMode = 1;
        }
        return workMode;
    }

    /**
     * True only when the moving state is DISABLED and light and temperature are both null.
     */
    private boolean isBeaconSensorOpen(Beacon beacon) {
        return beacon.getMovingState() == Beacon.MovingState.DISABLED
                && beacon.getLight() == null && beacon.getTemperature() == null;
    }

    /**
     * Reuses an existing LocationService, but calls startLocationUpdates on every call.
     */
    private void initLocation(Context context) {
        if (locationService == null) {
            locationService = new LocationService(context);
        }
        locationService.startLocationUpdates();
    }


    /**
     * Acquires with no timeout. The wake lock is created in the constructor, so this returns true
     * once the instance exists, and each acquire must be matched by releaseWakeLock.
     */
    public boolean acquireWakeLock() {
        if (wakeLock != null) {
            wakeLock.acquire();
            return true;
        }
        return false;

    }

    public boolean releaseWakeLock() {
        if (wakeLock != null) {
            wakeLock.release();
            return true;
        }
        return false;
    }

    public void setForegroundScanPeriod(long foregroundScanPeriod) {
        beaconManager.setForegroundScanPeriod(foregroundScanPeriod);
    }

    public void setForegroundBetweenScanPeriod(long foregroundBetweenScanPeriod) {
        beaconManager.setForegroundBetweenScanPeriod(foregroundBetweenScanPeriod);
    }

    public void setBackgroundScanPeriod(long backgroundScanPeriod) {
        beaconManager.setBackgroundScanPeriod(backgroundScanPeriod);
    }

    public void setBackgroundBetweenScanPeriod(long backgroundBetweenScanPeriod) {
        beaconManager.setBackgroundBetweenScanPeriod(backgroundBetweenScanPeriod);
    }

    public boolean isBluetoothEnabled() {
        return beaconManager.isBluetoothEnabled();
    }

    /**
     * A 40-character key is registered as given. A 90-character key has its first two characters
     * dropped, and the remaining 88 are decrypted with AES-256. Any other length, a null key or a
     * failed decryption returns false.
     */
    public boolean addBroadcastKey(String key) {
        if (key == null) {
            return false;
        } else {
            int keyLength = key.length();
            if (40 == keyLength) {
                beaconManager.addBroadcastKey(key);
                return true;
            } else if (90 == keyLength) {
                String platformKey = "YOUR_PLATFORM_KEY";
                String clearKey = AesUtils.decrypt_AES_256(key.substring(2), platformKey);
                if (clearKey == null) {
                    return false;
                }
                // The decrypted key holds the 40-character key followed by a hex expiry time in seconds
                String mainKey = clearKey.substring(0, 40);
                String dateStr = clearKey.substring(40);
                // The hex suffix is read as seconds, and parseInt throws when it is not hex or is
                // above 7FFFFFFF. For example, "3C" gives 60 seconds, which is compared as 60000
                // ms against the current time, so that key counts as expired and is refused.
                long expiryTime = Long.valueOf(Integer.parseInt(dateStr, 16));

                if (System.currentTimeMillis() > expiryTime * 1000) {
                    mainKey = null;
                }
                if (mainKey != null) {
                    beaconManager.addBroadcastKey(mainKey);
                } else {
                    return false;
                }
                return true;
            }
            return false;
        }

    }

    /**
     * Rows whose foundTime is more than 24 * 60 * 60 * 1000 = 86,400,000 ms old are deleted. The
     * first upload is then posted at once and reposts itself from then on. With cloud service off,
     * only scanning starts.
     */
    public void startService() throws Exception {
        log(TAG, "start service");
        // Location starts before the purge so that records written afterwards can carry
        // coordinates. A second call replaces the pending upload chain rather than adding one.
        if (cloudServiceEnabled) {
            if (cloudServiceGPSEnabled) {
                initLocation(context);
            }
            // 过期数据自动清空
            beaconDao.queryBuilder().where(BeaconDBDao.Properties.FoundTime.lt(System.currentTimeMillis() - 24 * 60 * 60 * 1000)).buildDelete()
                    .executeDeleteWithoutDetachingEntities();
            handler.removeCallbacks(uploadTask);
            handler.post(uploadTask);
            // loadAll reads every row just to log how many there are.
            log(TAG, "after delete size" + beaconDao.loadAll().size());
        }
        beaconManager.startService();
    }

    /**
     * Does not release the wake lock or clear stored records.
     */
    public void stopService() {
        // Pending uploads are cancelled even when cloud service was disabled after the start.
        // removeCallbacks drops every queued post of uploadTask.
        handler.removeCallbacks(uploadTask);
        if (locationService != null) {
            locationService.stopLocationUpdates();
        }
        beaconManager.stopService();
    }

    public void setBeaconManagerListener(BeaconManagerListener listener) {
        this.userListener = listener;
    }

    /**
     * Applies at once to listener writes, but the purge and the upload chain start only on the
     * next startService.
     */
    public void setCloudServiceEnable(boolean enabled) {
        log(TAG, "setCloudServiceEnable:" + enabled);
        cloudServiceEnabled = enabled;
    }

    public long getCloudUploadPeriod() {
        return uploadPeriod;
    }

    /**
     * Not validated. A value of 0 reposts the task with no delay after each run.
     */
    public void setCloudUploadPeriod(long uploadPeriod) {
        this.uploadPeriod = uploadPeriod;
    }

    /**
     * Calls a non-public MidarelBeaconManager method by reflection. Any failure is logged and not
     * rethrown.
     */
    private void setDeviceManagementEnable(boolean isEnabled) {
        log(TAG, "reflect set isDeviceManagementEnable" + isEnabled);
        try {
            Method method = MidarelBeaconManager.class.getDeclaredMethod("setDeviceManagementEnable", boolean.class);
            method.setAccessible(true);
            method.invoke(beaconManager, isEnabled);
            log(TAG, "reflect set isDeviceManagementEnable success");
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
            log(TAG, "reflect set isDeviceManagementEnable failure");
        } catch (InvocationTargetException e) {
            e.printStackTrace();
            log(TAG, "reflect set isDeviceManagementEnable failure");
        } catch (IllegalAccessException e) {
            e.printStackTrace();
            log(TAG, "reflect set isDeviceManagementEnable failure");
        }
    }

    /**
     * Same reflection pattern as setDeviceManagementEnable, with a different target method.
     */
    private void setSupportStandardIBeacon(boolean isEnabled) {
        log(TAG, "reflect set isSupportStandardIBeacon" + isEnabled);
        try {
            Method method = MidarelBeaconManager.class.getDeclaredMethod("setSupportStandardIBeacon", boolean.class);
            method.setAccessible(true);
            method.invoke(beaconManager, isEnabled);
            log(TAG, "reflect set isSupportStandardIBeacon success");
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
            log(TAG, "reflect set isSupportStandardIBeacon failure");
        } catch (InvocationTargetException e) {
            e.printStackTrace();
            log(TAG, "reflect set isSupportStandardIBeacon failure");
        } catch (IllegalAccessException e) {
            e.printStackTrace();
            log(TAG, "reflect set isSupportStandardIBeacon failure");
        }
    }

    /**
     * Returns true once the records are handed to NetUtils together with the DAO. It does not
     * report whether the upload succeeded. A null list returns false.
     */
    boolean uploadBeacons(ArrayList<BeaconRecord> beacons) {
        if (beacons == null) {
            return false;
        }
        log(TAG, "get " + beacons.size() + "beacons to upload");

        for (BeaconRecord beacon : beacons) {
            log(TAG, beacon.getSerialNumber());
        }
        netUtils.uploadBeacons(beaconDao, beacons);
        return true;
    }

    /**
     * Runs on the Handler's thread. An exception before postDelayed ends the chain until
     * startService posts it again.
     */
    class UploadTask implements Runnable {
        @Override
        public void run() {
            log(TAG, "start TimerUpload" + System.currentTimeMillis());
            // The limit of 200 caps each batch, and further eligible rows wait for later runs.
            ArrayList<BeaconRecord> beaconInfoList = new ArrayList<BeaconRecord>(beaconDao.queryBuilder().limit(200).where(BeaconDBDao.Properties.UploadTime.lt(System.currentTimeMillis() - 24 * 60 * 60 * 1000)).list());
            log(TAG, "upload size" + beaconInfoList.size());
            if (beaconInfoList.size() != 0) {
                uploadBeacons(beaconInfoList);
            }
            // Reposts unconditionally, including after an empty batch, so uploads continue until
            // stopService removes them.
            handler.postDelayed(this, uploadPeriod);
        }
    }

    /**
     * Every message goes out at debug level through Log.d.
     */
    static void log(String tag, String msg) {
        Log.d(tag, msg);
    }
}
