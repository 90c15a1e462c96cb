package com.app.haconvention.models;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * Request and response body of every call, {"data": "<cipher>,<key>"}, read and written by Jackson.
 * Other keys in a response are ignored.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class PostData {
    private String data;

    public PostData() {
    }

    public PostData(String data) {
        this.data = data;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
