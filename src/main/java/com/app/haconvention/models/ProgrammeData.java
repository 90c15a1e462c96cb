/*
 * Wraps a response of status, message and a flat list of Programme entries, together with a
 * separately filled list of Programme lists addressed by position.
 */
package com.app.haconvention.models;

import java.util.ArrayList;

public class ProgrammeData {
    private int status;
    private String message;
    private ArrayList<Programme> data;
    /*Custom*/
    private final ArrayList<ArrayList<Programme>> programmes = new ArrayList<>();

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public ArrayList<Programme> getData() {
        return data;
    }

    public void setData(ArrayList<Programme> data) {
        this.data = data;
    }

    public ArrayList<ArrayList<Programme>> getProgrammes() {
        return programmes;
    }

    public ArrayList<Programme> getProgramme(int i) {
        return programmes.get(i);
    }

    public void setProgramme(ArrayList<Programme> programme,int i) {
        // An index at or past the end appends, so with two lists stored, i = 5 puts the list at
        // index 2; any smaller index replaces the list there.
        if (i>= programmes.size()) programmes.add(programme);
        else programmes.set(i,programme);
    }
}
