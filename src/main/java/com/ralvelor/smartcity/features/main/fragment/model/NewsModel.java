package com.ralvelor.smartcity.features.main.fragment.model;

/**
 * A message of the local news list, read from the asset data/news.json.
 */
public class NewsModel {
    private String title;
    private String desc;
    private String time;

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return desc;
    }

    public String getTime() {
        return time;
    }
}
