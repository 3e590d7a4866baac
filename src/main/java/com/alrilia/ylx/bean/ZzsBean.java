/*
 * Holds a news item's id, image path, title, creation time and read count. All five stay strings
 * as delivered, so the read count gets no numeric formatting here.
 */
package com.alrilia.ylx.bean;

/**
 * A news item.
 */
public class ZzsBean {
    private String NID;
    private String ImageURL;
    private String Title;
    private String CreateTime;
    private String ReadCount;

    public String getNID() {
        return NID;
    }

    public String getImageURL() {
        return ImageURL;
    }

    public String getTitle() {
        return Title;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public String getReadCount() {
        return ReadCount;
    }
}
