/*
 * Holds a category entry as an int catid, which reads 0 when unset, and a photourl String, with no
 * validation of either.
 */
package com.alrilia.ylx.bean;

public class TcMainBean {
    private int catid;
    private String photourl;

    public int getCatid() {
        return catid;
    }

    public void setCatid(int catid) {
        this.catid = catid;
    }

    public String getPhotourl() {
        return photourl;
    }

    public void setPhotourl(String photourl) {
        this.photourl = photourl;
    }
}
