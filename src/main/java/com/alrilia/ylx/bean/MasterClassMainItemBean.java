/*
 * Holds one master-class entry for a list: ids, title, picture, apply count, start value, status
 * and a live flag, all as text with plain accessors. It has no price, description or share fields.
 */
package com.alrilia.ylx.bean;

public class MasterClassMainItemBean {

    private String CID;
    private String MUID;
    private String ZUID;
    private String Title;
    private String PhotoUrl;
    private String ApplyNum;
    private String StartData;
    private String Status;
    /**
     * Kept as a String, so a live check is a text comparison such as "2".equals(getIsLive()),
     * which also returns false when the value is null.
     */
    private String IsLive;  //直播标识 1:无 2:直播中 3:回放中

    public String getCID() {
        return CID;
    }

    public void setCID(String CID) {
        this.CID = CID;
    }

    public String getMUID() {
        return MUID;
    }

    public void setMUID(String MUID) {
        this.MUID = MUID;
    }

    public String getZUID() {
        return ZUID;
    }

    public void setZUID(String ZUID) {
        this.ZUID = ZUID;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String Title) {
        this.Title = Title;
    }

    public String getPhotoUrl() {
        return PhotoUrl;
    }

    public void setPhotoUrl(String PhotoUrl) {
        this.PhotoUrl = PhotoUrl;
    }

    public String getApplyNum() {
        return ApplyNum;
    }

    public void setApplyNum(String ApplyNum) {
        this.ApplyNum = ApplyNum;
    }

    public String getStartData() {
        return StartData;
    }

    public void setStartData(String StartData) {
        this.StartData = StartData;
    }

    public String getStatus() {
        return Status;
    }

    public void setStatus(String Status) {
        this.Status = Status;
    }

    public String getIsLive() {
        return IsLive;
    }

    public void setIsLive(String isLive) {
        IsLive = isLive;
    }
}
