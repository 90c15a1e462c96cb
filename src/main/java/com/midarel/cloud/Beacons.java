package com.midarel.cloud;

/**
 * One beacon of the upload body; UMM is uuid|major|minor.
 */
class Beacons {
    String mac;
    SensorData sensorData;
    SettingData settingData;
    Location location;
    String UMM;
}
