/*
 * Response envelope made of result, msg and data. The data part describes one item, including its
 * counters, type and share fields, plus a page of ListBean entries. All of these are public
 * fields.
 */
package com.alrilia.ylx.bean;

import java.util.List;

public class DssSpeechBean {

    public int result;
    public String msg;
    public DataBean data;

    public static class DataBean {

        public String PhotoUrl;
        public String MUID;
        public String ReplyNum;
        public String ViewNum;
        /**
         * IsReply is an int, while most other values, including the counts, are strings.
         */
        public int IsReply;
        public String Price;
        public String TID;
        public String Title;
        public String Content;
        public int pages;
        public String CreateTime;
        public String Type;
        public String Share_Description;
        public String Share_IMG;
        public String Share_Title;
        public String Share_URL;
        /**
         * list holds the ListBean entries for the current page, and pages holds the page count
         * next to it.
         */
        public List<ListBean> list;

        public static class ListBean {

            public String PhotoURL;
            public String AudioTime;
            public String PraiseNum;
            public String CreateTime;
            public String UID;
            public String ViewNum;
            public String RID;
            public String Content;
            public String ByName;
            /**
             * IsMyseif is an int, but IsPay in the same entry is a String, so the two are checked
             * differently.
             */
            public int IsMyseif;
            public String IsPay;
        }
    }
}
