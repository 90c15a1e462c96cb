package com.app.haconvention.models;

import java.util.ArrayList;

/**
 * Speaker response: {status, data:[Speaker]}.
 */
public class SpeakerData {
    private ArrayList<Speaker> data;

    public ArrayList<Speaker> getData() {
        return data;
    }
}
