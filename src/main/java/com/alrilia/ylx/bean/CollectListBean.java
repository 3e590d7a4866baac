/*
 * Mirrors a response envelope made of a result code, a message and data. The data part holds a
 * page count and a list of entries. All fields are public with no accessors, so code reads and
 * writes them directly.
 */
package com.alrilia.ylx.bean;

import java.util.List;

public class CollectListBean {

    public int result;
    public String msg;
    public DataBean data;

    public static class DataBean {

        public int pages;
        public List<ListBean> list;

        public static class ListBean {

            public String NTID;
            public String ID;
            public String CollectNum;
            public String PraiseNum;
            /**
             * IsCollect is the only int in an entry; the counts are kept as strings.
             */
            public int IsCollect;
            public String ShareNum;
            public String Content;
            public String Date;
            public String Column;
            public String Week;
            public String Year;
            public String CreateTime;
            public String UID;
        }
    }
}
