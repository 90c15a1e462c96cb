package com.app.haconvention.models;

import java.util.ArrayList;

/**
 * About response ({status, data:[About]}), or a sub-list built on the client with its own title.
 * A parsed response has no title.
 */
public class AboutData {
    private ArrayList<About> data;
    private String title;

    public AboutData(ArrayList<About> data, String title) {
        this.data = data;
        this.title = title;
    }

    public ArrayList<About> getData() {
        return data;
    }

    public String getTitle() {
        return title;
    }
}
