/*
 * Holds one detail record as a serializable bean. Its only logic is getBirthday, which consults
 * UserHelp login state on each call to decide whether to return the full birthday or a masked
 * form. The field itself always keeps the full value. Java serialization and any direct field
 * access therefore see it unmasked. The other getters return stored values as they are. Sex,
 * Status and ReadCount are ints that read 0 when unset, while IDs and dates are Strings.
 */
package com.alrilia.ylx.bean;

import com.alrilia.ylx.utils.UserHelp;

import java.io.Serializable;
import java.util.List;

public class InteractionBaDetailInfo implements Serializable {
    private String BID;
    private String UID;
    private String DPID;
    private String DOName;
    private String DPName;
    /**
     * Plain int, so an unset Sex reads 0, the same as an explicit 0.
     */
    private int Sex;
    private String Birthday;
    private String Birth_Address;
    private String Now_Address;
    private int DTID;
    private int Credit;
    private String Content;
    private String ImagesURL;
    private String CreateTime;
    private String UpdateTime;
    private int Status;
    private int Btype;
    private int SortValue;
    private int IsTop;
    private int ReadCount;
    private int ReplyNum;
    private String NickName;
    private String PhotoURL;
    private List<String> ImagesList;
    /**
     * Elements are AlertPersonBean.MasterBean, not IndexBean.Master, even though both are master
     * lists.
     */
    private List<AlertPersonBean.MasterBean> Master;

    public String getDPName() {
        return DPName;
    }

    public void setDPName(String DPName) {
        this.DPName = DPName;
    }

    public List<String> getImagesList() {
        return ImagesList;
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

    public void setImagesList(List<String> imagesList) {
        ImagesList = imagesList;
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

    public String getDPID() {
        return DPID;
    }

    public void setDPID(String DPID) {
        this.DPID = DPID;
    }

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

    /**
     * The condition groups as (logged in and (own UID or not isUser)) or Birthday is null, because
     * && binds tighter than ||. The result is worked out again on every call from the current
     * login state, so the same object can return different text after a login or logout.
     */
    public String getBirthday() {
        // The full birthday is only shown to its owner or to logged-in non-user accounts
        if (UserHelp.checkLogin() && (UserHelp.getUid().equals(getUID()) || !UserHelp.isUser())
                || Birthday == null ) {
            // A null Birthday also leaves here, which keeps the contains calls below from running
            // on null.
            return Birthday;
        } else if (Birthday.contains("月")) {
            // Dates written with 月 are cut just after it, so 1990年5月12日 becomes 1990年5月 ****. This
            // branch wins when a string holds both 月 and a dash.
            return Birthday.substring(0, Birthday.indexOf("月") + 1) + " ****";
        } else if (Birthday.contains("-")) {
            // Dash dates lose everything from the last dash on, so 1990-05-12 gives 1990-05 ****.
            return Birthday.substring(0, Birthday.lastIndexOf("-")) + " ****";
        }

        // Text with neither marker, such as an empty string, is returned unmasked.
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

    public String getImagesURL() {
        return ImagesURL;
    }

    public void setImagesURL(String imagesURL) {
        ImagesURL = imagesURL;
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

    public int getBtype() {
        return Btype;
    }

    public void setBtype(int btype) {
        Btype = btype;
    }

    public int getSortValue() {
        return SortValue;
    }

    public void setSortValue(int sortValue) {
        SortValue = sortValue;
    }

    public int getIsTop() {
        return IsTop;
    }

    public void setIsTop(int isTop) {
        IsTop = isTop;
    }

    public int getReadCount() {
        return ReadCount;
    }

    public void setReadCount(int readCount) {
        ReadCount = readCount;
    }

    public int getReplyNum() {
        return ReplyNum;
    }

    public void setReplyNum(int replyNum) {
        ReplyNum = replyNum;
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

    public List<AlertPersonBean.MasterBean> getMaster() {
        return Master;
    }

    public void setMaster(List<AlertPersonBean.MasterBean> master) {
        Master = master;
    }
}
