/*
 * Holds one ranking entry of six strings with pass-through accessors; FansNum and Torder, shown as
 * numbers in the sample, are Strings here, so "20" must be parsed before comparing, and sorting
 * them as text puts "10" before "9".
 */
package com.alrilia.ylx.bean;

public class RankingBean {

    /**
     * UID : string
     * ByName : string
     * PhotoURL : string
     * FansNum : 0
     * Torder : 1
     * bbsNum : string
     */

    private String UID;
    private String ByName;
    private String PhotoURL;
    private String FansNum;
    private String Torder;
    /**
     * bbsNum is the only field here that starts lower-case; its accessors are getBbsNum and
     * setBbsNum.
     */
    private String bbsNum;

    public String getUID() {
        return UID;
    }

    public void setUID(String UID) {
        this.UID = UID;
    }

    public String getByName() {
        return ByName;
    }

    public void setByName(String byName) {
        ByName = byName;
    }

    public String getPhotoURL() {
        return PhotoURL;
    }

    public void setPhotoURL(String photoURL) {
        PhotoURL = photoURL;
    }

    public String getFansNum() {
        return FansNum;
    }

    public void setFansNum(String fansNum) {
        FansNum = fansNum;
    }

    public String getTorder() {
        return Torder;
    }

    public void setTorder(String torder) {
        Torder = torder;
    }

    public String getBbsNum() {
        return bbsNum;
    }

    public void setBbsNum(String bbsNum) {
        this.bbsNum = bbsNum;
    }
}
