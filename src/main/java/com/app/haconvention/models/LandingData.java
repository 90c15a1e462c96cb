/*
 * Keeps the landing response in a static instance that other screens read: status, message, and a
 * DataBean with theme images, an icon list and an update flag. VotingResultFragment reads the
 * background image for its backdrop and the icon at position 7 for its title, checking getInstance
 * for null first. The instance also carries a Context and a landing Bitmap that callers set
 * alongside the parsed response.
 */
package com.app.haconvention.models;

import android.content.Context;
import android.graphics.Bitmap;

import java.util.List;

public class LandingData {
    /**
     * Stays null until setInstance is called, so readers must check getInstance before use.
     */
    public static LandingData instance;
    private int status;
    private String message;
    /**
     * Not one of the response's data fields; set through setContext and held for as long as this
     * object is.
     */
    private Context context;
    private Bitmap landingBitmap;

    public static LandingData getInstance() {
        return instance;
    }

    public static void setInstance(LandingData instance) {
        LandingData.instance = instance;
    }

    public Bitmap getLandingBitmap() {
        return landingBitmap;
    }

    public void setLandingBitmap(Bitmap landingBitmap) {
        this.landingBitmap = landingBitmap;
    }

    public Context getContext() {
        return context;
    }

    public void setContext(Context context) {
        this.context = context;
    }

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

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    private DataBean data;
    public static class DataBean {

        private int needUpdate;
        private String logo_theme_image;
        private String background_theme_image;
        /**
         * The position of each icon matters: the voting screen takes its title from index 7 when
         * the list has more than seven entries.
         */
        private List<IconsBean> icons;
        private int __v;

        public int get__v() {
            return __v;
        }

        public void set__v(int __v) {
            this.__v = __v;
        }

        public String getLogo_theme_image() {
            return logo_theme_image;
        }

        public void setLogo_theme_image(String logo_theme_image) {
            this.logo_theme_image = logo_theme_image;
        }

        public String getBackground_theme_image() {
            return background_theme_image;
        }

        public void setBackground_theme_image(String background_theme_image) {
            this.background_theme_image = background_theme_image;
        }

        public int getNeedUpdate() {
            return needUpdate;
        }

        public void setNeedUpdate(int needUpdate) {
            this.needUpdate = needUpdate;
        }

        public List<IconsBean> getIcons() {
            return icons;
        }

        public void setIcons(List<IconsBean> icons) {
            this.icons = icons;
        }

        /**
         * One icon's id, display name and image URL; a null icon_name makes the voting screen fall
         * back to its string resource.
         */
        public static class IconsBean {
            private int __v;
            private String _id;
            private String icon_name;
            private String icon_url;

            public String get_id() {
                return _id;
            }

            public void set_id(String _id) {
                this._id = _id;
            }

            public String getIcon_name() {
                return icon_name;
            }

            public void setIcon_name(String icon_name) {
                this.icon_name = icon_name;
            }

            public int get__v() {
                return __v;
            }

            public void set__v(int __v) {
                this.__v = __v;
            }

            public String getIcon_url() {
                return icon_url;
            }

            public void setIcon_url(String icon_url) {
                this.icon_url = icon_url;
            }
        }
    }
}
