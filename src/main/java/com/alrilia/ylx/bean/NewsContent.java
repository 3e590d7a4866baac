/*
 * Carries one news item's fields: identifiers and text as strings, counters and flags as ints, and
 * four Share_ strings that the sample comment does not list. Every member is a plain get/set pair
 * with no checks, so int fields default to 0 and strings to null when never set. The class is
 * Serializable with no declared serialVersionUID, so the JVM derives one from the class shape, and
 * adding, removing or retyping a field stops older serialized copies from reading back.
 */
package com.alrilia.ylx.bean;

import java.io.Serializable;

public class NewsContent implements Serializable {


    /**
     * NID : string
     * MUID : string
     * Title : string
     * Summary : string
     * Content : string
     * ImageURL : string
     * NTID : string
     * CreateTime : string
     * ReadCount : 0
     * Status : 1
     * IsFeature : 1
     * IsAdmin : 1
     * SortValue : 0
     * Like : 0
     * ReviewNum : 0
     * LikeNum : 0
     * FavourNum : 0
     */
    private String NID;
    private String MUID;
    private String Title;
    private String Summary;
    private String Content;
    private String ImageURL;
    private String NTID;
    private String CreateTime;
    /**
     * Counters and flags are primitive ints (the sample shows Status and IsFeature as 1), and a
     * value never assigned reads as 0, so 0 cannot be told apart from missing.
     */
    private int ReadCount;
    private int Status;
    private int IsFeature;
    private int IsAdmin;
    private int SortValue;
    /**
     * Like is a separate int from LikeNum further down; each has its own getter and setter and
     * neither is computed from the other.
     */
    private int Like;

    /**
     * The Share_ fields keep an underscore in both field and accessor names, and none of them
     * appears in the sample key list above.
     */
    private String Share_Title;
    private String Share_IMG;
    private String Share_Description;
    private String Share_URL;

    private int ReviewNum;
    private int LikeNum;
    private int FavourNum;

    public int getLike() {
        return Like;
    }

    public void setLike(int like) {
        // Setters with a lower-case parameter assign to the capitalised field without this., which
        // works only because the two names differ in case; renaming the parameter to match the
        // field would turn the line into a self-assignment and leave the field unchanged.
        Like = like;
    }

    public String getShare_Title() {
        return Share_Title;
    }

    public void setShare_Title(String share_Title) {
        Share_Title = share_Title;
    }

    public String getShare_Description() {
        return Share_Description;
    }

    public void setShare_Description(String share_Description) {
        Share_Description = share_Description;
    }

    public String getShare_URL() {
        return Share_URL;
    }

    public void setShare_URL(String share_URL) {
        Share_URL = share_URL;
    }

    public String getNID() {
        return NID;
    }

    public void setNID(String NID) {
        this.NID = NID;
    }

    public String getMUID() {
        return MUID;
    }

    public void setMUID(String MUID) {
        this.MUID = MUID;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public String getSummary() {
        return Summary;
    }

    public void setSummary(String summary) {
        Summary = summary;
    }

    public String getContent() {
        return Content;
    }

    public void setContent(String content) {
        Content = content;
    }

    public String getImageURL() {
        return ImageURL;
    }

    public void setImageURL(String imageURL) {
        ImageURL = imageURL;
    }

    public String getNTID() {
        return NTID;
    }

    public void setNTID(String NTID) {
        this.NTID = NTID;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(String createTime) {
        CreateTime = createTime;
    }

    public int getReadCount() {
        return ReadCount;
    }

    public void setReadCount(int readCount) {
        ReadCount = readCount;
    }

    public int getStatus() {
        return Status;
    }

    public void setStatus(int status) {
        Status = status;
    }

    public int getIsFeature() {
        return IsFeature;
    }

    public void setIsFeature(int isFeature) {
        IsFeature = isFeature;
    }

    public int getIsAdmin() {
        return IsAdmin;
    }

    public void setIsAdmin(int isAdmin) {
        IsAdmin = isAdmin;
    }

    public int getSortValue() {
        return SortValue;
    }

    public void setSortValue(int sortValue) {
        SortValue = sortValue;
    }

    public int getReviewNum() {
        return ReviewNum;
    }

    public void setReviewNum(int reviewNum) {
        ReviewNum = reviewNum;
    }

    public int getLikeNum() {
        return LikeNum;
    }

    public void setLikeNum(int likeNum) {
        LikeNum = likeNum;
    }

    public int getFavourNum() {
        return FavourNum;
    }

    public void setFavourNum(int favourNum) {
        FavourNum = favourNum;
    }

    public String getShare_IMG() {
        return Share_IMG;
    }

    public void setShare_IMG(String share_IMG) {
        Share_IMG = share_IMG;
    }
}
