package com.app.haconvention.models;

import java.util.ArrayList;

/**
 * Version response: {status, data:[{versionKey, versionValue}]}, one entry per cached data set.
 */
public class VersionNumber {
    private ArrayList<DataBean> data;

    public ArrayList<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String versionKey;
        private String versionValue;

        public String getVersionKey() {
            return versionKey;
        }

        public String getVersionValue() {
            return versionValue;
        }
    }
}
