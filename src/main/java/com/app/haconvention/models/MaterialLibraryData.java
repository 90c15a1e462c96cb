package com.app.haconvention.models;

import java.util.ArrayList;

/**
 * Material library response ({status, data:[MaterialLibrary]}), shared app-wide through the static
 * instance. getInstance returns null until setInstance is called.
 */
public class MaterialLibraryData {
    private static MaterialLibraryData instance;
    private ArrayList<MaterialLibrary> data;

    public static MaterialLibraryData getInstance() {
        return instance;
    }

    public static void setInstance(MaterialLibraryData instance) {
        MaterialLibraryData.instance = instance;
    }

    public ArrayList<MaterialLibrary> getData() {
        return data;
    }
}
