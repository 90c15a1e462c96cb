package com.app.haconvention.models;

import java.util.ArrayList;

/**
 * All notes, written with Gson to the internal "Cache" NoteData file as {data:[Note]}.
 */
public class NoteData {
    private ArrayList<Note> data;

    public ArrayList<Note> getData() {
        return data;
    }

    public void setData(ArrayList<Note> data) {
        this.data = data;
    }
}
