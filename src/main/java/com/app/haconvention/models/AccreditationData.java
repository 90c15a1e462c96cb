package com.app.haconvention.models;

import java.util.ArrayList;

/**
 * Accreditation response ({status, data:[Accreditation]}), or a sub-list built on the client with
 * its own title. A parsed response has no title.
 */
public class AccreditationData {
    private ArrayList<Accreditation> data;
    private String title;

    public AccreditationData(ArrayList<Accreditation> data, String title) {
        this.data = data;
        this.title = title;
    }

    public ArrayList<Accreditation> getData() {
        return data;
    }

    public String getTitle() {
        return title;
    }
}
