package com.app.haconvention.models;

/**
 * Sign-up response ({status, data:{reference_no}}). name and cropId are not parsed: the sign-up
 * screen sets them for the success screen.
 */
public class SignUpData {
    private DataBean data;
    private String name;
    private String cropId;

    public DataBean getData() {
        return data;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCropId() {
        return cropId;
    }

    public void setCropId(String cropId) {
        this.cropId = cropId;
    }

    public static class DataBean {
        private String reference_no;

        public String getReference_no() {
            return reference_no;
        }
    }
}
