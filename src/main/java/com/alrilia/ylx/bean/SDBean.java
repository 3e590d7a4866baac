/*
 * Holds one record as Strings and string lists: share title, URL, description and image, creation
 * time, amount, share images, photos and text, and fields named NickName, PhotoURL, Resume and
 * others. Every accessor is a direct field read or write except getAmount, which formats the
 * stored value. No field is validated or converted, so numeric-looking values such as MScore, Rank
 * or FansNum stay text and callers parse them.
 */
package com.alrilia.ylx.bean;

import android.text.TextUtils;

import java.util.List;

public class SDBean {
    /**
     * The four Share_ fields keep the underscore in their accessor names, as in getShare_URL,
     * while the other accessors follow the plain field name.
     */
    private String Share_Title;
    private String Share_URL;
    private String Share_Description;
    private String Share_IMG;
    private String DOID;
    private String CreateTime;
    /**
     * Stored exactly as set, without the currency sign; getAmount is the only code that reads it.
     */
    private String Amount;
    /**
     * ShareImg and SharePhoto keep the caller's own list references, so later changes to a passed
     * list show through the getters.
     */
    private List<String> ShareImg;
    private List<String> SharePhoto;
    private String ShareContent;
    private String ShareLike;
    private String NickName;
    private String PhotoURL;
    private String DPName;
    private String ByName;
    private String Title;
    private String MasterPhoto;
    private String Resume;
    private String MScore;
    private String Torder;
    private String MUID;
    private String DPID;
    private String Like;
    private String Subject;
    private String Rank;
    private String FansNum;
    private String ResponseTime;
    private String Featured;


    public String getShare_Title() {
        return Share_Title;
    }

    public void setShare_Title(String share_Title) {
        Share_Title = share_Title;
    }

    public String getShare_URL() {
        return Share_URL;
    }

    public void setShare_URL(String share_URL) {
        Share_URL = share_URL;
    }

    public String getShare_Description() {
        return Share_Description;
    }

    public void setShare_Description(String share_Description) {
        Share_Description = share_Description;
    }

    public String getShare_IMG() {
        return Share_IMG;
    }

    public void setShare_IMG(String share_IMG) {
        Share_IMG = share_IMG;
    }

    public void setDOID(String DOID) {
        this.DOID = DOID;
    }

    public String getDOID() {
        return DOID;
    }

    public void setCreateTime(String CreateTime) {
        this.CreateTime = CreateTime;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    /**
     * Takes the bare value; passing the result of getAmount back in stores text that already
     * starts with ￥, and the next read shows the sign twice.
     */
    public void setAmount(String Amount) {
        this.Amount = Amount;
    }

    /**
     * Returns null when Amount is null or empty, otherwise prefixes ￥ to the stored text: Amount
     * "25.50" gives "￥25.50", and Amount "" gives null. No number formatting or rounding happens,
     * so the stored text must already be in display form.
     */
    public String getAmount() {
        return TextUtils.isEmpty(Amount) ? null : "￥" + Amount;
    }

    public void setShareImg(List<String> ShareImg) {
        this.ShareImg = ShareImg;
    }

    public List<String> getShareImg() {
        return ShareImg;
    }

    public void setShareContent(String ShareContent) {
        this.ShareContent = ShareContent;
    }

    public String getShareContent() {
        return ShareContent;
    }

    public void setSharePhoto(List<String> SharePhoto) {
        this.SharePhoto = SharePhoto;
    }

    public List<String> getSharePhoto() {
        return SharePhoto;
    }

    public void setShareLike(String ShareLike) {
        this.ShareLike = ShareLike;
    }

    public String getShareLike() {
        return ShareLike;
    }

    public void setNickName(String NickName) {
        this.NickName = NickName;
    }

    public String getNickName() {
        return NickName;
    }

    public void setPhotoURL(String PhotoURL) {
        this.PhotoURL = PhotoURL;
    }

    public String getPhotoURL() {
        return PhotoURL;
    }

    public void setDPName(String DPName) {
        this.DPName = DPName;
    }

    public String getDPName() {
        return DPName;
    }

    public void setByName(String ByName) {
        this.ByName = ByName;
    }

    public String getByName() {
        return ByName;
    }

    public void setTitle(String Title) {
        this.Title = Title;
    }

    public String getTitle() {
        return Title;
    }

    public void setMasterPhoto(String MasterPhoto) {
        this.MasterPhoto = MasterPhoto;
    }

    public String getMasterPhoto() {
        return MasterPhoto;
    }

    public void setResume(String Resume) {
        this.Resume = Resume;
    }

    public String getResume() {
        return Resume;
    }

    public void setMScore(String MScore) {
        this.MScore = MScore;
    }

    public String getMScore() {
        return MScore;
    }

    public void setTorder(String Torder) {
        this.Torder = Torder;
    }

    public String getTorder() {
        return Torder;
    }

    public String getMUID() {
        return MUID;
    }

    public void setMUID(String MUID) {
        this.MUID = MUID;
    }

    public String getDPID() {
        return DPID;
    }

    public void setDPID(String DPID) {
        this.DPID = DPID;
    }

    public String getLike() {
        return Like;
    }

    public void setLike(String like) {
        Like = like;
    }

    public String getSubject() {
        return Subject;
    }

    public void setSubject(String subject) {
        Subject = subject;
    }

    public String getRank() {
        return Rank;
    }

    public void setRank(String rank) {
        Rank = rank;
    }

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
