/*
 * Holds the detail data of one item: its own fields, mostly Strings, four int fields, and three
 * lists of nested static beans for ExampleBean, CorrelationListBean and MaterListBean entries.
 * Only ExampleBean carries logic: getShowType maps its Type, Btype and Material to a code of 0, 2
 * or 3. Every other accessor is a direct read or write. The nested classes are static, so each can
 * be created on its own without an enclosing TcDetailsBean.
 */
package com.alrilia.ylx.bean;

import java.util.List;

public class TcDetailsBean {
    private String TID;
    /**
     * This Btype is separate from ExampleBean's own Btype, and getShowType reads only the nested
     * one.
     */
    private String Btype;
    /**
     * 分类id
     */
    private String CatId;
    /**
     * 标题
     */
    private String Title;
    /**
     * MUID also appears on each ExampleBean; the two are separate fields, and no code ties them
     * together.
     */
    private String MUID;
    /**
     * 主题封面
     */
    private String Thumbnail;
    /**
     * 主题封面图
     */
    private String ImagesURL;
    /**
     * TopicNum, CollectNum and Price are Strings, so sorting or summing them needs parsing first;
     * compared as text, "10" sorts before "9".
     */
    private String TopicNum;
    /**
     * 清单收藏数
     */
    private String CollectNum;
    /**
     * 清单售价
     */
    private String Price;
    /**
     * 主题摘要
     */
    private String Summary;
    private String Description;
    /**
     * 发布日期
     */
    private String CreateTime;
    private String Flag;
    /**
     * 作者留言
     */
    private String explain;
    /**
     * 相关主题分享title
     */
    private String Share_Title;
    /**
     * 相关主题分享摘要
     */
    private String Share_Description;
    /**
     * 相关主题分享地址
     */
    private String Share_URL;
    /**
     * 相关主题分享图片
     */
    private String Share_IMG;
    /**
     * 判断是否收藏
     */
    private String isCollect;
    /**
     * is_tuan, tnum, applynum and is_reply are primitive ints, so a bean never given them reads 0.
     * isCollect, in contrast, is a String and reads null when unset.
     */
    private int is_tuan;
    private int tnum;
    private int applynum;
    private int is_reply;
    /**
     * The three lists are stored as the caller's references and stay null until set, so they must
     * be null-checked before iteration.
     */
    private List<ExampleBean> example;
    private List<CorrelationListBean> correlation_list;
    private List<MaterListBean> mater_list;

    public String getTID() {
        return TID;
    }

    public void setTID(String TID) {
        this.TID = TID;
    }

    public String getBtype() {
        return Btype;
    }

    public void setBtype(String Btype) {
        this.Btype = Btype;
    }

    public String getCatId() {
        return CatId;
    }

    public void setCatId(String CatId) {
        this.CatId = CatId;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String Title) {
        this.Title = Title;
    }

    public String getMUID() {
        return MUID;
    }

    public void setMUID(String MUID) {
        this.MUID = MUID;
    }

    public String getThumbnail() {
        return Thumbnail;
    }

    public void setThumbnail(String Thumbnail) {
        this.Thumbnail = Thumbnail;
    }

    public String getImagesURL() {
        return ImagesURL;
    }

    public void setImagesURL(String ImagesURL) {
        this.ImagesURL = ImagesURL;
    }

    public String getTopicNum() {
        return TopicNum;
    }

    public void setTopicNum(String TopicNum) {
        this.TopicNum = TopicNum;
    }

    public String getCollectNum() {
        return CollectNum;
    }

    public void setCollectNum(String CollectNum) {
        this.CollectNum = CollectNum;
    }

    public String getPrice() {
        return Price;
    }

    public void setPrice(String Price) {
        this.Price = Price;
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

    public String getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(String CreateTime) {
        this.CreateTime = CreateTime;
    }

    public String getExplain() {
        return explain;
    }

    public void setExplain(String explain) {
        this.explain = explain;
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

    public String getIsCollect() {
        return isCollect;
    }

    public void setIsCollect(String isCollect) {
        this.isCollect = isCollect;
    }

    public int getIs_tuan() {
        return is_tuan;
    }

    public void setIs_tuan(int is_tuan) {
        this.is_tuan = is_tuan;
    }

    public int getTnum() {
        return tnum;
    }

    public void setTnum(int tnum) {
        this.tnum = tnum;
    }

    public int getApplynum() {
        return applynum;
    }

    public void setApplynum(int applynum) {
        this.applynum = applynum;
    }

    public int getIs_reply() {
        return is_reply;
    }

    public void setIs_reply(int is_reply) {
        this.is_reply = is_reply;
    }

    public List<ExampleBean> getExample() {
        return example;
    }

    public void setExample(List<ExampleBean> example) {
        this.example = example;
    }

    public List<CorrelationListBean> getCorrelation_list() {
        return correlation_list;
    }

    public void setCorrelation_list(List<CorrelationListBean> correlation_list) {
        this.correlation_list = correlation_list;
    }

    public List<MaterListBean> getMater_list() {
        return mater_list;
    }

    public void setMater_list(List<MaterListBean> mater_list) {
        this.mater_list = mater_list;
    }

    public String getFlag() {
        return Flag;
    }

    public void setFlag(String flag) {
        Flag = flag;
    }

    /**
     * Type is an int and Btype a String, so getShowType compares them differently: Type by value,
     * and Btype by equals against the literals "1" and "3".
     */
    public static class ExampleBean {
        private String ID;
        private String UID;
        private String MUID;
        private int Type;
        private String Btype;
        private String NickName;
        private String PhotoURL;
        private String CreateTime;
        private String Text;
        /**
         * Material decides between 2 and 3 in getShowType; BigImages is not read by it.
         */
        private List<String> Material;
        private List<String> BigImages;
        private String AudioTime;

        /**
         * Type 不为 1 时返回 0；Btype 不是 1、3 且有素材时返回 2；其余返回 3
         */
        public int getShowType() {
            // Starts at 0, which is also the result for every Type other than 1, since only that
            // branch reassigns it; the method never returns 1.
            int showType = 0;
            if (Type == 1) {
                // The literal-first equals makes a null Btype count as neither 1 nor 3, and the
                // null check on Material runs before size, so a missing list takes the else
                // branch. Type 1, Btype "2", Material ["a"] gives 2; Type 1, Btype "3", Material
                // ["a"] gives 3; Type 1, Btype null, Material null gives 3; Type 2 gives 0
                // whatever the rest holds.
                if (!"1".equals(Btype) && !"3".equals(Btype)
                        && Material != null && Material.size() != 0)
                    showType = 2;
                else
                    showType = 3;
            }
            return showType;
        }

        public String getID() {
            return ID;
        }

        public void setID(String ID) {
            this.ID = ID;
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

        public int getType() {
            return Type;
        }

        public void setType(int Type) {
            this.Type = Type;
        }

        public String getBtype() {
            return Btype;
        }

        public void setBtype(String Btype) {
            this.Btype = Btype;
        }

        public String getNickName() {
            return NickName;
        }

        public void setNickName(String NickName) {
            this.NickName = NickName;
        }

        public String getPhotoURL() {
            return PhotoURL;
        }

        public void setPhotoURL(String PhotoURL) {
            this.PhotoURL = PhotoURL;
        }

        public String getText() {
            return Text;
        }

        public void setText(String Text) {
            this.Text = Text;
        }

        public String getCreateTime() {
            return CreateTime;
        }

        public void setCreateTime(String CreateTime) {
            this.CreateTime = CreateTime;
        }

        public List<String> getMaterial() {
            return Material;
        }

        public void setMaterial(List<String> Material) {
            this.Material = Material;
        }

        public List<String> getBigImages() {
            return BigImages;
        }

        public void setBigImages(List<String> BigImages) {
            this.BigImages = BigImages;
        }

        public String getAudioTime() {
            return AudioTime;
        }

        public void setAudioTime(String audioTime) {
            AudioTime = audioTime;
        }
    }

    /**
     * Holds a related entry's TID, Title, Thumbnail, Summary, TopicNum and CollectNum, all Strings
     * with direct accessors. They share names with the outer fields, but no code links the two.
     */
    public static class CorrelationListBean {
        private String TID;
        private String Title;
        private String Thumbnail;
        private String Summary;
        /**
         * TopicNum and CollectNum are text here too, as on the outer bean, so counts need parsing
         * before arithmetic.
         */
        private String TopicNum;
        private String CollectNum;

        public String getTID() {
            return TID;
        }

        public void setTID(String TID) {
            this.TID = TID;
        }

        public String getTitle() {
            return Title;
        }

        public void setTitle(String Title) {
            this.Title = Title;
        }

        public String getThumbnail() {
            return Thumbnail;
        }

        public void setThumbnail(String Thumbnail) {
            this.Thumbnail = Thumbnail;
        }

        public String getSummary() {
            return Summary;
        }

        public void setSummary(String Summary) {
            this.Summary = Summary;
        }

        public String getTopicNum() {
            return TopicNum;
        }

        public void setTopicNum(String TopicNum) {
            this.TopicNum = TopicNum;
        }

        public String getCollectNum() {
            return CollectNum;
        }

        public void setCollectNum(String collectNum) {
            CollectNum = collectNum;
        }
    }

    /**
     * Holds ByName, UID, PhotoURL and Resume as Strings with direct accessors and no other logic.
     */
    public static class MaterListBean {
        private String ByName;
        private String UID;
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
