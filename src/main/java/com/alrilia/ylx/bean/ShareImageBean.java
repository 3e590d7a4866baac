package com.alrilia.ylx.bean;

/**
 * Reply of get_share_data, read with fastjson (hence the setters): data.path is the share poster
 * of a master.
 */
public class ShareImageBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * The poster.
     */
    public static class DataBean {
        private String path;

        public String getPath() {
            return path;
        }

        public void setPath(String path) {
            this.path = path;
        }
    }
}
