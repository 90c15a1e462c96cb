package com.app.haconvention.models;

import java.util.ArrayList;

/**
 * Venue response: {status, data:[Venue]}.
 */
public class VenueData {
    private ArrayList<Venue> data;

    public ArrayList<Venue> getData() {
        return data;
    }
}
