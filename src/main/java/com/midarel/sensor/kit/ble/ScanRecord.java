/*
 * Splits raw advertisement bytes into a device name, a list of service UUIDs, service data keyed
 * by UUID and manufacturer data keyed by company id. parse dispatches on each structure's type and
 * then jumps by its length, so types it does not know are passed over. A bounds error anywhere
 * makes the whole parse return null. Name and map entries keep the last structure of their kind,
 * while service UUIDs from every list structure build up into one list.
 */
package com.midarel.sensor.kit.ble;

import android.os.ParcelUuid;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * The AD structures of one advertisement: each is a length byte, a type byte and length - 1
 * bytes of data. Parsing stops at a zero length or at the end of the bytes.
 */
public class ScanRecord {
    /**
     * Short UUIDs are added into the upper 32 bits of this UUID's most significant half.
     */
    private static final UUID BASE_UUID = UUID.fromString("00000000-0000-1000-8000-00805F9B34FB");

    private byte[] bytes;
    private String deviceName;
    /**
     * Stays null when the advertisement has no UUID list structure, rather than becoming an empty
     * list.
     */
    private List<ParcelUuid> serviceUuids;
    private Map<ParcelUuid, byte[]> serviceData = new HashMap<ParcelUuid, byte[]>();
    private Map<Integer, byte[]> manufacturerData = new HashMap<Integer, byte[]>();

    private ScanRecord(byte[] bytes) {
        this.bytes = bytes;
    }

    /**
     * Returns null for null bytes or a structure that runs past the end.
     */
    public static ScanRecord parse(byte[] advBytes) {
        if (advBytes == null) {
            return null;
        }
        ScanRecord record = new ScanRecord(advBytes);
        int pos = 0;
        try {
            while (pos < advBytes.length) {
                // The length counts the type byte as well as the data, which is why dataLength is
                // length - 1; length 1 gives no data.
                int length = advBytes[pos++] & 0xff;
                if (length == 0) {
                    break;
                }
                int dataLength = length - 1;
                int type = advBytes[pos++] & 0xff;
                switch (type) {
                    case 0x02: // incomplete and complete 16-bit service UUID lists
                    case 0x03:
                        record.addServiceUuids(advBytes, pos, dataLength, 2);
                        break;
                    case 0x04: // 32-bit
                    case 0x05:
                        record.addServiceUuids(advBytes, pos, dataLength, 4);
                        break;
                    case 0x06: // 128-bit
                    case 0x07:
                        record.addServiceUuids(advBytes, pos, dataLength, 16);
                        break;
                    case 0x08: // shortened and complete local name
                    case 0x09:
                        // Decoded with the platform's default charset.
                        record.deviceName = new String(extract(advBytes, pos, dataLength));
                        break;
                    case 0x16: // service data with a 16-, 32- or 128-bit UUID
                    case 0x20:
                    case 0x21:
                        // 0x16 gives 2, 0x20 gives 4 and 0x21 gives 16.
                        int uuidLength = type == 0x16 ? 2 : (type == 0x20 ? 4 : 16);
                        ParcelUuid uuid = parseUuid(extract(advBytes, pos, uuidLength));
                        // Data shorter than its UUID yields a negative length, which throws
                        // NegativeArraySizeException and is caught below.
                        record.serviceData.put(uuid, extract(advBytes, pos + uuidLength, dataLength - uuidLength));
                        break;
                    case 0xff: // manufacturer data, company id first in little-endian
                        // Bytes 34 12 give 0x1234, and the company id is not kept in the stored
                        // data.
                        int companyId = ((advBytes[pos + 1] & 0xff) << 8) | (advBytes[pos] & 0xff);
                        record.manufacturerData.put(companyId, extract(advBytes, pos + 2, dataLength - 2));
                        break;
                    default:
                        break;
                }
                // pos already sits past the type byte, so this lands on the next structure's
                // length byte whatever the type was.
                pos += dataLength;
            }
        } catch (IndexOutOfBoundsException | NegativeArraySizeException e) {
            return null;
        }
        return record;
    }

    private void addServiceUuids(byte[] advBytes, int pos, int dataLength, int uuidLength) {
        if (serviceUuids == null) {
            serviceUuids = new ArrayList<ParcelUuid>();
        }
        // Leftover bytes too short for a full UUID are ignored: 5 bytes of 16-bit UUIDs give two
        // UUIDs.
        for (int i = 0; i + uuidLength <= dataLength; i += uuidLength) {
            serviceUuids.add(parseUuid(extract(advBytes, pos + i, uuidLength)));
        }
    }

    private static byte[] extract(byte[] bytes, int start, int length) {
        // Turns a read past the end into the exception that parse catches and answers with null.
        if (start + length > bytes.length) {
            throw new IndexOutOfBoundsException();
        }
        byte[] out = new byte[length];
        System.arraycopy(bytes, start, out, 0, length);
        return out;
    }

    /**
     * UUIDs are little-endian on air. 16- and 32-bit ones are placed on the Bluetooth base UUID,
     * so the bytes CE 6C give 00006CCE-0000-1000-8000-00805F9B34FB.
     */
    private static ParcelUuid parseUuid(byte[] uuidBytes) {
        if (uuidBytes.length == 16) {
            long lsb = 0;
            long msb = 0;
            // Reversed from air order: byte 0 becomes the lowest byte of lsb, and byte 15 the
            // highest byte of msb.
            for (int i = 7; i >= 0; i--) {
                lsb = (lsb << 8) | (uuidBytes[i] & 0xff);
            }
            for (int i = 15; i >= 8; i--) {
                msb = (msb << 8) | (uuidBytes[i] & 0xff);
            }
            return new ParcelUuid(new UUID(msb, lsb));
        }
        long shortUuid = 0;
        for (int i = uuidBytes.length - 1; i >= 0; i--) {
            shortUuid = (shortUuid << 8) | (uuidBytes[i] & 0xff);
        }
        // For 0x6CCE, 0x6CCE << 32 added to the base msb 0x0000000000001000 gives
        // 0x00006CCE00001000.
        return new ParcelUuid(new UUID(BASE_UUID.getMostSignificantBits() + (shortUuid << 32), BASE_UUID.getLeastSignificantBits()));
    }

    public byte[] getBytes() {
        return bytes;
    }

    public byte[] getServiceData(ParcelUuid serviceDataUuid) {
        // A null UUID returns null without looking in the map.
        return serviceDataUuid == null ? null : serviceData.get(serviceDataUuid);
    }

    public String getDeviceName() {
        return deviceName;
    }

    public List<ParcelUuid> getServiceUuids() {
        return serviceUuids;
    }

    public byte[] getManufacturerData(int companyId) {
        // Returns null for a company id the advertisement did not carry.
        return manufacturerData.get(companyId);
    }
}
