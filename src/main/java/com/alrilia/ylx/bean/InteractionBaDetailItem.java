/*
 * Describes one reply entry for a list adapter built on com.chad.library's MultiItemEntity.
 * ReplyType also serves as the view type. setReplyType copies the value into the inherited
 * itemType field, and getItemType returns ReplyType, so both give the same number once
 * setReplyType has run. The other members only store and return fields.
 */
package com.alrilia.ylx.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

public class InteractionBaDetailItem extends MultiItemEntity implements Serializable {
    private String FBID;
    private String BID;
    private String UID;
    private int Grade;
    private int Credit;
    private String Content;
    private String CreateTime;
    /**
     * IsSelected, LikeNum and Utype are ints that read 0 when unset.
     */
    private int IsSelected;
    private int LikeNum;
    private int ReplyType;
    private String ReContent;
    private String ReplyName;
    private String ReplyTime;
    private int Utype;
    private String ImagesURL;
    /**
     * Status is a String here, while InteractionBaDetailInfo stores its Status as an int, so
     * comparing the two needs a conversion.
     */
    private String Status;
    private String NickName;
    private String PhotoURL;
    private String PID;


    public String getImagesURL() {
        return ImagesURL;
    }

    public void setImagesURL(String imagesURL) {
        ImagesURL = imagesURL;
    }

    public String getStatus() {
        return Status;
    }

    public void setStatus(String status) {
        Status = status;
    }

    public int getUtype() {
        return Utype;
    }

    public void setUtype(int utype) {
        Utype = utype;
    }

    public String getFBID() {
        return FBID;
    }

    public void setFBID(String FBID) {
        this.FBID = FBID;
    }

    public String getBID() {
        return BID;
    }

    public void setBID(String BID) {
        this.BID = BID;
    }

    public String getUID() {
        return UID;
    }

    public void setUID(String UID) {
        this.UID = UID;
    }

    public int getGrade() {
        return Grade;
    }

    public void setGrade(int grade) {
        Grade = grade;
    }

    public int getCredit() {
        return Credit;
    }

    public void setCredit(int credit) {
        Credit = credit;
    }

    public String getContent() {
        return Content;
    }

    public void setContent(String content) {
        Content = content;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(String createTime) {
        CreateTime = createTime;
    }

    public int getIsSelected() {
        return IsSelected;
    }

    public void setIsSelected(int isSelected) {
        IsSelected = isSelected;
    }

    public int getLikeNum() {
        return LikeNum;
    }

    public void setLikeNum(int likeNum) {
        LikeNum = likeNum;
    }

    public String getReContent() {
        return ReContent;
    }

    public void setReContent(String reContent) {
        ReContent = reContent;
    }

    public String getReplyTime() {
        return ReplyTime;
    }

    public void setReplyTime(String replyTime) {
        ReplyTime = replyTime;
    }

    public String getNickName() {
        return NickName;
    }

    public void setNickName(String nickName) {
        NickName = nickName;
    }

    public String getPhotoURL() {
        return PhotoURL;
    }

    public void setPhotoURL(String photoURL) {
        PhotoURL = photoURL;
    }

    public int getReplyType() {
        return ReplyType;
    }

    public void setReplyType(int replyType) {
        ReplyType = replyType;
        // Keeps the inherited itemType field in step for any code that reads that field instead of
        // calling getItemType.
        itemType = replyType;
    }

    public String getPID() {
        return PID;
    }

    public void setPID(String PID) {
        this.PID = PID;
    }

    public String getReplyName() {
        return ReplyName;
    }

    public void setReplyName(String replyName) {
        ReplyName = replyName;
    }

    @Override
    public int getItemType() {
        // Reads ReplyType rather than itemType, so the view type stays right even when ReplyType
        // was filled without going through setReplyType. An unset ReplyType gives 0.
        return ReplyType;
    }
}
