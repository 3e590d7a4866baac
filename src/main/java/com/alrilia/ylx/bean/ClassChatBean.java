package com.alrilia.ylx.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * One message of a class room. The item type picks the row layout; createtime is in ms;
 * rank 1 member, 2 host, 3 lecturer.
 */
public class ClassChatBean extends MultiItemEntity {
    private String uid;
    private String nickname;
    private String avatar;
    private String content;
    private long createtime;
    private int rank;
    private int audioTime;

    public String getUid() {
        return uid;
    }

    public String getNickname() {
        return nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getContent() {
        return content;
    }

    public long getCreatetime() {
        return createtime;
    }

    public int getRank() {
        return rank;
    }

    public int getAudioTime() {
        return audioTime;
    }
}
