package com.app.haconvention.models;

/**
 * One news item. news_time is "dd-MM-yyyy HH:mm:ss".
 */
public class News {
    private String _id;
    private String title;
    private String news_time;
    private String news_description;

    public String get_id() {
        return _id;
    }

    public String getTitle() {
        return title;
    }

    public String getNews_time() {
        return news_time;
    }

    public String getNews_description() {
        return news_description;
    }
}
