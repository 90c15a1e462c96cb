package com.midarel.sensor.kit.ble.a;

/**
 * Field decoders shared by the frame parsers.
 */
public class PayloadDecoder {

    /**
     * The serial number as 16 upper-case hex digits, e.g. 01 02 ... 08 gives "0102030405060708".
     * All-zero bytes mean the device has no serial and give "". Anything but 8 bytes gives null.
     */
    public static String decodeSerialNumber(byte[] snBytes) {
        if (snBytes == null || snBytes.length != 8) {
            return null;
        }
        StringBuilder sb = new StringBuilder();
        boolean allZero = true;
        for (byte b : snBytes) {
            if (b != 0) {
                allZero = false;
            }
            sb.append(String.format("%02X", b & 0xff));
        }
        return allZero ? "" : sb.toString();
    }

    /**
     * A 4-byte IEEE 754 float stored little-endian at offset.
     */
    public static float decodeFloat(byte[] bytes, int offset) {
        int bits = (bytes[offset] & 0xff)
                | (bytes[offset + 1] & 0xff) << 8
                | (bytes[offset + 2] & 0xff) << 16
                | (bytes[offset + 3] & 0xff) << 24;
        return Float.intBitsToFloat(bits);
    }
}
