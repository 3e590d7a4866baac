/*
 * Describes one post in an interaction list, with its author's profile and its counters, and tells
 * a multi-type list adapter which row layout to use through getItemType, which returns the type
 * field. The only logic is in getBirthday: it uses the login state from UserHelp to decide whether
 * the viewer may see the full birth value, and otherwise cuts the value short and appends a mask.
 * Every other accessor stores and returns its value unchanged.
 */
package com.alrilia.ylx.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.alrilia.ylx.utils.UserHelp;

import java.io.Serializable;

public class InteractionBaItem extends MultiItemEntity implements Serializable {
    /**
     * Stays 0 unless setType is called, and that 0 is then what getItemType reports to the
     * adapter.
     */
    private int type;
    private String NickName;
    private String PhotoURL;
    private String BID;
    private String UID;
    private int DPID;
    private String DOName;
    private int Sex;
    private String Birthday;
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
    private String Birth_Address;

    public String getBirth_Address() {
        return Birth_Address;
    }

    public void setBirth_Address(String birth_Address) {
        Birth_Address = birth_Address;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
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

    public int getDPID() {
        return DPID;
    }

    public void setDPID(int DPID) {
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
     * Because && binds tighter than ||, a null Birthday is returned as null for every viewer. The
     * masking below runs only for a non-null value when the viewer is logged out, or is a
     * logged-in user other than the author.
     */
    public String getBirthday() {
        // The birth time is hidden unless the logged-in owner (or a non-user account) views it
        if (UserHelp.checkLogin() && (UserHelp.getUid().equals(getUID()) || !UserHelp.isUser()) || Birthday == null)
            return Birthday;
        // Keeps the text up to and including the first 月 and masks the rest, so "1990年5月12日"
        // becomes "1990年5月 ****".
        if (Birthday.contains("月")) {
            return Birthday.substring(0, Birthday.indexOf("月") + 1) + " ****";
        } else if (Birthday.contains("-")) {
            // Reached only when no 月 is present; it cuts at the last hyphen, so "1990-05-12"
            // becomes "1990-05 ****".
            return Birthday.substring(0, Birthday.lastIndexOf("-")) + " ****";
        }
        // A value with neither marker comes back whole, even to viewers for whom the branches
        // above would have masked it.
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


    /**
     * Returns the type field, so the row layout follows whatever setType last stored.
     */
    @Override
    public int getItemType() {
        return type;
    }
}
