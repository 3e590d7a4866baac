/*
 * Groups several lists of item records, a few int flags and counters, an image/link pair and one
 * host/port pair into a single serializable object. The outer class only stores and returns what
 * it is given. ShareOrder.getAmount is the only method that derives a value, by prefixing a
 * currency sign. ShareOrder and Master are non-static inner classes and so depend on an IndexBean
 * instance, while the other nested types are static and stand alone. Until a setter runs, object
 * and List fields are null and int fields are 0.
 */
package com.alrilia.ylx.bean;

import java.io.Serializable;
import java.util.List;

public class IndexBean implements Serializable {
    /**
     * A single img/url pair for the whole object. It has the same two fields that
     * IndexReplyBean.DataBean.QuickNavBean carries for each item of its list.
     */
    private String img;
    private String url;

    /**
     * Plain int, so it reads 0 when never set, and the getter cannot tell a missing value from a
     * real zero.
     */
    private int pages;
    /**
     * Elements are the inner ShareOrder type, so any code that builds them needs an IndexBean
     * instance to create each one.
     */
    private List<ShareOrder> list;
    /**
     * Kept as an int rather than a boolean. Nothing here interprets it, so callers decide which
     * values count as on.
     */
    private int showBanner;
    /**
     * Elements use ProductsListBean, whose DPID is a String. The pro_one and pro_two lists in
     * IndexReplyBean hold an int DPID, so copying between them needs parsing or formatting.
     */
    private List<ProductsListBean> products_list;
    /**
     * Holds records almost identical to those in list. ShareListBean lacks Amount, so this list
     * has no currency-formatted getter.
     */
    private List<ShareListBean> share_list;
    /**
     * master and master_list are independent fields with the same element type; setting one leaves
     * the other untouched.
     */
    private List<Master> master;

    private List<Master> master_list;

    /**
     * news_list and notice_list use separate classes that differ only by BigImageURL. Items cannot
     * be moved between the two lists without copying them field by field.
     */
    private List<NewsListBean> news_list;

    private List<QuickNavBean> quick_nav;

    private List<NoticeListBean> notice_list;

    /**
     * One host/port pair rather than a list.
     */
    private IpInfo course_host_info;

    /**
     * Returns the stored list itself, not a copy, so changes made through it show up in this bean.
     */
    public List<Master> getMaster() {
        return master;
    }

    /**
     * Stores the caller's list reference without copying it, so later edits to that list change
     * what getMaster returns.
     */
    public void setMaster(List<Master> master) {
        this.master = master;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getImg() {
        return img;
    }

    public String getUrl() {
        return url;
    }

    /**
     * Accepts any int, including negative values; there is no range check.
     */
    public void setPages(int pages) {
        this.pages = pages;
    }

    public int getPages() {
        return pages;
    }

    public List<ShareOrder> getList() {
        return list;
    }

    public void setList(List<ShareOrder> list) {
        this.list = list;
    }

    public int getShowBanner() {
        return showBanner;
    }

    public void setShowBanner(int showBanner) {
        this.showBanner = showBanner;
    }

    public List<ProductsListBean> getProducts_list() {
        return products_list;
    }

    public void setProducts_list(List<ProductsListBean> products_list) {
        this.products_list = products_list;
    }

    public List<ShareListBean> getShare_list() {
        return share_list;
    }

    public void setShare_list(List<ShareListBean> share_list) {
        this.share_list = share_list;
    }

    public List<Master> getMaster_list() {
        return master_list;
    }

    public void setMaster_list(List<Master> master_list) {
        this.master_list = master_list;
    }

    public List<NewsListBean> getNews_list() {
        return news_list;
    }

    public void setNews_list(List<NewsListBean> news_list) {
        this.news_list = news_list;
    }

    public List<QuickNavBean> getQuick_nav() {
        return quick_nav;
    }

    public void setQuick_nav(List<QuickNavBean> quick_nav) {
        this.quick_nav = quick_nav;
    }

    public List<NoticeListBean> getNotice_list() {
        return notice_list;
    }

    public void setNotice_list(List<NoticeListBean> notice_list) {
        this.notice_list = notice_list;
    }

    /**
     * Non-static inner class: every ShareOrder holds a hidden reference to the IndexBean that created
     * it, and code outside IndexBean can only build one through an IndexBean instance (outer.new
     * ShareOrder()). Its fields match ShareListBean's plus Amount.
     */
    public class ShareOrder implements Serializable{
        /**
         * Because ShareOrder is an inner class, Java serialization of a ShareOrder also writes out
         * its enclosing IndexBean, with all of that bean's lists.
         */
        private String DOID;
        private String CreateTime;
        /**
         * Every scalar field is a String, including Amount and ShareLike, so any arithmetic on
         * them needs explicit parsing first.
         */
        private String Amount;
        /**
         * ShareImg, SharePhoto and BigImg are independent lists; nothing here keeps their lengths
         * or orders in step.
         */
        private List<String> ShareImg;
        private String ShareContent;
        private String ShareLike;
        private String NickName;
        private String PhotoURL;
        private String DPName;
        private List<String> SharePhoto;
        private List<String> BigImg;

        public String getDOID() {
            return DOID;
        }

        public void setDOID(String DOID) {
            this.DOID = DOID;
        }

        public String getCreateTime() {
            return CreateTime;
        }

        public void setCreateTime(String createTime) {
            CreateTime = createTime;
        }

        /**
         * Builds display text by prefixing the currency sign to the raw stored string, so an
         * Amount of 12.50 comes back as ￥12.50. The stored value never carries the sign. Passing
         * this result back into setAmount would therefore read as ￥￥12.50 next time. An unset
         * Amount yields the sign followed by the text null.
         */
        public String getAmount() {
            return "￥" +Amount;
        }

        public void setAmount(String amount) {
            Amount = amount;
        }

        public List<String> getShareImg() {
            return ShareImg;
        }

        public void setShareImg(List<String> shareImg) {
            ShareImg = shareImg;
        }

        public String getShareContent() {
            return ShareContent;
        }

        public void setShareContent(String shareContent) {
            ShareContent = shareContent;
        }

        public String getShareLike() {
            return ShareLike;
        }

        public void setShareLike(String shareLike) {
            ShareLike = shareLike;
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

        public String getDPName() {
            return DPName;
        }

        public void setDPName(String DPName) {
            this.DPName = DPName;
        }

        public List<String> getSharePhoto() {
            return SharePhoto;
        }

        public void setSharePhoto(List<String> sharePhoto) {
            SharePhoto = sharePhoto;
        }

        public List<String> getBigImg() {
            return BigImg;
        }

        public void setBigImg(List<String> bigImg) {
            BigImg = bigImg;
        }
    }

    /**
     * Non-static inner class like ShareOrder, so it also needs an enclosing IndexBean to be
     * created, and serializing it also serializes that IndexBean. Its six fields match
     * IndexReplyBean.DataBean.MasterBean one for one, so converting between them is a
     * field-by-field assignment.
     */
    public class Master implements Serializable{
        private String UID;
        private String ByName;
        private String PhotoURL;
        private String Title;
        private String Resume;
        private String CoverUrl;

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

        public String getTitle() {
            return Title;
        }

        public void setTitle(String title) {
            Title = title;
        }

        public String getResume() {
            return Resume;
        }

        public void setResume(String resume) {
            Resume = resume;
        }

        public String getCoverUrl() {
            return CoverUrl;
        }

        public void setCoverUrl(String coverUrl) {
            CoverUrl = coverUrl;
        }
    }


    /**
     * Static nested class, so unlike ShareOrder it can be created without an IndexBean. It carries the
     * same fields as ShareOrder minus Amount.
     */
    public static class ShareListBean implements Serializable {
        /**
         * Compared with IndexReplyBean.DataBean.ListBean, this has no DPID field, so that value is
         * dropped when copying from one to the other.
         */
        private String DOID;
        private String CreateTime;
        private String ShareContent;
        private String ShareLike;
        private String NickName;
        private String PhotoURL;
        private String DPName;
        private List<String> ShareImg;
        private List<String> BigImg;
        private List<String> SharePhoto;

        public String getDOID() {
            return DOID;
        }

        public void setDOID(String DOID) {
            this.DOID = DOID;
        }

        public String getCreateTime() {
            return CreateTime;
        }

        public void setCreateTime(String CreateTime) {
            this.CreateTime = CreateTime;
        }


        public String getShareContent() {
            return ShareContent;
        }

        public void setShareContent(String ShareContent) {
            this.ShareContent = ShareContent;
        }

        public String getShareLike() {
            return ShareLike;
        }

        public void setShareLike(String ShareLike) {
            this.ShareLike = ShareLike;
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

        public String getDPName() {
            return DPName;
        }

        public void setDPName(String DPName) {
            this.DPName = DPName;
        }

        public List<String> getShareImg() {
            return ShareImg;
        }

        public void setShareImg(List<String> ShareImg) {
            this.ShareImg = ShareImg;
        }

        public List<String> getBigImg() {
            return BigImg;
        }

        public void setBigImg(List<String> BigImg) {
            this.BigImg = BigImg;
        }

        public List<String> getSharePhoto() {
            return SharePhoto;
        }

        public void setSharePhoto(List<String> SharePhoto) {
            this.SharePhoto = SharePhoto;
        }
    }

    /**
     * DPID is a String here, while IndexReplyBean.DataBean.ProOneBean keeps DPID as an int; converting
     * between the two needs explicit parsing.
     */
    public static class ProductsListBean implements Serializable {
        private String DPID;
        private String ImageURL;
        private String DPName;

        public String getDPID() {
            return DPID;
        }

        public void setDPID(String DPID) {
            this.DPID = DPID;
        }

        public String getImageURL() {
            return ImageURL;
        }

        public void setImageURL(String ImageURL) {
            this.ImageURL = ImageURL;
        }

        public String getDPName() {
            return DPName;
        }

        public void setDPName(String DPName) {
            this.DPName = DPName;
        }
    }
    //NewsListBean

    public static class NewsListBean implements Serializable {
        /**
         * Unlike IndexReplyBean.DataBean.NewsListBean, this carries Summary and CreateTime but no
         * NTID. The counters ReadCount, ReviewNum, LikeNum and FavourNum are all Strings.
         */
        private String NID;
        private String Title;
        private String Summary;
        private String ReadCount;
        private String ReviewNum;
        private String LikeNum;
        private String FavourNum;
        private String CreateTime;
        private String ImageURL;
        /**
         * BigImageURL is the only field that NoticeListBean lacks.
         */
        private String BigImageURL;

        public String getNID() {
            return NID;
        }

        public void setNID(String NID) {
            this.NID = NID;
        }

        public String getTitle() {
            return Title;
        }

        public void setTitle(String Title) {
            this.Title = Title;
        }

        public String getSummary() {
            return Summary;
        }

        public void setSummary(String Summary) {
            this.Summary = Summary;
        }

        public String getImageURL() {
            return ImageURL;
        }

        public void setImageURL(String ImageURL) {
            this.ImageURL = ImageURL;
        }

        public String getReadCount() {
            return ReadCount;
        }

        public void setReadCount(String ReadCount) {
            this.ReadCount = ReadCount;
        }

        public String getReviewNum() {
            return ReviewNum;
        }

        public void setReviewNum(String ReviewNum) {
            this.ReviewNum = ReviewNum;
        }

        public String getLikeNum() {
            return LikeNum;
        }

        public void setLikeNum(String LikeNum) {
            this.LikeNum = LikeNum;
        }

        public String getFavourNum() {
            return FavourNum;
        }

        public void setFavourNum(String FavourNum) {
            this.FavourNum = FavourNum;
        }

        public String getCreateTime() {
            return CreateTime;
        }

        public void setCreateTime(String CreateTime) {
            this.CreateTime = CreateTime;
        }

        public String getBigImageURL() {
            return BigImageURL;
        }

        public void setBigImageURL(String bigImageURL) {
            BigImageURL = bigImageURL;
        }
    }



    /**
     * Different shape from IndexReplyBean.DataBean.QuickNavBean, which has only img and url even
     * though the simple name is the same; the import decides which one a file uses.
     */
    public static class QuickNavBean implements Serializable {
        /**
         * id is the only int in this class and reads 0 when unset; the other four fields are
         * Strings.
         */
        private int id;
        private String title;
        private String describe;
        private String photourl;
        private String extra;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getDescribe() {
            return describe;
        }

        public void setDescribe(String describe) {
            this.describe = describe;
        }

        public String getPhotourl() {
            return photourl;
        }

        public void setPhotourl(String photourl) {
            this.photourl = photourl;
        }

        public String getExtra() {
            return extra;
        }

        public void setExtra(String extra) {
            this.extra = extra;
        }
    }

    /**
     * Has the same fields as NewsListBean except BigImageURL. The two classes are unrelated types,
     * so one cannot be passed where the other is expected.
     */
    public static class NoticeListBean implements Serializable {
        private String NID;
        private String Title;
        private String Summary;
        private String ReadCount;
        private String ReviewNum;
        private String LikeNum;
        private String FavourNum;
        private String CreateTime;
        private String ImageURL;

        public String getNID() {
            return NID;
        }

        public void setNID(String NID) {
            this.NID = NID;
        }

        public String getTitle() {
            return Title;
        }

        public void setTitle(String Title) {
            this.Title = Title;
        }

        public String getSummary() {
            return Summary;
        }

        public void setSummary(String Summary) {
            this.Summary = Summary;
        }

        public String getReadCount() {
            return ReadCount;
        }

        public void setReadCount(String ReadCount) {
            this.ReadCount = ReadCount;
        }

        public String getReviewNum() {
            return ReviewNum;
        }

        public void setReviewNum(String ReviewNum) {
            this.ReviewNum = ReviewNum;
        }

        public String getLikeNum() {
            return LikeNum;
        }

        public void setLikeNum(String LikeNum) {
            this.LikeNum = LikeNum;
        }

        public String getFavourNum() {
            return FavourNum;
        }

        public void setFavourNum(String FavourNum) {
            this.FavourNum = FavourNum;
        }

        public String getCreateTime() {
            return CreateTime;
        }

        public void setCreateTime(String CreateTime) {
            this.CreateTime = CreateTime;
        }

        public String getImageURL() {
            return ImageURL;
        }

        public void setImageURL(String ImageURL) {
            this.ImageURL = ImageURL;
        }
    }
    public static class IpInfo implements Serializable{
        private String host;
        /**
         * port is stored with no range check, so values outside 0 to 65535 are kept as given, and
         * an unset port reads 0. host is kept as a plain string with no parsing.
         */
        private int    port;

        public String getHost() {
            return host;
        }

        public void setHost(String host) {
            this.host = host;
        }

        public int getPort() {
            return port;
        }

        public void setPort(int port) {
            this.port = port;
        }
    }
}
