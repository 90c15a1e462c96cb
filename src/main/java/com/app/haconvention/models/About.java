/*
 * Represents an about-page entry that can hold nested subcategories, or a bare header row made by
 * the String constructor; entries sort by sortOrder.
 */
package com.app.haconvention.models;

import java.util.ArrayList;

public class About implements Comparable<About>{
    private String _id;
    private String name;
    private String content;
    private boolean hasSubcat;
    private String header;
    private ArrayList<About> subcategory;
    private int sortOrder;
    /**
     * True for header rows made by the String constructor; setHeader(boolean) changes this flag,
     * while setHeader(String) changes only the header text.
     */
    boolean isHeader;

    public About(String header){
        this.header=header;
        this.isHeader=true;
    }
    public boolean isHeader() {
        return isHeader;
    }

    public void setHeader(boolean header) {
        isHeader = header;
    }

    public String get_id() {
        return _id;
    }

    public void set_id(String _id) {
        this._id = _id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getHeader() {
        return header;
    }

    public void setHeader(String header) {
        this.header = header;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public boolean isHasSubcat() {
        return hasSubcat;
    }

    public void setHasSubcat(boolean hasSubcat) {
        this.hasSubcat = hasSubcat;
    }

    public ArrayList<About> getSubcategory() {
        return subcategory;
    }

    public void setSubcategory(ArrayList<About> subcategory) {
        this.subcategory = subcategory;
    }

    @Override
    public int compareTo(About about) {
        // Ascending sortOrder: an entry with 2 sorts before one with 5 because 2-5 is negative,
        // and equal values compare as 0.
        return sortOrder-about.sortOrder;
    }

    public int getSortOrder() {
        return sortOrder;
    }

    public void setSortOrder(int sortOrder) {
        this.sortOrder = sortOrder;
    }
}
