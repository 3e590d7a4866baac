/*
 * Holds one master as shown in a list: ids, title, price, score, order, rank, photo, resume, name,
 * fan count, response time and four status flags. Every field is a String, even the numbers and
 * flags, so callers parse or compare text themselves. The class has no logic beyond getters and
 * setters.
 */
package com.alrilia.ylx.bean;

import java.io.Serializable;

public class MasterListItem implements Serializable {
    private String MUID;
    private String Title;
    private String Price;
    private String UID;
    private String GPSmap;
    /**
     * Score as text. Float.parseFloat on it throws NumberFormatException for empty or non-numeric
     * text and NullPointerException for null.
     */
    private String MScore;
    private String Torder;
    private String PhotoURL;
    private String Resume;
    private String IsVerify;// 是否认证，1:未认证，2:认证
    private String Rank;
    private String ByName;
    private String IsBusy;// 是否繁忙，1:繁忙
    private String IsNew;// 是否新大师，1:是，2:不是
    private String FansNum; //粉丝数
    /**
     * The flags do not share one coding: IsVerify and IsNew use 1 and 2, IsBusy lists only 1, and
     * Featured uses 0 and 1, so each flag needs its own check.
     */
    private String Featured;//0:不是推荐 1: 是推荐
    /**
     * Kept as text, with no unit or conversion applied in this class.
     */
    private String ResponseTime;//响应时间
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

    public String getPrice() {
        return Price;
    }

    public void setPrice(String price) {
        Price = price;
    }

    public String getUID() {
        return UID;
    }

    public void setUID(String UID) {
        this.UID = UID;
    }

    public String getGPSmap() {
        return GPSmap;
    }

    public void setGPSmap(String GPSmap) {
        this.GPSmap = GPSmap;
    }

    public String getMScore() {
        return MScore;
    }

    public void setMScore(String MScore) {
        this.MScore = MScore;
    }

    public String getTorder() {
        return Torder;
    }

    public void setTorder(String torder) {
        Torder = torder;
    }

    public String getPhotoURL() {
        return PhotoURL;
    }

    public void setPhotoURL(String photoURL) {
        PhotoURL = photoURL;
    }

    public String getResume() {
        return Resume;
    }

    public void setResume(String resume) {
        Resume = resume;
    }

    public String getIsVerify() {
        return IsVerify;
    }

    public void setIsVerify(String isVerify) {
        IsVerify = isVerify;
    }

    public String getRank() {
        return Rank;
    }

    public void setRank(String rank) {
        Rank = rank;
    }

    public String getByName() {
        return ByName;
    }

    public void setByName(String byName) {
        ByName = byName;
    }

    public String getIsBusy() {
        return IsBusy;
    }

    public void setIsBusy(String isBusy) {
        IsBusy = isBusy;
    }

    public String getIsNew() {
        return IsNew;
    }

    public void setIsNew(String isNew) {
        IsNew = isNew;
    }

    /**
     * Returns text. Integer.parseInt on it throws NumberFormatException for null, for empty text,
     * or for non-digit text such as "1.2k".
     */
    public String getFansNum() {
        return FansNum;
    }

    public String getResponseTime() {
        return ResponseTime;
    }

    public void setResponseTime(String responseTime) {
        ResponseTime = responseTime;
    }

    public void setFansNum(String fansNum) {
        FansNum = fansNum;
    }

    public String getFeatured() {
        return Featured;
    }

    public void setFeatured(String featured) {
        Featured = featured;
    }
}
