/*
 * Holds one theme entry as read from the server: its id, title, summary, thumbnail path and topic
 * count. All five are strings that are only read, and TopicNum must be parsed before any
 * arithmetic.
 */
package com.alrilia.ylx.bean;

/**
 * A theme of the theme list.
 */
public class ThemeListItemBean {
    private String TID;
    private String Title;
    private String Summary;
    private String Thumbnail;
    private String TopicNum;

    public String getTID() {
        return TID;
    }

    public String getTitle() {
        return Title;
    }

    public String getSummary() {
        return Summary;
    }

    public String getThumbnail() {
        return Thumbnail;
    }

    public String getTopicNum() {
        return TopicNum;
    }
}
