package com.alrilia.ylx.bean;

import java.util.List;

/**
 * Cities grouped by first letter; the group with letter "abc" is the index row.
 */
public class CityBean50 {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    /**
     * One letter and its cities.
     */
    public static class ListBean {
        private String letter;
        private List<DataBean> data;

        public String getLetter() {
            return letter;
        }

        public List<DataBean> getData() {
            return data;
        }

        /**
         * One city.
         */
        public static class DataBean {
            private String region_name;
            private String region_letter;

            public String getRegion_name() {
                return region_name;
            }

            public String getRegion_letter() {
                return region_letter;
            }
        }
    }
}
