/*
 * Gathers many values in one Serializable holder: opening image and URL, about, promise, agreement
 * and policy texts, version and download URL, upgrade messages, share settings, BBS URL and banner
 * lists, credit totals, alert text and three ZY values. Every accessor is a direct read or write
 * with no checks. The share, credit, alert and ZY fields repeat names used in RegistExtData and
 * SDBean, but the types are unrelated, so values move between them only through explicit getter
 * and setter calls.
 */
package com.alrilia.ylx.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Has no explicit serialVersionUID, so the runtime derives one from the class shape, and changing
 * fields changes it. Serializing also needs each of the three lists to be a serializable List
 * implementation, or writing fails with NotSerializableException.
 */
public class SystemData implements Serializable {
    private String ID;
    private String OpenImage;
    private String OpenURL;
    private String AboutUs;
    private String ServicePromise;
    private String Version;
    private String DownloadURL;
    private String Agreement;
    private String RewardPolicy;
    /**
     * UpgradeMSG, BBS_URL and BBS_Banner keep the caller's list references, so later changes to a
     * passed list show through the getters.
     */
    private List<String> UpgradeMSG;
    /**
     * ShareImage pairs with Share_Description, Share_URL and Share_Title, but its accessor has no
     * underscore: it is getShareImage here, not getShare_IMG as in SDBean.
     */
    private String ShareImage;
    private String Share_Description;
    private String Share_URL;
    private List<String> BBS_URL;
    private List<String> BBS_Banner;
    /**
     * NeedRead is the only primitive field, so an unset value reads 0 while every other field
     * reads null.
     */
    private int NeedRead;
    private String BBS_Default_URL;
    private String BBS_Image_Default;
    /**
     * TotalCredit and AddCredit are kept as text with no parsing here, so the caller decides how
     * to turn them into numbers.
     */
    private String TotalCredit;
    private String AddCredit;
    private String ZYSubject;
    private String ZYSummary;
    private String ZYImagesURL;
    private String Alert;
    private String Share_Title;

    public String getZYSubject() {
        return ZYSubject;
    }

    public void setZYSubject(String ZYSubject) {
        this.ZYSubject = ZYSubject;
    }

    public String getZYSummary() {
        return ZYSummary;
    }

    public void setZYSummary(String ZYSummary) {
        this.ZYSummary = ZYSummary;
    }

    public String getZYImagesURL() {
        return ZYImagesURL;
    }

    public void setZYImagesURL(String ZYImagesURL) {
        this.ZYImagesURL = ZYImagesURL;
    }

    public String getAddCredit() {
        return AddCredit;
    }

    public void setAddCredit(String addCredit) {
        AddCredit = addCredit;
    }

    public String getTotalCredit() {
        return TotalCredit;
    }

    public void setTotalCredit(String totalCredit) {
        TotalCredit = totalCredit;
    }

    public String getAlert() {
        return Alert;
    }

    public void setAlert(String alert) {
        Alert = alert;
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

    public String getBBS_Default_URL() {
        return BBS_Default_URL;
    }

    public void setBBS_Default_URL(String BBS_Default_URL) {
        this.BBS_Default_URL = BBS_Default_URL;
    }

    public int getNeedRead() {
        return NeedRead;
    }

    public void setNeedRead(int needRead) {
        NeedRead = needRead;
    }

    public List<String> getBBS_URL() {
        return BBS_URL;
    }

    public void setBBS_URL(List<String> BBS_URL) {
        this.BBS_URL = BBS_URL;
    }

    public List<String> getBBS_Banner() {
        return BBS_Banner;
    }

    public void setBBS_Banner(List<String> BBS_Banner) {
        this.BBS_Banner = BBS_Banner;
    }

    public String getBBS_Image_Default() {
        return BBS_Image_Default;
    }

    public void setBBS_Image_Default(String BBS_Image_Default) {
        this.BBS_Image_Default = BBS_Image_Default;
    }

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public String getOpenImage() {
        return OpenImage;
    }

    public void setOpenImage(String openImage) {
        OpenImage = openImage;
    }

    public String getOpenURL() {
        return OpenURL;
    }

    public void setOpenURL(String openURL) {
        OpenURL = openURL;
    }

    public String getVersion() {
        return Version;
    }

    public void setVersion(String version) {
        Version = version;
    }

    public String getDownloadURL() {
        return DownloadURL;
    }

    public void setDownloadURL(String downloadURL) {
        DownloadURL = downloadURL;
    }

    public String getAboutUs() {
        return AboutUs;
    }

    public void setAboutUs(String aboutUs) {
        AboutUs = aboutUs;
    }

    public String getServicePromise() {
        return ServicePromise;
    }

    public void setServicePromise(String servicePromise) {
        ServicePromise = servicePromise;
    }

    public String getAgreement() {
        return Agreement;
    }

    public void setAgreement(String agreement) {
        Agreement = agreement;
    }

    public String getRewardPolicy() {
        return RewardPolicy;
    }

    public void setRewardPolicy(String rewardPolicy) {
        RewardPolicy = rewardPolicy;
    }

    public String getShareImage() {
        return ShareImage;
    }

    public void setShareImage(String shareImage) {
        ShareImage = shareImage;
    }

    public List<String> getUpgradeMSG() {
        return UpgradeMSG;
    }

    public void setUpgradeMSG(List<String> upgradeMSG) {
        UpgradeMSG = upgradeMSG;
    }
}
