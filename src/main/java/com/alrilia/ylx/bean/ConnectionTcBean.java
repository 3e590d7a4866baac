/*
 * Read-only holder of one collected topic test: its id, thumbnail, title and summary, plus the
 * collect and topic counts, which are kept as strings.
 */
package com.alrilia.ylx.bean;

/**
 * A collected topic test.
 */
public class ConnectionTcBean {
    private String TID;
    private String Thumbnail;
    private String Title;
    private String Summary;
    private String CollectNum;
    private String TopicNum;

    public String getTID() {
        return TID;
    }

    public String getThumbnail() {
        return Thumbnail;
    }

    public String getTitle() {
        return Title;
    }

    public String getSummary() {
        return Summary;
    }

    public String getCollectNum() {
        return CollectNum;
    }

    public String getTopicNum() {
        return TopicNum;
    }
}
