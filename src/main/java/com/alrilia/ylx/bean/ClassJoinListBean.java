package com.alrilia.ylx.bean;

/**
 * A person who signed up for a class.
 */
public class ClassJoinListBean {
    private String PhotoURL;
    private String NickName;
    private String CreateTime;

    public String getPhotoURL() {
        return PhotoURL;
    }

    public String getNickName() {
        return NickName;
    }

    public String getCreateTime() {
        return CreateTime;
    }
}
