package com.midarel.beacon.kit.constants;

/**
 * Transmit power levels as the beacons advertise them. Levels 0 to 7 are the normal range of
 * every model; hardware "C0" has a micro-TX (small antenna) range at levels 8 to 15.
 */
public class TransmitPower {
    private static final int[] DBM = {-30, -20, -16, -12, -8, -4, 0, 4};
    private static final int[] MICRO_TX_DBM = {-40, -36, -32, -28, -24, -20, -16, -12};

    /**
     * The power in dBm, or null for a level the model does not have.
     */
    public static Integer getTransmitPowerValue(int level, String hardwareModelName) {
        if (level >= 0 && level < DBM.length) {
            return DBM[level];
        }
        if (isMicroTX(level, hardwareModelName)) {
            return MICRO_TX_DBM[level - DBM.length];
        }
        return null;
    }

    public static boolean isMicroTX(int level, String hardwareModelName) {
        return "C0".equals(hardwareModelName) && level >= DBM.length && level < DBM.length + MICRO_TX_DBM.length;
    }
}
