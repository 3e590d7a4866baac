/*
 * Mirrors a reply as public fields with no accessors: a result code and msg next to a DataBean
 * whose nested static classes hold the lists. Every field is read and written directly, so there
 * is no method in which to add checks or formatting.
 */
package com.alrilia.ylx.bean;

import java.util.List;

public class IndexReplyBean {

    public DataBean data;
    public int    result;
    public String msg;

    public static class DataBean {

        public int showProducts;
        public int             showBanner;
        public int             pages;
        /**
         * Named quickNav in camelCase, while IndexBean uses quick_nav for its own list.
         */
        public List<QuickNavBean> quickNav;
        public List<MasterBean> master;
        public List<NewsListBean> news_list;

        public List<ListBean> list;

        /**
         * pro_one and pro_two share ProOneBean, whose DPID is an int. A DPID missing from the data
         * reads as 0 rather than null.
         */
        public List<ProOneBean> pro_one;

        public List<ProOneBean> pro_two;

        public static class QuickNavBean {
            public String img;
            public String url;
        }

        public static class MasterBean {
            public String UID;
            public String PhotoURL;
            public String ByName;
            public String Title;
            public String Resume;
            public String CoverUrl;
        }

        public static class NewsListBean {
            public String NID;
            public String Title;
            public String ImageURL;
            public String BigImageURL;
            public String ReadCount;
            public String ReviewNum;
            public String LikeNum;
            public String FavourNum;
            public String NTID;
        }

        public static class ListBean {
            public String DOID;
            public String CreateTime;
            public String DPID;
            public String DPName;
            public String ShareContent;
            public String ShareLike;
            public String NickName;
            public String PhotoURL;
            public List<String> ShareImg;
            public List<String> BigImg;
            public List<String> SharePhoto;
        }

        public static class ProOneBean {
            public int DPID;
            public String ImageURL;
            public String DPName;
        }
    }
}
