/*
 * Holds one row of the user's topic-test orders. Every field, Amount, IsPay and Status included,
 * is a string, so the codes in the class comment are compared as text such as "1" and not as
 * numbers.
 */
package com.alrilia.ylx.bean;

/**
 * One of my topic tests. IsPay "1" is paid; Status "0" waiting for the group, "1"
 * awaiting reply, "2" replied, "3" done.
 */
public class MyTcItemBean {
    /**
     * ID identifies this order, while TID is the topic test it belongs to.
     */
    private String ID;
    private String TID;
    private String Thumbnail;
    private String NickName;
    private String Title;
    private String CreateTime;
    private String Amount;
    private String IsPay;
    private String Status;

    public String getID() {
        return ID;
    }

    public String getTID() {
        return TID;
    }

    public String getThumbnail() {
        return Thumbnail;
    }

    public String getNickName() {
        return NickName;
    }

    public String getTitle() {
        return Title;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public String getAmount() {
        return Amount;
    }

    public String getIsPay() {
        return IsPay;
    }

    public String getStatus() {
        return Status;
    }
}
