package com.midarel.cloud;

/**
 * Sensor readings of an uploaded beacon; power is the battery level.
 */
class SensorData {
    Double light;
    int power;
    Integer temperature;
    Integer accelerometer;
}
