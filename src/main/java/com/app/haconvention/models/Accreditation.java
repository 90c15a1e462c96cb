/*
 * Holds an accreditation entry with content and nested subcategories, or a header row built by its
 * String constructor; entries sort by sortOrder and then by header text.
 */
package com.app.haconvention.models;

import java.util.ArrayList;

public class Accreditation implements Comparable<Accreditation>{
    private String _id;
    private String name;
    private String content;
    private boolean hasSubcat;
    private String header;
    private ArrayList<Accreditation> AccreditationSubcategory;
    private int __v;
    private int sortOrder;
    /**
     * True for header rows made by the String constructor; setHeader(boolean) changes this flag,
     * while setHeader(String) changes only the text.
     */
    boolean isHeader;

    public Accreditation(String header){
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

    public int get__v() {
        return __v;
    }

    public void set__v(int __v) {
        this.__v = __v;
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

    public ArrayList<Accreditation> getAccreditationSubcategory() {
        return AccreditationSubcategory;
    }

    public void setAccreditationSubcategory(ArrayList<Accreditation> accreditationSubcategory) {
        AccreditationSubcategory = accreditationSubcategory;
    }

    @Override
    public int compareTo(Accreditation another) {
        // Example: sortOrder 1 against 3 gives -2, so the first sorts earlier; when sortOrder is
        // equal, the header strings decide through String.compareTo.
        int o=sortOrder-another.sortOrder;
        if(o==0)return header.compareTo(another.header);
        return o;
    }
}
