/*
 * Holds a master's profile as a Serializable record: identity, map position text, score, order and
 * rank numbers, a verification flag and link, display name, photo, title, resume, summary, phone,
 * ID photos, fan count and four share fields. There is no logic; each getter returns exactly what
 * its setter stored. Numeric fields default to 0 and text fields to null when they are never set.
 */
package com.alrilia.ylx.bean;

import java.io.Serializable;

/**
 * The top-level MasterInfo. Here MScore is a float and several counts are ints, while
 * MasterListItem and AlriLiaBean.MasterInfo hold the same names as text. Which class a file
 * gets depends on its imports.
 */
public class MasterInfo implements Serializable {
    private String UID;//用户身份ID
    private String GPSmap;
    /**
     * A float holds about seven significant digits, so a score such as 4.85 is stored as the
     * nearest float value; it is 0.0 when never set.
     */
    private float MScore;
    private int Torder;
    /**
     * Reads 0 before it is set, which is outside the two listed values.
     */
    private int IsVerify;// 是否认证，1:未认证，2:认证
    private int Rank;
    private String ByName;
    /**
     * An int count, so it cannot hold a value above 2,147,483,647.
     */
    private int FansNum;
    private String PhotoURL;
    private String Title;
    private String Resume;
    private String Summary;
    /**
     * Stored exactly as given, with no formatting or checking of the number.
     */
    private String Telephone;
    private String IDphotos;
    private String Verify_URL;

    /**
     * The four Share_ fields are set one at a time; nothing here derives them from Title or
     * PhotoURL.
     */
    private String Share_URL;
    private String Share_Title;
    private String Share_Description;
    private String Share_IMG;

    public String getIDphotos() {
        return IDphotos;
    }

    public void setIDphotos(String IDphotos) {
        this.IDphotos = IDphotos;
    }

    public String getShare_URL() {
        return Share_URL;
    }

    public void setShare_URL(String share_URL) {
        Share_URL = share_URL;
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

    public String getShare_IMG() {
        return Share_IMG;
    }

    public void setShare_IMG(String share_IMG) {
        Share_IMG = share_IMG;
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

    public float getMScore() {
        return MScore;
    }

    public void setMScore(float MScore) {
        this.MScore = MScore;
    }

    /**
     * Torder and Rank are plain ints with no range check, so negative values are kept as given.
     */
    public int getTorder() {
        return Torder;
    }

    public void setTorder(int torder) {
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

    public String getSummary() {
        return Summary;
    }

    public void setSummary(String summary) {
        Summary = summary;
    }

    public String getTelephone() {
        return Telephone;
    }

    public void setTelephone(String telephone) {
        Telephone = telephone;
    }

    public int getIsVerify() {
        return IsVerify;
    }

    public void setIsVerify(int isVerify) {
        IsVerify = isVerify;
    }

    public int getRank() {
        return Rank;
    }

    public void setRank(int rank) {
        Rank = rank;
    }

    public String getByName() {
        return ByName;
    }

    public void setByName(String byName) {
        ByName = byName;
    }

    public int getFansNum() {
        return FansNum;
    }

    public void setFansNum(int fansNum) {
        FansNum = fansNum;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public String getVerify_URL() {
        return Verify_URL;
    }

    public void setVerify_URL(String verify_URL) {
        Verify_URL = verify_URL;
    }
}
