/*
 * Page of entries: pages plus a list of ListBean items, each carrying public string fields and one
 * int, IsCollect, with no accessors.
 */
package com.alrilia.ylx.bean;

import java.util.List;

public class DailyTheoryBean {

    public int pages;
    public List<ListBean> list;

    public static class ListBean {

        public String NTID;
        public String ID;
        public String CollectNum;
        public String ShareNum;
        public String Content;
        public String Date;
        public String Column;
        public String Week;
        public String Year;
        public String CreateTime;
        public String PraiseNum;
        public int IsCollect;
    }
}
