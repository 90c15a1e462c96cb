/*
 * Turns the sensor service-data bytes into one object. parse reads the fixed header, then walks
 * the records, handing each to read, which checks the length its tag needs and stores the value in
 * the matching field. Any malformed record makes the whole frame null, so a partly parsed frame is
 * never returned. Fields of absent tags stay null, and a tag that appears twice keeps its last
 * value.
 */
package com.midarel.sensor.kit.ble;

import com.midarel.sensor.kit.ble.a.PayloadDecoder;

/**
 * The sensor frame carried in the service data of UUID 0x3412. A 3-byte header (hardware
 * version, firmware version as two nibbles, battery level with 0xFF for unknown) is followed by
 * records of tag, length and value. Values of length 4 are little-endian floats, of length 1
 * unsigned bytes; unknown tags are skipped, so a frame carries only the sensors a device has.
 */
class ParsedFrame {
    static final int TAG_SERIAL_NUMBER = 0x01;
    static final int TAG_TEMPERATURE = 0x02;
    static final int TAG_HUMIDITY = 0x03;
    static final int TAG_LIGHT = 0x04;
    static final int TAG_ACCELEROMETER = 0x05;
    static final int TAG_CO = 0x06;
    static final int TAG_CO2 = 0x07;
    static final int TAG_NO2 = 0x08;
    static final int TAG_METHANE = 0x09;
    static final int TAG_LPG = 0x0A;
    static final int TAG_PM1 = 0x0B;
    static final int TAG_PM25 = 0x0C;
    static final int TAG_PM10 = 0x0D;
    static final int TAG_COVER_STATUS = 0x0E;
    static final int TAG_LEVEL = 0x0F;
    static final int TAG_PITCH_ANGLE = 0x10;
    static final int TAG_ROLL_ANGLE = 0x11;
    static final int TAG_YAW_ANGLE = 0x12;
    static final int TAG_GAS = 0x13;
    static final int TAG_WATER_PRESSURE = 0x14;
    static final int TAG_LEAK = 0x15;
    static final int TAG_FLAME = 0x16;
    static final int TAG_SMOKE_STATUS = 0x17;
    static final int TAG_CUSTOMIZE = 0x18;

    String hardwareVersion;
    String firmwareVersion;
    String serialNumber;
    Integer batteryLevel;
    /**
     * A plain int, so a frame without the accelerometer record reads as 0 rather than null.
     */
    int accelerometerCount;
    Float humidity;
    Integer coverStatus;
    Float temperature, light, co, co2, no2, methane, lpg, pm1, pm25, pm10, level, pitchAngle, rollAngle, yawAngle, gas, waterPressure;
    byte[] customize;
    Integer leak, flame, smokeStatus;

    /**
     * Returns null for a frame shorter than its header, a record running past the end, or a
     * value whose length does not fit its tag.
     */
    static ParsedFrame parse(byte[] data) {
        if (data == null || data.length < 3) {
            return null;
        }
        ParsedFrame frame = new ParsedFrame();
        // Printed without zero padding: 0x0C gives "C" and 0xC0 gives "C0".
        frame.hardwareVersion = Integer.toHexString(data[0] & 0xff).toUpperCase();
        int version = data[1] & 0xff;
        // The high nibble is the major digit and the low nibble the minor, so 0x12 gives "1.2" and
        // 0xA5 gives "A.5".
        frame.firmwareVersion = Integer.toHexString(version / 16).toUpperCase() + "." + Integer.toHexString(version % 16).toUpperCase();
        if ((data[2] & 0xff) != 0xff) {
            frame.batteryLevel = data[2] & 0xff;
        }
        int pos = 3;
        while (pos < data.length) {
            // A lone trailing byte cannot hold both tag and length; with a 4-byte frame, pos 3 + 2
            // > 4 rejects it.
            if (pos + 2 > data.length) {
                return null;
            }
            int tag = data[pos] & 0xff;
            int length = data[pos + 1] & 0xff;
            int start = pos + 2;
            // For example, tag 02 with length 04 but only three bytes left makes 5 + 4 exceed the
            // end.
            if (start + length > data.length) {
                return null;
            }
            if (!frame.read(tag, data, start, length)) {
                return null;
            }
            // Unknown tags also advance by their stated length, which is how they are skipped.
            pos = start + length;
        }
        return frame;
    }

    private boolean read(int tag, byte[] data, int start, int length) {
        if (tag == TAG_SERIAL_NUMBER) {
            if (length != 8) {
                return false;
            }
            byte[] snBytes = new byte[8];
            System.arraycopy(data, start, snBytes, 0, 8);
            String sn = PayloadDecoder.decodeSerialNumber(snBytes);
            // An all-zero serial decodes to "", stored as null just like an absent serial.
            serialNumber = sn == null || sn.isEmpty() ? null : sn;
            return true;
        }
        if (tag == TAG_CUSTOMIZE) {
            // Any length is accepted, and length 0 gives an empty array.
            customize = new byte[length];
            System.arraycopy(data, start, customize, 0, length);
            return true;
        }
        if (tag == TAG_ACCELEROMETER) {
            if (length != 2) {
                return false;
            }
            // Big-endian, unlike the float values: bytes 01 2C give 300.
            accelerometerCount = (data[start] & 0xff) << 8 | (data[start + 1] & 0xff);
            return true;
        }
        if (tag == TAG_COVER_STATUS || tag == TAG_LEAK || tag == TAG_FLAME || tag == TAG_SMOKE_STATUS) {
            if (length != 1) {
                return false;
            }
            // Read unsigned, so the value lies in 0 to 255.
            Integer value = data[start] & 0xff;
            if (tag == TAG_COVER_STATUS) {
                coverStatus = value;
            } else if (tag == TAG_LEAK) {
                leak = value;
            } else if (tag == TAG_FLAME) {
                flame = value;
            } else {
                smokeStatus = value;
            }
            return true;
        }
        // The earlier branches have already taken 0x05 and 0x0E, so every tag left in 0x02 to 0x14
        // is a float; tag 0x00 and anything above 0x18 fall through here.
        if (tag < TAG_TEMPERATURE || tag > TAG_WATER_PRESSURE) {
            // unknown tag, skipped
            return true;
        }
        if (length != 4) {
            return false;
        }
        // Not range-checked, so any bit pattern, NaN included, is stored as it is.
        Float value = PayloadDecoder.decodeFloat(data, start);
        switch (tag) {
            case TAG_TEMPERATURE: temperature = value; break;
            case TAG_HUMIDITY: humidity = value; break;
            case TAG_LIGHT: light = value; break;
            case TAG_CO: co = value; break;
            case TAG_CO2: co2 = value; break;
            case TAG_NO2: no2 = value; break;
            case TAG_METHANE: methane = value; break;
            case TAG_LPG: lpg = value; break;
            case TAG_PM1: pm1 = value; break;
            case TAG_PM25: pm25 = value; break;
            case TAG_PM10: pm10 = value; break;
            case TAG_LEVEL: level = value; break;
            case TAG_PITCH_ANGLE: pitchAngle = value; break;
            case TAG_ROLL_ANGLE: rollAngle = value; break;
            case TAG_YAW_ANGLE: yawAngle = value; break;
            case TAG_GAS: gas = value; break;
            // Only TAG_WATER_PRESSURE reaches this branch, since the other tags in range have
            // their own case or returned earlier.
            default: waterPressure = value; break;
        }
        return true;
    }
}
