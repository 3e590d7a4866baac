/*
 * Combines order fields with personal ones such as photo, resume, sex, birthday, addresses and
 * industry, plus payment amount, discount, timestamps, flags and ranking figures. Each member is a
 * pass-through get/set pair except getFansNum, which converts its field to text on the way out.
 * Several values the sample comment shows as numbers (ResponseTime 12, MScore 2, FansNum 20,
 * Torder 1) are declared as String here, while Amount is a float and Discount a double. It is
 * Serializable with no declared serialVersionUID, so changing the field set breaks reading older
 * serialized copies.
 */
package com.alrilia.ylx.bean;

import java.io.Serializable;

public class OrderListItem implements Serializable{

    /**
     * PhotoURL : string
     * Resume : string
     * Utype : 1
     * DOName : string
     * Sex : 1
     * Birthday : string
     * Birth_Address : string
     * Now_Address : string
     * Industry : string
     * Amount : 0
     * PayWay : 1
     * Discount : 30
     * CreateTime : string
     * UpdateTime : string
     * SortValue : 0
     * IsOpen : 0
     * Scale : 0
     * SendEmail : 0
     * NeedPlan : 0
     * IsShare : string
     * DOID : string
     * UID : string
     * MUID : string
     * DPID : 0
     * DTID : 0
     * Status : 0
     * ResponseTime : 12
     * MScore : 2
     * FansNum : 20
     * Torder : 1
     * Featured : string
     * ImageURL : string
     * Rank : string
     * Title : string
     * ByName : string
     */

    private String PhotoURL;
    private String Resume;
    private int Utype;
    private int Sex;
    private String Birthday;
    private String Birth_Address;
    private String Now_Address;
    private String Industry;
    /**
     * Amount is a float while Discount is a double (30 in the sample); nothing here converts
     * between the two or applies the discount to the amount.
     */
    private float Amount;
    private int PayWay;
    private double Discount;
    private String CreateTime;
    private String UpdateTime;
    private int SortValue;
    /**
     * IsOpen, Scale, SendEmail and NeedPlan are int flags, all 0 in the sample, and 0 is also what
     * an unset field reads.
     */
    private int IsOpen;
    private int Scale;
    private int SendEmail;
    private int NeedPlan;
    /**
     * IsShare is declared String, as in the sample, unlike the int flags above, so it has to be
     * compared as text.
     */
    private String IsShare;
    private String DOID;
    private String UID;

    private String MUID;
    private int DPID;
    private int DTID;

    private int Status;

    /**
     * These ranking fields are Strings even though the sample gives numbers, so a value arrives as
     * text such as "12" and must be parsed by the reader before any arithmetic.
     */
    private String ResponseTime;
    private String MScore;
    private String FansNum;
    private String Torder;
    private String Featured;
    private String ImageURL;
    private String Rank;
    private String Title;

    private String ByName;

    /**
     * setByName writes through this. although its parameter differs from the field in case; it
     * would behave the same without it, as the other setters do.
     */
    public String getByName() {
        return ByName;
    }

    public void setByName(String byName) {
        this.ByName = byName;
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

    public int getUtype() {
        return Utype;
    }

    public void setUtype(int utype) {
        Utype = utype;
    }

    public String getBirth_Address() {
        return Birth_Address;
    }

    public void setBirth_Address(String birth_Address) {
        Birth_Address = birth_Address;
    }

    public String getNow_Address() {
        return Now_Address;
    }

    public void setNow_Address(String now_Address) {
        Now_Address = now_Address;
    }

    public String getIndustry() {
        return Industry;
    }

    public void setIndustry(String industry) {
        Industry = industry;
    }

    public String getDOID() {
        return DOID;
    }

    public void setDOID(String DOID) {
        this.DOID = DOID;
    }

    public String getUID() {
        return UID;
    }

    public void setUID(String UID) {
        this.UID = UID;
    }

    public String getMUID() {
        return MUID;
    }

    public void setMUID(String MUID) {
        this.MUID = MUID;
    }

    public int getDPID() {
        return DPID;
    }

    public void setDPID(int DPID) {
        this.DPID = DPID;
    }

    /**
     * DOName is declared here next to its accessors rather than with the other fields; its
     * position has no effect on behaviour.
     */
    private String DOName;
    public String getDOName() {
        return DOName;
    }

    public void setDOName(String DOName) {
        this.DOName = DOName;
    }

    public int getSex() {
        return Sex;
    }

    public void setSex(int sex) {
        Sex = sex;
    }

    public String getBirthday() {
        return Birthday;
    }

    public void setBirthday(String birthday) {
        Birthday = birthday;
    }

    public int getDTID() {
        return DTID;
    }

    public void setDTID(int DTID) {
        this.DTID = DTID;
    }

    public float getAmount() {
        return Amount;
    }

    public void setAmount(float amount) {
        Amount = amount;
    }

    public int getPayWay() {
        return PayWay;
    }

    public void setPayWay(int payWay) {
        PayWay = payWay;
    }

    public double getDiscount() {
        return Discount;
    }

    public void setDiscount(double discount) {
        Discount = discount;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(String createTime) {
        CreateTime = createTime;
    }

    public String getUpdateTime() {
        return UpdateTime;
    }

    public void setUpdateTime(String updateTime) {
        UpdateTime = updateTime;
    }

    public int getStatus() {
        return Status;
    }

    public void setStatus(int status) {
        Status = status;
    }

    public int getSortValue() {
        return SortValue;
    }

    public void setSortValue(int sortValue) {
        SortValue = sortValue;
    }

    public int getIsOpen() {
        return IsOpen;
    }

    public void setIsOpen(int isOpen) {
        IsOpen = isOpen;
    }

    public int getScale() {
        return Scale;
    }

    public void setScale(int scale) {
        Scale = scale;
    }

    public int getSendEmail() {
        return SendEmail;
    }

    public void setSendEmail(int sendEmail) {
        SendEmail = sendEmail;
    }

    public int getNeedPlan() {
        return NeedPlan;
    }

    public void setNeedPlan(int needPlan) {
        NeedPlan = needPlan;
    }

    public String getIsShare() {
        return IsShare;
    }

    public void setIsShare(String isShare) {
        IsShare = isShare;
    }

    public String getImageURL() {
        return ImageURL;
    }

    public void setImageURL(String imageURL) {
        ImageURL = imageURL;
    }


    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public String getRank() {
        return Rank;
    }

    public void setRank(String rank) {
        Rank = rank;
    }

    /**
     * Unlike the other getters this one wraps the field in String.valueOf; since FansNum is a
     * String the call resolves to valueOf(Object), so a set value comes back unchanged and an
     * unset one comes back as the four-letter text "null" instead of null.
     */
    public String getFansNum() {
        return String.valueOf(FansNum);
    }

    public String getResponseTime() {
        return ResponseTime;
    }

    public void setResponseTime(String responseTime) {
        ResponseTime = responseTime;
    }

    /**
     * The setter stores the text as given; only the getter above applies String.valueOf.
     */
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
