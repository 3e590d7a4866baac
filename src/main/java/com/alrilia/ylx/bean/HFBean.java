/*
 * Holds one record with ids, a title, flags and status values, plus a list of AtMaster entries and
 * a list of TcDetailsBean.ExampleBean entries. The fields mix types: Btype, Status and IsPay are
 * Strings, while IsReply, IsAsk and IsAppend are ints. Checks on these two groups therefore
 * differ. AtMaster is a static nested holder for a UID, ByName, PhotoURL and Resume.
 */
package com.alrilia.ylx.bean;

import java.util.List;

public class HFBean {

    private String Title;
    private String Flag;
    private String ID;
    private String TID;
    private String UID;
    private String MUID;
    /**
     * Btype is a String here, unlike the int Btype in HDBean, so comparisons need equals rather
     * than ==.
     */
    private String Btype;
    /**
     * IsReply, IsAsk and IsAppend are ints that default to 0 when never set.
     */
    private int IsReply;
    private int IsAsk;
    private int IsAppend;
    private String Status;
    /**
     * IsPay is text, so it is compared with equals rather than as a number.
     */
    private String IsPay;
    /**
     * The setters store the given list reference, and the getters return that same reference; both
     * lists are null until set.
     */
    private List<AtMaster> MasterList;
    /**
     * Entries here use TcDetailsBean.ExampleBean, a type declared outside this class.
     */
    private List<TcDetailsBean.ExampleBean> list;

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public String getFlag() {
        return Flag;
    }

    public void setFlag(String flag) {
        Flag = flag;
    }

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public String getTID() {
        return TID;
    }

    public void setTID(String TID) {
        this.TID = TID;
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

    public String getBtype() {
        return Btype;
    }

    public void setBtype(String Btype) {
        this.Btype = Btype;
    }

    public int getIsReply() {
        return IsReply;
    }

    public void setIsReply(int IsReply) {
        this.IsReply = IsReply;
    }

    public int getIsAsk() {
        return IsAsk;
    }

    public void setIsAsk(int IsAsk) {
        this.IsAsk = IsAsk;
    }

    public int getIsAppend() {
        return IsAppend;
    }

    public void setIsAppend(int IsAppend) {
        this.IsAppend = IsAppend;
    }

    public String getStatus() {
        return Status;
    }

    public void setStatus(String Status) {
        this.Status = Status;
    }

    public String getIsPay() {
        return IsPay;
    }

    public void setIsPay(String IsPay) {
        this.IsPay = IsPay;
    }

    public List<AtMaster> getMasterList() {
        return MasterList;
    }

    public void setMasterList(List<AtMaster> MasterList) {
        this.MasterList = MasterList;
    }

    public List<TcDetailsBean.ExampleBean> getList() {
        return list;
    }

    public void setList(List<TcDetailsBean.ExampleBean> list) {
        this.list = list;
    }

    /**
     * Static nested class, so new HFBean.AtMaster() needs no enclosing HFBean.
     */
    public static class AtMaster {

            /**
             * UID is set independently of the outer record's UID and MUID; nothing links the two.
             */
            private String UID;
        private String ByName;
        private String PhotoURL;
        private String Resume;

        public String getUID() {
            return UID;
        }

        public void setUID(String UID) {
            this.UID = UID;
        }


        public String getByName() {
            return ByName;
        }

        public void setByName(String ByName) {
            this.ByName = ByName;
        }

        public String getPhotoURL() {
            return PhotoURL;
        }

        public void setPhotoURL(String PhotoURL) {
            this.PhotoURL = PhotoURL;
        }

        public String getResume() {
            return Resume;
        }

        public void setResume(String Resume) {
            this.Resume = Resume;
        }
    }

}
