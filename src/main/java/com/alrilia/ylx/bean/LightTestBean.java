/*
 * Nests the topic-test list reply as data, then a page holding its list and page count, then one
 * ListBean per test. All fields are private with getters only. CollectNum and TopicNum arrive as
 * strings, while pages is an int.
 */
package com.alrilia.ylx.bean;

import java.util.List;

/**
 * Reply of the topic-test list: data.list holds the tests.
 */
public class LightTestBean {
    /**
     * Null when the reply carries no data object, so reaching data.list needs a null check at each
     * level.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * The page.
     */
    public static class DataBean {
        private List<ListBean> list;
        private int pages;

        public List<ListBean> getList() {
            return list;
        }

        public int getPages() {
            return pages;
        }

        /**
         * One topic test.
         */
        public static class ListBean {
            private String TID;
            private String Title;
            private String Summary;
            private String Thumbnail;
            private String CollectNum;
            private String TopicNum;

            public String getTID() {
                return TID;
            }

            public String getTitle() {
                return Title;
            }

            public String getSummary() {
                return Summary;
            }

            public String getThumbnail() {
                return Thumbnail;
            }

            public String getCollectNum() {
                return CollectNum;
            }

            public String getTopicNum() {
                return TopicNum;
            }
        }
    }
}
