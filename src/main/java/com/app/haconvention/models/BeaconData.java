/*
 * Pairs a beacon id with its measured distance and, once matched, the venue it belongs to. idOf
 * builds the id string from a beacon, find looks up an entry by that id in a list, and compareTo
 * orders entries by distance.
 */
package com.app.haconvention.models;

import com.midarel.beacon.kit.Beacon;

import java.util.List;

public class BeaconData implements Comparable<BeaconData>{

    String beaconId;
    double distance;
    Venue venue;

    public Venue getVenue() {
        return venue;
    }

    public void setVenue(Venue venue) {
        this.venue = venue;
    }

    public BeaconData(String beaconId, double distance) {
        this.beaconId = beaconId;
        this.distance = distance;
    }

    public String getBeaconId() {
        return beaconId;
    }

    /**
     * The id a venue lists for an iBeacon: uuid|MMMM|mmmm, major and minor as four hex digits.
     */
    public static String idOf(Beacon beacon) {
        // Example: major 258 and minor 10 give |0102|000A after the uuid.
        return beacon.getProximityUUID() + "|" + String.format("%04X", beacon.getMajor()) + "|" + String.format("%04X", beacon.getMinor());
    }

    public static BeaconData find(List<BeaconData> beaconDatas, String beaconId) {
        for (BeaconData beaconData : beaconDatas) {
            // Linear search by exact id that returns the first match, or null when no entry has
            // that id.
            if (beaconData.beaconId.equals(beaconId)) return beaconData;
        }
        return null;
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }

    public double getDistance() {
        return distance;
    }

    @Override
    public int compareTo(BeaconData another) {
        // Ascending distance, so sorting a list puts the nearest beacon first; equal distances
        // compare as 0.
        if(another.distance>distance)return -1;
        else if(another.distance<distance)return 1;
        else return 0;
    }

    @Override
    public String toString() {
        if(venue!=null)return  beaconId+","+distance+", "+venue.getVenue();
        else return beaconId+","+distance;
    }
}
