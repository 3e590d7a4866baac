package com.alrilia.ylx.bean;

/**
 * A search tag: type "1" a master, "2" a category; id "0" means all.
 */
public class MainSearchBean {
    private String id;
    private String tagname;
    private String type;

    public String getId() {
        return id;
    }

    public String getTagname() {
        return tagname;
    }

    public String getType() {
        return type;
    }
}
