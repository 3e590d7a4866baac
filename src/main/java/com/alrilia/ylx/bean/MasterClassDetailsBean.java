/*
 * Holds the detail view of one master class: its ids, title and pictures, the price in two forms,
 * its schedule and status flags, share metadata, the hosting master's name and summary, and a list
 * of attendee photos. Nearly every value is a String, including flags and counts, so comparisons
 * are textual and any parsing falls to the caller; only peopleCardinal is numeric. The class has
 * no logic. Each getter returns exactly what its setter stored, and lists are shared by reference.
 */
package com.alrilia.ylx.bean;

import java.util.List;

public class MasterClassDetailsBean {

    /**
     * Spelled PhotoUrl here but PhotoURL in AttendBean, so the two are separate properties with
     * separate accessors.
     */
    private String PhotoUrl;
    private String masterSummary;
    private String masterHeaderUrl;
    private String ByName;
    private String ApplyNum;
    /**
     * Price and PriceStr are stored independently; neither setter updates the other, so a price
     * change has to set both.
     */
    private String Price;
    private String PriceStr;
    private String MUID;
    private String StartData;
    private String Type;
    /**
     * IsAttend, IsPay, AttendStatus, Status and ClassStatus are text flags whose values this class
     * does not define, so they are compared as strings.
     */
    private String IsAttend;
    private String IsPay;
    private String Description;
    private String AttendStatus;
    private String Thumb;
    /**
     * The four Share_ fields are each set separately; nothing here fills them from Title, Summary
     * or Thumb.
     */
    private String Share_Title;
    private String Share_Description;
    private String Share_URL;
    private String Share_IMG;
    private String Title;
    private String Status;
    private String Summary;
    /**
     * Identifiers are kept as text, so a value such as "007" keeps its leading zeros.
     */
    private String CID;
    private String CAID;
    private String ZUID;
    /**
     * The only numeric field. It reads 0 when never set, which cannot be told apart from a real
     * zero.
     */
    private int peopleCardinal;
    private List<AttendBean> attendList;   // 参加大师班的头像

    public int getPeopleCardinal() {
        return peopleCardinal;
    }

    public void setPeopleCardinal(int peopleCardinal) {
        this.peopleCardinal = peopleCardinal;
    }

    public String getType() {
        return Type;
    }

    public void setType(String type) {
        Type = type;
    }

    /**
     * Reads ClassStatus, which is declared further down; Java lets a method use a field declared
     * after it.
     */
    public String getClassStatus() {
        return ClassStatus;
    }

    public void setClassStatus(String classStatus) {
        ClassStatus = classStatus;
    }

    /**
     * Declared here among the methods rather than with the other fields; the position has no
     * effect on behaviour.
     */
    private String ClassStatus;

    public String getIsPay() {
        return IsPay;
    }

    public void setIsPay(String isPay) {
        IsPay = isPay;
    }

    public String getCAID() {
        return CAID;
    }

    public void setCAID(String CAID) {
        this.CAID = CAID;
    }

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

    public String getPrice() {
        return Price;
    }

    public void setPrice(String Price) {
        this.Price = Price;
    }

    public String getThumb() {
        return Thumb;
    }

    public void setThumb(String Thumb) {
        this.Thumb = Thumb;
    }

    public String getPhotoUrl() {
        return PhotoUrl;
    }

    public void setPhotoUrl(String PhotoUrl) {
        this.PhotoUrl = PhotoUrl;
    }

    public String getSummary() {
        return Summary;
    }

    public void setSummary(String Summary) {
        this.Summary = Summary;
    }

    public String getDescription() {
        return Description;
    }

    public void setDescription(String Description) {
        this.Description = Description;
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

    public String getMasterHeaderUrl() {
        return masterHeaderUrl;
    }

    public void setMasterHeaderUrl(String masterHeaderUrl) {
        this.masterHeaderUrl = masterHeaderUrl;
    }

    public String getByName() {
        return ByName;
    }

    public void setByName(String ByName) {
        this.ByName = ByName;
    }

    public String getMasterSummary() {
        return masterSummary;
    }

    public void setMasterSummary(String masterSummary) {
        this.masterSummary = masterSummary;
    }

    public String getPriceStr() {
        return PriceStr;
    }

    public void setPriceStr(String PriceStr) {
        this.PriceStr = PriceStr;
    }

    public String getIsAttend() {
        return IsAttend;
    }

    public void setIsAttend(String IsAttend) {
        this.IsAttend = IsAttend;
    }

    public String getAttendStatus() {
        return AttendStatus;
    }

    public void setAttendStatus(String AttendStatus) {
        this.AttendStatus = AttendStatus;
    }

    public String getShare_Title() {
        return Share_Title;
    }

    public void setShare_Title(String Share_Title) {
        this.Share_Title = Share_Title;
    }

    public String getShare_Description() {
        return Share_Description;
    }

    public void setShare_Description(String Share_Description) {
        this.Share_Description = Share_Description;
    }

    public String getShare_URL() {
        return Share_URL;
    }

    public void setShare_URL(String Share_URL) {
        this.Share_URL = Share_URL;
    }

    public String getShare_IMG() {
        return Share_IMG;
    }

    public void setShare_IMG(String Share_IMG) {
        this.Share_IMG = Share_IMG;
    }

    /**
     * Returns the stored list itself, or null when it was never set, so editing it changes this
     * bean's data.
     */
    public List<AttendBean> getAttendList() {
        return attendList;
    }

    public void setAttendList(List<AttendBean> attendList) {
        this.attendList = attendList;
    }

    /**
     * A static nested type, so it can be built as new MasterClassDetailsBean.AttendBean() without
     * an outer instance; it holds a single photo address for each attendee.
     */
    public static class AttendBean {

        private String PhotoURL;

        public String getPhotoURL() {
            return PhotoURL;
        }

        public void setPhotoURL(String PhotoURL) {
            this.PhotoURL = PhotoURL;
        }
    }
}
