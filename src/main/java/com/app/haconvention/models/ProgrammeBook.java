package com.app.haconvention.models;

import java.util.ArrayList;

/**
 * Programme book response: {status, data:{websiteUrl, pdfFile:[{filename, url}]}}.
 */
public class ProgrammeBook {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String websiteUrl;
        private ArrayList<PdfFileBean> pdfFile;

        public String getWebsiteUrl() {
            return websiteUrl;
        }

        public ArrayList<PdfFileBean> getPdfFile() {
            return pdfFile;
        }

        /**
         * One PDF. The filename is "<label> - <section>", e.g. "Day 1 - Invited Presentations".
         * Sorted by filename with numbers compared by value, so "Day 2" comes before "Day 10".
         */
        public static class PdfFileBean implements Comparable<PdfFileBean> {
            private String filename;
            private String url;

            public String getFilename() {
                return filename;
            }

            public String getUrl() {
                return url;
            }

            @Override
            public int compareTo(PdfFileBean another) {
                return MaterialLibrary.compareNatural(filename, another.filename);
            }
        }
    }
}
