package com.midarel.cloud;

/**
 * Configuration of an uploaded beacon, null where unknown.
 */
class SettingData {
    String firmwareVersion;
    Integer workMode;
    Integer transmitPower;
    Double advertisingInterval;
    Boolean hasPassword;
    Boolean isEncrypt;
    Integer antennaType;
}
