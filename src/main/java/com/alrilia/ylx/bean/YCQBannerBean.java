/*
 * Models one row of a mixed list. The post fields (author, content, counters) and the banner
 * fields (image and link lists) share one class, and getItemType returns the server's type
 * unchanged so the multi-item adapter can choose a layout per row.
 */
package com.alrilia.ylx.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * One row of the interaction list: type 0 is a post, type 1 a banner of img_path images that open
 * the url_link of the same index.
 */
public class YCQBannerBean extends MultiItemEntity {
    private int type;
    private String BID;
    private String PhotoURL;
    private String NickName;
    private String Content;
    private String CreateTime;
    private int Credit;
    private int ReadCount;
    private int ReplyNum;
    /**
     * Image n opens link n, so both lists must be the same length for every image to have a link.
     */
    private List<String> img_path;
    private List<String> url_link;

    public String getBID() {
        return BID;
    }

    public String getPhotoURL() {
        return PhotoURL;
    }

    public String getNickName() {
        return NickName;
    }

    public String getContent() {
        return Content;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public int getCredit() {
        return Credit;
    }

    public int getReadCount() {
        return ReadCount;
    }

    public int getReplyNum() {
        return ReplyNum;
    }

    public List<String> getImg_path() {
        return img_path;
    }

    /**
     * Returns the list object itself, not a copy, so a caller that edits it changes this row.
     */
    public List<String> getUrl_link() {
        return url_link;
    }

    @Override
    public int getItemType() {
        // No check is made here, so a type value the adapter has no layout for is passed straight
        // through.
        return type;
    }
}
