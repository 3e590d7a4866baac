/*
 * Holds one detail record: title, TID, image URL, topic count, price, time, description and four
 * share fields. It also holds a page count, a list of Info entries and a list of MasterInfo
 * entries. Info entries are multi-type list items whose view type is their own Btype, independent
 * of the outer Btype. Info is a non-static inner class, so each instance is bound to an enclosing
 * HDBean, while MasterInfo is static and stands alone.
 */
package com.alrilia.ylx.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class HDBean {
    private String Title;
    private String TID;
    private String ImagesURL;
    /**
     * TopicNum and Price are Strings, so any numeric use needs parsing first.
     */
    private String TopicNum;
    private String Price;

    private String CreateTime;

    private String Description;

    /**
     * The four Share_* fields are independent strings, each with its own getter and setter and no
     * checks.
     */
    private String Share_URL;
    private String Share_Title;
    private String Share_Description;
    private String Share_IMG;

    /**
     * pages is an int and stays 0 until setPages is called.
     */
    private int pages;

    /**
     * getList returns this reference as stored, so it is null until setList is called and callers
     * must check it.
     */
    private List<Info> list;

    /**
     * This outer Btype is separate from the Btype on each Info item; only the Info one feeds
     * getItemType.
     */
    private int Btype;

    /**
     * The name mater_list appears in the field and in both getMater_list and setMater_list, so
     * renaming it means changing all three.
     */
    private List<MasterInfo> mater_list;

    public void setTID(String TID) {
        this.TID = TID;
    }
    public String getTID() {
        return TID;
    }


    public void setTitle(String Title) {
        this.Title = Title;
    }
    public String getTitle() {
        return Title;
    }

    public void setImagesURL(String ImagesURL) {
        this.ImagesURL = ImagesURL;
    }
    public String getImagesURL() {
        return ImagesURL;
    }

    public void setTopicNum(String TopicNum) {
        this.TopicNum = TopicNum;
    }
    public String getTopicNum() {
        return TopicNum;
    }

    public void setPrice(String Price) {
        this.Price = Price;
    }
    public String getPrice() {
        return Price;
    }

    public void setDescription(String Description) {
        this.Description = Description;
    }
    public String getDescription() {
        return Description;
    }

    public void setCreateTime(String CreateTime) {
        this.CreateTime = CreateTime;
    }
    public String getCreateTime() {
        return CreateTime;
    }

    public void setPages(int pages) {
        this.pages = pages;
    }
    public int getPages() {
        return pages;
    }

    public void setList(List<Info> list) {
        this.list = list;
    }
    public List<Info> getList() {
        return list;
    }


    /**
     * Returns the outer Btype only; it has no effect on how Info items are typed.
     */
    public int getBtype()
    {
        return Btype;
    }

    public void setBtype(int btype)
    {
        this.Btype =btype;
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

    public List<MasterInfo> getMater_list() {
        return mater_list;
    }

    public void setMater_list(List<MasterInfo> mater_list) {
        this.mater_list = mater_list;
    }

    /**
     * Static nested class, so new HDBean.MasterInfo() works without any HDBean instance.
     */
    public static class MasterInfo
    {

        private String PhotoURL;
        private String ByName;
        private String Resume;

        public String getPhotoURL() {
            return PhotoURL;
        }

        public void setPhotoURL(String photoURL) {
            PhotoURL = photoURL;
        }

        public String getByName() {
            return ByName;
        }

        public void setByName(String byName) {
            ByName = byName;
        }

        public String getResume() {
            return Resume;
        }

        public void setResume(String resume) {
            Resume = resume;
        }
    }
    /**
     * Non-static inner class: creating one needs an enclosing instance, as in hdBean.new Info(),
     * and each Info keeps a hidden reference to that HDBean.
     */
    public class Info extends MultiItemEntity{
        private String AppendReply;
        private String AppendTime;
        private String ID;
        private String UID;
        /**
         * Material and BigImages are separate string lists, and either may be null until it is
         * set.
         */
        private List<String> Material;
        private List<String> BigImages;
        private String ReplyContent;
        private String ReplyTime;
        private String CreateTime;
        private String NickName;
        private String PhotoURL;
        private String MUID;
        private String Nname;
        /**
         * Nname and Purl are kept apart from NickName and PhotoURL; the two pairs are independent
         * strings.
         */
        private String Purl;

        /**
         * Info's own Btype has no getter and is read only through getItemType.
         */
        private int Btype;

        /**
         * IsAppend is an int that defaults to 0, while AppendReply and AppendTime are separate
         * strings set on their own.
         */
        private int IsAppend;

        private String Text;

        @Override
        public int getItemType()
        {
            // The view type is Btype with no mapping: Btype 2 gives item type 2, and an unset
            // Btype gives 0.
            return Btype;
        }
        public void setID(String ID) {
            this.ID = ID;
        }
        public String getID() {
            return ID;
        }

        public void setUID(String UID) {
            this.UID = UID;
        }
        public String getUID() {
            return UID;
        }

        public void setMUID(String MUID) {
            this.MUID = MUID;
        }
        public String getMUID() {
            return MUID;
        }

        public void setMaterial(List<String> Material) {
            this.Material = Material;
        }
        public List<String> getMaterial() {
            return Material;
        }

        public void setReplyContent(String ReplyContent) {
            this.ReplyContent = ReplyContent;
        }
        public String getReplyContent() {
            return ReplyContent;
        }

        public void setReplyTime(String ReplyTime) {
            this.ReplyTime = ReplyTime;
        }
        public String getReplyTime() {
            return ReplyTime;
        }

        public void setCreateTime(String CreateTime) {
            this.CreateTime = CreateTime;
        }
        public String getCreateTime() {
            return CreateTime;
        }

        public void setAppendReply(String AppendReply) {
            this.AppendReply = AppendReply;
        }
        public String getAppendReply() {
            return AppendReply;
        }

        public void setAppendTime(String AppendTime) {
            this.AppendTime = AppendTime;
        }
        public String getAppendTime() {
            return AppendTime;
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

        public void setNname(String Nname) {
            this.Nname = Nname;
        }
        public String getNname() {
            return Nname;
        }

        public void setPurl(String Purl) {
            this.Purl = Purl;
        }
        public String getPurl() {
            return Purl;
        }

        /**
         * Setting Btype changes the view type that the next getItemType call reports.
         */
        public void setBtype(int btype)
        {
            this.Btype =btype;
        }


        public int getIsAppend() {
            return IsAppend;
        }
        public void setIsAppend(int isAppend)
        {
            IsAppend = isAppend;
        }

        public String getText() {
            return Text;
        }
        public void setText(String text)
        {
            this.Text = text;
        }

        public  List<String> getBigImages() {
            return BigImages;
        }
        public void setBigImages(List<String> bigImages) {
            BigImages = bigImages;
        }

        /**
         * Sex is declared at the end, after the accessors; as an int it defaults to 0.
         */
        private int Sex;
        public int getSex() {
            return Sex;
        }
        public void setSex(int sex) {
            Sex = sex;
        }

    }
}
