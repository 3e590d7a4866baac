package com.alrilia.ylx.bean;

import java.io.Serializable;

/**
 * What to share, and where in the app the share starts (location, sent to the server as
 * "model"). Channel is set once the user picks where to share to.
 */
public class ShareParamsBean implements Serializable {
    private String location;
    private String Title;
    private String Content;
    private String ShareImagePath;
    private String ShareUrl;
    private String Channel;

    public ShareParamsBean(String location) {
        this.location = location;
    }

    public String getLocation() {
        return location;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public String getContent() {
        return Content;
    }

    public void setContent(String content) {
        Content = content;
    }

    public String getShareImagePath() {
        return ShareImagePath;
    }

    public void setShareImagePath(String shareImagePath) {
        ShareImagePath = shareImagePath;
    }

    public String getShareUrl() {
        return ShareUrl;
    }

    public void setShareUrl(String shareUrl) {
        ShareUrl = shareUrl;
    }

    public String getChannel() {
        return Channel;
    }

    public void setChannel(String channel) {
        Channel = channel;
    }
}
