package com.app.haconvention.models;

import java.util.ArrayList;

/**
 * News response ({status, data:[News]}); also built empty on the client when the server has no
 * news.
 */
public class NewsData {
    private ArrayList<News> data;

    public ArrayList<News> getData() {
        return data;
    }

    public void setData(ArrayList<News> data) {
        this.data = data;
    }
}
