package com.alrilia.ylx.bean;

import java.util.List;

/**
 * Reply of the topic-test ranking: data.list holds the masters.
 */
public class LightTestRankingBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * The page.
     */
    public static class DataBean {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        /**
         * One master and how many tests they answered.
         */
        public static class ListBean {
            public String PhotoURL;
            public String ByName;
            public int topicNum;
        }
    }
}
