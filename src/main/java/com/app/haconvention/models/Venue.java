/*
 * Holds one venue's data with display state, and derives a floor Level and a map drawable from the
 * venue text. setLevelMap must run after venue is set, since it calls equalsIgnoreCase on it and a
 * null venue throws NullPointerException. It writes level and, for most named rooms, mapResId.
 * isEmpty starts true and appears in toString beside the venue text.
 */
package com.app.haconvention.models;

import com.app.haconvention.R;

import java.util.List;

public class Venue {

    private int sortOrder;
    private List<String> ibeacon;
    /**
     * Public as well as reachable through isEmpty() and setEmpty(); stays true until
     * setEmpty(false) or a direct write.
     */
    public boolean isEmpty = true;
    private String _id;

    public int getSortOrder() {
        return sortOrder;
    }

    public void setSortOrder(int sortOrder) {
        this.sortOrder = sortOrder;
    }

    public List<String> getIbeacon() {
        return ibeacon;
    }

    public void setIbeacon(List<String> ibeacon) {
        this.ibeacon = ibeacon;
    }

    public boolean isEmpty() {
        return isEmpty;
    }

    public void setEmpty(boolean empty) {
        isEmpty = empty;
    }

    private int consecutive;
    private String venue;
    private String name;
    private int __v;
    private Level level;

    public String get_id() {
        return _id;
    }

    public void set_id(String _id) {
        this._id = _id;
    }

    public int getConsecutive() {
        return consecutive;
    }

    public void setConsecutive(int consecutive) {
        this.consecutive = consecutive;
    }

    public String getVenue() {
        return venue;
    }

    public void setVenue(String venue) {
        this.venue = venue;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int get__v() {
        return __v;
    }

    public void set__v(int __v) {
        this.__v = __v;
    }

    public Level getLevel() {
        return level;
    }

    public void setLevel(Level level) {
        this.level = level;
    }

    public int getMapResId() {
        return mapResId;
    }

    public void setMapResId(int mapResId) {
        this.mapResId = mapResId;
    }

    private int mapResId;

    /**
     * Matches venue case-insensitively against a fixed list, and the first match wins, so "room
     * 424" gives Level.L4 and R.drawable.room424. Convention Hall, Grand Hall, N101A, N101B and
     * any unmatched text set only level. They leave mapResId at whatever it held before, which is
     * 0 for a fresh object.
     */
    public void setLevelMap() {
        if (venue.equalsIgnoreCase("Convention Hall")) {
            this.level = Level.Convention_Hall;
        } else if (venue.equalsIgnoreCase("Convention Hall A")) {
            this.level = Level.Convention_Hall;
            // Halls A to C share Level.Convention_Hall and differ only by drawable.
            this.setMapResId(R.drawable.convention_hall_a);
        } else if (venue.equalsIgnoreCase("Convention Hall B")) {
            this.level = Level.Convention_Hall;
            this.setMapResId(R.drawable.convention_hall_b);
        } else if (venue.equalsIgnoreCase("Convention Hall C")) {
            this.level = Level.Convention_Hall;
            this.setMapResId(R.drawable.convention_hall_c);
        } else if (venue.equalsIgnoreCase("Room 221")) {
            this.level = Level.L2;
            this.setMapResId(R.drawable.room_221);
        } else if (venue.equalsIgnoreCase("Room 222")) {
            this.level = Level.L2;
            this.setMapResId(R.drawable.room_222);
        } else if (venue.equalsIgnoreCase("Room 223")) {
            this.level = Level.L2;
            this.setMapResId(R.drawable.room_221);
        } else if (venue.equalsIgnoreCase("Room 224")) {
            this.level = Level.L2;
            this.setMapResId(R.drawable.room_224);
        } else if (venue.equalsIgnoreCase("Room 225")) {
            this.level = Level.L2;
            this.setMapResId(R.drawable.room_225);
        } else if (venue.equalsIgnoreCase("Room 226")) {
            this.level = Level.L2;
            this.setMapResId(R.drawable.room_226);
        } else if (venue.equalsIgnoreCase("Room 227")) {
            this.level = Level.L2;
            this.setMapResId(R.drawable.room_227);
        } else if (venue.equalsIgnoreCase("Room 228")) {
            this.level = Level.L2;
            this.setMapResId(R.drawable.room_228);
        } else if (venue.equalsIgnoreCase("Room 421")) {
            this.level = Level.L4;
            this.setMapResId(R.drawable.room421);
        } else if (venue.equalsIgnoreCase("Room 423")) {
            this.level = Level.L4;
            this.setMapResId(R.drawable.room423);
        } else if (venue.equalsIgnoreCase("Room 424")) {
            this.level = Level.L4;
            this.setMapResId(R.drawable.room424);
        } else if (venue.equalsIgnoreCase("Room 425")) {
            this.level = Level.L4;
            this.setMapResId(R.drawable.room425);
        } else if (venue.equalsIgnoreCase("Room 426")) {
            this.level = Level.L4;
            this.setMapResId(R.drawable.room426);
        } else if (venue.equalsIgnoreCase("Room 427")) {
            this.level = Level.L4;
            this.setMapResId(R.drawable.room427);
        } else if (venue.equalsIgnoreCase("Room 428")) {
            this.level = Level.L4;
            this.setMapResId(R.drawable.room428);
        } else if (venue.equalsIgnoreCase("Theatre 1")) {
            this.level = Level.Theatres;
            this.setMapResId(R.drawable.theatre_1);
        } else if (venue.equalsIgnoreCase("Theatre 2")) {
            this.level = Level.Theatres;
            this.setMapResId(R.drawable.theatre_2);
        } else if (venue.equalsIgnoreCase("Grand Hall")) {
            this.level = Level.Grand_Hall;
        } else if (venue.equalsIgnoreCase("N101A")) {
            this.level = Level.L1;
        } else if (venue.equalsIgnoreCase("N101B")) {
            this.level = Level.L1;
        } else {
            // Any venue not listed above, including an empty string, maps to Unknown.
            this.level = Level.Unknown;
        }
    }

    /**
     * Enum constants compare and take ordinal() by declaration order, so Grand_Hall is lowest and
     * Unknown highest.
     */
    public enum Level {
        Grand_Hall,
        L1,
        Convention_Hall,
        Theatres,
        L2,
        L4,
        Unknown
    }

    @Override
    public String toString() {
        // Gives the venue text with the empty flag in brackets, e.g. "Theatre 1[false]", or
        // "null[true]" when venue was never set.
        return this.venue + "[" + this.isEmpty + "]";
    }

    public int getVenueOrder() {
        return venueOrder;
    }

    public void setVenueOrder(int venueOrder) {
        this.venueOrder = venueOrder;
    }

    private int venueOrder;
}
